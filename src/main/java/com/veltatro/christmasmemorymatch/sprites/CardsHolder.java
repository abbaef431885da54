/*
 * Holds the two cards of one checked pair for PairResult, with a deleted flag set once the pair is
 * checked and cleared when resetCards turns the pair back itself.
 */
package com.veltatro.christmasmemorymatch.sprites;

public class CardsHolder {
	private boolean mDeleted = false;

	private Card mCardOne;
	private Card mCardTwo;

	public CardsHolder() {
	}

	public CardsHolder(Card one, Card two) {
		this.mCardOne = one;
		this.mCardTwo = two;
	}

	public Card getCardOne() {
		return mCardOne;
	}

	public Card getCardTwo() {
		return mCardTwo;
	}

	public boolean isDeleted() {
		return mDeleted;
	}

	public void setCardOne(Card mCardOne) {
		this.mCardOne = mCardOne;
	}

	public void setCardTwo(Card mCardTwo) {
		this.mCardTwo = mCardTwo;
	}

	public void setDeleted(boolean mDeleted) {
		this.mDeleted = mDeleted;
	}
}
