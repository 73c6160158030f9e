/*
 * Request carrying only BaseRequest's userId and token.
 */
package com.yj.ecard.publics.http.model;

public class PublishSortRequest extends BaseRequest {
}
