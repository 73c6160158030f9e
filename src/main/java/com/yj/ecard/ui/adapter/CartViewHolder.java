/*
 * Looks up and keeps the views of one cart row and fills them from a CartBean: title, spec,
 * company name, the count in two places, price, a struck-through market price and a logo loaded
 * from the network. CartAdapter and the row listeners use its public fields directly, for example
 * to rewrite counts, set the checkbox or hide the company header.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class CartViewHolder {

    public CheckBox checkBox;

    public TextView titleView;

    public TextView specView;

    public TextView priceView;

    public TextView marketPriceView;

    /**
     * Shows the count prefixed with x, such as x3, while countInput shows the bare number;
     * PlusClickListener and MinusClickListener rewrite both.
     */
    public TextView countView;

    public ImageView deleteButton;

    public ImageView minusButton;

    public ImageView plusButton;

    public ImageView logoView;

    public EditText countInput;

    public TextView companyNameView;

    /**
     * Group header that CartAdapter makes visible only on the first row of a company's run.
     */
    public RelativeLayout companyLayout;

    /**
     * Wraps the checkbox and receives the check tap instead of the box itself.
     */
    public LinearLayout checkLayout;

    public LinearLayout companyDetailButton;

    /**
     * False when the constructor got a null view; bind then does nothing.
     */
    private boolean initialized;

    public CartViewHolder(View convertView) {
        if (convertView != null) {
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_cart_chexkbox);
            titleView = (TextView) convertView.findViewById(R.id.tv_product_title);
            specView = (TextView) convertView.findViewById(R.id.tv_product_comName);
            priceView = (TextView) convertView.findViewById(R.id.tv_product_price);
            marketPriceView = (TextView) convertView.findViewById(R.id.tv_original_price);
            countView = (TextView) convertView.findViewById(R.id.tv_count);
            deleteButton = (ImageView) convertView.findViewById(R.id.btn_delete);
            minusButton = (ImageView) convertView.findViewById(R.id.btn_minus);
            plusButton = (ImageView) convertView.findViewById(R.id.btn_plus);
            logoView = (ImageView) convertView.findViewById(R.id.iv_product_logo);
            countInput = (EditText) convertView.findViewById(R.id.et_product_num);
            companyNameView = (TextView) convertView.findViewById(R.id.tv_company_name);
            companyLayout = (RelativeLayout) convertView.findViewById(R.id.ll_company_layout);
            checkLayout = (LinearLayout) convertView.findViewById(R.id.ll_chexkbox_layout);
            companyDetailButton = (LinearLayout) convertView.findViewById(R.id.btn_company_detail);
            initialized = true;
        }
    }

    public void bind(Context context, CartBean bean) {
        if (initialized) {
            // Concatenating with "" turns a null field into the text null rather than passing null
            // to setText.
            titleView.setText(bean.title+"");
            specView.setText("规格：'" + bean.comName+"'");
            companyNameView.setText(bean.companyName + "");
            countView.setText("x" + bean.count);
            countInput.setText(bean.count + "");
            // Prices appear in their default string form, with no rounding or fixed number of
            // decimals.
            priceView.setText("￥" + bean.price + "");
            marketPriceView.setText("￥" + bean.marketPrice + "");
            // setFlags replaces all of the paint's flags, so anti-aliasing is set again along with
            // strike-through; each rebind sets the same pair.
            marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //设置logo图标的加载
            ImageLoader.displayImage(context, ImageSource.NETWORK, bean.imageUrl, R.drawable.icon_default_background_150x150, R.drawable.icon_default_background_150x150, logoView);
        }
    }
}
