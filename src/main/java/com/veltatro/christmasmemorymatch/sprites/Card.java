/*
 * Represents one playing card drawn as two sprites at the same spot: a back that takes touches and
 * a face that starts hidden at 270 degrees. Touching the back flips the card in two quarter turns.
 * A worker thread holding mSync starts one rotation, waits until RotationListener wakes it when
 * that rotation ends, swaps which sprite is visible and runs the second quarter turn. A card that
 * ends face up is handed to PairResult, which later calls rotateBack or hide. Cards compare and
 * hash by id, so two cards with the same id form a matching pair.
 */
package com.veltatro.christmasmemorymatch.sprites;

import com.veltatro.christmasmemorymatch.LevelLayer;
import com.veltatro.christmasmemorymatch.audio.SoundAdapter;
import com.veltatro.christmasmemorymatch.audio.sound.SoundAsset;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.LoopModifier;

public class Card {
	public static final String TAG = "GameCard";
	public static final float STEP_ROTATION = 90f;
	public static final float TO_ROTATION = 180f;
	/**
	 * Seconds per quarter turn.
	 */
	public static final float DURATION = 0.2F;

	private Engine mEngine;

	private String mFaceName;
	private String mBackName;

	private int mSizeCard;

	private BaseGameActivity mGameActivity;

	private BitmapTextureAtlas mBitmapTextureAtlasFace;
	private BitmapTextureAtlas mBitmapTextureAtlasBack;

	private TextureRegion mTextureRegionBack;
	private TextureRegion mTextureRegionFace;

	/**
	 * One listener shared by every rotation of this card; all it does is wake the worker thread.
	 */
	private LoopModifier.ILoopModifierListener<IEntity> mListenerLoop = new RotationListener();

	private LoopEntityModifier mLoopEntityModifier;

	private Scene mScene;

	private RotationSprite mBack;

	private RotationSprite mFace;

	/**
	 * Guards mIsTop and is the monitor the worker waits on between quarter turns.
	 */
	private final Object mSync = new Object();
	/**
	 * True from the start of a flip up until the card has turned face down again; while set,
	 * touches on the back are ignored.
	 */
	private boolean mIsTop = false;
	private Thread mThread;
	private int mId;

	public Card() {
	}

	private Card(BaseGameActivity gameActivity, int sizeCard, String faceName,
			String backName, int id) {
		mGameActivity = gameActivity;
		mSizeCard = sizeCard;
		mFaceName = faceName;
		mBackName = backName;
		mId = id;
	}

	/**
	 * Loads both textures before returning, so the card is ready for loadScene.
	 */
	public static Card initInstance(BaseGameActivity gameActivity,
			int sizeCard, String faceName, String backName, int id) {
		Card card = new Card(gameActivity, sizeCard, faceName, backName, id);
		card.initResources();

		return card;
	}

