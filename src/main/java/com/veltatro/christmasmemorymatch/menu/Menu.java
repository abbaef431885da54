/*
 * Builds every game menu scene once and hands them out through static getters on one shared
 * instance. init must run before any getter, since each getter reads that instance; it constructs
 * and initializes all eight scenes at once, so their textures and items exist before any is shown.
 * Calling init again replaces the instance and all its scenes.
 */
package com.veltatro.christmasmemorymatch.menu;

import android.content.Context;

import com.veltatro.christmasmemorymatch.menu.main.GameMenu;
import com.veltatro.christmasmemorymatch.menu.main.PlayMenu;
import com.veltatro.christmasmemorymatch.menu.scene.GameCompleteMenu;
import com.veltatro.christmasmemorymatch.menu.scene.GameOverMenu;
import com.veltatro.christmasmemorymatch.menu.scene.NextLevelMenu;
import com.veltatro.christmasmemorymatch.menu.scene.QuitGameMenu;
import com.veltatro.christmasmemorymatch.menu.scene.QuitPlayMenu;
import com.veltatro.christmasmemorymatch.menu.scene.scores.HighScoresMenu;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;

/**
 * T has to be both an Android context and a menu click listener because the scenes load assets and
 * string resources through it and register it for item clicks.
 */
public class Menu<T extends Context & MenuScene.IOnMenuItemClickListener> {

	private T mContext;
	private Engine mEngine;

	private MenuSceneMemory mGameMenu;
	private MenuSceneMemory mPlayMenu;
	private NextLevelMenu mNextLevelMenu;
	private GameCompleteMenu mGameCompleteMenu;
	private QuitPlayMenu mQuitPlayMenu;
	private QuitGameMenu mQuitGameMenu;
	private GameOverMenu mGameOverMenu;
	private HighScoresMenu mHighScoresMenu;

	/**
	 * Stays null until init runs, so a getter called earlier throws a NullPointerException.
	 */
	private static Menu mMenu;

	private Menu(final T context, final Engine engine) {
		mContext = context;
		mEngine = engine;
	}

	public static <C extends Context & MenuScene.IOnMenuItemClickListener> void init(final C context, final Engine engine) {
		// Scenes fetched before a repeated init keep pointing at the old instance's scenes, not
		// the newly built ones.
		mMenu = new Menu(context, engine);
		mMenu.initMenus();
	}

	private void initMenus() {
		mGameMenu = new GameMenu(mEngine, mContext);
		mGameMenu.initMenuScene();

		mPlayMenu = new PlayMenu(mEngine, mContext);
		mPlayMenu.initMenuScene();

		mNextLevelMenu = new NextLevelMenu(mEngine, mContext);
		mNextLevelMenu.initMenuScene();

		mGameCompleteMenu = new GameCompleteMenu(mEngine, mContext);
		mGameCompleteMenu.initMenuScene();
		
		mGameOverMenu = new GameOverMenu(mEngine, mContext);
		mGameOverMenu.initMenuScene();

		mQuitPlayMenu = new QuitPlayMenu(mEngine, mContext);
		mQuitPlayMenu.initMenuScene();
		
		mQuitGameMenu = new QuitGameMenu(mEngine, mContext);
		mQuitGameMenu.initMenuScene();

		mHighScoresMenu = new HighScoresMenu(mEngine, mContext);
		mHighScoresMenu.initMenuScene();
	}

	/*=== MENU ===*/
	public static MenuSceneMemory getGameMenu() {
		return mMenu.mGameMenu;
	}

	/**
	 * The game and play menus are typed only as the base scene, so callers see just the shared
	 * scene methods.
	 */
	public static MenuSceneMemory getPlayMenu() {
		return mMenu.mPlayMenu;
	}

	public static NextLevelMenu getNextLevelMenu() {
		return mMenu.mNextLevelMenu;
	}

	public static GameCompleteMenu getGameCompleteMenu() {
		return mMenu.mGameCompleteMenu;
	}

	public static QuitPlayMenu getQuitPlayMenu() {
		return mMenu.mQuitPlayMenu;
	}
	
	public static QuitGameMenu getQuitGameMenu() {
		return mMenu.mQuitGameMenu;
	}
	
	public static GameOverMenu getGameOverMenu() {
		return mMenu.mGameOverMenu;
	}
	
	public static HighScoresMenu getHighScoresMenu() {
		return mMenu.mHighScoresMenu;
	}
}
