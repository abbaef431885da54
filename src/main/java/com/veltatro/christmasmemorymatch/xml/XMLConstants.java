package com.veltatro.christmasmemorymatch.xml;

/**
 * @description XMLConstants класс XML тегов
 */
public enum XMLConstants
{
    TAG_LEVEL("level"),        // тег level
    TAG_LINE("line"),          // тег line
    ATTR_COLS("cols"),         // атрибуты
    ATTR_ROWS("rows"),
	ATTR_TIME("time"),
	/**
	 * The names must match the level XML exactly; note "timeup" has no separator.
	 */
	ATTR_TIME_UP("timeup"),
	ATTR_BACK("back"),
	ATTR_FACE("face"),
	ATTR_SIZE("size");
	
	private String mValue;               // значение тега
	
	XMLConstants(final String pValue)
	{
	    mValue = pValue;
	}
	
	/**
	 * Возвращает значение тега
	 */
	public String getValue()
	{
	    return mValue;
	}
	
	/**
	 * Устанавливает значение тега
	 */
	public void setValue(String pValue)
	{
	    mValue = pValue;
	}
}
