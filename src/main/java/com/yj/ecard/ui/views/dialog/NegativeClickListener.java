package com.yj.ecard.ui.views.dialog;

import android.view.View;

/**
 * Passes the click on to the builder's negative listener as BUTTON_NEGATIVE (-2).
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
 // Throws if no negative listener was set.
 this.builder.negativeListener.onClick(this.dialog, -2);
}
}
