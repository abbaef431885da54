/*
 * Shows a "remove ads" button on a scene while ads are enabled, and takes the ads out once they
 * are bought. init builds the button sprite, and a press on it starts the "ads" purchase through
 * InAppUtility. When that purchase completes, clear stores the new setting, removes the ads and
 * detaches every button made so far; removeAdsList holds those buttons across scenes.
 */
package com.veltatro.christmasmemorymatch.utils.inapppurchase;

import android.content.Context;

import com.veltatro.ads.AdsAdapter;
import com.veltatro.christmasmemorymatch.audio.SoundAdapter;
import com.veltatro.christmasmemorymatch.audio.sound.SoundAsset;
import com.veltatro.christmasmemorymatch.settings.Options;
import com.veltatro.christmasmemorymatch.sprites.InAppSprite;
import com.veltatro.christmasmemorymatch.utils.GlobalUtils;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class RemoveAdsUtility
{
	public final static String REMOVE_ADS = "remove_ads.png";
	public final static int REMOVE_ADS_WIDTH = 152;
	public final static int REMOVE_ADS_HEIGHT = 60;
	public final static int REMOVE_ADS_BORDER = 15;
	/**
	 * Every button created by init, kept so that clear can detach them all.
	 */
	protected static List<InAppSprite> removeAdsList = 
			new ArrayList<InAppSprite>();
	
	public static void init(Engine pEngine, Context pContext, Scene pScene)
	{
		// When ads are already off, no button is made or added to the list.
		if(Options.getAds() == true)
		{
			int width = 
				GlobalUtils.applyDimension(REMOVE_ADS_WIDTH);
			int height =
				GlobalUtils.applyDimension(REMOVE_ADS_HEIGHT);
			int border = GlobalUtils.applyDimension(REMOVE_ADS_BORDER);
			
			// The atlas holds the single button image at its top-left corner, from which the
			// region is cut.
			BitmapTextureAtlas bmpTexture = 
					new BitmapTextureAtlas(512, 256, 
							TextureOptions.BILINEAR);
			TextureRegion region = 
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							bmpTexture, pContext, REMOVE_ADS, 0, 0);	
			pEngine.getTextureManager().loadTexture(bmpTexture);
			
			// Centres the button horizontally: with an 800-wide camera and a 200-wide button, x =
			// (800 - 200) * 0.5 = 300.
			int x = (int) Math.abs((pEngine.getCamera().getWidth() - width) * 0.5f);
			// Puts the button's bottom edge one border above the bottom of the camera: 480 - 60 -
			// 15 gives y = 405.
			int y = (int) Math.abs(pEngine.getCamera().getHeight() - height - border);
			
			InAppSprite removeAds = new InAppSprite(x, y, width, height, region,
					pScene)
			{
				@SuppressWarnings("deprecation")
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.isActionDown())
					{
						SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
						
						InAppUtility.purchase("ads");
					}
					// Returns true for every event, so the touch is consumed even when it is not a
					// press.
					return true;
				}
			};
			
			pScene.attachChild(removeAds);
			pScene.registerTouchArea(removeAds);
			
			removeAdsList.add(removeAds);
		}
	}
	
	public static void clear()
	{
		// Once ads are off, the check makes a repeated purchase callback a no-op.
		if(Options.getAds() == true)
		{
			Options.putAds(false);
			
			AdsAdapter.removeAds();
			
			for(InAppSprite removeAds : removeAdsList)
				removeAds.detachSelf();
		}
	}
}
