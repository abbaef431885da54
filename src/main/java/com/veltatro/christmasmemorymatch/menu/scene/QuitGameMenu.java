/*
 * Builds and runs the quit-game prompt: a caption, a More Games button in a larger font, and Yes
 * and No buttons side by side, all inside a screen-capture box. initMenuScene works out the rows
 * from font heights and a density-scaled spacing, sizes the box from them, then centres the Yes/No
 * pair as one group. checkMenuItem maps a clicked id to a MenuConstants value and either dismisses
 * the panel, opens more games, or quits.
 */
package com.veltatro.christmasmemorymatch.menu.scene;

import android.content.Context;

import com.veltatro.christmasmemorymatch.MemoryMatch;
import com.veltatro.christmasmemorymatch.R;
import com.veltatro.christmasmemorymatch.menu.EnumMenu;
import com.veltatro.christmasmemorymatch.menu.MenuSceneMemory;
import com.veltatro.christmasmemorymatch.utils.FontUtility;
import com.veltatro.christmasmemorymatch.utils.GlobalUtils;
import com.veltatro.christmasmemorymatch.utils.inapppurchase.RemoveAdsUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;

public class QuitGameMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends
		MenuSceneMemory {

	public static final float SCREEN_CAPTURE_WIDTH = .8f;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int MENU_ITEM_SPACING = 15;
	public static final int FONT_SIZE = 15;
	public static final int FONT_CAPTION_SIZE = 15;
	/**
	 * Larger than the button font, so the More Games row is taller and the rows below it shift
	 * down by its height.
	 */
	public static final int FONT_MORE_GAMES_SIZE = 17;

	/**
	 * Ordinals are the item ids: 0 is More Games, 1 Yes, 2 No, so reordering changes the mapping.
	 */
	public static enum MenuConstants implements EnumMenu {

		MORE_GAMES(R.string.menu_more_games), YES(R.string.dialog_yes), NO(
				R.string.dialog_no);

		private int mValue;

		private MenuConstants(int value) {
			mValue = value;
		}

		@Override
		public int getOrdinal() {
			return this.ordinal();
		}

		@Override
		public int getValue() {
			return mValue;
		}

		public void setValue(int value) {
			mValue = value;
		}

	}

	public QuitGameMenu(Engine engine, Context context) {
		super(engine, context);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch baseGameActivity, int menuItemId) {
		// Ids outside 0..2 throw ArrayIndexOutOfBoundsException here.
		MenuConstants menuEnum = MenuConstants.values()[menuItemId];
		switch (menuEnum) {
		case MORE_GAMES:
			// The panel is dismissed with back() before the activity is asked to show more games;
			// NO only dismisses it.
			back();
			baseGameActivity.showMoreGames();
			break;
		case YES:
			baseGameActivity.quitGame();
			// Only YES reports true; the other two choices end at the false return below.
			return true;
		case NO:
			back();
			break;

		default:
			return false;
		}
		return false;
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void initMenuScene() {

		final int spacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

		FontUtility.FontGame fontGameCaption = FontUtility.loadFontGame("Bayday.ttf", FONT_CAPTION_SIZE,
				mContext, mEngine);
		FontUtility.FontGame fontGameMoreGames = FontUtility.loadFontGame("Bayday.ttf", FONT_MORE_GAMES_SIZE,
				mContext, mEngine);
		FontUtility.FontGame fontGameMenuButton = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE,
				mContext, mEngine);

		// calculated menu item height
		int heightCaption = fontGameCaption.getFontSize();
		int heightMoreGames = fontGameMoreGames.getFontSize();
		int heightButton = fontGameMenuButton.getFontSize();

		// mY0 is starting inside screen capture
		int moreGames = heightCaption + spacing + spacing + spacing;
		int quit = heightMoreGames + moreGames + spacing + spacing;
		int heighScreenCapture = heightButton + quit + spacing + spacing;

		int widthScreenCapture = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(widthScreenCapture, heighScreenCapture);

		// add menu item
		initMenuItem(mContext.getString(R.string.play_menu_quit),
				fontGameCaption, spacing);
		IMenuItem buttonMoreGames = initMenuButton(MenuConstants.MORE_GAMES,
				fontGameMoreGames.getFont());
		IMenuItem buttonYes = initMenuButton(MenuConstants.YES,
				fontGameMenuButton.getFont());
		IMenuItem buttonNo = initMenuButton(MenuConstants.NO,
				fontGameMenuButton.getFont());

		// position menu items
		buttonMoreGames.setPosition(getMiddleX((int) buttonMoreGames.getWidth()),
				mY0 + moreGames);
		// The pair is centred as one block of width yes + spacing + no; with Yes 40, No 30 and
		// spacing 20, getMiddleX gets 90 and No starts 60 to the right of Yes.
		float yesX = getMiddleX((int) (buttonYes.getWidth()
				+ spacing + buttonNo.getWidth()));
		buttonYes.setPosition(yesX, mY0 + quit);
		buttonNo.setPosition(yesX + buttonYes.getWidth() + spacing,
				mY0 + quit);

		RemoveAdsUtility.init(mEngine, mContext, this);
	}

	@Override
	public IMenuItem initMenuItem(EnumMenu menuElement, TextMenuItem textMenuEelement) {
		return null;
	}
}
