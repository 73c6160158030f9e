/*
 * Callback for a red packet request tied to one list position. It closes the loading dialog and
 * tells RedPacketManager that the position changed, but only when the result is 1. It finishes the
 * activity whatever the result.
 */
package com.yj.ecard.ui.activity.home;

import com.yj.ecard.business.common.RedPacketManager;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ResultCallback;

class RedPacketResultCallback implements ResultCallback<Integer> {
    final RedPacketActivity activity;
    private final int position;

    RedPacketResultCallback(RedPacketActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onResult(Integer result) {
        DialogUtil.dismissLoading();
        if (result == 1) {
            RedPacketManager.getInstance().notifyChanged(position);
        }
        activity.finish();
    }
}
