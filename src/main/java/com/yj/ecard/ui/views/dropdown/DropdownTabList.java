/*
 * A scrollable list of dropdown choices tied to one DropdownTabButton. setItems builds one
 * DropdownItemView per item with dividers between them, attaches click listeners and picks the
 * selected item. updateSelection then redraws each row's check mark and copies the selected title
 * onto the trigger. TabItemClickListener changes the shared selected field on a click, and the
 * Listener decides when the list is shown or hidden.
 */
package com.yj.ecard.ui.views.dropdown;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.yj.ecard.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DropdownTabList extends ScrollView {
	
	List<? extends DropdownItem> items;
	DropdownTabButton trigger;
	public LinearLayout container;
	DropdownItem selected;

	public DropdownTabList(Context context) {
		this(context, null);
	}

	public DropdownTabList(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DropdownTabList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}

	private void initViews() {
		View view = LayoutInflater.from(this.getContext()).inflate(
				R.layout.dropdown_tab_list, this, true);
		this.container = ((LinearLayout) view.findViewById(R.id.linearLayout));
	}

	public void updateSelection() {
		int count = this.container.getChildCount();
		for (int i = 0; i < count; ++i) {
			View view = this.container.getChildAt(i);
			if ((view instanceof DropdownItemView)) {
				DropdownItemView tabItem = (DropdownItemView) view;
				DropdownItem item = (DropdownItem) tabItem.getTag();
				// A row without a tag ends the whole pass, so the rows after it keep their old
				// check state.
				if (item == null) {
					return;
				}
				// Selection is matched by reference, not by equals.
				boolean checked = item == this.selected;
				String text = item.getSubtitle();
				// A non-empty subtitle is appended with no separator: title "Area" and subtitle
				// "(12)" give "Area(12)", while the trigger still shows only the title.
				if(TextUtils.isEmpty(text)){
					text = item.title;
				}else{
					text = item.title + text;
				}
				
				tabItem.setCheckedText(text,
						checked);
				if (checked)
					this.trigger.setText(item.title);
			}
		}
	}

	public void setItems(List<? extends DropdownItem> items,
			DropdownTabButton trigger, DropdownTabList.Listener listener,
			int selectedIndex) {
		this.selected = null;
		this.items = items;
		this.trigger = trigger;

		// Keep the current item views and dividers so they can be reused
		LinkedList<View> tabItems = new LinkedList<View>();
		LinkedList<View> dividers = new LinkedList<View>();
		// Any child that is not a DropdownItemView counts as a divider; old views left over when
		// the new list is shorter are not added back.
		int count = this.container.getChildCount();
		for (int i = 0; i < count; ++i) {
			View view = this.container.getChildAt(i);
			if ((view instanceof DropdownItemView))
				tabItems.add(view);
			else
				dividers.add(view);
		}

		this.container.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		boolean isFirst = true;
		Iterator<? extends DropdownItem> iterator = items.iterator();
		while (iterator.hasNext()) {
			if (isFirst) {
				isFirst = false;
			} else {
				// Dividers go before every item but the first, so three items get two dividers.
				// Pooled views are reused first, and new ones are inflated only when the pool is
				// empty.
				View divider = dividers.poll();
				if (divider == null) {
					divider = inflater.inflate(
							R.layout.dropdown_tab_list_divider, this.container,
							false);
				}
				this.container.addView(divider);
			}
			DropdownItemView tabView = (DropdownItemView) tabItems.poll();
			if (tabView == null) {
				tabView = (DropdownItemView) inflater.inflate(
						R.layout.dropdown_tab_list_item, this.container, false);
			}
			
			DropdownItem item = iterator.next();
			tabView.setTag(item);
			tabView.setOnClickListener(new TabItemClickListener(this, listener));
			
			this.container.addView(tabView);

			// Only the first item whose index equals selectedIndex is taken.
			if ((item.index == selectedIndex) && (this.selected == null)) {
				this.selected = item;
			}

		}

		this.trigger.setOnClickListener(new TabButtonClickListener(this,
				listener));
		// With no match, for example indexes 0, 1 and 2 with selectedIndex 5, the first item is
		// chosen. An empty list leaves selected null, adds no rows and leaves the trigger text
		// unchanged.
		if ((this.selected == null) && (items.size() > 0)) {
			this.selected = items.get(0);
		}
		this.updateSelection();
	}

	public interface Listener {
		void onShow(DropdownTabList tabList);

		void onDismiss();

		void onSelectionChanged(DropdownTabList tabList);
	}
}
