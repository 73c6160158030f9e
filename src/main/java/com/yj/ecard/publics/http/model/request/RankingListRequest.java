package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

/**
 *Description: TODO<排名列表>
 *
 */

public class RankingListRequest extends BaseRequest {

}
