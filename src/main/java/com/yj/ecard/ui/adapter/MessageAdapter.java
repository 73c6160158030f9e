/*
 * Adapter for MessageBean rows showing title and content, with a delete button per row that hands
 * the message to MessageDeleteClickListener.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.MessageBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class MessageAdapter extends BaseListAdapter<MessageBean> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_message_item, null);
            holder = new MessageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MessageBean bean = items.get(position);
        holder.bind(context, bean);
        // The delete listener is replaced on every bind, so after recycling the button acts on the
        // message now at this position, not the earlier one.
        holder.deleteButton.setOnClickListener(new MessageDeleteClickListener(this, bean));
        return convertView;
    }

}
