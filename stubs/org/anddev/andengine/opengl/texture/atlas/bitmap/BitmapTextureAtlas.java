/* Stand-in for AndEngine GLES1's BitmapTextureAtlas, written for this project: keeps its sources. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class BitmapTextureAtlas {

	private final int mWidth, mHeight;
	private final TextureOptions mTextureOptions;
	private final List<AssetBitmapTextureAtlasSource> mTextureAtlasSources = new CopyOnWriteArrayList<AssetBitmapTextureAtlasSource>();

	/**
	 * AndEngine refuses atlas sizes that are not powers of two with an IllegalArgumentException,
	 * but this stub accepts any width and height.
	 */
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
	}

	/**
	 * A source that would reach past the atlas's edges is refused.
	 */
	public void addTextureAtlasSource(final AssetBitmapTextureAtlasSource pSource, final int pTexturePositionX,
			final int pTexturePositionY) {
		if (pTexturePositionX < 0 || pTexturePositionY < 0
				|| pTexturePositionX + pSource.getWidth() > mWidth
				|| pTexturePositionY + pSource.getHeight() > mHeight) {
			throw new IllegalArgumentException(pSource.getAssetPath() + " does not fit into the "
					+ mWidth + "x" + mHeight + " texture atlas");
		}
		mTextureAtlasSources.add(pSource);
	}

	public void clearTextureAtlasSources() {
		mTextureAtlasSources.clear();
	}

	public List<AssetBitmapTextureAtlasSource> getTextureAtlasSources() {
		return mTextureAtlasSources;
	}
}
