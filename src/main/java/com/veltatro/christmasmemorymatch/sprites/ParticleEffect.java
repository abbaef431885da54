/*
 * Plays a one-second burst of star particles around a sprite's outline, on top of a star texture
 * loaded once by init. Each burst is listed in ParticleContainer and raises a shared counter. The
 * counter drops again when the burst stops spawning, and it is guarded by the mSync lock. When the
 * count reaches zero, or when effects are cleared while bursts are still live, one thread waiting
 * on mSync is woken. The list keeps every burst until clearEffects or resetEffects detaches them
 * all from the scene.
 */
package com.veltatro.christmasmemorymatch.sprites;

import com.veltatro.christmasmemorymatch.MainLayer;
import com.veltatro.christmasmemorymatch.MemoryMatch;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ParticleEffect {

	// ===========================================================
	// Constants
	// ===========================================================
	private static final int PARTICLES_MAX = 200;
	/**
	 * The minimum and maximum rates are equal, so each burst spawns at a steady 50 particles per
	 * second, capped at PARTICLES_MAX alive at once.
	 */
	private static final float RATE_MIN = 50;
	private static final float RATE_MAX = 50;

	/**
	 * Seconds a burst keeps spawning; with the rate of 50 per second, that gives about 50
	 * particles per burst.
	 */
	public static final float TIME_EFFECT = 1f;
	/**
	 * Particle scale per pixel of sprite width, so larger sprites get larger stars.
	 */
	public static final float SCALE = 0.005f;

	public static final String PARTICLE_ASSET = "particle_star.png";

	// ===========================================================
	// Fields
	// ===========================================================
	private BaseGameActivity mContext;

	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private Engine mEngine;

	/**
	 * Singleton set by init; the static methods read its engine, context and texture, so they need
	 * init to have run.
	 */
	public static ParticleEffect mParticleEffect;

	// ===========================================================
	// Constructors
	// ===========================================================

	private ParticleEffect(MemoryMatch context) {
		this.mContext = context;
		this.mEngine = context.getEngine();
	}

	public static void init(MemoryMatch context) {
		mParticleEffect = new ParticleEffect(context);
		mParticleEffect.initParticleEffect();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void initParticleEffect() {
		// A 32x32 atlas holds the single star image at its origin; loading it into the texture
		// manager makes it drawable.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, mContext,
						PARTICLE_ASSET, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
	}

	/**
	 * Builds an emitter on a circle inscribed in the sprite's width and centred on the sprite,
	 * attaches the particle system to the particle layer, and arms a timer that ends spawning
	 * after TIME_EFFECT.
	 */
	public static void addParticleSystem(RotationSprite sprite) {

		// Example: a 100 px wide sprite gives scale 0.5, which the ScaleModifier grows to 1.0.
		float scale = sprite.getWidth() * SCALE;
		final Scene scene = mParticleEffect.mEngine.getScene();

		float radius = sprite.getWidth() / 2.0f;
		float px = sprite.getX() + radius;
		// For a sprite at (40, 60) sized 100x120: radius 50, centre (90, 120).
		float py = sprite.getY() + sprite.getHeight() / 2.0f;

		CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(
				px, py, radius);

		final ParticleSystem particleSystem = new ParticleSystem(
				particleEmitter, RATE_MIN, RATE_MAX, PARTICLES_MAX,
				mParticleEffect.mParticleTextureRegion);

		// Registered before it is attached, so the counter already includes this burst once it
		// starts drawing.
		ParticleContainer.registerParticleSystem(particleSystem);

		// SRC_ALPHA with ONE adds each particle's colour to what is beneath it, so overlapping
		// stars brighten.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Size goes from scale to twice scale between 0.1 s and 0.5 s of each particle's life.
		particleSystem.addParticleModifier(new ScaleModifier(scale, 2 * scale,
				0.1f, 0.5f));
		particleSystem.addParticleInitializer(new RotationInitializer(0.0f,
				360.0f));
		particleSystem.addParticleModifier(new ColorModifier(1, 1, 1, 1, 0f, 1,
				2.5f, 5.5f));
		// Each particle fades from opaque to invisible between 0.2 s and 0.8 s, before
		// ExpireModifier removes it at 1 s.
		particleSystem.addParticleModifier(new AlphaModifier(1.0f, 0.0f, 0.2f,
				0.8f));
		particleSystem.addParticleModifier(new ExpireModifier(1f));

		// The particle layer is looked up by the MainLayer ordinal among the scene's children.
		scene.getChild(MainLayer.SPRITE_PARTICLE.getOrdinal()).attachChild(
				particleSystem);
		// The timer fires once, after TIME_EFFECT seconds.
		particleSystem.registerUpdateHandler(new TimerHandler(TIME_EFFECT,
				false, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Particles already spawned finish their one-second life; the system stays
						// attached and listed.
						particleSystem.setParticlesSpawnEnabled(false);
						// The handler removes itself so the counter is lowered only once per
						// burst.
						particleSystem.unregisterUpdateHandler(pTimerHandler);
						ParticleContainer.decreaseParticleSystem();
					}
				}));

	}

	/**
	 * Wakes a waiter if bursts are still live, then posts removal of all listed systems to the
	 * update thread.
	 */
	public static void clearEffects() {
		ParticleContainer.clearParticleSystemList();

	}

	/**
	 * Zeroes the counter without notifying, and detaches every listed system on the calling thread
	 * instead of the update thread.
	 */
	public static void resetEffects() {
		ParticleContainer.resetInc();
		ParticleContainer.resetParticleSystemList();
	}

	/**
	 * Shared registry of bursts: the list owns the systems for later removal, and inc counts
	 * bursts still spawning.
	 */
	public static class ParticleContainer {
		private static List<ParticleSystem> mParticleSystemList = new ArrayList<ParticleSystem>();
		/**
		 * Lock for inc and for list additions, and the monitor that notify calls wake.
		 */
		public static final Object mSync = new Object();
		public static int inc = 0;

		/**
		 * If bursts are still counted, the counter is forced to zero and one waiter is woken, as
		 * if they had all finished.
		 */
		public static void clearParticleSystemList() {
			synchronized (mSync) {
				if (!checkInc()) {
					resetInc();
					mSync.notify();
				}
			}

			// Detaching scene entities is deferred to the engine's update thread.
			mParticleEffect.mContext.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					resetParticleSystemList();
				}
			});
		}

		/**
		 * Does nothing before init. Each system stops spawning, loses its handlers, including any
		 * pending stop timer, and leaves the scene before the list is emptied.
		 */
		public static void resetParticleSystemList() {
			if (mParticleEffect != null) {
				for (ParticleSystem particleSystem : mParticleSystemList) {
					particleSystem.setParticlesSpawnEnabled(false);
					particleSystem.clearUpdateHandlers();
					particleSystem.detachSelf();
				}
				mParticleSystemList.clear();
			}

		}

		public static void registerParticleSystem(ParticleSystem particleSystem) {
			synchronized (mSync) {
				mParticleSystemList.add(particleSystem);
				inc++;
			}
		}

		/**
		 * Example: with two live bursts, the first call leaves 1 and the second reaches 0, which
		 * resets and notifies; the reset keeps the count from staying negative.
		 */
		public static void decreaseParticleSystem() {
			synchronized (mSync) {
				inc--;
				if (checkInc()) {
					resetInc();
					mSync.notify();
				}
			}
		}

		/**
		 * True when no burst is counted as spawning.
		 */
		public static boolean checkInc() {
			return inc <= 0;
		}

		public static void resetInc() {
			inc = 0;
		}

	}

}
