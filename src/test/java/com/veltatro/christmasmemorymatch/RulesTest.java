/*
 * Plays the game through GameDriver under Robolectric and checks three rules: the arcade
 * high-score table read from the database, the score a replay takes back, and what the level
 * loader returns. The score tests play real levels: finishLevel matches every card, and
 * runOutOfTime waits out the clock without a tap. Results are checked against a snapshot of the
 * table taken at the start of the test, not against fixed values.
 */
package com.veltatro.christmasmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.view.KeyEvent;

import com.veltatro.christmasmemorymatch.db.MemoryDbManager;
import com.veltatro.christmasmemorymatch.menu.Menu;
import com.veltatro.christmasmemorymatch.xml.Level;
import com.veltatro.christmasmemorymatch.xml.LevelLoader;
import com.veltatro.christmasmemorymatch.xml.Stage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXException;

/**
 * The rules that play rests on: the high-score table, what a replay takes back, the level files.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * JUnit 4 builds a new RulesTest for each test method, so every test starts with its own
     * GameDriver.
     */
    private final GameDriver driver = new GameDriver();

    /**
     * Collects the score column of every arcade row in the cursor's order, so comparisons check
     * both order and length.
     */
    private static List<Integer> table() {
        final List<Integer> scores = new ArrayList<Integer>();
        final Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
        while (cursor.moveToNext()) {
            scores.add(cursor.getInt(cursor.getColumnIndex("score")));
        }
        return scores;
    }

    /** Plays the current level to its end and returns the level score. */
    private int finishLevel() {
        // matchAll runs only once the status reads STARTED, and the score is read only after the
        // next-level menu is on top.
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
        driver.matchAll();
        driver.stepUntil(() -> driver.top() == Menu.getNextLevelMenu());
        return GameEndTest.score(driver, Menu.getNextLevelMenu(), "Level score: ");
    }

    /**
     * Taps nothing, so the level ends only when the game-over menu comes up by itself.
     */
    private void runOutOfTime() {
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
        driver.stepUntil(() -> driver.top() == Menu.getGameOverMenu());
    }

    @Test
    public void aTotalEntersTheTableOnlyWhenItBeatsAScoreAndTryAgainPutsTheTableBack() {
        final List<Integer> before = table();
        driver.tap(driver.button(0));
        runOutOfTime();
        // A first level that timed out must leave the table exactly as it was.
        assertEquals(before, table());
        driver.tap(driver.item(Menu.getGameOverMenu(), "Try Again"));

        final int levelScore = finishLevel();
        driver.tap(driver.item(Menu.getNextLevelMenu(), "Next Level"));
        runOutOfTime();
        // Builds the expected table: the old scores plus this total, highest first, cut to three.
        // For example, [500, 300, 100] with a level score of 400 gives [500, 400, 300]. The total
        // is the single level score because the second level ran out of time.
        final List<Integer> expected = new ArrayList<Integer>(before);
        expected.add(levelScore);
        Collections.sort(expected, Collections.reverseOrder());
        assertEquals(expected.subList(0, 3), table());
        assertEquals("Your score: " + levelScore, driver.text(Menu.getGameOverMenu(), "Your score: "));
        assertEquals("Best score: " + expected.get(0), driver.text(Menu.getGameOverMenu(), "Best score: "));

        // Try Again takes the failed run's total back out of the table, so the table equals the
        // first snapshot again.
        driver.tap(driver.item(Menu.getGameOverMenu(), "Try Again"));
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
        assertEquals(before, table());
        assertEquals(6, driver.cards().size());
    }

    @Test
    public void replayAfterALevelTakesItsScoreBackFromTheTotal() {
        driver.tap(driver.button(0));
        finishLevel();
        driver.key(KeyEvent.KEYCODE_MENU);
        driver.tap(driver.item(driver.game.getPlayMenu(), "Replay"));
        final int levelScore = finishLevel();
        assertEquals(4, driver.cards().size());
        // The total equals only the replayed score, so the first play's score was taken back. For
        // example, plays of 120 then 90 give a total of 90, not 210.
        assertEquals(levelScore, GameEndTest.score(driver, Menu.getNextLevelMenu(), "Total score: "));
    }

    @Test
    public void theLoaderReadsALevelFileAndReturnsNullForOneItCannotRead() throws SAXException {
        // Level 16 is a 6 by 6 grid: 36 cards make 18 pairs, and the top list has the same count.
        final Level level = LevelLoader.loadLevelFromAsset(driver.game, Stage.LEVEL_16, new Scene());
        assertEquals(16, level.getLevelId());
        assertEquals(6, level.getCols());
        assertEquals(6, level.getRows());
        assertEquals(18, level.getCountPairs());
        assertEquals(18, level.getTopList().size());
        assertEquals("card_back.png", level.getBack());

        final String file = Stage.LEVEL_1.getValue();
        // Stage constants are enum singletons shared by every test in the JVM, so the file name is
        // put back in finally even when the assertion fails.
        Stage.LEVEL_1.setValue("missing.xml");
        try {
            assertNull(LevelLoader.loadLevelFromAsset(driver.game, Stage.LEVEL_1, new Scene()));
        } finally {
            Stage.LEVEL_1.setValue(file);
        }
    }
}
