/* Stand-in for AndEngine GLES1's IEntity, written for this project: a node of the scene graph. */
package org.anddev.andengine.entity;

public interface IEntity {

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setColor(float pRed, float pGreen, float pBlue);

	IEntity getParent();

	void setParent(IEntity pEntity);

	void attachChild(IEntity pEntity);

	IEntity getChild(int pIndex);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	void onUpdate(float pSecondsElapsed);

	void reset();
}
