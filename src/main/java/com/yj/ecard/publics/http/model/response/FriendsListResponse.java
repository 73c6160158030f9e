/*
 * Paged friends list with isLast, a count and the FriendsBean items in data.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.FriendsBean;

import java.util.List;

public class FriendsListResponse extends CommonResponse {

    public boolean isLast;

    public int count;

    public List<FriendsBean> data;

}
