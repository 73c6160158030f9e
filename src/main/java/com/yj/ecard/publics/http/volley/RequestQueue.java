/*
 * Volley's request queue under the app's own type; it adds nothing and only hands the cache and
 * network to Volley.
 */
package com.yj.ecard.publics.http.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

public class RequestQueue extends com.android.volley.RequestQueue {

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
