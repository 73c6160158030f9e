/*
 * Positive button of the cart delete dialog. It asks CartManager to delete the row's product,
 * handing over the adapter and its CartHandler, whose onDeleteSuccess case triggers onRefresh, and
 * then closes the dialog.
 */
package com.yj.ecard.ui.adapter;

import android.content.DialogInterface;

import com.yj.ecard.business.home.CartManager;
import com.yj.ecard.publics.model.CartBean;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;
    private final CartBean bean;

    ConfirmDeleteListener(DeleteClickListener parent,CartBean bean) {
        this.parent = parent;
        this.bean=bean;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CartManager.getInstance().deleteCartProduct(parent.adapter.context, parent.adapter,bean,parent.adapter.handler);
        dialogInterface.dismiss();
    }
}
