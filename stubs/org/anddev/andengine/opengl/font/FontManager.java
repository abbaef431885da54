/* Stand-in for AndEngine GLES1's FontManager, written for this project: keeps the loaded fonts. */
package org.anddev.andengine.opengl.font;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FontManager {

	private final List<Font> mFontsManaged = new CopyOnWriteArrayList<Font>();

	public void loadFont(final Font pFont) {
		mFontsManaged.add(pFont);
	}
}
