package com.yj.ecard.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.util.DialogUtil;

/**
 * Share prompt shown as a red packet. Confirming hides the content and starts a share carrying the
 * product and company ids from the Intent.
 */
public class RedPacketActivity extends Activity implements OnClickListener {

	// 红包页中按钮的ID
	private static final int[] buttonIds = { R.id.btn_close, R.id.btn_confirm };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_red_packet);
		for(int buttonId : buttonIds) findViewById(buttonId).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close://关闭
			finish();
			break;
		case R.id.btn_confirm://前往分享
			// The loading dialog shows and the root is hidden before sending, so the prompt cannot be
			// confirmed twice. The callback receives the product id along with the result.
			DialogUtil.showLoading(this);
			findViewById(R.id.ll_root_view).setVisibility(View.GONE);
			
			int id = getIntent().getIntExtra("productId", 0);
			int companyId = getIntent().getIntExtra("companyId", 0);
			int type = getIntent().getIntExtra("type", 0);
			CommonManager.getInstance().sendShare(this, type, id, companyId, new RedPacketResultCallback(this,id));
			break;
		}
	}

}
