package com.veltatro.christmasmemorymatch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltatro.christmasmemorymatch.menu.main.MenuItemSprite;
import com.veltatro.christmasmemorymatch.sprites.ParticleEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MemoryMatch under Robolectric and plays it as a player would: touches on its surface
 * view, keys and lifecycle through the activity. The engine's own update thread is stopped, so
 * the test moves the game's time itself.
 */
final class GameDriver {

    final ActivityController<MemoryMatch> controller;
    final MemoryMatch game;
    final Engine engine;

    GameDriver() {
        // The particle count is static: effects that an earlier test left running must not hold
        // this game's level end.
        ParticleEffect.ParticleContainer.resetInc();
        controller = Robolectric.buildActivity(MemoryMatch.class).setup();
        game = controller.get();
        engine = game.getEngine();
        engine.stop();
        settle();
    }

    /** Advances the game's time, then lets the UI thread and the card threads catch up. */
    void step(final float seconds) {
        engine.onUpdate((long) (seconds * 1e9));
        shadowOf(Looper.getMainLooper()).idle();
        awaitGameThreads();
    }

    /**
     * Waits until the game's own threads (a card's turn, a wrong pair's wait) are parked, so that
     * the game's time moves on only while they wait for it.
     */
    private static void awaitGameThreads() {
        final long deadline = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < deadline && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getClass().getName().startsWith("com.veltatro")
                        && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED))) {
            Thread.yield();
        }
    }

    /** Waits for real time to pass, while the game's time stands still. */
    static void pauseFor(final long millis) {
        try {
            Thread.sleep(millis);
        } catch (final InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    void stepUntil(final BooleanSupplier condition) {
        final long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the game did not get there: " + game.getGameStatus() + " under " + top().getClass().getSimpleName());
            }
            step(0.05f);
        }
    }

    void pause() {
        controller.pause();
    }

    void resume() {
        controller.resume();
        engine.stop();
        settle();
    }

    void key(final int keyCode) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle();
    }

    /** Taps the middle of a shape on the screen. */
    void tap(final RectangularShape shape) {
        float x = shape.getWidth() / 2;
        float y = shape.getHeight() / 2;
        for (IEntity e = shape; e != null; e = e.getParent()) {
            x += e.getX();
            y += e.getY();
        }
        final View surface = find(game.getWindow().getDecorView(), RenderSurfaceView.class);
        final MemoryCamera camera = (MemoryCamera) engine.getCamera();
        x = surface.getWidth() > 0 ? x * surface.getWidth() / camera.getWidth() : x;
        y = surface.getHeight() > 0 ? y * surface.getHeight() / camera.getFullHeight() : y;
        for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            step(0);
        }
        settle();
    }

    /** Runs the work that the last steps queued, and the work that it queued in turn. */
    void settle() {
        for (int i = 0; i < 3; i++) {
            step(0);
        }
    }

    /** The menu item with this label, or the image button with this id, on a menu. */
    RectangularShape item(final Scene menu, final String label) {
        for (final IEntity child : children(menu)) {
            if (child instanceof ColorMenuItemDecorator
                    && label.equals(((Text) ((Entity) child).getChild(0)).getText())) {
                return (RectangularShape) ((Entity) child).getChild(0);
            }
        }
        throw new AssertionError("no item " + label);
    }

    MenuItemSprite button(final int id) {
        for (final IEntity child : children(game.getGameMenu())) {
            if (child instanceof MenuItemSprite && ((MenuItemSprite) child).getID() == id) {
                return (MenuItemSprite) child;
            }
        }
        throw new AssertionError("no button " + id);
    }

    /** The sprite on a menu or layer that shows this picture (the asset's name). */
    Sprite sprite(final Entity parent, final String picture) {
        for (final IEntity child : children(parent)) {
            if (child instanceof Sprite && picture(child).equals(picture)) {
                return (Sprite) child;
            }
        }
        return null;
    }

    static String picture(final IEntity sprite) {
        final String path = ((Sprite) sprite).getTextureRegion().getTexture().getTextureAtlasSources()
                .get(0).getAssetPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The first text on a menu or layer that starts with this prefix. */
    String text(final Entity parent, final String prefix) {
        for (final IEntity child : children(parent)) {
            if (child instanceof Text && ((Text) child).getText().startsWith(prefix)) {
                return ((Text) child).getText();
            }
        }
        return null;
    }

    /** The scene showing over everything else. */
    Scene top() {
        Scene scene = game.getMainScene();
        while (scene.hasChildScene()) {
            scene = scene.getChildScene();
        }
        return scene;
    }

    Scene level() {
        return game.getMainScene().getChildScene();
    }

    String timeShown() {
        final List<IEntity> info = children((Entity) level().getChild(LevelLayer.INFO.getOrdinal()));
        return ((Text) info.get(info.size() - 1)).getText();
    }

    /** The cards of the level: face and back sprites, in the order they were laid. */
    List<Sprite[]> cards() {
        final List<IEntity> sprites = children((Entity) level().getChild(LevelLayer.CARDS.getOrdinal()));
        final List<Sprite[]> cards = new ArrayList<Sprite[]>();
        for (int i = 0; i + 1 < sprites.size(); i += 2) {
            cards.add(new Sprite[] { (Sprite) sprites.get(i), (Sprite) sprites.get(i + 1) });
        }
        return cards;
    }

    /** Turns a face-down card and waits until it lies face up. */
    void turn(final Sprite[] card) {
        tap(card[1]);
        stepUntil(() -> card[0].getRotation() == 360);
        settle();
    }

    /** Matches every pair of the level, face by face. */
    void matchAll() {
        final List<Sprite[]> cards = cards();
        while (!cards.isEmpty()) {
            final Sprite[] first = cards.remove(0);
            for (final Sprite[] other : cards) {
                if (picture(other[0]).equals(picture(first[0]))) {
                    cards.remove(other);
                    turn(first);
                    turn(other);
                    break;
                }
            }
        }
    }

    static List<IEntity> children(final Entity parent) {
        final List<IEntity> children = new ArrayList<IEntity>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            children.add(parent.getChild(i));
        }
        return children;
    }

    static <T extends View> T find(final View view, final Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
