/*
 * Builds the main menu from four image buttons, an optional leaderboard icon in the top-right
 * corner and the sound toggle it inherits. initMenuScene loads each button image into its own
 * atlas and adds a MenuItemSprite whose ID is the constant's ordinal. checkMenuItem maps that ID
 * back to a constant and calls the matching MemoryMatch action. initSoundArea must run before the
 * leaderboard icon is placed, because it sets mBorderItem, which the icon's position uses.
 */
package com.veltatro.christmasmemorymatch.menu.main;

import android.content.Context;

import com.veltatro.christmasmemorymatch.MemoryMatch;
import com.veltatro.christmasmemorymatch.audio.SoundAdapter;
import com.veltatro.christmasmemorymatch.audio.sound.SoundAsset;
import com.veltatro.christmasmemorymatch.menu.EnumMenu;
import com.veltatro.christmasmemorymatch.utils.GlobalUtils;
import com.veltatro.christmasmemorymatch.utils.ScoreUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * C must be both a Context and a click listener, because initMenuScene casts mContext to
 * MenuScene.IOnMenuItemClickListener.
 */
public class GameMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MainMenuScene {
	
	public static final int MENU_ITEM_HEIGHT = 45;
	public static final int MENU_ITEM_WIDTH = 180;
	public static final int MENU_ITEM_SEP = 4;
	public static final int GOOGLE_PLAY_ICON_SIZE = 100;
	public static final String GOOGLE_PLAY_ICON = "google_play_icon.png";
	/**
	 * Each constant names its two-tile button image, and its ordinal is its menu item ID, so
	 * reordering the constants changes which action each button triggers.
	 */
	public static enum MenuConstants implements EnumMenu {
		ARCADE("menu_play.png"),
		HIGH_SCORES("menu_high_scores.png"),
		MORE_GAMES("menu_more_games.png"),
		QUIT("menu_quit.png");
		
		private String mImage;
		
		MenuConstants(String aImage) {
			mImage = aImage;
		}
		
		public int getOrdinal() {
			return ordinal();
		}
		
		public String getImage() {
			return mImage;
		}

		@Override
		public int getValue() {
			return 0;
		}
	}

	public GameMenu(Engine pEngine, C pContext) {
		super(pEngine, pContext);
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}
	
	@Override
	public IMenuItem initMenuItem(EnumMenu aEnumMenu, TextMenuItem aTextMenuItem) {
		// Colours the item yellow (1,1,0) when selected and cyan (0,1,1) when unselected.
		return new ColorMenuItemDecorator(aTextMenuItem, 1, 1, 0, 0, 1, 1);
	}
	
	@Override
	public boolean checkMenuItem(MemoryMatch memoryMatch, int pMenuItemID) {
		// The ID indexes values() directly; it matches because items are created with
		// getOrdinal(), and an ID outside 0..3 throws ArrayIndexOutOfBoundsException.
		switch(MenuConstants.values()[pMenuItemID]) {
			case ARCADE:
				memoryMatch.startGame();
				// ARCADE is the only case that returns true; the other three return false.
				return true;
			case HIGH_SCORES:
				memoryMatch.showHighScoresMenu();
				return false;
			case MORE_GAMES:
				memoryMatch.showMoreGames();
				return false;
			case QUIT:
				memoryMatch.showQuitMenu();
				return false;
		}
		return false;
	}
	
	@Override
	public void initMenuScene() {
		int maxWidth = GlobalUtils.applyDimension(MENU_ITEM_WIDTH);
		int maxHeight = GlobalUtils.applyDimension(MENU_ITEM_HEIGHT);
		int separation = GlobalUtils.applyDimension(MENU_ITEM_SEP);
		
		for (MenuConstants btn : MenuConstants.values()) {
			String image = btn.getImage();
			
			//load the two-tile button image
			BitmapTextureAtlas buttonTexture = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
			// Splits the image into 2 columns and 1 row at the atlas origin, so each button image
			// must fit within the 512x256 atlas.
			TiledTextureRegion buttonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonTexture, mContext, image, 0, 0, 2, 1);
			mEngine.getTextureManager().loadTexture(buttonTexture);
			
			final MenuItemSprite menu = new MenuItemSprite(btn.getOrdinal(), buttonRegion);
			menu.setWidth(maxWidth);
			menu.setHeight(maxHeight);
			addMenuItem(menu);
		}
		
		// The scaled MENU_ITEM_SEP becomes the gap between stacked buttons.
		MainMenuAnimator sceneMenuAnimator = new MainMenuAnimator(separation);
		setMenuAnimator(sceneMenuAnimator);
		buildAnimations();
		
		setBackgroundEnabled(false);

		setOnMenuItemClickListener((MenuScene.IOnMenuItemClickListener) mContext);		
		
		// Must run before the leaderboard block, which reads the mBorderItem set here.
		initSoundArea();
		
		//leaderboard icon
		BitmapTextureAtlas iconTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion bitmapRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconTexture, mContext, GOOGLE_PLAY_ICON, 0, 0);
		mEngine.getTextureManager().loadTexture(iconTexture);
		
		if (ScoreUtility.isLeaderboardAvailable()) {

			int size = GlobalUtils.applyDimension(GOOGLE_PLAY_ICON_SIZE);

			// Sits in the top-right corner, mBorderItem in from the right edge and half of
			// mBorderItem down from the top.
			Sprite leaderboard = new Sprite((int)mCamera.getWidth() - size - mBorderItem, mBorderItem/2, size, size, bitmapRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					
					// Acts only on touch-down, yet returns true for every action, so moves and
					// releases on the icon are consumed too.
					if (pSceneTouchEvent.isActionDown()) {
						SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
						ScoreUtility.showLeaderboard();
					}
					return true;
				}
			};
			
			
			attachChild(leaderboard);
			registerTouchArea(leaderboard);
		}
	}
}
