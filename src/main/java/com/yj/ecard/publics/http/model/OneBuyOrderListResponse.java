/*
 * Paged reply listing the user's orders, each with its order number, item, issue, counts, lucky
 * number, image and two int state fields.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class OneBuyOrderListResponse extends CommonResponse {

	// isLast
	public boolean isLast;
	/**
	 * Holds one page of orders, and the isLast flag above is true when no later page exists.
	 */
	public List<OneBuyOrderListModel> dataList;

	public static class OneBuyOrderListModel {

		// dataList/orderNum
		public String orderNum;
		// dataList/id
		public int id;
		// dataList/issueNum
		public String issueNum;
		// dataList/title
		public String title;
		// dataList/needCount
		public int needCount;
		// dataList/remainCount
		public int remainCount;
		// dataList/myCount
		public int myCount;
		// dataList/luckyNum
		public String luckyNum;
		// dataList/imgUrl
		public String imgUrl;
		// dataList/status
		public int status;
		// dataList/isWin
		public int isWin;

	}

}
