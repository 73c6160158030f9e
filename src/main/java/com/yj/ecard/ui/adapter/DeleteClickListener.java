/*
 * Asks for confirmation before a cart item is removed. A tap shows a dialog with a
 * ConfirmDeleteListener for this bean as the positive button and a CancelDeleteListener as the
 * negative one, so nothing is deleted until the user confirms.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.publics.util.DialogUtil;

class DeleteClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final CartBean bean;

    DeleteClickListener(CartAdapter adapter, CartBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        //显示确认删除的对话框
        DialogUtil.showDialog(adapter.context, R.string.dialog_title, "确定删除该商品吗?",
                R.string.dialog_positive, R.string.dialog_negative,
                new ConfirmDeleteListener(this,bean), new CancelDeleteListener(this));
    }
}
