/*
 * Drives the shopping-cart list: each row shows a CartBean through a CartViewHolder and gets its
 * own listeners for company details, delete, quantity, check and product details. A company header
 * appears only where the company differs from the row above. Check state lives on the beans, and
 * updateTotal sums the checked rows and reports them to the CartChangeListener given to
 * setListener. A CartHandler created with the adapter carries CartManager replies back, turning
 * delete success into onRefresh and success into a new total.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

import java.util.Iterator;

public class CartAdapter extends BaseListAdapter<CartBean> {
    /**
     * Also read by CartHandler; while null, totals are still computed but neither totals nor
     * refreshes are reported.
     */
    CartChangeListener listener;
    Handler handler;

    public CartAdapter(Context context) {
        super(context);
        // Passed to CartManager by the row listeners, so replies from cart operations come back to
        // this adapter.
        handler = new CartHandler(this);
    }

    public void setListener(CartChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CartViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_cart_item, null);
            holder = new CartViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }

        final CartBean bean = items.get(position);
        holder.bind(context, bean);

        //根据公司名称,判断是否显示布局
        String currCompanyName = bean.companyName;
        String prevCompanyName;
        // Only the row directly above is compared, so one company split into two separate runs
        // shows its header at the start of each run.
        if (position - 1 >= 0) {
            prevCompanyName = items.get(position - 1).companyName;
        } else {
            prevCompanyName = "";
        }

        //根据与上一条的公司名称判断是否要显示每组的Title
        if (currCompanyName != null && prevCompanyName != null) {
            // A null name on either side hides the header.
            if (!currCompanyName.equals(prevCompanyName)) {
                holder.companyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.companyLayout.setVisibility(View.GONE);
            }
        } else
            holder.companyLayout.setVisibility(View.GONE);


        //对公司详情和删除按钮设置点击事件监听器
        holder.companyDetailButton.setOnClickListener(new CompanyClickListener(this,bean));
        // Listeners are created on every bind because recycled views move between positions; each
        // one captures the bean (and holder) of the current position.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this,bean));
        //对用于增加商品的按钮设置点击事件监听器
        holder.plusButton.setOnClickListener(new PlusClickListener(this, bean, holder));
        //对用于减少商品的按钮添加点击事件监听器
        holder.minusButton.setOnClickListener(new MinusClickListener(this, bean, holder));

        //初始化复选框
        holder.checkBox.setChecked(bean.isChecked);
        // The tap is taken on the layout around the checkbox; CheckClickListener then flips the
        // bean and syncs the box.
        holder.checkLayout.setOnClickListener(new CheckClickListener(this, bean, holder));
        //对列表添加点击事件监听器
        convertView.setOnClickListener(new ProductClickListener3(this,bean));
        return convertView;
    }

    //全选和反选的实现逻辑
    public void selectAll(boolean checked) {
        // Changes only the beans; notifyDataSetChanged rebinds the visible rows so the checkboxes
        // match, then updateTotal reports the new sum.
        Iterator<CartBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            CartBean bean = iterator.next();
            bean.isChecked = checked;
        }
        notifyDataSetChanged();
        updateTotal();
    }

    /**
     * Sums price times count over the checked beans; checkAll turns false as soon as any bean is
     * unchecked. Example: checked rows at 2.5 x 3 and 10 x 1 plus one unchecked row give total
     * 17.5 and checkAll false. An empty list reports checkAll true with total 0.
     */
    public void updateTotal() {
        boolean checkAll = true;
        float total = 0F;
        Iterator<CartBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            CartBean bean = iterator.next();
            if (!bean.isChecked) {
                checkAll = false;
            } else {
                total += bean.price * bean.count ;
            }
        }

        if (listener != null) {
            listener.onTotalChanged(checkAll, total);
        }
    }

    /**
     * Implemented by the screen hosting the cart: CartHandler calls onRefresh after a delete
     * succeeds, and updateTotal calls onTotalChanged.
     */
    public interface CartChangeListener {
        void onRefresh();

        void onTotalChanged(boolean isAllChecked, float total);
    }
}
