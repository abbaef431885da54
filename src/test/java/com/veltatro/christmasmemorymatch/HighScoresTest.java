/*
 * Checks the High Scores menu from an empty table and that a finished game's total is saved. It
 * also checks that the total is still listed after the activity is destroyed and a new one is
 * started. Last, a game lost on level two saves the total reached by then.
 */
package com.veltatro.christmasmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import com.veltatro.christmasmemorymatch.db.MemoryDbManager;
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
        // With no records, each of the three rows shows 0.
        assertEquals("1. 0", driver.text(highScores, "1. "));
        assertEquals("2. 0", driver.text(highScores, "2. "));
        assertEquals("3. 0", driver.text(highScores, "3. "));
        driver.tap(driver.item(highScores, "OK"));
        assertSame(driver.game.getGameMenu(), driver.top());

        final int total = GameEndTest.completeGame(driver);
        // a replay in the next game keeps what this one saved
        driver.tap(driver.item(Menu.getGameCompleteMenu(), "Play Again"));
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
        driver.key(KeyEvent.KEYCODE_MENU);
        driver.tap(driver.item(driver.game.getPlayMenu(), "Replay"));
        // Destroyed in the middle of a replayed level; the new driver's list must still hold the
        // earlier total first and 0 second.
        driver.controller.pause().stop().destroy();
        final GameDriver again = new GameDriver();
        again.tap(again.button(1));
        assertEquals("1. " + total, again.text(Menu.getHighScoresMenu(), "1. "));
        assertEquals("2. 0", again.text(Menu.getHighScoresMenu(), "2. "));
        again.tap(again.item(Menu.getHighScoresMenu(), "OK"));

        // fewer than three records: the rest show 0, and a game's total still goes in
        MemoryDbManager.deleteAllItems();
        assertEquals(0, (int) MemoryDbManager.getHighScore());
        // One record of 1 is saved directly, so the next game's total has a stored score to beat.
        MemoryDbManager.saveItem(1);
        again.tap(again.button(1));
        assertEquals("1. 1", again.text(Menu.getHighScoresMenu(), "1. "));
        assertEquals("2. 0", again.text(Menu.getHighScoresMenu(), "2. "));
        again.tap(again.item(Menu.getHighScoresMenu(), "OK"));

        again.tap(again.button(0));
        again.stepUntil(() -> again.game.getGameStatus() == GameStatus.STARTED);
        again.matchAll();
        again.stepUntil(() -> again.top() == again.game.getNextLevelMenu());
        final int levelOne = GameEndTest.score(again, again.game.getNextLevelMenu(), "Total score: ");
        again.tap(again.item(again.game.getNextLevelMenu(), "Next Level"));
        again.stepUntil(() -> again.game.getGameStatus() == GameStatus.STARTED);
        // One 36-second step lets level two's countdown run out, which the wait for Game Over
        // relies on.
        again.step(36);
        again.stepUntil(() -> again.top() == Menu.getGameOverMenu());
        // The lost game's total is just the level-one score, and it is now the high score since it
        // beats the stored 1.
        assertEquals(levelOne, (int) MemoryDbManager.getHighScore());
    }
}
