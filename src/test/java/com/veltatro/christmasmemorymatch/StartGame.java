/*
 * Nothing is asserted: the test fails only if startup or the printing throws, and it reports the
 * app name, game status, whether any loaded music plays, and each menu child's kind, texture
 * asset, position and size.
 */
package com.veltatro.christmasmemorymatch;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs MemoryMatch under Robolectric through its lifecycle, as Android would, and
 * prints what its main menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible, so the engine and
        // scenes exist before they are read.
        final MemoryMatch game = Robolectric.buildActivity(MemoryMatch.class).setup().get();
        Thread.sleep(200); // a few frames of the engine's update thread
        final Scene menu = game.getMainScene().getChildScene();
        System.out.println(game.getString(R.string.app_name) + ": " + game.getGameStatus() + ", music playing: "
                + game.getEngine().getMusicManager().getAudioEntities().stream().anyMatch(Music::isPlaying));
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every child of the menu scene is cast to Sprite, so a child of any other type makes
            // the test throw.
            final Sprite sprite = (Sprite) menu.getChild(i);
            System.out.println((sprite instanceof AnimatedSprite ? "button " : "icon ")
                    + sprite.getTextureRegion().getTexture().getTextureAtlasSources().get(0).getAssetPath()
                    + " at " + sprite.getX() + "," + sprite.getY() + " size " + sprite.getWidth() + "x" + sprite.getHeight());
        }
    }
}
