package com.yj.ecard.publics.http.volley;

/**
 * A Volley error as the app's error listeners receive it.
 */
public class VolleyError extends com.android.volley.VolleyError {

    /**
     * Volley's original error becomes the cause, so getCause() returns it.
     */
    public VolleyError(Throwable cause) {
        super(cause);
    }
}
