/*
 * Adapter for the user's published items: each row gets a detail listener and a delete listener,
 * and submitMyPublish sends a delete request for one item through ApiClient.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.MyPublishRequest;
import com.yj.ecard.publics.http.model.MyPublishResponse;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class MyPublishAdapter extends BaseListAdapter<MyPublishResponse.MyPublishInfo> {
   
    public MyPublishAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublishItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_my_publish_item, null);
            holder = new PublishItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PublishItemHolder) convertView.getTag();
        }
        MyPublishResponse.MyPublishInfo info = items.get(position);
        holder.bind(context, info);
        // Both listeners are rebuilt on each call, so a recycled row acts on the info now at this
        // position.
        convertView.setOnClickListener(new PublishDetailClickListener(this, info));
        holder.deleteView.setOnClickListener(new PublishDeleteClickListener(this, info));
        return convertView;
    }

    /**
     * Package-private so classes in this package can start a deletion. It shows the loading dialog
     * first and does not close it here; the request carries the stored user id, token and the
     * item's id, and the outcome goes to PublishDeleteResponseListener, which also gets the info,
     * or to PublishDeleteErrorListener.
     */
    void submitMyPublish(MyPublishResponse.MyPublishInfo info){
        DialogUtil.showLoading(context);
        MyPublishRequest request = new MyPublishRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.id = info.id;
        ApiClient.getInstance().postDeletePublish(request, new PublishDeleteResponseListener(this, info), new PublishDeleteErrorListener(this));
    }
}
