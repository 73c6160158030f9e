package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ContactsBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * Sections are the char codes of each contact's first sort letter, e.g. "B..." gives 66.
 */
public class ContactsAdapter extends BaseListAdapter<ContactsBean> implements SectionIndexer {

	public ContactsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactsViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_contacts_item, null);
			holder = new ContactsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ContactsViewHolder) convertView.getTag();
		}
		ContactsBean bean = items.get(position);
		holder.bind(context, bean);
		//Section, that is, the first character of the sort letters
		int section = getSectionForPosition(position);
		//Whether it is already the position of the first appearance of the current Section
		if (position == getPositionForSection(section)) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(bean.sortLetters);
		} else {
			holder.letterView.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new ContactsClickListener(this, bean));
		
		return convertView;
	}
	
	@Override
	public Object[] getSections() {
		// No section objects are supplied, so fast-scroll labels are not shown.
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			//The sort letters of each contact
			String sortLetters = items.get(i).sortLetters;
			//Return the position of the current letter in the list
			if (sortLetters.toUpperCase().charAt(0) == sectionIndex) {
				return i;
			}
		}
		// -1 when no contact begins with that letter.
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Throws if sortLetters is null or empty.
		return items.get(position).sortLetters.charAt(0);
	}
}
