/*
 * Standalone request carrying only a user name; it does not extend BaseRequest.
 */
package com.yj.ecard.publics.http.model.request;

public class GetValidateCodeRequest {

    public String userName;

}
