/*
 * Caches the views of one exchange-record row and fills them from an ExchangeRecordBean. The
 * constructor looks each view up once, and bind then writes the texts, visibilities and logo
 * image. Every view that bind shows or hides is set in both branches, so a recycled row shows only
 * the current record.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ExchangeRecordBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class ExchangeRecordHolder {

	private TextView title;
	private TextView subtitle;
	private TextView customTel;
	/**
	 * Public, unlike the other views, so code outside the holder can attach a listener to it.
	 */
	public Button logisticsButton;

	private TextView phoneNum;
	private TextView timeText;
	private ImageView logo;

	private RelativeLayout addressLayout;
	private TextView contactName;
	private TextView contactPhone;
	private TextView contactAddress;
    private TextView status;

	/**
	 * Stays false when the constructor got a null view; bind then does nothing, since every view
	 * field is still null.
	 */
	private boolean initialized;

	public ExchangeRecordHolder(View view) {
		if (view != null) {
			title = (TextView) view.findViewById(R.id.tv_title);
			subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
			customTel = (TextView) view.findViewById(R.id.tv_custom_tel);
			phoneNum = (TextView) view.findViewById(R.id.tv_phone_num);
			timeText = (TextView) view.findViewById(R.id.tv_time);
			logo = (ImageView) view.findViewById(R.id.iv_logo);
			addressLayout = (RelativeLayout) view.findViewById(R.id.rl_address_layout);
			contactName = (TextView) view.findViewById(R.id.tv_contact_name);
			contactPhone = (TextView) view.findViewById(R.id.tv_contact_phone);
			contactAddress = (TextView) view.findViewById(R.id.tv_contact_address);
			status = (TextView) view.findViewById(R.id.tv_status);
			logisticsButton = (Button) view.findViewById(R.id.btn_logistics);
			initialized = true;
		}
	}

    public void bind(Context context, ExchangeRecordBean bean) {
        if (initialized) {

            // Concatenating with an empty string hands setText a String whatever the field's type.
            title.setText("" + bean.title);
            status.setText("" + bean.statusDis);
            // 标题
            if (TextUtils.isEmpty(bean.subTitle)) {
                // An empty or null subTitle falls back to the title.
                subtitle.setText(bean.title);
            } else {
                subtitle.setText(bean.subTitle);
            }
            // proType 1 shows the receiver block and hides the top-up number, and any other value
            // does the reverse; both views get a visibility either way, because the row may be
            // recycled.
            if (bean.proType == 1) {
                phoneNum.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
            } else {
                phoneNum.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            }
            phoneNum.setText("充值号码：" + bean.phoneNum);
            customTel.setText("客服电话：" + bean.tel);
            timeText.setText("兑换时间：" + bean.addTime);

            // The same placeholder drawable is passed for both image slots.
            ImageLoader.displayImage(context, ImageSource.NETWORK, bean.imgUrl,
                    R.drawable.icon_default_background_150x150, R.drawable.icon_default_background_150x150, logo);

            // Without receiver info the contact views are cleared, so a recycled row does not keep
            // the last record's receiver.
            if (bean.recInfo != null) {
                contactName.setText("收货人：" + bean.recInfo.recName);
                contactPhone.setText("" + bean.recInfo.recPhone);
                contactAddress.setText("收货地址：" + bean.recInfo.recAddress);
            } else {
                contactName.setText("");
                contactPhone.setText("");
                contactAddress.setText("");
            }

            //是否显示物流按钮
            if (bean.canSearchstatus == 1) {
                // Only canSearchstatus 1 shows the logistics button; 0 or any other value hides
                // it.
                logisticsButton.setVisibility(View.VISIBLE);
            } else {
                logisticsButton.setVisibility(View.GONE);
            }
        }
    }
}
