/*
 * Finds the views of a flash-sale row once and fills them from a SeckillBean in bind. The row
 * shows title and subtitle, completion as a percentage label plus progress bar, market and sale
 * prices, and the network image. It also has a buy button whose label and background follow
 * proStatus.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.SeckillBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

/**
 * 限时列表控件的持有者
 */
public class SeckillViewHolder {
	/**
	 * Set only when the constructor received a view; bind does nothing while it is false.
	 */
	private boolean bound;
	private ImageView logo;
	public TextView title;
	public TextView subTitle;
	public TextView buyButton;
	public TextView marketPrice;
	public TextView killPrice;
	public TextView progress;
	private ProgressBar progressBar;
	
	public SeckillViewHolder(View view) {
		if (view != null) {
			logo = (ImageView) view.findViewById(R.id.iv_logo);
			title = (TextView) view.findViewById(R.id.tv_title);
			buyButton = (TextView) view.findViewById(R.id.btn_buy);
			subTitle = (TextView) view.findViewById(R.id.tv_subtitle);
			marketPrice = (TextView) view.findViewById(R.id.tv_market_price);
			killPrice = (TextView) view.findViewById(R.id.tv_kill_price);
			progress = (TextView) view.findViewById(R.id.tv_progress);
			progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
			bound = true;
		}
	}
	
	public void bind (Context context, SeckillBean bean) {
		if (bound) {
			// Appending an empty string turns the value into text; a null title shows as the word
			// null.
			title.setText(bean.title+"");
			subTitle.setText(bean.subTitle+"");
			progress.setText(bean.complete+"%");
			// complete feeds both the label and the bar's secondary progress, for example 45 gives
			// 45% and a secondary fill of 45 against the bar's max.
			progressBar.setSecondaryProgress(bean.complete);
			marketPrice.setText("参考价：￥" + bean.marketPrice);
			killPrice.setText("抢购价：￥" + bean.killPrice );
			// Only the market price is struck through; setFlags overwrites the paint flags, so
			// anti-aliasing is set again with it.
			marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
			ImageLoader.displayImage(context, ImageSource.NETWORK, bean.imgUrl, android.R.color.transparent, android.R.color.transparent, logo);
			
			// Each branch sets both text and background, so a recycled row never keeps the
			// previous item's button look. Only 1 gets the red selector; 0, 2 and any other value
			// such as 3 or -1 get the gray shape with their own label.
			if (bean.proStatus == 0) {
				buyButton.setText("未开始");
				buyButton.setBackgroundResource(R.drawable.round_shape_gray);
			} else if (bean.proStatus == 1) {
				buyButton.setText("立即抢购");
				buyButton.setBackgroundResource(R.drawable.selector_red_btn);
			} else if (bean.proStatus == 2){
				buyButton.setText("抢光了");
				buyButton.setBackgroundResource(R.drawable.round_shape_gray);
			}else {
				buyButton.setText("已结束");
				buyButton.setBackgroundResource(R.drawable.round_shape_gray);
			}
		}
	}
}
