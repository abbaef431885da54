/*
 * Stand-in for AndEngine GLES1's LoopModifier, written for this project: runs a modifier its count
 * of times and tells its listener when each loop starts and finishes.
 */
package org.anddev.andengine.util.modifier;

public class LoopModifier<T> implements IModifier<T> {

	public interface ILoopModifierListener<T> {

		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private ILoopModifierListener<T> mLoopModifierListener;
	private int mLoop;
	private boolean mLoopStarted;

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	public void setLoopModifierListener(final ILoopModifierListener<T> pLoopModifierListener) {
		mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		float secondsLeft = pSecondsElapsed;
		while (!isFinished()) {
			if (!mLoopStarted) {
				mLoopStarted = true;
				if (mLoopModifierListener != null) {
					mLoopModifierListener.onLoopStarted(this, mLoop, mLoopCount);
				}
			}
			secondsLeft -= mModifier.onUpdate(secondsLeft, pItem);
			if (!mModifier.isFinished()) {
				break;
			}
			if (mLoopModifierListener != null) {
				mLoopModifierListener.onLoopFinished(this, mLoop, mLoopCount);
			}
			mLoop++;
			mLoopStarted = false;
			mModifier.reset();
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public boolean isFinished() {
		// A negative count finishes at once here, while AndEngine treats its LOOP_CONTINUOUS value
		// of -1 as looping forever.
		return mLoop >= mLoopCount;
	}

	@Override
	public void reset() {
		mLoop = 0;
		mLoopStarted = false;
		mModifier.reset();
	}
}
