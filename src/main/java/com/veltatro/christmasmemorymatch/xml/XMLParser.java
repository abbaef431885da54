/*
 * Feeds SAX events to a tree of TagHandlers. The root handler takes the document's outermost
 * element only if its tag equals the element's qualified name. Each nested element goes to the
 * child handler of that tag under the handler above it. A stack keeps one entry per open element,
 * so end and character events reach the handler that got the start. An element with no handler
 * gets a childless marker, so everything inside it is skipped too. setElementHandler must run
 * before parse, since the document callbacks call the root handler directly.
 */
package com.veltatro.christmasmemorymatch.xml;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a document through a root TagHandler with the JDK's SAX parser. Elements that no handler
 * takes are skipped together with everything inside them.
 */
public class XMLParser extends DefaultHandler
{
	private final SAXParser mSAXParser;
	private TagHandler mRootTagHandler;
	// One entry per open element: its handler, or this childless marker when it is skipped.
	private final Deque<TagHandler> mOpenTagHandlers = new ArrayDeque<TagHandler>();
	private final TagHandler mSkippedTag = new TagHandler(null);

	public XMLParser() throws ParserConfigurationException, SAXException
	{
		mSAXParser = SAXParserFactory.newInstance().newSAXParser();
	}

	public void setElementHandler(TagHandler pRootTagHandler)
	{
		mRootTagHandler = pRootTagHandler;
	}

	public void parse(InputSource pInputSource) throws SAXException, IOException
	{
		// Emptied first so that entries left by a parse that threw midway cannot misroute the next
		// document.
		mOpenTagHandlers.clear();
		mSAXParser.parse(pInputSource, this);
	}

	@Override
	public void startDocument() throws SAXException
	{
		mRootTagHandler.handleStartDocument();
	}

	@Override
	public void endDocument() throws SAXException
	{
		mRootTagHandler.handleEndDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		TagHandler parent = mOpenTagHandlers.peek();
		TagHandler tagHandler;
		// An empty stack means this is the outermost element; any other tag there is skipped as a
		// whole.
		if (parent == null)
			tagHandler = mRootTagHandler.getTagName().equals(qName) ? mRootTagHandler : null;
		else
			tagHandler = parent.getChildTagHandler(qName);
		// Pushed even for skipped elements, so each endElement pops exactly the entry its
		// startElement pushed.
		mOpenTagHandlers.push(tagHandler == null ? mSkippedTag : tagHandler);
		if (tagHandler != null)
			tagHandler.startTag(attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		TagHandler tagHandler = mOpenTagHandlers.pop();
		if (tagHandler != mSkippedTag)
			tagHandler.handleEndTag();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		TagHandler tagHandler = mOpenTagHandlers.peek();
		// The null check covers text reported while no element is open.
		if (tagHandler != null && tagHandler != mSkippedTag)
			tagHandler.handleCharacterData(new String(ch, start, length));
	}
}
