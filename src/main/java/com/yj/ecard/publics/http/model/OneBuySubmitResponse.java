/*
 * Submission reply that returns a title, the new order number and the amount to pay as a float.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

public class OneBuySubmitResponse extends CommonResponse {

	public OneBuySubmitData data;
	
	
	public static class OneBuySubmitData{
		//data
		public String title;
		public String orderNum;
		public float  needPay;
		
	}
}
