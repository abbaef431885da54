/*
 * Stand-in for AndEngine GLES1's MenuScene, written for this project: its menu items are children;
 * a press (or a move) selects the item under it and the release calls the click listener with that
 * item; a touch that no item takes clears the selection.
 */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {

	public interface IOnMenuItemClickListener {

		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}

	protected final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private DirectMenuAnimator mMenuAnimator = new DirectMenuAnimator();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setMenuAnimator(final DirectMenuAnimator pMenuAnimator) {
		mMenuAnimator = pMenuAnimator;
	}

	public void buildAnimations() {
		mMenuAnimator.prepareAnimations(mMenuItems, mCamera.getWidth(), mCamera.getHeight());
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
		if (!handled) {
			select(null);
		}
		return handled;
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final boolean handledByArea = super.onAreaTouched(pSceneTouchEvent, pTouchArea,
				pTouchAreaLocalX, pTouchAreaLocalY);
		if (handledByArea || !mMenuItems.contains(pTouchArea)) {
			return handledByArea;
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			select(menuItem);
			return true;
		}
		// A release counts as a click only on the selected item; AndEngine's MenuScene calls the
		// listener for any item the release lands on.
		final boolean clicked = pSceneTouchEvent.isActionUp() && menuItem == mSelectedMenuItem;
		select(null);
		// With no listener this gives false, where AndEngine's gives true, so here the release
		// goes on to lower areas.
		return clicked && mOnMenuItemClickListener != null && mOnMenuItemClickListener
				.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	private void select(final IMenuItem pMenuItem) {
		if (mSelectedMenuItem != null) {
			mSelectedMenuItem.onUnselected();
		}
		mSelectedMenuItem = pMenuItem;
		if (pMenuItem != null) {
			pMenuItem.onSelected();
		}
	}
}
