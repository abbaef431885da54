/*
 * Builds and runs the level-complete panel: a caption, level and total score lines, and a centred
 * Next Level button inside a screen-capture box. initMenuScene loads three font sizes into fields,
 * works out offsets from font heights and a density-scaled spacing, and sizes the box to end just
 * below the button. updateMenu rewrites the two score lines at the stored offsets, so it depends
 * on initMenuScene having run. checkMenuItem turns a clicked id into a MenuConstants value and
 * calls nextLevel or showQuitPlayMenu on the activity.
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
import org.anddev.andengine.entity.text.Text;

public class NextLevelMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends
		MenuSceneMemory {

	/**
	 * A slightly wider box than the other menus: a camera 800 wide gives (int)(800 * .85) = 680.
	 */
	public static final float SCREEN_CAPTURE_WIDTH = .85f;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int MENU_ITEM_SPACING = 15;
	public static final int FONT_SIZE = 15;
	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	/**
	 * Offsets below mY0 for the level and total score lines, set in initMenuScene and used by
	 * updateMenu.
	 */
	private int mHeightLevelScore;
	private int mHeightTotalScore;
	/**
	 * All three fonts are held in fields here, though only the score font is read again after
	 * initMenuScene.
	 */
	private FontUtility.FontGame mFontMenuButton;
	private FontUtility.FontGame mFontGameCaption;
	private FontUtility.FontGame mFontGameScore;
	private Text mTextLevelScore;
	private Text mTextTotalScore;

	/**
	 * Ordinals serve as item ids, so the order of these constants fixes the id-to-action mapping;
	 * mValue is the label's string resource id.
	 */
	public static enum MenuConstants implements EnumMenu {

		NEXT_LEVEL(R.string.menu_next_level), MAIN_MENU(R.string.menu_main_menu);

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

	public NextLevelMenu(Engine engine, Context context) {
		super(engine, context);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch baseGameActivity, int menuItemId) {
		// The id indexes values() by ordinal; an out-of-range id throws
		// ArrayIndexOutOfBoundsException.
		MenuConstants menuEnum = MenuConstants.values()[menuItemId];
		switch (menuEnum) {
		case NEXT_LEVEL:
			baseGameActivity.nextLevel();
			// NEXT_LEVEL reports true and MAIN_MENU false.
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

		final int spacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

		mFontGameCaption = FontUtility.loadFontGame("Bayday.ttf", FONT_CAPTION_SIZE,
				mContext, mEngine);
		mFontGameScore = FontUtility.loadFontGame("Bayday.ttf", FONT_SCORE_SIZE, mContext,
				mEngine);
		mFontMenuButton = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE,
				mContext, mEngine);

		// calculate menu item height
		int heightCaption = mFontGameCaption.getFontSize();
		int heighButton = mFontMenuButton.getFontSize();
		// With spacing 20, caption 15, score font 10 and button 15: level score at 15+20+40=75,
		// total score at 75+10+20=105.
		mHeightLevelScore = heightCaption + spacing;
		mHeightLevelScore += spacing + spacing;
		mHeightTotalScore = mHeightLevelScore + mFontGameScore.getFontSize();
		mHeightTotalScore += spacing;

		// mY0 is starting inside screen capture
		int nextLevel = mHeightTotalScore + mFontGameScore.getFontSize();
		nextLevel += spacing + spacing;
		// Continuing the example: next-level row 105+10+40=155, box height 15+155+40=210, so the
		// box holds one button row.
		int heighScreenCapture = heighButton + nextLevel + spacing + spacing;

		int widthScreenCapture = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(widthScreenCapture, heighScreenCapture);

		// calculate menu text
		initMenuItem(mContext.getString(R.string.level_complete),
				mFontGameCaption, spacing);
		// Placeholders that updateMenu swaps for the real score strings.
		mTextLevelScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextTotalScore = new Text(0, 0, mFontGameScore.getFont(), "");

		// add menu item
		IMenuItem buttonNextLevel = initMenuButton(
				MenuConstants.NEXT_LEVEL, mFontMenuButton.getFont());

		// Centred on the button's width and placed at mY0 plus the nextLevel offset.
		buttonNextLevel.setPosition(getMiddleX((int) buttonNextLevel.getWidth()), mY0 + nextLevel);

		RemoveAdsUtility.init(mEngine, mContext, this);
	}

	/**
	 * Update the Screen Capture Menu
	 * 
	 * @param levelScore
	 * @param totalScore
	 */
	public void updateMenu(int levelScore, int totalScore) {

		// Each call keeps the Text that updateMenuItem returns, so the next update works on the
		// current object.
		mTextLevelScore = updateMenuItem(mTextLevelScore,
				mContext.getString(R.string.level_score, levelScore),
				mFontGameScore, mHeightLevelScore);
		mTextTotalScore = updateMenuItem(mTextTotalScore,
				mContext.getString(R.string.total_score, totalScore),
				mFontGameScore, mHeightTotalScore);
	}

	@Override
	public IMenuItem initMenuItem(EnumMenu menuElement, TextMenuItem textMenuEelement) {
		return null;
	}
}
