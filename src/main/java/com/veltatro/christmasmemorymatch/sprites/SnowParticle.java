/*
 * Builds one snowfall particle system across the whole camera area, sized from the camera width.
 * init creates the singleton and sets up the texture and particle system. The system is not
 * attached here, so callers fetch it with getParticleSystem and attach it themselves. Each flake
 * lives six seconds, rocking between 0 and 90 degrees and fading in, then out.
 */
package com.veltatro.christmasmemorymatch.sprites;

import com.veltatro.christmasmemorymatch.MemoryCamera;
import com.veltatro.christmasmemorymatch.MemoryMatch;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.ScaleInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SnowParticle {

	// ===========================================================
	// Constants
	// ===========================================================
	private static final int PARTICLES_MAX = 200;
	/**
	 * Base rates are multiplied by the width-derived scale in initParticleEffect.
	 */
	private static final float RATE_MIN = 10;
	private static final float RATE_MAX = 20;
	/**
	 * Multiplied by the camera width to give one factor that scales rate, capacity, speed and size
	 * together.
	 */
	public static final float SCALE = 0.002f;

	public static final String PARTICLE_ASSET = "particle_snowflake.png";

	// ===========================================================
	// Fields
	// ===========================================================
	private MemoryMatch mContext;

	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private Engine mEngine;
	private ParticleSystem mParticleSystem;

	/**
	 * Singleton created by init; getParticleSystem needs it to exist.
	 */
	public static SnowParticle mSnowParticle;

	// ===========================================================
	// Constructors
	// ===========================================================

	private SnowParticle(MemoryMatch context) {
		this.mContext = context;
		this.mEngine = context.getEngine();
	}

	public static void init(MemoryMatch context) {
		mSnowParticle = new SnowParticle(context);
		mSnowParticle.initParticleEffect();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void initParticleEffect() {
		// Loads the snowflake image into its own 32x32 atlas, as ParticleEffect does for its star.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, mContext,
						PARTICLE_ASSET, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// The cast needs the engine's camera to be a MemoryCamera, since getFullHeight is used for
		// the emitter height.
		MemoryCamera camera = (MemoryCamera) this.mEngine.getCamera();
		final float width = camera.getWidth();
		final float height = camera.getFullHeight();

		// Example: a 480 px wide camera gives scale 0.96, so rates of 9.6 to 19.2 flakes per
		// second, capacity (int) 192.0 = 192, and flake size from 0.096 to 0.96.
		final float scale = SCALE * width;

		// A rectangle centred at half the width and height, with the full width and height, covers
		// the whole camera area.
		RectangleParticleEmitter particleEmitter = new RectangleParticleEmitter(
				width / 2.0f, height / 2.0f, width, height);

		mParticleSystem = new ParticleSystem(particleEmitter, RATE_MIN * scale,
				RATE_MAX * scale, (int) (PARTICLES_MAX * scale),
				mSnowParticle.mParticleTextureRegion);
		mParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Horizontal speed is spread evenly from -10*scale to +10*scale, since RATE_MIN is 10.
		// Vertical speed runs from 0 to 7*scale.
		mParticleSystem.addParticleInitializer(new VelocityInitializer(
				-10 * scale, RATE_MIN * scale, 0f, 7 * scale));
		// A constant pull of 8*scale along positive y, with no horizontal acceleration.
		mParticleSystem.addParticleInitializer(new AccelerationInitializer(0.0f,
				8 * scale));
		mParticleSystem.addParticleInitializer(new RotationInitializer(0.0f,
				360.0f));
		mParticleSystem.addParticleInitializer(new ScaleInitializer(scale * 0.1f, scale * 1f));
		mParticleSystem.addParticleInitializer(new AlphaInitializer(0.5f, 1f));

		// At 6 s each flake is removed, which is where the rotation and alpha timelines end.
		mParticleSystem.addParticleModifier(new ExpireModifier(6));
		// Three rotation stages, 0 to 90, back to 0, then 0 to 90, over 0-2 s, 2-4 s and 4-6 s,
		// make each flake rock as it falls.
		mParticleSystem.addParticleModifier(new RotationModifier(0, 90, 0, 2));
		mParticleSystem.addParticleModifier(new RotationModifier(90, 0, 2, 4));
		mParticleSystem
				.addParticleModifier(new RotationModifier(0, 90, 4, 6));
		// Fades in over the first three seconds and out over the last three.
		mParticleSystem
				.addParticleModifier(new AlphaModifier(0.1f, 1.0f, 0f, 3f));
		mParticleSystem
				.addParticleModifier(new AlphaModifier(1f, 0.0f, 3f, 6.0f));

	}

	/**
	 * Throws a NullPointerException if init has not run.
	 */
	public static ParticleSystem getParticleSystem() {
		return mSnowParticle.mParticleSystem;
	}

}
