/*
 * Caches the letter, name and phone views of a contact row and fills them from a ContactsBean;
 * bind does nothing if the holder was built from a null view.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ContactsBean;

public class ContactsViewHolder {

	public TextView letterView;
	public TextView titleView;
	public TextView phoneView;
	
	private boolean bound;
	public ContactsViewHolder(View view) {
		if (view != null) {
			letterView = (TextView)view.findViewById(R.id.tv_letter);
			titleView = (TextView)view.findViewById(R.id.tv_title);
			phoneView = (TextView)view.findViewById(R.id.tv_phone);
			bound = true;
		}
	}

	public void bind(Context context, ContactsBean bean) {
		if (bound) {
			titleView.setText(bean.name);
			phoneView.setText(bean.phone);
			// The letter text is set on every row, while ContactsAdapter decides whether the
			// letter view is visible.
			letterView.setText(bean.sortLetters);
		}
	}
}
