/* Stand-in for AndEngine GLES1's Sound, written for this project: there is no sound device, so it counts its plays. */
package org.anddev.andengine.audio.sound;

public class Sound {

	private final String mAssetPath;
	private volatile int mPlayCount;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		mPlayCount++;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
