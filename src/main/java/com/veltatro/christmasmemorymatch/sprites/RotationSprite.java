/*
 * A sprite whose rotation turns it about the vertical axis through its rotation centre, so it
 * flips like a turning card instead of spinning flat. Face culling is off from applyRotation until
 * the vertices are drawn, so the turned-away side still renders.
 */
package com.veltatro.christmasmemorymatch.sprites;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class RotationSprite extends Sprite {
	public RotationSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public RotationSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	@Override
	protected void applyRotation(GL10 pGL) {
		// Turned past 90 degrees, the quad's back faces the camera and would be culled.
		GLHelper.disableCulling(pGL);

		final float rotation = this.mRotation;
		if (rotation != 0) {
			final float rotationCenterX = this.mRotationCenterX;
			final float rotationCenterY = this.mRotationCenterY;
			// Moving to the centre, rotating about the Y axis (0, 1, 0) and moving back makes the
			// pivot the rotation centre instead of the origin.
			pGL.glTranslatef(rotationCenterX, rotationCenterY, 0);
			pGL.glRotatef(rotation, 0, 1, 0);
			pGL.glTranslatef(-rotationCenterX, -rotationCenterY, 0);
		}
	}

	@Override
	protected void drawVertices(GL10 pGL, Camera pCamera) {
		super.drawVertices(pGL, pCamera);
		// Turns culling back on once this sprite is drawn.
		GLHelper.enableCulling(pGL);
	}
}
