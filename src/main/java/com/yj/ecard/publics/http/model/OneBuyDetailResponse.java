/*
 * Detail reply for one item, mirroring the JSON under data: issue number, title, content, three
 * purchase counts, end time, two int flags, and the buyer and picture lists. Status fields come
 * from CommonResponse, and each field's name follows the key path noted beside it.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class OneBuyDetailResponse extends CommonResponse{

	
	public OneBuyDetailModel data;
	
	/**
	 * Buyers and pictures live in their own nested types, so each array element becomes one object
	 * in the matching list.
	 */
	public static class OneBuyDetailModel{
		//data/id
		public int id;
		//data/issueNum
		public String issueNum;
		//data/title
		public String title;
		//data/content
		public String content;
		//data/needCount
		public int needCount;
		//data/buyCount
		public int buyCount;
		//data/remainCount
		public int remainCount;
		//data/endTime
		public String endTime;
		
		//data/isJoin
		public int isJoin;
		//data/canBuy
		public int canBuy;
		
		
		
		//data/buyerList
		public List<BuyerModel> buyerList;
		//data/picList
		public List<PicModel> picList;
		
	}
	
	public static class BuyerModel{
		//data/buyerList/userName
		public String userName;
		//data/buyerList/userPic
		public String userPic;
		//data/buyerList/addTime
		public String addTime;
		//data/buyerList/JionCount
		public  int  JionCount;
	}
	
	/**
	 * Each picture is sent with its width and height in addition to its URL.
	 */
	public static class PicModel{
		//data/picList/imgUrl
		public String imgUrl;
		//data/picList/width
		public int width;
		//data/picList/height
		public int height;
	}
	
}
