/*
 * Describes a menu entry by the item id it is clicked with and the string resource id of its
 * label.
 */
package com.veltatro.christmasmemorymatch.menu;

public interface EnumMenu {

	public int getOrdinal();

	public int getValue();

}
