/*
 * Adds a tap-to-clear icon to a text field. The constructor picks the icon, and the focus and text
 * listeners show it only while the field is focused and non-empty. The touch handler empties the
 * field when a finger lifts on the icon's strip. The icon is shown or hidden by swapping the right
 * compound drawable in and out, so the touch check can tell whether the icon is showing by reading
 * that slot.
 */
package com.yj.ecard.ui.views.sortlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and text; tapping the
 * icon empties the field. The icon is the layout's drawableRight, or the platform's delete icon.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Compound drawables come in left, top, right, bottom order, so index 2 is the layout's
        // drawableRight.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a 24dp square, e.g. 48px at density 2. setCompoundDrawables uses these
        // bounds as set, so they must be given before the icon is first attached.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, and only while the icon is attached, so taps where a hidden
        // icon would sit reach the normal text handling.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit strip runs from the start of the right compound padding to the inner padding
            // edge, e.g. width 300, total right padding 60 and right padding 8 give x from 240 to
            // 292.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            if (event.getX() >= iconLeft && event.getX() <= iconRight) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text set while the field is unfocused leaves the icon hidden; onFocusChange decides when
        // focus arrives.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean visible) {
        // The other three compound drawables are passed back unchanged so only the right one is
        // swapped.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
