/*
 * Names each game sound effect with its asset file name; setValue changes that name on the shared
 * constant for every user of it.
 */
package com.veltatro.christmasmemorymatch.audio.sound;

public enum SoundAsset {
	PRESS_BUTTON("pressbutton.ogg"), 
	PRESS_CARD("presscard.ogg"), 
	CARD_FOUND("found.ogg"), 
	LEVEL_START("levelstart.ogg"), 
	LEVEL_COMPLETE("levelcomplete.ogg");
	
	private String mValue;

	private SoundAsset(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(final String pValue) {
		this.mValue = pValue;
	}
}
