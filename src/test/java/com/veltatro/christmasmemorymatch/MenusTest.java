/*
 * Drives the menus around play. It covers pausing by keys and by the activity lifecycle, Replay
 * and the quit confirmations, the back key in each state, the more-games link and the quit dialog.
 * It also covers the music option, and ads with the remove-ads purchase. Tests that change a
 * stored option or ad state build a new driver afterwards, so the new activity starts with that
 * state. The remove-ads item is recognized by its InAppSprite type on seven menus.
 */
package com.veltatro.christmasmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.veltatro.christmasmemorymatch.audio.SoundAdapter;
import com.veltatro.christmasmemorymatch.menu.Menu;
import com.veltatro.christmasmemorymatch.settings.Options;
import com.veltatro.christmasmemorymatch.sprites.InAppSprite;
import com.veltatro.christmasmemorymatch.utils.inapppurchase.InAppUtility;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Menus, keys, sound, ads and the remove-ads purchase, from the start of MemoryMatch.
 */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /**
     * Not final: tests replace it with a new game after changing options.
     */
    private GameDriver driver = new GameDriver();

    private void play() {
        driver.tap(driver.button(0));
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
    }

    private boolean musicPlaying() {
        // True when any registered music plays, so a "not playing" check needs every one of them
        // stopped.
        return driver.engine.getMusicManager().getAudioEntities().stream().anyMatch(Music::isPlaying);
    }

    private static boolean hasRemoveAds(final Scene menu) {
        // Only direct children are searched for an InAppSprite.
        return GameDriver.children(menu).stream().anyMatch(child -> child instanceof InAppSprite);
    }

    private List<Scene> menusWithRemoveAds() {
        // The seven menus that carry the remove-ads item while ads are on.
        return Arrays.asList(driver.game.getPlayMenu(), Menu.getNextLevelMenu(), Menu.getGameOverMenu(),
                Menu.getGameCompleteMenu(), Menu.getQuitPlayMenu(), Menu.getQuitGameMenu(), Menu.getHighScoresMenu());
    }

    @Test
    public void theMenuKeyTheBackKeyAndThePauseBringUpThePauseMenuWhereTheCountdownStandsStill() {
        play();
        driver.key(KeyEvent.KEYCODE_MENU);
        assertSame(driver.game.getPlayMenu(), driver.top());
        // Three seconds of game time under the pause menu must leave the clock text unchanged.
        final String time = driver.timeShown();
        driver.step(3);
        assertEquals(time, driver.timeShown());
        driver.tap(driver.item(driver.game.getPlayMenu(), "Continue"));
        assertSame(driver.level(), driver.top());

        // Back toggles during play: from the level it opens the pause menu, and from the pause
        // menu it returns to the level.
        driver.key(KeyEvent.KEYCODE_BACK);
        assertSame(driver.game.getPlayMenu(), driver.top());
        driver.key(KeyEvent.KEYCODE_BACK);
        assertSame(driver.level(), driver.top());

        // An activity pause stops all music. On resume the game comes back under the pause menu,
        // not the running level, with music on again.
        driver.pause();
        assertFalse(musicPlaying());
        driver.resume();
        assertSame(driver.game.getPlayMenu(), driver.top());
        assertTrue(musicPlaying());
    }

    @Test
    public void replayStartsTheLevelAgainAndMainMenuAsksToQuitThePlay() {
        play();
        // Five seconds off the 30-second countdown show 0:25; after Replay the clock reads 0:30
        // again.
        driver.step(5);
        assertEquals("0:25", driver.timeShown());
        driver.key(KeyEvent.KEYCODE_MENU);
        driver.tap(driver.item(driver.game.getPlayMenu(), "Replay"));
        // Waits until the level is back on top before the clock is read.
        driver.stepUntil(() -> driver.top() == driver.level());
        assertEquals("0:30", driver.timeShown());

        driver.key(KeyEvent.KEYCODE_MENU);
        driver.tap(driver.item(driver.game.getPlayMenu(), "Main Menu"));
        // Main Menu during play asks first. No returns to the pause menu, and Yes ends the play
        // with status OPENED on the main menu.
        assertSame(driver.game.getQuitPlayMenu(), driver.top());
        driver.tap(driver.item(driver.game.getQuitPlayMenu(), "No"));
        assertSame(driver.game.getPlayMenu(), driver.top());
        driver.tap(driver.item(driver.game.getPlayMenu(), "Main Menu"));
        driver.tap(driver.item(driver.game.getQuitPlayMenu(), "Yes"));
        assertEquals(GameStatus.OPENED, driver.game.getGameStatus());
        assertSame(driver.game.getGameMenu(), driver.top());
    }

    @Test
    public void theBackKeyClosesWhatIsOpenOrOpensTheMenuOfItsState() {
        // On the main menu, back first closes High Scores, then opens the quit-game dialog, then
        // closes that dialog.
        driver.tap(driver.button(1));
        assertSame(Menu.getHighScoresMenu(), driver.top());
        driver.key(KeyEvent.KEYCODE_BACK);
        assertSame(driver.game.getGameMenu(), driver.top());
        driver.key(KeyEvent.KEYCODE_BACK);
        assertSame(Menu.getQuitGameMenu(), driver.top());
        driver.key(KeyEvent.KEYCODE_BACK);
        assertSame(driver.game.getGameMenu(), driver.top());

        play();
        // Back during play opens the pause menu, so its Main Menu item can be tapped.
        driver.key(KeyEvent.KEYCODE_BACK);
        driver.tap(driver.item(driver.game.getPlayMenu(), "Main Menu"));
        assertSame(driver.game.getQuitPlayMenu(), driver.top());
        // Back on the quit-play dialog returns to the pause menu, like No.
        driver.key(KeyEvent.KEYCODE_BACK);
        assertSame(driver.game.getPlayMenu(), driver.top());
    }

    @Test
    public void moreGamesOpensTheStoreAndTheQuitDialogQuitsOrCloses() {
        // Both button 2 and the quit dialog's More Games must start a VIEW intent with this link
        // as data.
        final String link = driver.game.getString(R.string.link_more_games);
        driver.tap(driver.button(2));
        Intent intent = shadowOf(driver.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());

        driver.tap(driver.button(3));
        assertSame(Menu.getQuitGameMenu(), driver.top());
        driver.tap(driver.item(Menu.getQuitGameMenu(), "More Games"));
        intent = shadowOf(driver.game).getNextStartedActivity();
        assertEquals(link, intent.getDataString());
        // After More Games the quit dialog is closed and the main menu is on top.
        assertSame(driver.game.getGameMenu(), driver.top());

        driver.tap(driver.button(3));
        driver.tap(driver.item(Menu.getQuitGameMenu(), "No"));
        assertSame(driver.game.getGameMenu(), driver.top());
        // Only Yes finishes the activity.
        assertFalse(driver.game.isFinishing());
        driver.tap(driver.button(3));
        driver.tap(driver.item(Menu.getQuitGameMenu(), "Yes"));
        assertTrue(driver.game.isFinishing());
    }

    @Test
    public void theSoundIconTurnsTheMusicOptionOverAndOffSilencesTheGame() {
        // The first sound entity is the button press, identified by its asset path.
        final Sound pressButton = driver.engine.getSoundManager().getAudioEntities().get(0);
        assertTrue(pressButton.getAssetPath().endsWith("pressbutton.ogg"));
        driver.tap(driver.sprite(driver.game.getGameMenu(), "sound_on.png"));
        // The icon tap turns the stored music option off and swaps its picture.
        assertFalse(Options.getMusic());
        assertNotNull(driver.sprite(driver.game.getGameMenu(), "sound_off.png"));
        assertFalse(musicPlaying());
        final int plays = pressButton.getPlayCount();
        driver.tap(driver.button(1));
        driver.key(KeyEvent.KEYCODE_BACK);
        // With the option off, a button tap and the back key play no press sound, so the play
        // count stays the same.
        assertEquals(plays, pressButton.getPlayCount());
        // A pause and resume must not restart music while the option is off.
        driver.pause();
        driver.resume();
        assertFalse(musicPlaying());

        // A new activity reads the stored option: its icon starts as sound off, and playMusic
        // plays nothing.
        driver = new GameDriver();
        assertNotNull(driver.sprite(driver.game.getGameMenu(), "sound_off.png"));
        SoundAdapter.playMusic();
        assertFalse(musicPlaying());
        play();
        driver.key(KeyEvent.KEYCODE_MENU);
        // The pause menu's icon toggles the same option, turning music back on.
        driver.tap(driver.sprite(driver.game.getPlayMenu(), "sound_off.png"));
        assertTrue(Options.getMusic());
        assertNotNull(driver.sprite(driver.game.getPlayMenu(), "sound_on.png"));
        assertTrue(musicPlaying());
    }

    @Test
    public void adsShowABannerAndAnInterstitialAtTheEndOfALevel() {
        // With ads on, the banner view is in the window and attached to a parent.
        final BannerView banner = GameDriver.find(driver.game.getWindow().getDecorView(), BannerView.class);
        assertNotNull(banner.getParent());
        play();
        // An interstitial is loaded when a level starts and consumed when it ends, whether the
        // level ends in Next Level or, left to run out, in Game Over.
        assertTrue(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        driver.matchAll();
        driver.stepUntil(() -> driver.top() == Menu.getNextLevelMenu());
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        driver.tap(driver.item(Menu.getNextLevelMenu(), "Next Level"));
        driver.stepUntil(() -> driver.game.getGameStatus() == GameStatus.STARTED);
        assertTrue(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        driver.stepUntil(() -> driver.top() == Menu.getGameOverMenu());
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        for (final Scene menu : menusWithRemoveAds()) {
            assertTrue(hasRemoveAds(menu));
        }
    }

    @Test
    public void withAdsOffThereIsNoBannerNoInterstitialAndNoRemoveAdsButton() {
        // Clears any interstitial left loaded by earlier tests, so the check after play sees only
        // what this game loads.
        Appodeal.show(null, Appodeal.INTERSTITIAL);
        // The option is written before the new driver is built, so that activity starts with ads
        // off.
        Options.init(RuntimeEnvironment.getApplication());
        Options.putAds(false);
        driver = new GameDriver();
        assertNull(GameDriver.find(driver.game.getWindow().getDecorView(), BannerView.class));
        play();
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        for (final Scene menu : menusWithRemoveAds()) {
            assertFalse(hasRemoveAds(menu));
        }
    }

    @Test
    public void removeAdsAsksTheStoreAndOnlyAPaidPurchaseTurnsTheAdsOff() {
        play();
        driver.key(KeyEvent.KEYCODE_MENU);
        final IEntity removeAds = GameDriver.children(driver.game.getPlayMenu()).stream()
                .filter(child -> child instanceof InAppSprite).findFirst().get();
        // Without a purchase the store flow leaves ads on and keeps the item.
        driver.tap((InAppSprite) removeAds);
        assertTrue(Options.getAds());
        assertTrue(hasRemoveAds(driver.game.getPlayMenu()));

        // Once "ads" is paid, the same tap turns ads off, removes the banner and the item from
        // every menu, and a new game still has no banner.
        BillingProcessor.markPaidForTest("ads");
        driver.tap((InAppSprite) removeAds);
        assertFalse(Options.getAds());
        assertNull(GameDriver.find(driver.game.getWindow().getDecorView(), BannerView.class));
        for (final Scene menu : menusWithRemoveAds()) {
            assertFalse(hasRemoveAds(menu));
        }
        driver = new GameDriver();
        assertNull(GameDriver.find(driver.game.getWindow().getDecorView(), BannerView.class));
    }

    @Test
    public void leavingTheGameReleasesTheBillingConnection() {
        // After the activity is destroyed, a purchase must not take effect: even with "ads" paid,
        // the option stays on.
        BillingProcessor.markPaidForTest("ads");
        driver.controller.pause().stop().destroy();
        InAppUtility.purchase("ads");
        assertTrue(Options.getAds());
    }
}
