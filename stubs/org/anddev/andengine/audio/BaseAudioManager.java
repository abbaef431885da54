/* Stand-in for AndEngine GLES1's BaseAudioManager, written for this project: keeps what is loaded. */
package org.anddev.andengine.audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseAudioManager<T> {

	private final List<T> mAudioEntities = new CopyOnWriteArrayList<T>();

	public void add(final T pAudioEntity) {
		mAudioEntities.add(pAudioEntity);
	}

	public void remove(final T pAudioEntity) {
		mAudioEntities.remove(pAudioEntity);
	}

	public List<T> getAudioEntities() {
		return mAudioEntities;
	}
}
