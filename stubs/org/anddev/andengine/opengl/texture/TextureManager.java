/* Stand-in for AndEngine GLES1's TextureManager, written for this project: keeps the loaded textures. */
package org.anddev.andengine.opengl.texture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	private final List<BitmapTextureAtlas> mTexturesManaged = new CopyOnWriteArrayList<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return !mTexturesManaged.contains(pTexture) && mTexturesManaged.add(pTexture);
	}

	public boolean unloadTexture(final BitmapTextureAtlas pTexture) {
		return mTexturesManaged.remove(pTexture);
	}
}
