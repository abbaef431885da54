/*
 * Builds and runs the game-over panel: a caption, a current-score line, a best-score line, and Try
 * Again and Main Menu buttons inside a screen-capture box sized to fit. initMenuScene works out
 * each vertical offset from font heights and a density-scaled spacing, and stores the score
 * offsets and score font for later. updateMenu redraws both score lines at those offsets and reads
 * the best score from the database, so initMenuScene must run before it. checkMenuItem maps a
 * clicked id back to a MenuConstants value and calls the matching method on the game activity.
 */
package com.veltatro.christmasmemorymatch.menu.scene;

import android.content.Context;

import com.veltatro.christmasmemorymatch.MemoryMatch;
import com.veltatro.christmasmemorymatch.R;
import com.veltatro.christmasmemorymatch.db.MemoryDbManager;
import com.veltatro.christmasmemorymatch.menu.EnumMenu;
import com.veltatro.christmasmemorymatch.menu.MenuSceneMemory;
import com.veltatro.christmasmemorymatch.utils.FontUtility;
import com.veltatro.christmasmemorymatch.utils.GlobalUtils;
import com.veltatro.christmasmemorymatch.utils.inapppurchase.RemoveAdsUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.text.Text;

public class GameOverMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends
		MenuSceneMemory {

	/**
	 * Panel width as a fraction of the camera width; a camera 800 wide gives 640.
	 */
	public static final float SCREEN_CAPTURE_WIDTH = .8f;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int MENU_ITEM_SPACING = 15;
	public static final int FONT_SIZE = 15;
	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	/**
	 * Offsets below mY0 for the two score lines, filled in by initMenuScene and read by
	 * updateMenu.
	 */
	private int mHeightYourScore;
	private int mHeightBestScore;
	private FontUtility.FontGame mFontGameScore;
	private Text mTextYourScore;
	private Text mTextBestScore;

	/**
	 * Ordinals double as item ids, so reordering these constants changes which button each id
	 * triggers; mValue is the label's string resource id.
	 */
	public static enum MenuConstants implements EnumMenu {

		TRY_AGAIN(R.string.menu_try_again), MAIN_MENU(R.string.menu_main_menu);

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

	public GameOverMenu(Engine engine, Context context) {
		super(engine, context);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch baseGameActivity, int menuItemId) {
		// An id past the last ordinal throws ArrayIndexOutOfBoundsException here.
		MenuConstants menuEnum = MenuConstants.values()[menuItemId];
		switch (menuEnum) {
		case TRY_AGAIN:
			baseGameActivity.replayLevel();
			// Only TRY_AGAIN reports true; MAIN_MENU hands off to the quit-play prompt and reports
			// false.
			return true;
		case MAIN_MENU:
			baseGameActivity.showQuitPlayMenu();
			return false;

		default:
			return false;
		}
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void initMenuScene() {

		// The base spacing of 15 goes through GlobalUtils.applyDimension, and every offset below
		// is a sum of this value and font heights.
		final int spacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

		FontUtility.FontGame fontGameCaption = FontUtility.loadFontGame("Bayday.ttf", FONT_CAPTION_SIZE,
				mContext, mEngine);
		mFontGameScore = FontUtility.loadFontGame("Bayday.ttf", FONT_SCORE_SIZE, mContext,
				mEngine);
		FontUtility.FontGame fontGameMenuButton = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE,
				mContext, mEngine);

		// calculate menu item height
		int heightCaption = fontGameCaption.getFontSize();
		int heighButton = fontGameMenuButton.getFontSize();
		// With spacing 20, caption 15, score font 10 and button 15: your score at 15+20+40=75,
		// best score at 75+10+20=105.
		mHeightYourScore = heightCaption + spacing;
		mHeightYourScore += spacing + spacing;
		mHeightBestScore = mHeightYourScore + mFontGameScore.getFontSize();
		mHeightBestScore += spacing;

		// mY0 is starting inside screen capture
		int playAgain = mHeightBestScore + mFontGameScore.getFontSize();
		playAgain += spacing + spacing;
		int mainMenu = heighButton + playAgain + spacing + spacing;
		// Continuing the example: try-again row 105+10+40=155, main-menu row 15+155+40=210, box
		// height 15+210+40=265.
		int heighScreenCapture = heighButton + mainMenu + spacing + spacing;

		int widthScreenCapture = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(widthScreenCapture, heighScreenCapture);

		// calculate menu text
		initMenuItem(mContext.getString(R.string.menu_game_over),
				fontGameCaption, spacing);
		// Blank Text objects that updateMenu later replaces with the scored strings.
		mTextYourScore = new Text(0, 0, fontGameCaption.getFont(), "");
		mTextBestScore = new Text(0, 0, mFontGameScore.getFont(), "");

		// add menu item
		IMenuItem buttonTryAgain = initMenuButton(
				MenuConstants.TRY_AGAIN, fontGameMenuButton.getFont());
		IMenuItem buttonMainMenu = initMenuButton(
				MenuConstants.MAIN_MENU, fontGameMenuButton.getFont());

		// Centred horizontally on each button's width and placed at mY0 plus the row offsets, mY0
		// being the top inside the capture box.
		buttonTryAgain.setPosition(getMiddleX((int) buttonTryAgain.getWidth()), mY0 + playAgain);
		buttonMainMenu.setPosition(getMiddleX((int) buttonMainMenu.getWidth()), mY0 + mainMenu);

		RemoveAdsUtility.init(mEngine, mContext, this);
	}

	/**
	 * Update the Screen Capture Menu
	 * 
	 * @param yourScore
	 */
	public void updateMenu(int yourScore) {

		mTextYourScore = updateMenuItem(mTextYourScore,
				mContext.getString(R.string.your_score, yourScore),
				mFontGameScore, mHeightYourScore);
		// Looked up on every call, so the best line shows what is stored at that moment.
		int highScore = MemoryDbManager.getHighScore();
		mTextBestScore = updateMenuItem(mTextBestScore,
				mContext.getString(R.string.best_score, highScore),
				mFontGameScore, mHeightBestScore);
	}

	@Override
	public IMenuItem initMenuItem(EnumMenu menuElement, TextMenuItem textMenuEelement) {
		return null;
	}
}
