/*
 * Handler bound to a ScreenLockActivity; it overrides nothing, so it only runs posted work.
 */
package com.yj.ecard.ui.activity.screenlock;

import android.os.Handler;

class ScreenLockHandler extends Handler {
	ScreenLockHandler(ScreenLockActivity activity) {
		this.activity = activity;
	}

	final ScreenLockActivity activity;
}
