/*
 * Negative-button handler of the confirm-receipt dialog shown by OrderGroupConfirmClickListener:
 * it closes the dialog and sends nothing.
 */
package com.yj.ecard.ui.adapter;

import android.content.DialogInterface;

class ReceiveCancelDialogListener implements DialogInterface.OnClickListener {

	final OrderGroupConfirmClickListener owner;

	ReceiveCancelDialogListener(OrderGroupConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
