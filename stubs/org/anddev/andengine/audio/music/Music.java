/* Stand-in for AndEngine GLES1's Music, written for this project: there is no sound device, so it keeps its state. */
package org.anddev.andengine.audio.music;

public class Music {

	private final MusicManager mMusicManager;
	private volatile boolean mPlaying, mPaused, mLooping;

	Music(final MusicManager pMusicManager) {
		mMusicManager = pMusicManager;
	}

	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void pause() {
		mPaused = mPlaying;
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}

	public void release() {
		stop();
		mMusicManager.remove(this);
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}
