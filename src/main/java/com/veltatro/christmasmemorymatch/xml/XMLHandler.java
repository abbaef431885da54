/*
 * Turns parsed tags into Level state. A level tag sets the grid size, timer values, card size and
 * back texture, and each line tag appends one face texture. Both handlers that LevelLoader builds
 * share one Level, so faces accumulate in document order, and Level later pairs them by index. The
 * other overrides only delegate to TagHandler.
 */
package com.veltatro.christmasmemorymatch.xml;

import org.xml.sax.SAXException;

/**
 * @description XMLHandler класс управления тегами
 */
public class XMLHandler extends TagHandler
{
	private Level mLevel;          // уровень
	
	public XMLHandler(String pTagName, Level level)
	{
		super(pTagName);
		mLevel = level;
	}
	
	@Override
	public void handleStartDocument() throws SAXException
	{
		super.handleStartDocument();
	}
	
	@Override
	public void handleStartTag() throws SAXException
	{       
		super.handleStartTag();
		String tag = getTagName();		
		
		// The branch is chosen by this handler's tag name, so one class serves both the level and
		// line handlers.
		if(XMLConstants.TAG_LEVEL.getValue().equals(tag))
		{				
		       mLevel.setCols(getIntegerAttribute(XMLConstants.ATTR_COLS.getValue()));
		       mLevel.setRows(getIntegerAttribute(XMLConstants.ATTR_ROWS.getValue()));
		       mLevel.setTime(getIntegerAttribute(XMLConstants.ATTR_TIME.getValue()));
		       mLevel.setTimeUp(getIntegerAttribute(XMLConstants.ATTR_TIME_UP.getValue()));
		       mLevel.setSize(getIntegerAttribute(XMLConstants.ATTR_SIZE.getValue()));
		       mLevel.setBack(getStringAttribute(XMLConstants.ATTR_BACK.getValue()));
		}
		else if(XMLConstants.TAG_LINE.getValue().equals(tag))
		{			
		       // Runs once per line tag, so the number of line tags limits how many pairs a level
		       // can build.
		       mLevel.addTop(getStringAttribute(XMLConstants.ATTR_FACE.getValue()));		
		}
	}
	
	@Override
	public void handleEndTag() throws SAXException
	{		
		super.handleEndTag();
	}
	
	@Override
	public void handleEndDocument() throws SAXException
	{		
		super.handleEndDocument();
	}
	
	@Override
	public void handleCharacterData(String characterData) throws SAXException	
	{	
		super.handleCharacterData(characterData);
	}
	
	public Level getLevel()
	{
		return mLevel;
	}

	public void setLevel(Level mLevel) {
		this.mLevel = mLevel;
	}
}
