/*
 * Password change request sending the old and the new password alongside the BaseRequest fields.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

/**
 *Description: TODO<修改密码请求模型>
 */

public class ModifyPwRequest extends BaseRequest {

    public String oldPassword;
    public String newPassword;

}
