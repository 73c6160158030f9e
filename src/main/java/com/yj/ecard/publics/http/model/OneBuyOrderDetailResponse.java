/*
 * Order detail reply that gives the issue, the recipient's name, phone and address, the product
 * name and a display status, plus the order's lucky-number entries. Status fields come from
 * CommonResponse.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class OneBuyOrderDetailResponse extends CommonResponse {

	public OneBuyOrderDetailData data;

	public static class OneBuyOrderDetailData {
		// data
		public String issueNum;// data/issueNum
		public String recName;// data/recName
		public String recPhone;// data/recPhone
		public String recAddress;// data/recAddress
		public String proName;// data/proName
		public String statusDis;// data/statusDis
		/**
		 * Each element is one lucky number of the order, with its int win flag, a win description
		 * and the time it was added.
		 */
		public List<OneBuyLuckerModel> orderInfolist;
	}

	public static class OneBuyLuckerModel {
		// data/orderInfolist/luckyNum
		public String luckyNum;
		// data/orderInfolist/isWin
		public int isWin; 
		// data/orderInfolist/winDis(中奖描述)
		public String winDis;
		// data/orderInfolist/addTime(添加时间)
		public String addTime;

	}
}
