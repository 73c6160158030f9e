/*
 * Paged reply listing past draws, each with its issue, lottery number, result time, winner name,
 * join count and image.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class OneBuyHistoryResponse extends CommonResponse {

	//isLast
	
	public boolean isLast;
	/**
	 * Holds one page of entries, and the isLast flag above is true when this page is the final
	 * one.
	 */
	public List<OneBuyHistoryModel> dataList;

	public static class OneBuyHistoryModel {

		//dataList/id
		public int id;
		//dataList/issueNum
		public String issueNum;
		//dataList/lotteryNum
		public String lotteryNum;
		//dataList/resultTime
		public String resultTime;
		//dataList/userName
		public String userName;
		//dataList/joinCount
		public int joinCount;
		//dataList/imgUrl
		public String imgUrl;

	}

}
