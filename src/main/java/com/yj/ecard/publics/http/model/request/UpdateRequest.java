/*
 * Standalone request sending only an int versionCode; it does not extend BaseRequest.
 */
package com.yj.ecard.publics.http.model.request;

public class UpdateRequest {

    public int versionCode;
}
