/*
 * Inherits from OrderSubmitResponse1, so its data is an OrderSubmitData1 with orderNum, title and
 * needPay.
 */
package com.yj.ecard.publics.http.model;

public class ExchangeOrderSubmitResponse extends OrderSubmitResponse1 {
}
