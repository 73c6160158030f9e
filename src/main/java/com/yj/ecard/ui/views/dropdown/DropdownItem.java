/*
 * Holds one dropdown choice: a title shown in the list and trigger, an index matched against the
 * requested selection, a value and an optional subtitle.
 */
package com.yj.ecard.ui.views.dropdown;

public class DropdownItem {
	
	public String title;
	public int index;
	public String value;
	public String subtitle;

	public DropdownItem(String title, int index, String value) {
		this.title = title;
		this.index = index;
		this.value = value;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
