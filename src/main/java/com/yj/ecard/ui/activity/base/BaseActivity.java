package com.yj.ecard.ui.activity.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.yj.ecard.publics.util.DialogUtil;

/**
 * <p>
 * Activity基类 (FragmentActivity, so screens can host support fragments)
 * </p>
 */
public class BaseActivity extends FragmentActivity {
	/** This activity, for the screen's listeners and managers; set from construction on. */
	public Context context = this;

	/**
	 * Shows the shared loading dialog over this screen.
	 */
	public void showLoading() {
		// The dialog is shared, so another screen's show or dismiss also acts on it.
		DialogUtil.showLoading(this);
	}

	/**
	 * Closes the shared loading dialog.
	 */
	public void dismissLoading() {
		// Takes no activity, so the close is not tied to this screen.
		DialogUtil.dismissLoading();
	}
}
