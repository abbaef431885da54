/*
 * Base for the menu scenes. It builds text items from a subclass's values() and initMenuItem,
 * stacks them with MainMenuAnimator, and adds a sound toggle icon in the bottom-right corner. The
 * toggle flips Options music and swaps the icon image inside the same atlas. mBorderItem is set as
 * a side effect of initSoundArea for subclasses to position other corner items.
 */
package com.veltatro.christmasmemorymatch.menu.main;

import android.content.Context;

import com.veltatro.christmasmemorymatch.audio.SoundAdapter;
import com.veltatro.christmasmemorymatch.audio.sound.SoundAsset;
import com.veltatro.christmasmemorymatch.menu.EnumMenu;
import com.veltatro.christmasmemorymatch.menu.MenuSceneMemory;
import com.veltatro.christmasmemorymatch.settings.Options;
import com.veltatro.christmasmemorymatch.utils.FontUtility;
import com.veltatro.christmasmemorymatch.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class MainMenuScene extends MenuSceneMemory {
	/**
	 * Replaced in initSoundArea; updateSound then redraws into whichever atlas initSoundArea
	 * created last.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	public static final int FONT_SIZE = 18;
	public static final int SOUND_SIZE = 40;
	//sound
	public static final String SOUND_ON = "sound_on.png";
	public static final String SOUND_OFF = "sound_off.png";
	
	/**
	 * Margin left around the sound icon; it stays 0 until initSoundArea has run.
	 */
	protected int mBorderItem;

	public MainMenuScene(Engine pEngine, Context pContext) {
		super(pEngine, pContext);
	}
	
	public void initMenuScene(FontUtility.FontGame fontGame) {
		for (EnumMenu btn : values()) {
			IMenuItem textMenuItem = initMenuItem(btn,
					new TextMenuItem(btn.getOrdinal(), fontGame.getFont(), mContext.getString(btn.getValue())));
			
			addMenuItem(textMenuItem);
		}
		
		// Uses the font size as the gap between items.
		MainMenuAnimator sceneMenuAnimator = new MainMenuAnimator(fontGame.getFontSize());
		setMenuAnimator(sceneMenuAnimator);
		buildAnimations();
		
		setBackgroundEnabled(false);
		
		initSoundArea();

		// mContext must implement MenuScene.IOnMenuItemClickListener or this cast throws
		// ClassCastException.
		setOnMenuItemClickListener((MenuScene.IOnMenuItemClickListener) mContext);
	}
	
	protected void initSoundArea() {
		boolean option = Options.getMusic();
		
		mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion bitmapTextureAtlasSource = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mContext, (option)? SOUND_ON : SOUND_OFF, 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
		
		int size = GlobalUtils.applyDimension(SOUND_SIZE);
		// For a scaled size of 40: offset 60, the icon sits at width-60, height-60, and
		// mBorderItem = 20.
		int offset = (int)(size * 1.5f);
		int x = (int)(mCamera.getWidth() - offset);
		int y = (int)(mCamera.getHeight() - offset);
		
		mBorderItem = offset - size;
		
		Sprite sound = new Sprite(x, y, size, size, bitmapTextureAtlasSource) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					//toggle music and refresh the icon
					((BaseGameActivity)mContext).runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// The new state is the inverse of the stored one; the icon is updated
							// before the option is saved.
							boolean option = !Options.getMusic();
							updateSound(option);
							
							Options.putMusic(option);
							
							SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
							SoundAdapter.playMusic();
						}
					});
				}
				return true;
			}
		};
		
		attachChild(sound);
		registerTouchArea(sound);
	}
	
	private void updateSound(boolean option) {
		//sound
		mBitmapTextureAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mContext, (option)? SOUND_ON : SOUND_OFF, 0, 0);
	}
	
	/**
	 * Re-syncs the icon with the stored music option.
	 */
	public void updateSound() {
		boolean option = Options.getMusic();
		updateSound(option);
	}
}
