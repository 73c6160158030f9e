/*
 * Stand-in for the Youmi offer-wall SDK's EarnPointsOrderList (net.youmi.android.offers), written
 * from this app's calls. Why: the vendor jar is not served by any package registry.
 */
package net.youmi.android.offers;

/**
 * The orders behind a point earning. The app never reads it, and this stand-in never creates one.
 */
public class EarnPointsOrderList {
}
