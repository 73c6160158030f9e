package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.WithdrawBean;

import java.util.List;

public class WithdrawRecordListResponse extends CommonResponse {

    /**
     * Paging flag for the withdraw record list.
     */
    public boolean isLast;
    /**
     * Records of one page, paired with the isLast paging flag above.
     */
    public List<WithdrawBean> dataList;
}
