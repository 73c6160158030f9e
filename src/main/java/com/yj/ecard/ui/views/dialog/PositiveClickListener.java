package com.yj.ecard.ui.views.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes the click on to the builder's positive listener as BUTTON_POSITIVE, or closes the dialog
 * when none was set.
 */
class PositiveClickListener
implements View.OnClickListener
{
    private final CustomDialog dialog;
    final CustomDialog.Builder builder;

    PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog)
    {
        this.builder = builder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (this.builder.positiveListener == null) {
            this.dialog.dismiss();
            return;
        }
        this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
