/*
 * Looks up string, color and pixel-size resources by id through the context's Resources; an
 * unknown id throws Resources.NotFoundException.
 */
package com.yj.ecard.publics.util;

import android.content.Context;

/**
 * Reads resources by id.
 */
public class ResourceUtils {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    /**
     * Rounds to whole pixels, giving at least 1 for a nonzero size.
     */
    public static int getDimensionPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
