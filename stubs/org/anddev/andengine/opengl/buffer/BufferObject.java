/* Stand-in for AndEngine GLES1's BufferObject, written for this project: loaded until it is unloaded. */
package org.anddev.andengine.opengl.buffer;

public class BufferObject {

	public BufferObject() {
		BufferObjectManager.getActiveInstance().loadBufferObject(this);
	}
}
