/*
 * Holds the views of one address row and fills them from an AddressBean: the constructor looks up
 * each child view once, and bind then sets the recipient name, phone, joined address text, the
 * default tag and the editable controls. A holder built from a null view stays unbound, so every
 * later bind call returns at once.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.AddressBean;

public class AddressViewHolder {

	public View lineView;
	public TextView tagText;
	public Button usedButton;
	public TextView nameText;
	public TextView phoneText;
	public TextView addressText;
	public ImageView deleteImage;

	/**
	 * Set only after all views are looked up; bind checks it so that a holder made from a null
	 * view never touches its null fields.
	 */
	private boolean bound; // 是否绑定

	/**
	 * 构造函数
	 * 
	 * @param convertView
	 */
	public AddressViewHolder(View convertView) {
		if (convertView == null) {
			return;
		}

		lineView = convertView.findViewById(R.id.view_line);
		tagText = (TextView) convertView.findViewById(R.id.tv_tag);
		usedButton = (Button) convertView.findViewById(R.id.btn_used);
		nameText = (TextView) convertView.findViewById(R.id.tv_name);
		phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
		addressText = (TextView) convertView.findViewById(R.id.tv_address);
		deleteImage = (ImageView) convertView.findViewById(R.id.btn_delete);

		bound = true;
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param editable
	 * @param addressBean
	 */
	public void bind(Context context, boolean editable, AddressBean addressBean) {

		if (!bound) {
			return;
		}

		nameText.setText(addressBean.recName);

		phoneText.setText(addressBean.recPhone);

		// The province, city, county and street parts are joined in that order with no separator
		// between them.
		addressText.setText(addressBean.provinceName + addressBean.cityName + addressBean.countyName + addressBean.address + "");

		if (addressBean.isDefault == 1) { // 默认地址
			tagText.setVisibility(View.VISIBLE);
		} else {
			tagText.setVisibility(View.GONE);
		}

		// editable switches the divider line and the use button together, so they are always both
		// shown or both hidden.
		if (editable) {
			lineView.setVisibility(View.VISIBLE);
			usedButton.setVisibility(View.VISIBLE);
		} else {
			lineView.setVisibility(View.GONE);
			usedButton.setVisibility(View.GONE);
		}
	}
}
