/*
 * Binds one past draw per row from BaseListAdapter's items: the product picture comes from the
 * network. Issue, winner with share count, lucky number and result time each get a fixed Chinese
 * label prefix.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OneBuyHistoryResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * Past one-buy draws: issue, winner with the shares they held, the lucky number and its time.
 */
public class OneBuyHistoryAdapter extends BaseListAdapter<OneBuyHistoryResponse.OneBuyHistoryModel> {

    public OneBuyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every view in it is rewritten below, so no data from a
        // former draw remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_onebuy_history_item, null);
        }
        OneBuyHistoryResponse.OneBuyHistoryModel bean = items.get(position);
        // The default background image is used both while loading and when loading fails.
        ImageLoader.displayImage(context, ImageSource.NETWORK, bean.imgUrl, R.drawable.icon_default_background_150x150,
                R.drawable.icon_default_background_150x150, (ImageView) convertView.findViewById(R.id.iv_logo));
        ((TextView) convertView.findViewById(R.id.tv_issue)).setText("期号：" + bean.issueNum);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText("获得者：" + bean.userName + " 本期参与"
                + bean.joinCount + "人次");
        ((TextView) convertView.findViewById(R.id.tv_lucky_num)).setText("幸运号码：" + bean.lotteryNum);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText("揭晓时间：" + bean.resultTime);
        // For example, issueNum 25 with joinCount 4 gives "期号：25" and a name line ending in
        // "本期参与4人次".
        return convertView;
    }
}
