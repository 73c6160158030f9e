/*
 * Callback that hands one result of type T to its receiver.
 */
package com.yj.ecard.ui.views.viewflow;

public interface ItemCallback<T> {
    void onResult(T t);
}
