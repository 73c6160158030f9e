/*
 * A tab header built from a text view and an underline, inflated from dropdown_tab_button into
 * this layout itself. setChecked switches the arrow icon, the text color and the underline
 * together to mark whether its dropdown is active.
 */
package com.yj.ecard.ui.views.dropdown;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.ecard.R;

public class DropdownTabButton extends RelativeLayout {
	View bottomLine;
	TextView textView;

	public DropdownTabButton(Context context) {
		this(context, null);
	}

	public DropdownTabButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DropdownTabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}

	private void initViews() {
		// attachToRoot is true, so the returned view is this layout and findViewById searches the
		// children just added.
		View view = LayoutInflater.from(this.getContext()).inflate(
				R.layout.dropdown_tab_button, this, true);
		this.textView = ((TextView) view.findViewById(R.id.textView));
		this.bottomLine = view.findViewById(R.id.bottomLine);
	}

	public void setText(CharSequence text) {
		this.textView.setText(text);
	}

	/**
	 * Checked shows the active arrow, green text and the bottom line. Unchecked shows the normal
	 * arrow and the content color, and sets the line to GONE so it takes no space.
	 */
	public void setChecked(boolean checked) {
		Drawable drawable;
		if (checked) {
			drawable = this.getResources().getDrawable(
					R.drawable.ic_dropdown_actived);
			this.textView.setTextColor(this.getResources().getColor(
					R.color.green));
			this.bottomLine.setVisibility(VISIBLE);
		} else {
			drawable = this.getResources().getDrawable(
					R.drawable.ic_dropdown_normal);
			this.textView.setTextColor(this.getResources().getColor(
					R.color.font_black_content));
			this.bottomLine.setVisibility(GONE);
		}
		this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				drawable, null);
	}
}
