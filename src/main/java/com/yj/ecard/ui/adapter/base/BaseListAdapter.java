/*
 * Backs a list widget with the List kept in the items field. Count and lookup read that list, the
 * setters replace it, and addItem and removeItem change it in place. Every change method except
 * setItemsWithoutNotify then notifies observers, and subclasses supply only getView.
 */
package com.yj.ecard.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context context;
	public List<T> items;
	protected LayoutInflater inflater;
	protected ListView listView;

	public BaseListAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list reads as empty, so getCount is 0 and getItem returns null; a position
		// outside the list still throws from List.get.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later edits to that list show once the
	 * adapter is notified.
	 */
	public void setItems(List<T> list) {
		items = list;
		notifyDataSetChanged();
	}

	public void setItemsWithoutNotify(List<T> list) {
		items = list;
	}

	public List<T> getItems() {
		return items;
	}

	/**
	 * Needs items to be non-null and modifiable; a list built by setItemArray is a new ArrayList,
	 * so it qualifies.
	 */
	public void addItem(T t) {
		items.add(t);
		notifyDataSetChanged();
	}

	public void removeItem(T t) {
		items.remove(t);
		notifyDataSetChanged();
	}

	public void setItemArray(T[] array) {
		ArrayList<T> result = new ArrayList<T>(array.length);
		for (T object : array) {
			result.add(object);
		}
		setItems(result);
	}

	@Override
	public abstract View getView(int position, View convertView,
			ViewGroup parent);

	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

}
