/*
 * Multi-select adapter over OptionBean rows. selectedIds, shared with OptionClickListener, is the
 * selection state: taps edit it, getView reads it, and the string methods load and export it.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.OptionBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

import java.util.HashSet;
import java.util.Set;

public class OptionAdapter2 extends BaseListAdapter<OptionBean> {

	Set<Integer> selectedIds = new HashSet<>();
	
	public OptionAdapter2(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder2 holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_field_item,
					null);
			holder = new OptionViewHolder2(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder2) convertView.getTag();
		}
		OptionBean bean = items.get(position);
		holder.bind(context, bean);
		convertView.setOnClickListener(new OptionClickListener(this, holder, bean));
		// Set from selectedIds on every bind, since a recycled row's checkbox would otherwise show
		// the previous option's state.
		if(selectedIds.contains(bean.id)){
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}
	
	public void setSelectedIds(String ids){
		if(!TextUtils.isEmpty(ids)){
			String[] idsStr = ids.split(",");
			for(int i = 0; i < idsStr.length; i++){
				// Each piece must parse as an int or parseInt throws; ids are added to the current
				// selection rather than replacing it.
				selectedIds.add(Integer.parseInt(idsStr[i]));
				notifyDataSetChanged();
			}
		}
	}
	
	public String getSelectedIds(){
		// One id or none yields "0", e.g. {7}; for {0,3,5} the 0 is removed from the set itself,
		// giving "3,5" in HashSet order.
		if(selectedIds.size() > 1){
			// 0 不计入结果
			selectedIds.remove(0);
			StringBuffer sb = new StringBuffer();
			for(int id : selectedIds){
				sb.append(id).append(",");
			}
			return sb.substring(0, sb.length() - 1);
		}
		return "0";
	}
	
	public int getSelectedCount(){
		int count = selectedIds.size();
		// 0 is left out of the count without changing the set, so {0,4} counts as 1.
		if(selectedIds.contains(0)){
			count--;
		}
		return count;
	}

}
