package com.yj.ecard.publics.http.volley;

/**
 * Holder of the listener types the app hands to ApiClient, over those of Volley.
 */
public final class Response {

    private Response() {
    }

    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    /**
     * Not a Volley interface. JsonObjectRequest wraps it into Volley's ErrorListener.
     */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
