/*
 * Builds and runs the prompt shown when leaving a game in play: a caption, two message lines, and
 * Yes and No buttons side by side inside a screen-capture box. initMenuScene stacks the rows from
 * font heights and a density-scaled spacing, sizes the box from the last row, adds the three text
 * lines at their offsets, and centres the Yes/No pair as one group. checkMenuItem maps a clicked
 * id to YES, which returns to the main menu, or NO, which dismisses the panel.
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

public class QuitPlayMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends
		MenuSceneMemory {

	public static final float SCREEN_CAPTURE_WIDTH = .8f;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int MENU_ITEM_SPACING = 15;
	public static final int FONT_SIZE = 15;
	public static final int FONT_CAPTION_SIZE = 15;
	/**
	 * Smaller than the caption, so the two message lines take less height than the caption.
	 */
	public static final int FONT_MESSAGE_SIZE = 9;

	/**
	 * Ordinal 0 is Yes and 1 is No; these ordinals are the ids checkMenuItem receives.
	 */
	public static enum MenuConstants implements EnumMenu {

		YES(R.string.dialog_yes), NO(R.string.dialog_no);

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

	public QuitPlayMenu(Engine engine, Context context) {
		super(engine, context);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch baseGameActivity, int menuItemId) {
		// An id other than 0 or 1 throws ArrayIndexOutOfBoundsException.
		MenuConstants menuEnum = MenuConstants.values()[menuItemId];
		switch (menuEnum) {
		case YES:
			baseGameActivity.showMainMenu();
			// Only YES reports true; NO dismisses the panel with back() and reports false.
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
		FontUtility.FontGame fontGameMessage = FontUtility.loadFontGame("Bayday.ttf", FONT_MESSAGE_SIZE,
				mContext, mEngine);
		FontUtility.FontGame fontGameMenuButton = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE,
				mContext, mEngine);

		// calculated menu item height
		int heightCaption = fontGameCaption.getFontSize();
		int heightMessage = fontGameMessage.getFontSize();
		int heightButton = fontGameMenuButton.getFontSize();

		// mY0 is starting inside screen capture
		int progress = heightCaption + spacing + spacing + spacing;
		int continuw = heightCaption + progress + spacing;
		int quit = heightMessage + continuw + spacing + spacing;
		int heighScreenCapture = heightButton + quit + spacing + spacing;

		int widthScreenCapture = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(widthScreenCapture, heighScreenCapture);

		// add menu item
		initMenuItem(mContext.getString(R.string.play_menu_quit),
				fontGameCaption, spacing);
		// The caption goes at the base spacing offset, and the two message lines at progress and
		// continuw below mY0.
		initMenuItem(mContext.getString(R.string.play_menu_quit_progress), fontGameMessage, progress);
		initMenuItem(mContext.getString(R.string.play_menu_quit_continue),
				fontGameMessage, continuw);
		IMenuItem buttonYes = initMenuButton(MenuConstants.YES,
				fontGameMenuButton.getFont());
		IMenuItem buttonNo = initMenuButton(MenuConstants.NO,
				fontGameMenuButton.getFont());

		// position menu items
		float yesX = getMiddleX((int) (buttonYes.getWidth()
				+ spacing + buttonNo.getWidth()));
		// Yes starts at the centred x of the whole group, and No follows after Yes's width plus
		// one spacing, so the pair stays centred as a unit.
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
