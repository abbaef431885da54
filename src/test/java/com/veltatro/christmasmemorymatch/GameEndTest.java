/*
 * Plays every stage through the driver and checks the end of a game. It checks the scores on the
 * Game Complete menu, the high score saved in the database, and where Play Again, Main Menu and
 * the back key lead from there.
 */
package com.veltatro.christmasmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import com.veltatro.christmasmemorymatch.db.MemoryDbManager;
import com.veltatro.christmasmemorymatch.menu.Menu;
import com.veltatro.christmasmemorymatch.xml.Stage;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The end of a game: the last stage and the Game Complete menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEndTest {

    private final GameDriver driver = new GameDriver();

    static int score(final GameDriver driver, final Scene menu, final String prefix) {
        // Reads the integer after the label: "Level score: 412" with prefix "Level score: " gives
        // 412. A missing text makes substring throw NullPointerException.
        return Integer.parseInt(driver.text(menu, prefix).substring(prefix.length()));
    }

    /** Plays every stage to its end and returns the total. */
    static int completeGame(final GameDriver driver) {
        driver.tap(driver.button(0));
        int total = 0;
        // There are as many levels as Stage values. Every level but the last ends in the Next
        // Level menu, and the last ends in Game Complete.
        for (int level = 1; level <= Stage.values().length; level++) {
            driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
            driver.matchAll();
            // The expected menu is chosen before waiting, so the wait ends only when that exact
            // scene is on top.
            final Scene menu = level < Stage.values().length ? driver.game.getNextLevelMenu()
                    : Menu.getGameCompleteMenu();
            driver.stepUntil(() -> driver.top() == menu);
            // Sums the level scores as shown, so the running and final totals can be checked
            // against them.
            total += score(driver, menu, "Level score: ");
            if (level < Stage.values().length) {
                // The Total score on each Next Level menu equals the sum so far, e.g. levels
                // scoring 350 and 410 show 760.
                assertEquals(total, score(driver, menu, "Total score: "));
                driver.tap(driver.item(menu, "Next Level"));
            }
        }
        return total;
    }

    @Test
    public void afterTheLastStageGameCompleteShowsTheScoresAndSavesTheTotal() {
        final int total = completeGame(driver);
        final Scene complete = Menu.getGameCompleteMenu();
        assertEquals(GameStatus.COMPLETED, driver.game.getGameStatus());
        assertEquals(total, score(driver, complete, "Your score: "));
        // These hold only if no higher score was stored before this game.
        assertEquals(total, score(driver, complete, "Best score: "));
        assertEquals(total, (int) MemoryDbManager.getHighScore());

        driver.tap(driver.item(complete, "Play Again"));
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
        // Play Again restarts at level one, which lays four cards.
        assertEquals(4, driver.cards().size());
        assertSame(driver.level(), driver.top());
    }

    @Test
    public void mainMenuOrTheBackKeyAfterTheLastStageReturnToTheMainMenu() {
        completeGame(driver);
        driver.tap(driver.item(Menu.getGameCompleteMenu(), "Main Menu"));
        assertEquals(GameStatus.OPENED, driver.game.getGameStatus());
        assertSame(driver.game.getGameMenu(), driver.top());
        // A second full game checks the back key from the same Game Complete menu.
        completeGame(driver);
        driver.key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameStatus.OPENED, driver.game.getGameStatus());
        assertSame(driver.game.getGameMenu(), driver.top());
    }
}
