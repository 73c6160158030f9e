/*
 * Message list page: MessageBean items in data plus an isLast flag.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.MessageBean;

import java.util.List;

public class MessageListResponse extends CommonResponse {

    public boolean isLast;
    public List<MessageBean> data;
}
