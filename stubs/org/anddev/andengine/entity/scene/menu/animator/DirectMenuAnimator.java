/*
 * Stand-in for AndEngine GLES1's DirectMenuAnimator, written for this project: stacks the menu
 * items, each centred, with its gap between them, in the middle of the given width and height.
 */
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class DirectMenuAnimator {

	private final float mMenuItemGap;

	public DirectMenuAnimator() {
		this(0);
	}

	public DirectMenuAnimator(final float pMenuItemGap) {
		mMenuItemGap = pMenuItemGap;
	}

	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth,
			final float pCameraHeight) {
		float totalHeight = mMenuItemGap * (pMenuItems.size() - 1);
		for (final IMenuItem menuItem : pMenuItems) {
			totalHeight += menuItem.getHeight();
		}
		float y = (pCameraHeight - totalHeight) / 2;
		for (final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight() + mMenuItemGap;
		}
	}
}
