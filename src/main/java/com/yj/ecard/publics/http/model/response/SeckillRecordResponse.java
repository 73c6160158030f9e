/*
 * Reuses ExchangeRecordListResponse as is: isLast, count and an ExchangeRecordBean list.
 */
package com.yj.ecard.publics.http.model.response;

public class SeckillRecordResponse extends ExchangeRecordListResponse {
}
