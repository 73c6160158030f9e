/*
 * Product detail screen that only sets its content layout on creation.
 */
package com.yj.ecard.ui.activity.home;

import android.os.Bundle;

import com.yj.ecard.R;
import com.yj.ecard.ui.activity.base.ParentActivity;

public class ProductDetailActivity1 extends ParentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_detail_1);
	}
	
}
