/*
 * Handles a click on a dropdown row. It makes the row's tagged item the selection, redraws the
 * rows and asks the Listener to dismiss. Only after that does it call onSelectionChanged, and only
 * if the new item is a different object from the old one.
 */
package com.yj.ecard.ui.views.dropdown;

import android.view.View;

class TabItemClickListener implements View.OnClickListener {
	private final DropdownTabList.Listener listener;
	final DropdownTabList tabList;

	TabItemClickListener(DropdownTabList tabList,
			DropdownTabList.Listener listener) {
		this.tabList = tabList;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		DropdownItem item = (DropdownItem) v.getTag();
		if (item != null) {
			DropdownItem old = this.tabList.selected;
			this.tabList.selected = item;
			this.tabList.updateSelection();
			this.listener.onDismiss();

			if (old != this.tabList.selected)
				this.listener.onSelectionChanged(this.tabList);
		}
	}
}
