/*
 * Negative-button handler of the cancel-order dialog that OrderGroupActionClickListener shows: it
 * closes the dialog and leaves the order untouched.
 */
package com.yj.ecard.ui.adapter;

import android.content.DialogInterface;

class CancelDialogDismissListener implements DialogInterface.OnClickListener {

	final OrderGroupActionClickListener owner;

	CancelDialogDismissListener(OrderGroupActionClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
