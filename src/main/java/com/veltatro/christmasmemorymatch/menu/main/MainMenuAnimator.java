/*
 * Lays out menu items like DirectMenuAnimator, but within a camera height reduced by
 * GlobalUtils.getHeightAds().
 */
package com.veltatro.christmasmemorymatch.menu.main;

import com.veltatro.christmasmemorymatch.utils.GlobalUtils;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class MainMenuAnimator extends DirectMenuAnimator {
	public MainMenuAnimator() {
		super();
	}
	
	public MainMenuAnimator(final float pMenuItemGap) {
		super(pMenuItemGap);
	}
	
	@Override
	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems,
			final float pCameraWidth, final float pCameraHeight) {
		// Passing the reduced height makes the parent lay out the items as if the screen were that
		// much shorter.
		super.prepareAnimations(pMenuItems, pCameraWidth, 
				pCameraHeight - GlobalUtils.getHeightAds());
	}

}
