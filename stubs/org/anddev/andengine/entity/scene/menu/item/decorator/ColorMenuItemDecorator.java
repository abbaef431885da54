/*
 * Stand-in for AndEngine GLES1's ColorMenuItemDecorator, written for this project: wraps a menu
 * item, which it holds as its child, and colours it by its state.
 */
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Holds the item as a child, so getX, setPosition and the other entity calls act on the decorator,
 * whereas AndEngine's decorator forwards them to the wrapped item.
 */
public class ColorMenuItemDecorator extends Entity implements IMenuItem {

	private final IMenuItem mMenuItem;
	private final float mSelectedRed, mSelectedGreen, mSelectedBlue;
	private final float mUnselectedRed, mUnselectedGreen, mUnselectedBlue;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed,
			final float pSelectedGreen, final float pSelectedBlue, final float pUnselectedRed,
			final float pUnselectedGreen, final float pUnselectedBlue) {
		mMenuItem = pMenuItem;
		mSelectedRed = pSelectedRed;
		mSelectedGreen = pSelectedGreen;
		mSelectedBlue = pSelectedBlue;
		mUnselectedRed = pUnselectedRed;
		mUnselectedGreen = pUnselectedGreen;
		mUnselectedBlue = pUnselectedBlue;
		attachChild(pMenuItem);
		onUnselected();
	}

	@Override
	public int getID() {
		return mMenuItem.getID();
	}

	@Override
	public float getWidth() {
		return mMenuItem.getWidth();
	}

	@Override
	public float getHeight() {
		return mMenuItem.getHeight();
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return mMenuItem.contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return mMenuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void onSelected() {
		mMenuItem.setColor(mSelectedRed, mSelectedGreen, mSelectedBlue);
		mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		mMenuItem.setColor(mUnselectedRed, mUnselectedGreen, mUnselectedBlue);
		mMenuItem.onUnselected();
	}
}
