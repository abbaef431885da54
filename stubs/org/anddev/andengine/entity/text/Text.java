/* Stand-in for AndEngine GLES1's Text, written for this project: a string sized by its font. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {

	private final Font mFont;
	private final HorizontalAlign mHorizontalAlign;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText,
			final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mHorizontalAlign = pHorizontalAlign;
		updateText(pText);
	}

	public String getText() {
		return mText;
	}

	/**
	 * Sizes the string as one line; AndEngine's Text splits on newlines and stacks the lines.
	 */
	protected void updateText(final String pText) {
		mText = pText;
		setWidth(mFont.getStringWidth(pText));
		setHeight(mFont.getLineHeight());
	}
}
