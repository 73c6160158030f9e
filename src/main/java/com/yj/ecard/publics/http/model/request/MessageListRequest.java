package com.yj.ecard.publics.http.model.request;

/**
 * Description: 消息列表/详情请求. type and pager are used for the list, id for the detail.
 */
public class MessageListRequest extends CommonRequest {

    public int userId;
    /**
     * Filled from UserManager.getPassword, the stored password sent as a parameter.
     */
    public String userPwd;
    public int type;
    public int id;
}
