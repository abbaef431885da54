/*
 * Builds and runs the end-of-game panel: a caption, three score lines, and Play Again and Main
 * Menu buttons inside a screen-capture box sized to fit them. initMenuScene loads three sizes of
 * one font and works out every vertical offset from font heights and a density-scaled spacing. It
 * keeps the score offsets and the score font in fields. updateMenu then rewrites the three score
 * texts at those stored offsets, so initMenuScene has to run first. checkMenuItem turns a clicked
 * item id back into a MenuConstants value and passes the choice on to the game activity.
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

public class GameCompleteMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends
		MenuSceneMemory {

	/**
	 * Fraction of the camera width used for the panel; a camera 800 wide gives a box (int)(800 *
	 * .80) = 640 wide.
	 */
	public static final float SCREEN_CAPTURE_WIDTH = .80f;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int MENU_ITEM_SPACING = 15;
	public static final int FONT_SIZE = 15;
	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	/**
	 * Vertical offsets of the three score lines below mY0, set once in initMenuScene and reused by
	 * every updateMenu call.
	 */
	private int mHeightLevelScore;
	private int mHeightYourScore;
	private int mHeightBestScore;
	/**
	 * Kept in a field, unlike the caption and button fonts, because updateMenu redraws the score
	 * texts with it.
	 */
	private FontUtility.FontGame mFontGameScore;
	private Text mTextLevelScore;
	private Text mTextYourScore;
	private Text mTextBestScore;

	/**
	 * An item id is the constant's ordinal, so the declaration order decides which id means which
	 * button; mValue holds the string resource id of the label.
	 */
	public static enum MenuConstants implements EnumMenu {

		PLAY_AGAIN(R.string.menu_play_again), MAIN_MENU(R.string.menu_main_menu);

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

		/**
		 * Each enum constant is a single shared instance, so a new value here changes the label
		 * everywhere that constant is used.
		 */
		public void setValue(int value) {
			mValue = value;
		}

	}

	public GameCompleteMenu(Engine engine, Context context) {
		super(engine, context);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch baseGameActivity, int menuItemId) {
		// The id indexes values() by ordinal; an id outside 0..1 throws
		// ArrayIndexOutOfBoundsException before the switch is reached.
		MenuConstants menuEnum = MenuConstants.values()[menuItemId];
		switch (menuEnum) {
		case PLAY_AGAIN:
			baseGameActivity.startGame();
			break;
		case MAIN_MENU:
			baseGameActivity.showMainMenu();
			break;

		default:
			return false;
		}
		// Both handled choices fall through to here, so this menu reports false for either button.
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
		mFontGameScore = FontUtility.loadFontGame("Bayday.ttf", FONT_SCORE_SIZE, mContext,
				mEngine);
		FontUtility.FontGame fontGameMenuButton = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE,
				mContext, mEngine);

		// calculate menu item height
		int heightCaption = fontGameCaption.getFontSize();
		int heighButton = fontGameMenuButton.getFontSize();
		// Each offset builds on the one before; with spacing 20, caption 15, score font 10 and
		// button 15: level 15+20+40=75, your 75+10+40=125, best 125+10+20=155.
		mHeightLevelScore = heightCaption + spacing;
		mHeightLevelScore += spacing + spacing;
		mHeightYourScore = mHeightLevelScore + mFontGameScore.getFontSize();
		mHeightYourScore += spacing + spacing;
		mHeightBestScore = mHeightYourScore + mFontGameScore.getFontSize();
		mHeightBestScore += spacing;

		// mY0 is starting inside screen capture
		int playAgain = mHeightBestScore + mFontGameScore.getFontSize();
		playAgain += spacing + spacing;
		// Continuing the example: playAgain 155+10+40=205, mainMenu 15+205+40=260, and the box
		// height 15+260+40=315.
		int mainMenu = heighButton + playAgain + spacing + spacing;
		int heighScreenCapture = heighButton + mainMenu + spacing + spacing;

		int widthScreenCapture = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(widthScreenCapture, heighScreenCapture);

		// calculate menu text
		initMenuItem(mContext.getString(R.string.menu_game_complete),
				fontGameCaption, spacing);
		// Empty placeholders; updateMenu replaces each with the Text returned by updateMenuItem.
		mTextLevelScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextYourScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextBestScore = new Text(0, 0, mFontGameScore.getFont(), "");

		// add menu item
		IMenuItem buttonPlayAgain = initMenuButton(MenuConstants.PLAY_AGAIN,
				fontGameMenuButton.getFont());
		IMenuItem buttonMainMenu = initMenuButton(MenuConstants.MAIN_MENU,
				fontGameMenuButton.getFont());

		// position menu items
		buttonPlayAgain.setPosition(getMiddleX((int) buttonPlayAgain.getWidth()),
				mY0 + playAgain);
		// Both buttons are centred horizontally from their own width and set at mY0 plus the
		// offsets computed above.
		buttonMainMenu.setPosition(getMiddleX((int) buttonMainMenu.getWidth()),
				mY0 + mainMenu);

		RemoveAdsUtility.init(mEngine, mContext, this);
	}

	/**
	 * Update the Screen Capture Menu
	 * 
	 * @param levelScore
	 * @param yourScore
	 */
	public void updateMenu(int levelScore, int yourScore) {

		mTextLevelScore = updateMenuItem(mTextLevelScore,
				mContext.getString(R.string.level_score, levelScore),
				mFontGameScore, mHeightLevelScore);
		mTextYourScore = updateMenuItem(mTextYourScore,
				mContext.getString(R.string.your_score, yourScore),
				mFontGameScore, mHeightYourScore);
		// Read on every update, so the best line shows the stored value at the moment of the call.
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
