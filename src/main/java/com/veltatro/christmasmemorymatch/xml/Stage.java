/*
 * Lists the sixteen levels in play order, each tied to the XML file that LevelLoader reads for it.
 */
package com.veltatro.christmasmemorymatch.xml;

/**
 * @description Stage класс уровней
 */
public enum Stage
{
	LEVEL_1("level_1.xml"),
	LEVEL_2("level_2.xml"),
	LEVEL_3("level_3.xml"),
	LEVEL_4("level_4.xml"),
	LEVEL_5("level_5.xml"),
	LEVEL_6("level_6.xml"),
	LEVEL_7("level_7.xml"),
	LEVEL_8("level_8.xml"),
	LEVEL_9("level_9.xml"),
	LEVEL_10("level_10.xml"),
	LEVEL_11("level_11.xml"),
	LEVEL_12("level_12.xml"),
	LEVEL_13("level_13.xml"),	
	LEVEL_14("level_14.xml"),
	LEVEL_15("level_15.xml"),
	LEVEL_16("level_16.xml");
	
	private String mValue;   // значение

	Stage(final String pValue)
	{
		mValue = pValue;
	}
	
	/**
	 * Возвращает номер уровня
	 */
	public int getLevelId()
	{
		// Level ids start at 1: LEVEL_1 gives 1 and LEVEL_16 gives 16.
		return ordinal() + 1;
	}
	
	/**
	 * Возвращает ординал уровня
	 */
	public int getOrdinal()
	{
		return ordinal();
	}
	
	/**
	 * Возвращает значение
	 */
	public String getValue()
	{
		return mValue;
	}

	/**
	 * Устанавливает значение уровня
	 */
	public void setValue(String pValue)
	{
		// Enum constants are shared, so a new value changes the file loaded for this stage
		// everywhere.
		mValue = pValue;
	}	
}
