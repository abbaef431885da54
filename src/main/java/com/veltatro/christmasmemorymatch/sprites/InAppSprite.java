/*
 * Sprite that, when detached, also unregisters itself as a touch area of the scene given at
 * construction, so the scene stops passing it touches.
 */
package com.veltatro.christmasmemorymatch.sprites;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class InAppSprite extends Sprite {

    private Scene mScene;

    public InAppSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                       Scene scene) {
        super(pX, pY, pWidth, pHeight, pTextureRegion);
        mScene = scene;
    }

    @Override
    public boolean detachSelf() {
        mScene.unregisterTouchArea(this);
        return super.detachSelf();
    }
}
