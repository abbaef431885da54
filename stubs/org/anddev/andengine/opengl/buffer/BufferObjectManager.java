/* Stand-in for AndEngine GLES1's BufferObjectManager, written for this project: keeps the loaded buffers. */
package org.anddev.andengine.opengl.buffer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class BufferObjectManager {

	private static final BufferObjectManager INSTANCE = new BufferObjectManager();

	private final Set<BufferObject> mLoadedBufferObjects = Collections
			.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<BufferObject, Boolean>()));

	public static BufferObjectManager getActiveInstance() {
		return INSTANCE;
	}

	/**
	 * Loaded at once; AndEngine's queues it to load on the GL thread.
	 */
	public void loadBufferObject(final BufferObject pBufferObject) {
		mLoadedBufferObjects.add(pBufferObject);
	}

	public void unloadBufferObject(final BufferObject pBufferObject) {
		mLoadedBufferObjects.remove(pBufferObject);
	}
}
