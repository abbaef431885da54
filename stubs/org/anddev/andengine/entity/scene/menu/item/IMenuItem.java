/* Stand-in for AndEngine GLES1's IMenuItem, written for this project. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public interface IMenuItem extends IEntity, Scene.ITouchArea {

	int getID();

	float getWidth();

	float getHeight();

	void onSelected();

	void onUnselected();
}
