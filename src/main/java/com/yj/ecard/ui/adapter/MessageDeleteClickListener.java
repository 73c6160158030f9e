/*
 * Delete-button handler that passes the adapter's context, the adapter itself and the clicked
 * message to CommonManager.deleteMessageData.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.model.MessageBean;

/**
 * 删除消息
 */

class MessageDeleteClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    /**
     * The message bound when this listener was created, that is, the row's bean at that bind.
     */
    private final MessageBean message;

    MessageDeleteClickListener(MessageAdapter adapter, MessageBean message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        CommonManager.getInstance().deleteMessageData(adapter.context, adapter, message);
    }
    
}
