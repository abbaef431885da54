/*
 * Builds the three-item text menu shown during play: continue, replay and main menu. initMenuScene
 * loads a 15-size font, sets a background, reserves a screen-capture area, then lets the parent
 * build the items before RemoveAdsUtility.init receives this scene. checkMenuItem turns an item ID
 * back into a constant and calls the matching MemoryMatch action, choosing between two targets for
 * MAIN_MENU by game status.
 */
package com.veltatro.christmasmemorymatch.menu.main;

import android.content.Context;

import com.veltatro.christmasmemorymatch.GameStatus;
import com.veltatro.christmasmemorymatch.MemoryMatch;
import com.veltatro.christmasmemorymatch.R;
import com.veltatro.christmasmemorymatch.menu.EnumMenu;
import com.veltatro.christmasmemorymatch.utils.FontUtility;
import com.veltatro.christmasmemorymatch.utils.inapppurchase.RemoveAdsUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;

public class PlayMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MainMenuScene {
	
	/**
	 * Hides the parent's FONT_SIZE of 18 inside this class.
	 */
	public static final int FONT_SIZE = 15;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

	/**
	 * Each constant holds a string resource ID that supplies its item text; setValue changes it
	 * for every later use, since enum constants are shared.
	 */
	public static enum MenuConstants implements EnumMenu {
		CONTINUE(R.string.menu_continue),
		REPLAY(R.string.menu_replay),
		MAIN_MENU(R.string.menu_main_menu);
		
		private int mValue;
		
		MenuConstants(int aValue) {
			mValue = aValue;
		}
		
		public int getOrdinal() {
			return ordinal();
		}
		
		public int getValue() {
			return mValue;
		}
		
		public void setValue(int aValue) {
			mValue = aValue;
		}
	}

	public PlayMenu(Engine pEngine, C pContext) {
		super(pEngine, pContext);
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}
	
	@Override
	public IMenuItem initMenuItem(EnumMenu aEnumMenu, TextMenuItem aTextMenuItem) {
		return new ColorMenuItemDecorator(aTextMenuItem, 1, 1, 0, 0, 1, 1);
	}
	
	@Override
	public boolean checkMenuItem(MemoryMatch memoryMatch, int pMenuItemID) {
		// The ID is the ordinal, so values() indexing recovers the constant; an unknown ID throws
		// ArrayIndexOutOfBoundsException.
		switch(MenuConstants.values()[pMenuItemID]) {
			case CONTINUE:
				memoryMatch.showPlayScene();
				return true;
			case MAIN_MENU:
				// A completed game goes straight to the main menu; otherwise showQuitPlayMenu is
				// called. Both paths return false.
				if (GameStatus.COMPLETED.equals(memoryMatch.getGameStatus())) memoryMatch.showMainMenu();
				else memoryMatch.showQuitPlayMenu();
				return false;
			case REPLAY:
				memoryMatch.replayLevel();
				return true;
		}
		return false;
	}
	
	@Override
	public void initMenuScene() {
		FontUtility.FontGame fontGame = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE, mContext, mEngine);
		
		setBackgroundName(BACKGROUND_NAME);
		int width = (int)(mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		// The capture area is 80% of the camera width and ten times the font size tall, e.g. 640
		// wide on an 800-wide camera.
		initScreenCapture(width, fontGame.getFontSize() * 10);
		
		super.initMenuScene(fontGame);
		
		// Runs after super.initMenuScene, so the items and sound icon already exist when this
		// scene is passed in.
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
}
