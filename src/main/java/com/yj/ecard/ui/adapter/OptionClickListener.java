/*
 * Tap handler for an option row that flips the row's checkbox and adds or removes the option id in
 * the adapter's selectedIds, keeping the two in step.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.publics.model.OptionBean;

class OptionClickListener implements View.OnClickListener {

	final OptionAdapter2 adapter;
	/**
	 * The holder of the row this listener was set on at bind time.
	 */
	private final OptionViewHolder2 holder;
	private final OptionBean option;

	OptionClickListener(OptionAdapter2 adapter, OptionViewHolder2 holder, OptionBean option) {
		this.adapter = adapter;
		this.holder = holder;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		if(holder.checkBox.isChecked()){
			holder.checkBox.setChecked(false);
			adapter.selectedIds.remove(option.id);
		} else {
			holder.checkBox.setChecked(true);
			adapter.selectedIds.add(option.id);
		}
	}

}
