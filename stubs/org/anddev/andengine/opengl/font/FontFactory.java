/* Stand-in for AndEngine GLES1's FontFactory, written for this project: makes a font from a font asset; a missing one is an error. */
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final String path = sAssetBasePath + pAssetPath;
		try {
			pContext.getAssets().open(path).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading font asset " + path, e);
		}
		final Typeface typeface = Typeface.createFromAsset(pContext.getAssets(), path);
		return new Font(pTexture, typeface, pSize, pAntiAlias, pColor);
	}
}
