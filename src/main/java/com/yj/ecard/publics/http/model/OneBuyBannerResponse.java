/*
 * Banner list reply in which each entry pairs an image URL with a link URL.
 */
package com.yj.ecard.publics.http.model;

import java.util.List;

public class OneBuyBannerResponse {

	public List<OneBuyBannerModel> dataList;

	public static class OneBuyBannerModel {
		public String imgUrl;
		public String linkUrl;
	}

}
