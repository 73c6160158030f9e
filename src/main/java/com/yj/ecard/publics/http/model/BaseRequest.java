/*
 * Base class that gives its subclasses public userId and token fields.
 */
package com.yj.ecard.publics.http.model;

public class BaseRequest {

    public int userId;
    public String token;
}
