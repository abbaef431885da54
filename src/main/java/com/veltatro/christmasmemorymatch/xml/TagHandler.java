package com.veltatro.christmasmemorymatch.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the elements named as its tag; its child handlers handle the elements of their tags
 * inside those. The attributes of the element being handled are read during handleStartTag.
 */
public class TagHandler
{
	private final String mTagName;
	private final List<TagHandler> mChildTagHandlers = new ArrayList<TagHandler>();
	private Attributes mAttributes;

	public TagHandler(String pTagName)
	{
		mTagName = pTagName;
	}

	public String getTagName()
	{
		return mTagName;
	}

	public void addChildTagHandler(TagHandler pTagHandler)
	{
		mChildTagHandlers.add(pTagHandler);
	}

	/**
	 * Returns the child handler of the given tag, or null when none handles it.
	 */
	TagHandler getChildTagHandler(String pTagName)
	{
		for (TagHandler tagHandler : mChildTagHandlers)
		{
			if (tagHandler.getTagName().equals(pTagName))
				return tagHandler;
		}
		return null;
	}

	void startTag(Attributes pAttributes) throws SAXException
	{
		mAttributes = pAttributes;
		try
		{
			handleStartTag();
		}
		finally
		{
			mAttributes = null;
		}
	}

	public String getStringAttribute(String pName)
	{
		return mAttributes.getValue(pName);
	}

	/**
	 * A missing or non-numeric attribute throws NumberFormatException.
	 */
	public int getIntegerAttribute(String pName)
	{
		return Integer.parseInt(getStringAttribute(pName));
	}

	public void handleStartDocument() throws SAXException
	{
	}

	public void handleStartTag() throws SAXException
	{
	}

	public void handleEndTag() throws SAXException
	{
	}

	public void handleEndDocument() throws SAXException
	{
	}

	public void handleCharacterData(String characterData) throws SAXException
	{
	}
}
