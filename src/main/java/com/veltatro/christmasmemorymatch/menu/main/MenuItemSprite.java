/*
 * Menu item built on a tiled sprite that reports the ID given at construction and shows tile 1
 * while selected and tile 0 otherwise. The region needs at least two tiles for the selected state.
 */
package com.veltatro.christmasmemorymatch.menu.main;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Menu item drawn from a two-tile texture: tile 0 while unselected, tile 1 while selected.
 */
public class MenuItemSprite extends AnimatedSprite implements IMenuItem {

	private final int mID;

	public MenuItemSprite(final int pID, final TiledTextureRegion pTiledTextureRegion) {
		// Starts at the origin and keeps its ID for its whole life; the menu tells items apart by
		// that ID.
		super(0, 0, pTiledTextureRegion);
		mID = pID;
	}

	@Override
	public int getID() {
		return mID;
	}

	@Override
	public void onSelected() {
		setCurrentTileIndex(1);
	}

	@Override
	public void onUnselected() {
		setCurrentTileIndex(0);
	}
}
