/*
 * Notice list reply in which each entry holds an id and a title.
 */
package com.yj.ecard.publics.http.model;

import java.util.List;

public class OneBuyNoticeResponse {

	public List<OneBuyNoticeModel> dataList;

	public static class OneBuyNoticeModel {
		public int id;
		public String title;
	}
}
