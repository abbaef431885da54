/*
 * Loads a font asset from the assets at a size given in dp, converted to pixels by GlobalUtils,
 * and returns it paired with that pixel size. GlobalUtils.init must have run first.
 */
package com.veltatro.christmasmemorymatch.utils;

import android.content.Context;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontUtility {

	public static FontGame loadFontGame(String fontPath, int fontSize,
			Context context, Engine engine) {
		// The font's glyphs are drawn into a 512x512 atlas; larger sizes use more of it.
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Example: 20 dp on a device with density 1.5 becomes 30 px, the size passed to the
		// factory and stored in FontGame.
		final int pixelSize = GlobalUtils.applyDimension(fontSize);
		Font font = FontFactory.createFromAsset(fontTexture, context,
				fontPath, pixelSize, true, Color.WHITE);
		// Both the atlas texture and the font have to be loaded into the engine before the font
		// can be drawn.
		engine.getTextureManager().loadTexture(fontTexture);
		engine.getFontManager().loadFont(font);
		return new FontGame(font, pixelSize);
	}

	/**
	 * Holds a loaded font together with the pixel size it was made at.
	 */
	public static class FontGame {
		private Font mFont;
		private int mFontSize;

		public Font getFont() {
			return mFont;
		}

		public int getFontSize() {
			return mFontSize;
		}

		public FontGame(Font font, int fontSize) {
			super();
			this.mFontSize = fontSize;
			this.mFont = font;
		}

	}
}
