/*
 * Base for menu scenes drawn as a box centered over a dimmed screen. A subclass sets a background
 * name, then calls initScreenCapture with the box size: that stores the box corners, lays a
 * half-transparent black layer across the screen, stretches the image to the box and registers the
 * context for clicks. Texts are placed relative to the box, centered unless an x is given, and
 * updateScreenCapture re-centers the box and image for a new size.
 */
package com.veltatro.christmasmemorymatch.menu;

import android.content.Context;

import com.veltatro.christmasmemorymatch.MemoryCamera;
import com.veltatro.christmasmemorymatch.utils.FontUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class MenuSceneMemory<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuScene implements IMenuSceneMemory {

	protected int mWidth, mHeight;
	/**
	 * Top-left (mX0, mY0) and bottom-right (mXM, mYM) corners of the box in camera coordinates.
	 */
	protected int mX0, mY0, mXM, mYM;
	protected String mBackgroundName;
	protected C mContext;
	protected Engine mEngine;
	protected Sprite mMenuBackgroundSprite;

	public 	MenuSceneMemory(final Engine engine, final C context) {
		super(engine.getCamera());
		mEngine = engine;
		mContext = context;
	}

	/**
	 * Dim the scene and display the centered background image, if one is set
	 */
	protected void initScreenCapture(int width, int height) {
		// With the scene background off, the half-transparent rectangle shades what is drawn below
		// instead of covering it.
		setBackgroundEnabled(false);
		setTransparentBackground();
		initBaseAttr(width, height);
		// setBackgroundName must be called before this method; otherwise no image loads and
		// mMenuBackgroundSprite stays null.
		if (mBackgroundName != null) {
			// The asset is read at the origin of a 512 by 512 atlas, so it must fit within those
			// bounds.
			BitmapTextureAtlas textureBackground = new BitmapTextureAtlas(512, 512,	TextureOptions.DEFAULT);
			TextureRegion textureRegionBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureBackground, mContext, mBackgroundName, 0, 0);
			mEngine.getTextureManager().loadTexture(textureBackground);
			mMenuBackgroundSprite = new Sprite(mX0, mY0, textureRegionBackground);
			mMenuBackgroundSprite.setWidth(mWidth);
			mMenuBackgroundSprite.setHeight(mHeight);
			attachChild(mMenuBackgroundSprite);
		}
		setOnMenuItemClickListener(mContext);
	}

	/**
	 * Update background image size and position
	 */
	protected void updateScreenCapture(int width, int height) {
		initBaseAttr(width, height);
		// The box coordinates change even without a sprite, so texts placed afterwards follow the
		// new size while existing ones stay put.
		if (mMenuBackgroundSprite != null) {
			mMenuBackgroundSprite.setPosition(mX0, mY0);
			mMenuBackgroundSprite.setWidth(mWidth);
			mMenuBackgroundSprite.setHeight(mHeight);
		}
	}
	
	/**
	 * Init base screen attributes, centering the given size in the camera
	 */
	private void initBaseAttr(int width, int height) {
		int w0 = (int) mEngine.getCamera().getWidth();
		int h0 = (int) mEngine.getCamera().getHeight();
		mWidth = width;
		mHeight = height;
		// Example: a 480 wide camera and a 400 wide box give mX0 = 40 and mXM = 440; a box wider
		// than the camera gives a negative origin.
		mX0 = (w0 - mWidth)/2;
		mY0 = (h0 - mHeight)/2;
		mXM = mX0 + mWidth;
		mYM = mY0 + mHeight;
	}

	protected Text initMenuItem(String text, FontUtility.FontGame font, int offset) {
		return updateMenuItem(null, text, font, offset);
	}

	protected Text updateMenuItem(Text textOld, String text, FontUtility.FontGame font, int offset) {
		return updateMenuItem(textOld, text, font, offset, null);
	}

	protected Text updateMenuItem(Text textOld, String text, FontUtility.FontGame fontEnum, int offset, Integer x) {
		Font font = fontEnum.getFont();
		int stringWidth = font.getStringWidth(text);
		// With no explicit x the text is centered in the box; offset is measured down from the
		// box's top edge.
		int x0 = x == null ? getMiddleX(stringWidth): x;
		if (textOld != null) {
			// The old text is removed first, so repeated updates replace the label instead of
			// stacking copies.
			detachChild(textOld);
		}
		// Text
		Text textNew = new Text(x0, mY0 + offset, font, text);
		attachChild(textNew);
		
		return textNew;
	}
		
	protected IMenuItem initMenuButton(EnumMenu menuItem, Font font) {
		// Menu button
		TextMenuItem menuItemOne = new TextMenuItem(menuItem.getOrdinal(), font, mContext.getString(menuItem.getValue()));
		// The item shows yellow while selected and cyan otherwise; the decorated item is what gets
		// added and returned.
		ColorMenuItemDecorator decoratedMenu = new ColorMenuItemDecorator(menuItemOne, 1.0f, 1.0f, 0, 0, 1.0f, 1.0f);
		addMenuItem(decoratedMenu);
		return decoratedMenu;
	}

	public void setTransparentBackground() {
		// The cast requires the camera to be a MemoryCamera, whose full height lets the dark layer
		// reach the whole screen.
		Rectangle darkRec = new Rectangle(0, 0, mCamera.getWidth(),
				((MemoryCamera) mCamera).getFullHeight());
		darkRec.setColor(0, 0, 0);
		darkRec.setAlpha(0.5f);
		attachChild(darkRec);
	}

	protected int getMiddleX(int width) {
		// Example: mX0 = 40, mWidth = 400 and a 100 wide string give x = 40 + 150 = 190.
		return (int) (mX0 + (mWidth - width) * 0.5f);
	}

	public void setBackgroundName(String backgroundName) {
		this.mBackgroundName = backgroundName;
	}

	@Override
	public void reset() {
		// Do nothing.
	}	
}
