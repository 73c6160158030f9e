/*
 * Negative-button handler for the cart delete dialog built by DeleteClickListener; dismissing the
 * dialog is its only action, so the cart item stays as it is.
 */
package com.yj.ecard.ui.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    CancelDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
