/*
 * Product list reply giving each item's id, name, image and an int progress. It has no isLast
 * flag.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class OneBuyProductListResponse extends CommonResponse {

	public List<OneBuyProductListModel> dataList;

	public static class OneBuyProductListModel {
		public int id;
		public String productName;
		public String imgUrl;
		public int progress;
	}

}
