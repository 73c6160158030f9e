/*
 * Stand-in for the Youmi offer-wall SDK's PointsChangeNotify (net.youmi.android.offers), written
 * from this app's calls. Why: the vendor jar is not served by any package registry.
 */
package net.youmi.android.offers;

/**
 * Told when the user's point balance changes (never, in this stand-in).
 */
public interface PointsChangeNotify {
    void onPointBalanceChange(int pointBalance);
}
