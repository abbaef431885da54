/*
 * Pairs a score row's Text with its vertical offset; HighScoresMenu fixes the offset once in
 * initMenuScene and swaps in a new Text on each updateMenu.
 */
package com.veltatro.christmasmemorymatch.menu.scene.scores;

import org.anddev.andengine.entity.text.Text;

public class TextHeightBean {
	private int mHeight;
	private Text mText;

	public TextHeightBean() {
	}

	public TextHeightBean(int height, Text text) {
		mHeight = height;
		mText = text;
	}

	public int getHeight() {
		return mHeight;
	}

	public Text getText() {
		return mText;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public void setText(Text text) {
		mText = text;
	}
}
