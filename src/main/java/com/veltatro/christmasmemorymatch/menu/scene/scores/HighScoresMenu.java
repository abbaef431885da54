/*
 * Shows a high scores menu: a caption, one text row per stored arcade record, an OK button and,
 * when a leaderboard is available and a non-zero high score exists, a Submit button above it.
 * initMenuScene fixes every vertical offset up front from the font sizes and spacing, sizes the
 * screen capture and builds the caption and OK button. updateMenu then fills the rows from the
 * database and adds the Submit button once. initMenuScene has to run before updateMenu, which
 * relies on mOkItem, mCaption and mTextHeightBeanList being set.
 */
package com.veltatro.christmasmemorymatch.menu.scene.scores;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.veltatro.christmasmemorymatch.MemoryMatch;
import com.veltatro.christmasmemorymatch.R;
import com.veltatro.christmasmemorymatch.db.MemoryDbAdapter;
import com.veltatro.christmasmemorymatch.db.MemoryDbManager;
import com.veltatro.christmasmemorymatch.menu.EnumMenu;
import com.veltatro.christmasmemorymatch.menu.MenuSceneMemory;
import com.veltatro.christmasmemorymatch.utils.FontUtility;
import com.veltatro.christmasmemorymatch.utils.GlobalUtils;
import com.veltatro.christmasmemorymatch.utils.ScoreUtility;
import com.veltatro.christmasmemorymatch.utils.inapppurchase.RemoveAdsUtility;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.text.Text;

public class HighScoresMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {
	/* constants */
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	public static final int MENU_ITEM_SPACING = 15;
	/**
	 * Fraction of the camera width used for the capture; a 480-wide camera gives (int) (480 * 0.8)
	 * = 384.
	 */
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

	private IMenuItem mOkItem;
	private IMenuItem mSubmitButton;

	/**
	 * One entry per record row, in rank order, each pairing its y offset below mY0 with the Text
	 * shown there.
	 */
	private List<TextHeightBean> mTextHeightBeanList;
	private Text mCaption;

	private FontUtility.FontGame mFontGameScore;
	private FontUtility.FontGame mFontMenuButton;

	private int mMenuItemSpacing;
	/**
	 * Offsets below mY0 for the caption and for the first button slot; the OK button moves one
	 * slot lower once Submit is added.
	 */
	private int mHeightCaption;
	private int mHeightButton;

	private int mTotalHeight;
	private int mTotalWidth;

	/**
	 * checkMenuItem looks an item id up as an index into values(), so the declaration order
	 * decides which action an id triggers: SUBMIT is 0 and OK is 1.
	 */
	public enum MenuConstants implements EnumMenu {
		/* menu items */
		SUBMIT(R.string.dialog_submit),
		OK(R.string.dialog_ok);

		private int mValue;

		private MenuConstants(int value) {
			mValue = value;
		}

		@Override
		public int getOrdinal() {
			return ordinal();
		}

		@Override
		public int getValue() {
			return mValue;
		}

		/**
		 * Changes the resource id on the shared enum constant, so every later use of that constant
		 * sees the new value.
		 */
		public void setValue(int value) {
			mValue = value;
		}
	}

