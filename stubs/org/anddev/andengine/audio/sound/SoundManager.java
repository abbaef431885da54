/* Stand-in for AndEngine GLES1's SoundManager, written for this project. */
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager<Sound> {
}
