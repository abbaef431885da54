/*
 * Stand-in for AndEngine GLES1's RectangularShape, written for this project: an entity with a size
 * that takes the touches inside its rectangle. The draw hooks do nothing: there is no renderer.
 */
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObject;

public class RectangularShape extends Entity implements Scene.ITouchArea {

	protected float mWidth, mHeight;
	/**
	 * An empty buffer with no vertices; AndEngine's shape keeps its corners in a vertex buffer
	 * refreshed when its size changes.
	 */
	private final BufferObject mVertexBuffer = new BufferObject();

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = pWidth / 2;
		mRotationCenterY = pHeight / 2;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
		mRotationCenterX = pWidth / 2;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
		mRotationCenterY = pHeight / 2;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}

	public BufferObject getVertexBuffer() {
		return mVertexBuffer;
	}

	protected void onInitDraw(final GL10 pGL) {
	}

	protected void applyRotation(final GL10 pGL) {
	}

	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
	}
}
