/*
 * Builds a Level from an XML asset. The stage's file is opened under the levels folder and parsed
 * with a handler for the level tag and a child handler for line tags. Both handlers write into the
 * same Level, which is then bound to the scene through init.
 */
package com.veltatro.christmasmemorymatch.xml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LevelLoader
{
	public static final String PATH_LEVELS = "levels/";
	
	public static Level loadLevelFromAsset(final BaseGameActivity pBaseGameActivity, final Stage pStage, final Scene pScene) throws SAXException
	{
		try
		{
			final Level level = new Level(pStage.getLevelId());
			// For LEVEL_3 this opens "levels/level_3.xml".
			final InputStream inputStream = pBaseGameActivity.getAssets().open(PATH_LEVELS + pStage.getValue());
			
			final TagHandler rootTagHandler = new XMLHandler(XMLConstants.TAG_LEVEL.getValue(), level);
			rootTagHandler.addChildTagHandler(new XMLHandler(XMLConstants.TAG_LINE.getValue(), level));
																		  
			final XMLParser xmlParser = new XMLParser();
			xmlParser.setElementHandler(rootTagHandler);
			xmlParser.parse(new InputSource(new BufferedInputStream(inputStream)));
		
			// Runs after parsing, because the pair count needs the cols and rows read from the
			// file.
			level.init(pBaseGameActivity, pScene);
			return level;
		}
		catch (ParserConfigurationException parseCfgExc) 
		{
			parseCfgExc.printStackTrace();
		} 
		catch (IOException ioExc) 
		{
			ioExc.printStackTrace();
		} 
		catch (Exception exc) 
		{
			exc.printStackTrace();
		}
		
		// Reached after any exception, which is printed, so callers get null instead of a level.
		return null;
	}
}
