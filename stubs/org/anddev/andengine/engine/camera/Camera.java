/* Stand-in for AndEngine GLES1's Camera, written for this project: the visible rectangle of the scene. */
package org.anddev.andengine.engine.camera;

public class Camera {

	private final float mMinX, mMaxX, mMinY, mMaxY;
	private float mZNear = -1, mZFar = 1;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mMinX = pX;
		mMaxX = pX + pWidth;
		mMinY = pY;
		mMaxY = pY + pHeight;
	}

	public float getWidth() {
		return mMaxX - mMinX;
	}

	public float getHeight() {
		return mMaxY - mMinY;
	}

	public void setZClippingPlanes(final float pNearZClippingPlane, final float pFarZClippingPlane) {
		mZNear = pNearZClippingPlane;
		mZFar = pFarZClippingPlane;
	}

	/**
	 * Maps a point on a surface of the given size onto the whole camera rectangle; a surface that
	 * has no size yet is taken to be as large as the camera.
	 */
	public float[] convertSurfaceToSceneCoordinates(final float pSurfaceX, final float pSurfaceY,
			final int pSurfaceWidth, final int pSurfaceHeight) {
		final float scaleX = pSurfaceWidth > 0 ? (mMaxX - mMinX) / pSurfaceWidth : 1;
		final float scaleY = pSurfaceHeight > 0 ? (mMaxY - mMinY) / pSurfaceHeight : 1;
		return new float[] { mMinX + pSurfaceX * scaleX, mMinY + pSurfaceY * scaleY };
	}
}
