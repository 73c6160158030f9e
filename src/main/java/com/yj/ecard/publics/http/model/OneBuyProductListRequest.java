/*
 * Paged product-list request with a sort type.
 */
package com.yj.ecard.publics.http.model;

public class OneBuyProductListRequest extends BaseRequest {
	public static final int POPULAR_TYPE = 1;// 最热类型
	public static final int NEW_TYPE = 2;// 最新类型
	public static final int PROGRESS_TYPE = 3;// 进展类型
	public static final int PRODUCT_VALUE_TYPE = 4;// 商品价格

	public int pageIndex;
	/**
	 * Sort type, taking the values 1 to 4 defined by the constants above.
	 */
	public int type;
}
