/*
 * Plays levels one and two through the driver. It checks the deal of four face-down cards in a
 * two-by-two grid and that a matching pair goes with a time bonus. It checks that a wrong pair
 * turns back after two seconds of real time or at the next tap. It also checks the level end with
 * its scores and the countdown from 0:30 to Game Over and Try Again. The static block sets the
 * default time zone for every test here, before any game is built.
 */
package com.veltatro.christmasmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.veltatro.christmasmemorymatch.db.MemoryDbManager;
import com.veltatro.christmasmemorymatch.menu.Menu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Play from the main menu: levels, turning and matching cards, level complete, the countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    static {
        // half an hour off UTC: the clock shows a time that has passed, not the time of day
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    private final GameDriver driver = new GameDriver();

    private void play() {
        driver.tap(driver.button(0));
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
    }

    @Test
    public void playStartsLevelOneWithTwoCardsOfEachPair() {
        play();
        final List<Sprite[]> cards = driver.cards();
        // Level one lays four cards. Each card is a face sprite and a back sprite, with the face
        // hidden until the card is turned.
        assertEquals(4, cards.size());
        final Map<String, Integer> pairs = new HashMap<String, Integer>();
        for (final Sprite[] card : cards) {
            // Counts cards per picture; two pictures of two cards each, e.g. {a: 2, b: 2}, pass.
            pairs.merge(GameDriver.picture(card[0]), 1, Integer::sum);
            assertFalse(card[0].isVisible());
            assertTrue(card[1].isVisible());
        }
        assertEquals(2, pairs.size());
        assertTrue(pairs.values().stream().allMatch(n -> n == 2));
        // a 2 x 2 grid: two columns, two rows
        assertEquals(cards.get(0)[1].getX(), cards.get(1)[1].getX(), 0);
        // Cards are laid column by column: cards 0 and 1 share an x and differ in y, while cards 0
        // and 2 share a y.
        assertNotEquals(cards.get(0)[1].getY(), cards.get(1)[1].getY(), 0);
        assertEquals(cards.get(0)[1].getY(), cards.get(2)[1].getY(), 0);
        // The info layer shows the level number as a text starting with "1".
        assertEquals("1", driver.text((Entity) driver.level().getChild(LevelLayer.INFO.getOrdinal()), "1"));
        assertEquals("0:30", driver.timeShown());
    }

    @Test
    public void aMatchingPairGoesAndAddsTheBonus() {
        play();
        final List<Sprite[]> cards = driver.cards();
        final Sprite[] first = cards.get(0);
        // A turned card shows its face and hides its back.
        driver.turn(first);
        assertTrue(first[0].isVisible());
        assertFalse(first[1].isVisible());
        Sprite[] mate = null;
        // Of the other three cards, exactly one shares the first card's picture.
        for (final Sprite[] card : cards.subList(1, 4)) {
            if (GameDriver.picture(card[0]).equals(GameDriver.picture(first[0]))) {
                mate = card;
            }
        }
        final String before = driver.timeShown();
        driver.turn(mate);
        // One more step lets the match take both faces away.
        driver.step(0);
        assertFalse(first[0].isVisible());
        assertFalse(mate[0].isVisible());
        assertEquals(before, "0:30");
        // The match raises the shown time from 0:30 to 0:33.
        assertEquals("0:33", driver.timeShown());
    }

    @Test
    public void aWrongPairTurnsBackAfterTwoSecondsOrAtTheNextCard() {
        play();
        final List<Sprite[]> cards = driver.cards();
        final Sprite[] first = cards.get(0);
        Sprite[] other = null;
        // Picks a card whose picture differs from the first card's.
        for (final Sprite[] card : cards.subList(1, 4)) {
            if (!GameDriver.picture(card[0]).equals(GameDriver.picture(first[0]))) {
                other = card;
            }
        }
        driver.turn(first);
        driver.turn(other);
        assertTrue(first[0].isVisible() && other[0].isVisible());
        // The wrong pair waits on real time, not game time. So the test sleeps past two seconds,
        // then steps until both backs show and the first card is back at rotation 0.
        GameDriver.pauseFor(2100);
        final Sprite[] wrong = other;
        driver.stepUntil(() -> first[1].isVisible() && wrong[1].isVisible() && first[1].getRotation() == 0);
        assertFalse(first[0].isVisible());

        driver.turn(first);
        driver.turn(other);
        // A third card that is neither first nor other: index 2 when other is at 1, otherwise
        // index 1.
        final Sprite[] third = cards.get(cards.indexOf(other) == 1 ? 2 : 1);
        // Tapping a third card before the two seconds pass turns the wrong pair back, then the
        // third card turns face up.
        driver.tap(third[1]);
        driver.stepUntil(() -> first[1].isVisible() && wrong[1].isVisible() && first[1].getRotation() == 0);
        driver.stepUntil(() -> third[0].isVisible() && third[0].getRotation() == 360);
    }

    @Test
    public void theLastPairShowsNextLevelWithTheScoresAndNextLevelStartsLevelTwo() {
        play();
        driver.matchAll();
        driver.stepUntil(() -> driver.top() == driver.game.getNextLevelMenu());
        assertEquals(GameStatus.NEXT_LEVEL, driver.game.getGameStatus());
        final String level = driver.text(driver.game.getNextLevelMenu(), "Level score: ");
        final int score = Integer.parseInt(level.substring("Level score: ".length()));
        assertTrue(score > 300);
        // After level one the total equals that level's score.
        assertEquals("Total score: " + score, driver.text(driver.game.getNextLevelMenu(), "Total score: "));
        driver.tap(driver.item(driver.game.getNextLevelMenu(), "Next Level"));
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
        // Level two lays six cards.
        assertEquals(6, driver.cards().size());
        assertSame(driver.level(), driver.top());
    }

    @Test
    public void theCountdownTicksStandsStillUnderAMenuAndEndsInGameOver() {
        play();
        driver.step(1);
        // One second of game time takes the clock from 0:30 to 0:29.
        assertEquals("0:29", driver.timeShown());
        driver.key(KeyEvent.KEYCODE_MENU);
        // Five seconds under the pause menu do not count.
        driver.step(5);
        assertEquals("0:29", driver.timeShown());
        driver.tap(driver.item(driver.game.getPlayMenu(), "Continue"));
        // 28 more seconds leave 0:01 with the game still STARTED; the next second ends the
        // countdown.
        driver.step(28);
        assertEquals("0:01", driver.timeShown());
        assertEquals(GameStatus.STARTED, driver.game.getGameStatus());
        driver.step(1);
        // Lets the Game Over menu come up after the last tick.
        driver.settle();
        final Scene gameOver = Menu.getGameOverMenu();
        assertSame(gameOver, driver.top());
        assertEquals(GameStatus.GAME_OVER, driver.game.getGameStatus());
        // No pair was matched, so the score is 0, and Best score shows the stored high score.
        assertEquals("Your score: 0", driver.text(gameOver, "Your score: "));
        assertEquals("Best score: " + MemoryDbManager.getHighScore(), driver.text(gameOver, "Best score: "));

        driver.tap(driver.item(gameOver, "Main Menu"));
        // Main Menu on Game Over asks first. No leaves Game Over in place, and Try Again restarts
        // level one at 0:30 with four cards.
        assertSame(driver.game.getQuitPlayMenu(), driver.top());
        driver.tap(driver.item(driver.game.getQuitPlayMenu(), "No"));
        driver.tap(driver.item(gameOver, "Try Again"));
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
        assertEquals("0:30", driver.timeShown());
        assertEquals(4, driver.cards().size());
    }
}
