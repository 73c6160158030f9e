/*
 * Builds a styled confirm dialog. Builder collects the title, the message and the labels and
 * listeners of both buttons. create() inflates the layout, fills its text views and wires each
 * button to PositiveClickListener or NegativeClickListener, which forward the click to the stored
 * listener or else dismiss the dialog. create() also passes the dialog to DialogUtil.show before
 * returning it.
 */
package com.yj.ecard.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.DialogUtil;

public class CustomDialog extends Dialog
  {
    /**
     * Static, so each create() call overwrites these with the views of the newest dialog, and all
     * instances share them.
     */
    private static View contentView;
    private static TextView titleView;
    private static TextView messageView;
    private static TextView negativeButton;
    private static TextView positiveButton;

    public CustomDialog(Context context)
    {
      super(context);
    }

    public CustomDialog(Context context, int theme) {
      super(context, theme);
    }

    /**
     * Every setter returns the builder for chaining; a value left unset stays null, and its text
     * view then shows empty text.
     */
    public static class Builder
    {
      private String title;
      private String positiveText;
      private String negativeText;
      private String message;
      private Context context;
      /**
       * Package-private so the button click listeners can read them at click time. Those listeners
       * keep the builder, not a copy, so a listener set after create() is still used.
       */
      DialogInterface.OnClickListener positiveListener;
      DialogInterface.OnClickListener negativeListener;

      public Builder(Context context)
      {
        this.context = context;
      }

      /**
       * The int overloads resolve the resource id through the builder's context when called, not
       * when the dialog is created.
       */
      public Builder setTitle(int title) {
        this.title = ((String)this.context.getText(title));
        return this;
      }

      public Builder setTitle(String title) {
        this.title = title;
        return this;
      }

      public Builder setMessage(String message) {
        this.message = message;
        return this;
      }

      public Builder setMessage(int message) {
        this.message = ((String)this.context.getText(message));
        return this;
      }

      public Builder setPositiveButton(int positiveText, DialogInterface.OnClickListener listener) {
        this.positiveText = ((String)this.context.getText(positiveText));
        this.positiveListener = listener;
        return this;
      }

      public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
        return this;
      }

      public Builder setNegativeButton(int negativeText, DialogInterface.OnClickListener listener) {
        this.negativeText = ((String)this.context.getText(negativeText));
        this.negativeListener = listener;
        return this;
      }

      public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
        this.negativeText = negativeText;
        this.negativeListener = listener;
        return this;
      }

      public CustomDialog create()
      {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final CustomDialog dialog = new CustomDialog(this.context, R.style.CustomDialogStyle);
        View layout = inflater.inflate(R.layout.common_dialog_layout, null);

        titleView = (TextView)layout.findViewById(R.id.tv_title);
        messageView = (TextView)layout.findViewById(R.id.tv_message);
        positiveButton = (TextView)layout.findViewById(R.id.btn_positive);
        negativeButton = (TextView)layout.findViewById(R.id.btn_negative);
        contentView = layout.findViewById(R.id.custom_dialog_layout);

        titleView.setText(this.title);
        messageView.setText(this.message);
        positiveButton.setText(this.positiveText);
        negativeButton.setText(this.negativeText);

        // If no listener is set, a click just dismisses the dialog; otherwise the listener gets
        // BUTTON_POSITIVE or BUTTON_NEGATIVE and must dismiss the dialog itself.
        positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
        negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));

        dialog.setContentView(layout);
        // The back key and outside touches cannot close the dialog, so the user leaves it through
        // a button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        DialogUtil.show(this.context, dialog);

        return dialog;
      }
    }
  }
