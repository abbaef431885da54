/* Stand-in for AndEngine GLES1's MusicManager, written for this project. */
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioManager;

public class MusicManager extends BaseAudioManager<Music> {
}
