/*
 * Stand-in for the Youmi offer-wall SDK's PointsEarnNotify (net.youmi.android.offers), written
 * from this app's calls. Why: the vendor jar is not served by any package registry.
 */
package net.youmi.android.offers;

import android.content.Context;

/**
 * Told when the user earns points from offers (never, in this stand-in).
 */
public interface PointsEarnNotify {
    void onPointEarn(Context context, EarnPointsOrderList orderList);
}
