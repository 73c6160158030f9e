/*
 * Settings screen where each row in clickIds leads to one action in onClick: password change,
 * message center, cache clearing, the lock-screen switch, a version check, about, and logout. The
 * custom row has no action. AdManager2 keeps the switch state, where 0 means on, and both the
 * screen-lock service and the switch icon follow it.
 */
package com.yj.ecard.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.ad.AdManager2;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.activity.main.slidingmenu.AboutActivity;
import com.yj.ecard.ui.activity.main.slidingmenu.MessageCenterActivity;
import com.yj.ecard.ui.activity.user.ModifyPassWordActivity;

/**
 * 设置
 */

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	private static final int[] clickIds = {
			R.id.btn_password,
			R.id.btn_message,
			R.id.btn_custom,
			R.id.btn_cache,
			R.id.btn_switch,
			R.id.btn_version,
			R.id.btn_about,
			R.id.btn_exit };

	private TextView versionText;
	private ImageView switchImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_settings);
		// DialogUtil is set up with this activity before its version name is read and before the
		// cache and logout calls made from onClick.
		DialogUtil.init(this);

		versionText = (TextView)findViewById(R.id.tv_version);
		versionText.setText("v" + DialogUtil.getVersionName(this));
		switchImage = (ImageView)findViewById(R.id.iv_switch);

		for (int clickId : clickIds) {
			findViewById(clickId).setOnClickListener(this);
		}

		// Sets the icon from the stored state when the screen opens.
		refreshSwitchIcon();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 修改密码
			case R.id.btn_password: {
				startActivity(new Intent(context, ModifyPassWordActivity.class));
				break;
			}
			case R.id.btn_message: {
				// 我的消息
				startActivity(new Intent(context, MessageCenterActivity.class));
				break;
			}
			case R.id.btn_custom:
				break;
			// 清除缓存
			case R.id.btn_cache: {
				DialogUtil.clearCache(context);
				ToastUtils.showToast(context, R.string.clear_cache_success, Toast.LENGTH_SHORT);
				break;
			}
			// 屏保开关
			case R.id.btn_switch: {
				int messageId;
				// Flips the stored state and the service together: from 0 it becomes 1, the
				// service stops and the close message shows; from 1 it becomes 0 and the service
				// starts. The icon is refreshed after the write so it shows the new state.
				if (AdManager2.getInstance(context).getSwitchState() == 0) {
					messageId = R.string.switch_close;
					AdManager2.getInstance(context).setSwitchState(1);
					stopScreenLockService();
				} else {
					messageId = R.string.switch_open;
					AdManager2.getInstance(context).setSwitchState(0);
					startScreenLockService();
				}
				refreshSwitchIcon();
				ToastUtils.showToast(context, messageId, Toast.LENGTH_SHORT);
				break;
			}
			case R.id.btn_version: {
				CommonManager.getInstance().checkNewVersion(this, false);
				break;
			}
			case R.id.btn_about: {
				startActivity(new Intent(context, AboutActivity.class));
				break;
			}
			case R.id.btn_exit: {
				// User info is cleared before DialogUtil.logout runs.
				UserManager.getInstance()
					.clearUserInfo(context);
				DialogUtil.logout();
				break;
			}
			default:
				break;
		}
	}

	private void startScreenLockService() {
		Intent intent = new Intent();
		// The service is addressed by its action, and the same action is used to start and stop
		// it; the package makes the intent explicit, as Android 5 and later require of services.
		intent.setAction("com.yj.ecard.service.IScreenLockService");
		intent.setPackage(getPackageName());
		startService(intent);
	}

	private void stopScreenLockService() {
		Intent intent = new Intent();
		intent.setAction("com.yj.ecard.service.IScreenLockService");
		intent.setPackage(getPackageName());
		stopService(intent);
	}

	/**
	 * State 0 shows the open icon and any other value the closed one.
	 */
	private void refreshSwitchIcon() {
		if (AdManager2.getInstance(context).getSwitchState() == 0) {
			switchImage.setBackgroundResource(R.drawable.setting_open);
		} else {
			switchImage.setBackgroundResource(R.drawable.setting_close);
		}
	}
}
