/*
 * A TextView for one dropdown row that shows its text with a check icon at the right edge when the
 * row is selected.
 */
package com.yj.ecard.ui.views.dropdown;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yj.ecard.R;

public class DropdownItemView extends TextView
  {
    public DropdownItemView(Context context)
    {
      this(context, null);
    }

    public DropdownItemView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
    }

    public DropdownItemView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
    }

    /**
     * The unchecked branch clears all four compound drawables, so it also removes any icon the
     * layout set on this view.
     */
    public void setCheckedText(CharSequence text, boolean checked) {
      setText(text);
      if (checked) {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_task_status_list_check);

        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      } else {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
    }
  }
