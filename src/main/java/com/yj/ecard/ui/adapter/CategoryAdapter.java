/*
 * Feeds a sticky-header grid of categories. getView binds each CategoryMenuBean through a
 * CategoryViewHolder and attaches a CategoryClickListener. getHeaderId and getHeaderView group the
 * cells by the bean's section value and show its title, so headers and cells both read the same
 * list by position.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.CategoryMenuBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.views.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class CategoryAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    /**
     * Package-private so that CategoryClickListener can start activities from it.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; count, items and headers all read it directly.
     */
    private List<CategoryMenuBean> categories;

    public CategoryAdapter(Context context, List<CategoryMenuBean> categories) {
        inflater = LayoutInflater.from(context);
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the cell the parent's layout
            // params.
            convertView = inflater.inflate(R.layout.listview_category_content_item, parent, false);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        CategoryMenuBean bean = categories.get(position);
        holder.bind(context, bean);
        convertView.setOnClickListener(new CategoryClickListener(this, bean));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions whose beans share a section value report the same header id and so fall under
        // one header.
        CategoryMenuBean menu = categories.get(position);
        return menu.getSection();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        CategoryTitleViewHolder holder;
        if (convertView == null) {
            // The header holder is filled here rather than in a constructor of its own.
            holder = new CategoryTitleViewHolder();
            convertView = inflater.inflate(R.layout.listview_category_title_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_category_title);
            convertView.setTag(holder);
        } else {
            holder = (CategoryTitleViewHolder) convertView.getTag();
        }
        CategoryMenuBean menu = categories.get(position);
        holder.titleView.setText(menu.getTitle());
        return convertView;
    }

    public static class CategoryTitleViewHolder {
        public TextView titleView;
    }

    public static class CategoryViewHolder {
        public ImageView logoView;
        public TextView contentView;

        public CategoryViewHolder(View convertView) {
            logoView = (ImageView) convertView.findViewById(R.id.iv_category_logo);
            contentView = (TextView) convertView.findViewById(R.id.tv_category_content);
        }

        /**
         * sortName goes straight to setText; the logo loads from picUrl with the same default
         * drawable for both drawable arguments.
         */
        public void bind(Context context, CategoryMenuBean bean) {
            contentView.setText(bean.sortName);
            ImageLoader.displayImage(context, ImageSource.NETWORK, bean.picUrl, R.drawable.icon_default_background_150x150, R.drawable.icon_default_background_150x150, logoView);
        }
    }
}
