package com.yj.ecard.publics.util;

/**
 * Receives the result of an asynchronous call, on the main thread.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
