/*
 * Reply to adding a cart item; it adds no fields beyond CommonResponse.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

public class AddCartProductResponse extends CommonResponse {
}
