/*
 * Caches a message row's title, content and delete views and writes a MessageBean's title and
 * content into them.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.MessageBean;

public class MessageViewHolder {

    public TextView titleView;
    public TextView contentView;
    /**
     * A TextView found under R.id.btn_delete; it is public so the adapter can set its click
     * listener.
     */
    public TextView deleteButton;
    
    /**
     * False when built from a null view; bind then skips both texts.
     */
    private boolean initialized;

    public MessageViewHolder(View view) {
        if (view != null) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            deleteButton = (TextView) view.findViewById(R.id.btn_delete);
            
            initialized = true;
        }
    }

    public void bind(Context context, MessageBean bean) {
        if (initialized) {
        	titleView.setText(bean.title);
            contentView.setText(bean.content);
        }
    }
}
