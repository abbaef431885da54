/*
 * Contract for a game menu scene: build its items once, list its entries, turn an entry into a
 * menu item and react to a clicked item id.
 */
package com.veltatro.christmasmemorymatch.menu;

import com.veltatro.christmasmemorymatch.MemoryMatch;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;

public interface IMenuSceneMemory {

	public void initMenuScene();

	public boolean checkMenuItem(final MemoryMatch context, final int pMenuItemId);

	public EnumMenu[] values();

	public IMenuItem initMenuItem(EnumMenu menuItem, TextMenuItem pMenuItem);

}
