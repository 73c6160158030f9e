/*
 * Paged exchange record request; the int constants 0 to 3 give named values for type, and 0 is
 * also the value an unset type keeps.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

public class ExchangeRecordListRequest extends BaseRequest {

    public final static int ALL_TYPE = 0;
    public final static int EXCHANGED_TYPE = 1;
    public final static int REJACTED_TYPE = 2;
    public final static int QUERY_TYPE = 3;


    public int type;
    public int page;
}
