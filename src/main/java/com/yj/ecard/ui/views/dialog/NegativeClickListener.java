package com.yj.ecard.ui.views.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes the click on to the builder's negative listener as BUTTON_NEGATIVE, or closes the dialog
 * when none was set.
 */
class NegativeClickListener
implements View.OnClickListener
{
    private final CustomDialog dialog;
    final CustomDialog.Builder builder;

    NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog)
    {
        this.builder = builder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (this.builder.negativeListener == null) {
            this.dialog.dismiss();
            return;
        }
        this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
