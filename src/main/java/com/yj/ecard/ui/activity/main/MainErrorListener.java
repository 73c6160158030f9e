/*
 * Error callback for MainActivity's requests that does nothing, so a failed request leaves the
 * screen exactly as it was.
 */
package com.yj.ecard.ui.activity.main;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class MainErrorListener implements Response.ErrorListener {
    
    final MainActivity activity;
    
    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    	
    }
}
