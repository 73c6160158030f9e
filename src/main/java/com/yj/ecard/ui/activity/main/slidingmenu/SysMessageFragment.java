/*
 * Keeps all of UserMessageFragment's behaviour and only reports its own message type. The factory
 * attaches the bundle only when it is not null.
 */
package com.yj.ecard.ui.activity.main.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 系统消息: the user message list for message type 2.
 */
public class SysMessageFragment extends UserMessageFragment {

	public static Fragment newInstance(Bundle data) {
		Fragment fragment = new SysMessageFragment();
		if (data != null)
			fragment.setArguments(data);
		return fragment;
	}

	@Override
	public int getMessageType() {
		return 2;
	}
}
