/*
 * Volley JSON object request that takes the app's own error listener type. Each constructor passes
 * its arguments straight to Volley's JsonObjectRequest, but first wraps the app listener so that
 * every Volley error reaches it as the app's VolleyError, holding Volley's error as its cause.
 */
package com.yj.ecard.publics.http.volley.toolbox;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

import org.json.JSONObject;

public class JsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, wrap(errorListener));
    }

    /**
     * GET when the body is null, else POST.
     */
    public JsonObjectRequest(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, wrap(errorListener));
    }

    private static com.android.volley.Response.ErrorListener wrap(final Response.ErrorListener errorListener) {
        // A null listener stays null, so Volley gets no error listener and failures reach no app
        // code.
        if (errorListener == null) {
            return null;
        }
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                errorListener.onErrorResponse(new VolleyError(error));
            }
        };
    }
}
