/*
 * A camera whose reported height leaves out the ad strip. getFullHeight still returns the
 * unreduced camera height.
 */
package com.veltatro.christmasmemorymatch;

import com.veltatro.christmasmemorymatch.utils.GlobalUtils;

import org.anddev.andengine.engine.camera.Camera;

public class MemoryCamera extends Camera {

    public MemoryCamera(final float pX, final float pY,
                        final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    @Override
    public float getHeight() {
        // If the camera is 800 high and getHeightAds returns 100, callers see 700.
        return super.getHeight() - GlobalUtils.getHeightAds();
    }

    public float getFullHeight() {
        return super.getHeight();
    }
}
