/*
 * Keeps the game's single pairing state behind static methods, and init must run first to set the
 * listener and empty the pair list. Each card that finishes turning face up comes in through
 * updateCard: the first is held, the second completes a CardsHolder, both slots are cleared and
 * checkCards judges the pair. A match hides both cards and tells the ResultListener. A mismatch
 * turns both cards back after WAIT_TIME, or sooner if resetCards runs when another card is
 * flipped.
 */
package com.veltatro.christmasmemorymatch.sprites;

import android.util.Log;

import com.veltatro.christmasmemorymatch.ResultListener;
import com.veltatro.christmasmemorymatch.audio.SoundAdapter;
import com.veltatro.christmasmemorymatch.audio.sound.SoundAsset;

import java.util.ArrayList;
import java.util.Vector;

public class PairResult {
	/* constants */
	public static final String TAG = "PairResult";
	/**
	 * Milliseconds a mismatched pair stays face up before turning back.
	 */
	public static final long WAIT_TIME = 2000;

	private Card mCardOne;
	private Card mCardTwo;

	private ResultListener mResultListener;

	/**
	 * Pairs still face up after checking; a holder leaves this list when it is hidden as a match
	 * or turned back.
	 */
	private Vector<CardsHolder> mCards = new Vector<CardsHolder>();

	private static final PairResult mPairResult = new PairResult();

	private PairResult() {
	}

	public static void updateCard(Card card) {
		if (mPairResult.getCardOne() == null) {
			// A new first card arriving while an old pair is still face up turns that pair back at
			// once.
			if (mPairResult.mCards.size() != 0) {
				resetCards();
			}
			mPairResult.setCardOne(card);
		} else {
			if (mPairResult.getCardTwo() == null) {
				mPairResult.setCardTwo(card);
				CardsHolder holder = new CardsHolder(mPairResult.getCardOne(),
						mPairResult.getCardTwo());
				mPairResult.clearCards();
				mPairResult.mCards.add(holder);
				mPairResult.checkCards();
			}
		}
	}

	private void checkCards() {
		// iterate over a snapshot, holders are removed from mCards inside the loop
		for (final CardsHolder ch : new ArrayList<CardsHolder>(mPairResult.mCards)) {
			if (!ch.isDeleted()) {
				final Card cardOne = ch.getCardOne();
				final Card cardTwo = ch.getCardTwo();
				// Card.equals compares ids.
				boolean isEquals = cardOne.equals(cardTwo);
				// Marks the pair as handled; the delayed thread below turns it back only if the
				// flag is still set.
				ch.setDeleted(true);
				if (isEquals) {
					// A successful remove means no other path has handled this holder yet, so the
					// match is processed once.
					if (mPairResult.mCards.remove(ch)) {
						SoundAdapter.playSound(SoundAsset.CARD_FOUND);
						cardOne.hide();
						cardTwo.hide();
						mResultListener.checkResult();
					}
				} else {
					new Thread() {
						@Override
						public void run() {
							try {
								sleep(WAIT_TIME);
							} catch (InterruptedException e) {
								Log.e(TAG, e.getMessage());
								e.printStackTrace();
							}
							if (ch.isDeleted()) {
								returnBack(ch);
							}
							interrupt();
						}
					}.start();
				}
			}
		}
	}

	public static void resetCards() {
		if (mPairResult.mCards.size() != 0) {
			// iterate over a snapshot, returnBack removes holders from mCards
			for (CardsHolder ch : new ArrayList<CardsHolder>(mPairResult.mCards)) {
				if (ch.isDeleted()) {
					ch.setDeleted(false);
					mPairResult.returnBack(ch);
				}
			}
		}
	}

	private void backCards(Card one, Card two) {
		one.rotateBack();
		two.rotateBack();
	}

	private void returnBack(CardsHolder ch) {
		Card one = ch.getCardOne();
		Card two = ch.getCardTwo();
		// remove succeeds once, so a pair that the delayed thread and resetCards both reach turns
		// back a single time.
		if (mPairResult.mCards.remove(ch)) {
			mPairResult.backCards(one, two);
		}
	}

	/**
	 * Replaces the list, dropping pairs from a previous game without turning them back.
	 */
	public static void init(ResultListener listener) {
		mPairResult.setResultListener(listener);
		mPairResult.clearCards();
		mPairResult.mCards = new Vector<CardsHolder>();
	}

	private void clearCards() {
		mCardOne = mCardTwo = null;
	}

	public Card getCardOne() {
		return mCardOne;
	}

	public Card getCardTwo() {
		return mCardTwo;
	}

	public void setCardOne(Card mCardOne) {
		this.mCardOne = mCardOne;
	}

	public void setCardTwo(Card mCardTwo) {
		this.mCardTwo = mCardTwo;
	}

	public ResultListener getResultListener() {
		return mResultListener;
	}

	public void setResultListener(ResultListener mResultListener) {
		this.mResultListener = mResultListener;
	}
}
