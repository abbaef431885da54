/*
 * Wraps AndEngine sound and music behind static calls on one instance made by init. init loads
 * every SoundAsset into a map, and an asset that fails to load is logged and left out. Music is
 * rebuilt from a stored name. An isDestroyed flag tells whether to resume the track or recreate
 * it. Options.getMusic gates all playback.
 */
package com.veltatro.christmasmemorymatch.audio;

import android.content.Context;

import com.veltatro.christmasmemorymatch.audio.sound.SoundAsset;
import com.veltatro.christmasmemorymatch.settings.Options;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundAdapter {

    private static SoundAdapter mSoundAdapter;

    private Context mContext;
    private Engine mEngine;

    private Map<SoundAsset, Sound> mSoundAssetMap = new HashMap<SoundAsset, Sound>();
    private Music mMusic;
    private String mMusicName;
    /**
     * Set by destroyMusic once the track is stopped. createMusic then releases it without stopping
     * it again, and playMusic() recreates the track instead of resuming it.
     */
    private boolean isDestroyed = false;

    private SoundAdapter(Context context, Engine engine){
        mContext = context;
        mEngine = engine;
    }

    public static void init(Context context, Engine engine){
        mSoundAdapter = new SoundAdapter(context, engine);
        mSoundAdapter.init();

    }

    private void init(){
        Sound sound = null;
        for (SoundAsset soundAsset : SoundAsset.values()){
            try {
                sound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, soundAsset.getValue());
                mSoundAssetMap.put(soundAsset, sound);
            } catch (IOException e) {
                 Debug.e(e);
            }
        }
    }

    /**
     * Needs init to have run. The music setting also silences these effects.
     */
    public static void playSound(SoundAsset soundAsset){
        if(Options.getMusic()){
            mSoundAdapter.mSoundAssetMap.get(soundAsset).play();
        }
    }

    /**
     * Does nothing before init or when music is off. A playing track is stopped, and the old track
     * released, before a new looping track is created from mMusicName.
     */
    public static void createMusic(){
        if(mSoundAdapter != null && Options.getMusic()) {
            try {
                if(mSoundAdapter.mMusic != null){
                    if(!mSoundAdapter.isDestroyed){
                        mSoundAdapter.mMusic.stop();
                    }
                    mSoundAdapter.mMusic.release();
                }
                mSoundAdapter.mMusic = MusicFactory.createMusicFromAsset(mSoundAdapter.mEngine.getMusicManager(), mSoundAdapter.mContext, mSoundAdapter.mMusicName);
                mSoundAdapter.mMusic.setLooping(true);
                mSoundAdapter.mMusic.play();
                // Cleared so playMusic() resumes this new track rather than rebuilding it.
                mSoundAdapter.isDestroyed = false;
            } catch (IOException e) {
                Debug.e(e);
            }
        }
    }

    public static void destroyMusic(){
        if(mSoundAdapter != null && mSoundAdapter.mMusic != null){
            mSoundAdapter.mMusic.stop();
            mSoundAdapter.isDestroyed = true;
        }
    }

    /**
     * Resumes a live track or builds a new one through createMusic. With music off it only pauses,
     * so the track can resume later.
     */
    public static void playMusic(){
        if(mSoundAdapter != null) {
            if (Options.getMusic()) {
                if (mSoundAdapter.mMusic != null && !mSoundAdapter.isDestroyed) {
                    mSoundAdapter.mMusic.play();
                } else {
                    createMusic();
                }
            }else if (mSoundAdapter.mMusic != null) {
                mSoundAdapter.mMusic.pause();
            }
        }
    }

    /**
     * Restarts the last named track from the beginning. Does nothing before a name is set or when
     * music is off.
     */
    public static void restoreMusic() {
        if(mSoundAdapter != null && mSoundAdapter.mMusicName != null) {
            if (Options.getMusic()) {
                playMusic(mSoundAdapter.mMusicName);
            }
        }
    }

    /**
     * The name is stored before createMusic so later recreations reuse it, and it is kept even
     * when music is off.
     */
    public static void playMusic(String musicName) {
        mSoundAdapter.mMusicName = musicName;
        createMusic();
    }
}
