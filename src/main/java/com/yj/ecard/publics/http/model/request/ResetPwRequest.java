/*
 * Standalone reset request pairing a user name, a code and the new password.
 */
package com.yj.ecard.publics.http.model.request;

/**
 *Description: TODO<重置密码>
 */

public class ResetPwRequest{

    public String userName;
    public String code;
    public String newPassword;
}
