package com.veltatro.christmasmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.veltatro.christmasmemorymatch.menu.Menu;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * High Scores on the main menu, from a new database; a JVM of its own keeps the table new.
 */
@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

    @Test
    public void highScoresShowsTheThreeBestScoresAndTheyStayAcrossStarts() {
        final GameDriver driver = new GameDriver();
        driver.tap(driver.button(1));
        final Scene highScores = Menu.getHighScoresMenu();
        assertSame(highScores, driver.top());
        assertEquals("1. 0", driver.text(highScores, "1. "));
        assertEquals("2. 0", driver.text(highScores, "2. "));
        assertEquals("3. 0", driver.text(highScores, "3. "));
        driver.tap(driver.item(highScores, "OK"));
        assertSame(driver.game.getGameMenu(), driver.top());

        final int total = GameEndTest.completeGame(driver);
        driver.controller.pause().stop().destroy();
        final GameDriver again = new GameDriver();
        again.tap(again.button(1));
        assertEquals("1. " + total, again.text(Menu.getHighScoresMenu(), "1. "));
        assertEquals("2. 0", again.text(Menu.getHighScoresMenu(), "2. "));
    }
}