	private void initResources() {
		mEngine = mGameActivity.getEngine();
		// Each image gets its own square atlas of mSizeCard pixels and is placed at 0,0.
		mBitmapTextureAtlasFace = new BitmapTextureAtlas(mSizeCard, mSizeCard,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBitmapTextureAtlasBack = new BitmapTextureAtlas(mSizeCard, mSizeCard,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureRegionFace = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasFace, mGameActivity,
						mFaceName, 0, 0);
		mTextureRegionBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasBack, mGameActivity,
						mBackName, 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlasFace);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlasBack);
	}

	public void loadScene(Scene scene, int positionX, int positionY, int size) {
		mScene = scene;
		float x = positionX, y = positionY, width = size, height = size;
		mFace = new RotationSprite(x, y, width, height, mTextureRegionFace);
		// Starting at 270 lets a +90 quarter turn bring the face upright at 360. rotateTop turns
		// the back 0 to 90, swaps visibility, then turns the face 270 to 360; rotateBack turns the
		// face 360 to 270, then the back 90 to 0.
		mFace.setRotation(270);
		mFace.setVisible(false);
		scene.getChild(LevelLayer.CARDS.getOrdinal()).attachChild(mFace);

		mBack = new RotationSprite(x, y, width, height, mTextureRegionBack) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent,
					float touchAreaLocalX, float touchAreaLocalY) {
				synchronized (mSync) {
					// Returning false leaves the touch unconsumed while a flip is under way or the
					// card is face up.
					if (mIsTop)
						return false;
				}
				// Only the press starts a flip; other actions on the back are consumed but do
				// nothing.
				if (sceneTouchEvent.isActionDown()) {
					SoundAdapter.playSound(SoundAsset.PRESS_CARD);
					rotateTop();
				}
				return true;
			}
		};
		scene.registerTouchArea(mBack);
		scene.getChild(LevelLayer.CARDS.getOrdinal()).attachChild(mBack);
	}

	private void rotate(final RotationSprite pSpriteFrom,
			final RotationSprite pSpriteTo, final float pStep) {
		// A flip up first turns back any mismatched pair still waiting, then blocks further
		// touches on this card.
		if (pSpriteFrom.equals(mBack)) {
			PairResult.resetCards();
			mIsTop = true;
		}

		mThread = new Thread() {

			@Override
			public void run() {
				// The first rotation is registered while mSync is held, so RotationListener cannot
				// notify before wait() releases the monitor and no wake-up is missed.
				synchronized (mSync) {

					rotateSprite(pSpriteFrom, pStep);

					try {
						mSync.wait();
						// pSpriteTo is still hidden here, so this hides pSpriteFrom and the next
						// line shows pSpriteTo.
						pSpriteFrom.setVisible(pSpriteTo.isVisible());

						pSpriteTo.setVisible(!pSpriteFrom.isVisible());

						rotateSprite(pSpriteTo, pStep);
						mSync.wait();

						// Only a card that ended face up after starting from its back is reported
						// to PairResult; a card turned back down just reopens to touches.
						if (pSpriteTo.equals(mBack)) {
							mIsTop = false;
						} else {
							if (pSpriteFrom.equals(mBack))
								PairResult.updateCard(Card.this);
						}
					} catch (InterruptedException e) {
						// reset interrupts a waiting worker, which ends the flip here and skips
						// the remaining steps.
						e.printStackTrace();
					}

					interrupt();
				}
			}

		};

		mThread.start();
	}

	private class RotationListener implements
			LoopModifier.ILoopModifierListener<IEntity> {

		@Override
		public void onLoopStarted(LoopModifier<IEntity> pLoopModifier,
				int pLoop, int pLoopCount) {
		}

		@Override
		public void onLoopFinished(LoopModifier<IEntity> pLoopModifier,
				int pLoop, int pLoopCount) {
			// Called when a rotation's single loop ends; taking mSync and notifying releases the
			// worker blocked in wait().
			synchronized (mSync) {
				mSync.notifyAll();
			}
		}

	}

	/**
	 * Each call replaces mLoopEntityModifier, so reset unregisters only the most recent modifier.
	 */
	private void rotateSprite(RotationSprite pSprite, float pStep) {
		float from = pSprite.getRotation();
		float to = from + pStep;

		// Turns from the sprite's current angle to that angle plus pStep over DURATION, run once.
		RotationModifier rm = new RotationModifier(DURATION, from, to);
		mLoopEntityModifier = new LoopEntityModifier(rm, 1);
		mLoopEntityModifier.setLoopModifierListener(mListenerLoop);
		pSprite.registerEntityModifier(mLoopEntityModifier);
	}

	public void rotateTop() {
		rotate(mBack, mFace, STEP_ROTATION);
	}

	public void rotateBack() {
		rotate(mFace, mBack, -STEP_ROTATION);
	}

	public void hide() {
		// Hides the face and adds a particle effect at its position.
		mFace.setVisible(false);
		showEffect();
	}

	private void showEffect() {
		ParticleEffect.addParticleSystem(mFace);
	}

	public void freeResources() {
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mFace.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mBack.getVertexBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mTextureRegionFace.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mTextureRegionBack.getTextureBuffer());

		mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasFace);
		mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasBack);
	}

	public void reset() {
		// A card never passed to loadScene has no sprites, so reset does nothing.
		if (mFace != null) {
			mIsTop = false;
			mFace.unregisterEntityModifier(mLoopEntityModifier);
			mBack.unregisterEntityModifier(mLoopEntityModifier);
			// Wakes a worker blocked in wait() so that it stops waiting on a rotation that was
			// just unregistered.
			if(mThread != null)
				mThread.interrupt();

			// Detaches both sprites from the cards layer, then frees their buffers and textures.
			mScene.getChild(LevelLayer.CARDS.getOrdinal()).detachChild(mFace);
			mScene.getChild(LevelLayer.CARDS.getOrdinal()).detachChild(mBack);
			freeResources();
		}
	}

	@Override
	public String toString() {
		return new StringBuilder(super.toString()).append(" - Id = ")
				.append(getId()).toString();
	}

	@Override
	public int hashCode() {
		// The hash is the id, consistent with equals below.
		return getId();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		Card card = (Card) o;
		return getId() == card.getId();
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}
}
