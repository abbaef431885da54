/*
 * Builds the game once and checks its first screen. The main menu is on top, with buttons 0 to 3
 * showing the play, high scores, more games and quit pictures. The sound icon is on, music plays
 * and the status is OPENED.
 */
package com.veltatro.christmasmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MemoryMatch, started as Android starts it, shows its main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void theGameStartsToItsMainMenu() {
        final GameDriver driver = new GameDriver();
        assertSame(driver.game.getGameMenu(), driver.top());
        final String[] pictures = { "menu_play.png", "menu_high_scores.png", "menu_more_games.png", "menu_quit.png" };
        // Button IDs match the positions in the pictures array.
        for (int id = 0; id < pictures.length; id++) {
            assertEquals(pictures[id], GameDriver.picture(driver.button(id)));
        }
        assertNotNull(driver.sprite(driver.game.getGameMenu(), "sound_on.png"));
        final List<Music> music = driver.engine.getMusicManager().getAudioEntities();
        // Only the last music entity the engine registered is checked.
        assertTrue(music.get(music.size() - 1).isPlaying());
        assertEquals(GameStatus.OPENED, driver.game.getGameStatus());
    }
}
