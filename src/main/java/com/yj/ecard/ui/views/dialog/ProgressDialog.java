/*
 * Builds a centered loading dialog with a message. Builder keeps the text, and create() makes a
 * new dialog, sets its layout and window attributes, and fills the message view. Each create()
 * replaces the static instance field with the new dialog, and create() does not show it.
 */
package com.yj.ecard.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.yj.ecard.R;

public class ProgressDialog
extends Dialog
{
public static ProgressDialog instance;

public ProgressDialog(Context context, int theme)
{
  super(context, theme);
}

public static class Builder
{
  private Context context;
  private String message;

  public Builder(Context context)
  {
    this.context = context;
  }

  public Builder setMessage(String message) {
    this.message = message;
    return this;
  }

  public Builder setMessage(int message) {
    this.message = ((String)this.context.getText(message));
    return this;
  }
  public ProgressDialog create(){
    instance = new ProgressDialog(this.context, R.style.CustomProgressDialogStyle);

    instance.setContentView(R.layout.custom_progress_dialog_loading);
    // These edit the window's attribute object in place before the dialog is shown: dimAmount 0.5
    // darkens the screen behind by half, and alpha 1.0 keeps the dialog opaque.
    instance.getWindow().getAttributes().gravity = Gravity.CENTER;
    instance.getWindow().getAttributes().alpha = 1.0F;
    instance.getWindow().getAttributes().dimAmount = 0.5F;
    // Only outside touches are blocked; setCancelable is never called, so the back key can still
    // cancel the dialog.
    instance.setCanceledOnTouchOutside(false);

    TextView tv = (TextView)instance.findViewById(R.id.tv_message);
    tv.setText(this.message);

    return instance;
  }
}
}