	public HighScoresMenu(Engine engine, Context context) {
		super(engine, context);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch activity, int pItemID) {
		// An id outside 0..1 throws ArrayIndexOutOfBoundsException here.
		MenuConstants constants = HighScoresMenu.MenuConstants.values()[pItemID];
		switch (constants) {
		case SUBMIT:
			// Closes this menu before asking ScoreUtility to show the leaderboard.
			back();
			ScoreUtility.showLeaderboard();
			break;
		case OK:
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
	public IMenuItem initMenuItem(EnumMenu menuElement, TextMenuItem textMenuItem) {
		return null;
	}

	@Override
	public void initMenuScene() {
		mMenuItemSpacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

		FontUtility.FontGame fontGameCaption = FontUtility.loadFontGame(
				"Bayday.ttf", FONT_CAPTION_SIZE, mContext, mEngine);

		mFontGameScore = FontUtility.loadFontGame(
				"Bayday.ttf", FONT_SCORE_SIZE, mContext, mEngine);

		mFontMenuButton = FontUtility.loadFontGame(
				"Bayday.ttf", FONT_SIZE, mContext, mEngine);

		mTextHeightBeanList = new ArrayList<TextHeightBean>(MemoryDbAdapter.COUNT_RECORDS);
		// The caption sits one spacing below mY0.
		mHeightCaption = mMenuItemSpacing;
		// Worked offsets, with spacing 15 and score font size 10: the loop starts from 45, so row
		// 1 sits at 70, row 2 at 95, and each further row 25 lower.
		int previousHeight = mMenuItemSpacing + 2 * mMenuItemSpacing;

		for (int i = 1; i <= MemoryDbAdapter.COUNT_RECORDS; i++) {
			previousHeight += mFontGameScore.getFontSize() + mMenuItemSpacing;
			final TextHeightBean textHeightBean = new TextHeightBean(previousHeight, new Text(0, 0, mFontGameScore.getFont(), ""));
			mTextHeightBeanList.add(textHeightBean);
		}

		// The button slot lies one score font size plus two spacings below the last row. The total
		// height adds the button font size and two more spacings as a bottom margin.
		previousHeight += mFontGameScore.getFontSize() + 2 * mMenuItemSpacing;
		mHeightButton = previousHeight;

		mTotalHeight = previousHeight + mFontMenuButton.getFontSize() + 2 * mMenuItemSpacing;
		mTotalWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(mTotalWidth, mTotalHeight);
		mCaption = initMenuItem(mContext.getString(R.string.menu_high_scores), fontGameCaption, mHeightCaption);
		mOkItem = initMenuButton(MenuConstants.OK, mFontMenuButton.getFont());
		float middleX = getMiddleX((int) mOkItem.getWidth());
		mOkItem.setPosition(middleX, mY0 + mHeightButton);

		RemoveAdsUtility.init(mEngine, mContext, this);
	}

	public void updateMenu() {
		// The cursor is closed at the end on every path; on an empty table the rows keep whatever
		// they showed before.
		Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
		int count = cursor.getCount();
		if (count != 0) {
			// The null check on mSubmitButton makes the resize and button creation happen only on
			// the first update that qualifies; later calls just refresh the rows.
			if (ScoreUtility.isLeaderboardAvailable() && mSubmitButton == null) {
				int highScore = MemoryDbManager.getHighScore();
				if (highScore != 0) {
					// Submit takes the OK slot at mHeightButton and OK moves down by diff, so the
					// capture grows by the same amount; a 30-high OK button with spacing 15 adds
					// 45.
					int diff = (int) mOkItem.getHeight() + mMenuItemSpacing;
					mTotalHeight += diff;
					updateScreenCapture(mTotalWidth, mTotalHeight);

					// Re-anchors the caption at mY0 + mHeightCaption after the capture is resized,
					// keeping its x.
					mCaption.setPosition(mCaption.getX(), mY0 + mHeightCaption);

					mSubmitButton = initMenuButton(MenuConstants.SUBMIT, mFontMenuButton.getFont());
					float middleX = getMiddleX((int) mSubmitButton.getWidth());
					mSubmitButton.setPosition(middleX, mY0 + mHeightButton);

					mOkItem.setPosition(mOkItem.getX(), mY0 + mHeightButton + diff);
				}
			}

			int size = mTextHeightBeanList.size();
			int posX = 0;
			for (int i = 0; i < size; i++) {
				// A row with no record shows 0, as a freshly seeded table does.
				int score = cursor.moveToPosition(i) ? cursor.getInt(cursor.getColumnIndex(MemoryDbAdapter.KEY_SCORE)) : 0;

				String text = mContext.getString(R.string.high_score_record, i + 1, score);
				final TextHeightBean heightBean = mTextHeightBeanList.get(i);
				// posX is measured from row 1's text only, so every row starts at the same left
				// edge as the centred first row.
				if (i == 0) {
					final int width = mFontGameScore.getFont().getStringWidth(text);
					posX = getMiddleX(width);
				}
				// The returned Text is stored back so that the next updateMenu works on the Text
				// that updateMenuItem handed back.
				Text textHS = updateMenuItem(heightBean.getText(), text, mFontGameScore, heightBean.getHeight(), posX);
				heightBean.setText(textHS);
			}
		}
		((Activity) mContext).stopManagingCursor(cursor);
		cursor.close();
	}
}
