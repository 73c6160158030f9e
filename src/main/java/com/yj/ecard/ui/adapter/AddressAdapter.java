/*
 * Builds the rows of an address list, reusing the AddressViewHolder kept in a recycled row's tag.
 * Each call binds the bean with the editable flag and attaches fresh delete, used-button and
 * row-edit listeners that hold this adapter and that row's bean.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class AddressAdapter extends BaseListAdapter<AddressBean> {

	Handler handler;
	int mode;
	private boolean editable;
	
	public AddressAdapter(Context context, boolean editable, int mode, Handler handler) {
		super(context);
		this.mode = mode;
		this.handler = handler;
		this.editable = editable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_address_item, null);
			holder = new AddressViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		AddressBean bean = items.get(position);
		holder.bind(context, editable, bean);
		
		// Listeners are replaced on every bind, because a recycled row would otherwise keep a
		// listener holding the bean of an earlier position.
		holder.deleteImage.setOnClickListener(new AddressDeleteListener(this, bean));
		holder.usedButton.setOnClickListener(new AddressClickListener(this, bean));
		convertView.setOnClickListener(new AddressEditClickListener(this, bean));
		
		return convertView;
	}
}
