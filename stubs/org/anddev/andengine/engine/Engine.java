/*
 * Stand-in for AndEngine GLES1's Engine, written for this project: no renderer. Its update thread
 * runs the queued work, its own update handlers and the scene with the time that really passed;
 * touches on its view reach the scene, in camera coordinates, on that thread.
 */
package org.anddev.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {

	private static final long FRAME_MILLIS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private volatile Scene mScene;
	private volatile Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	/**
	 * In AndEngine the Engine constructor starts the update thread, and start and stop only switch
	 * updates on and off. Here start creates the thread, and stop ends it, waiting up to a second
	 * for it, so a later start makes a new thread.
	 */
	public void start() {
		if (mUpdateThread == null) {
			final Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					long last = System.nanoTime();
					while (mUpdateThread == Thread.currentThread()) {
						final long now = System.nanoTime();
						onUpdate(now - last);
						last = now;
						try {
							Thread.sleep(FRAME_MILLIS);
						} catch (final InterruptedException e) {
							return;
						}
					}
				}
			}, "UpdateThread");
			thread.setDaemon(true);
			mUpdateThread = thread;
			thread.start();
		}
	}

	public void stop() {
		final Thread thread = mUpdateThread;
		mUpdateThread = null;
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join(1000);
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * One step of the game: the queued work first, then the engine's handlers and the scene.
	 */
	public synchronized void onUpdate(final long pNanosecondsElapsed) {
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		final List<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(secondsElapsed);
		}
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float[] scene = mCamera.convertSurfaceToSceneCoordinates(pMotionEvent.getX(),
				pMotionEvent.getY(), pView.getWidth(), pView.getHeight());
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), scene[0], scene[1]);
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final Scene current = mScene;
				if (current != null) {
					current.onSceneTouchEvent(touchEvent);
				}
			}
		});
		return true;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}
}
