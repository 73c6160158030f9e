/*
 * Stand-in for the Youmi offer-wall SDK's OffersManager (net.youmi.android.offers), written from
 * this app's calls. Why: the vendor jar is not served by any package registry. There is no offer
 * wall here: showing it does nothing, so no task is done and no points are ever earned.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

/**
 * The offer wall ("do a task, earn points"). In this stand-in the wall has no offers.
 */
public class OffersManager {

    private static final String TAG = "OffersManager";

    private static OffersManager instance;
    private static boolean usingServerCallBack;

    private String customUserId;
    private boolean launched;

    private OffersManager() {
    }

    public static synchronized OffersManager getInstance(Context context) {
        if (instance == null) {
            instance = new OffersManager();
        }
        return instance;
    }

    /** Whether earned points would be reported to the app's server instead of the device. */
    public static void setUsingServerCallBack(boolean usingServerCallBack) {
        OffersManager.usingServerCallBack = usingServerCallBack;
    }

    /** The app's own id for the user, which would tag the points the user earns. */
    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }

    /** Would open the offer wall; there are no offers here, so nothing is shown. */
    public void showOffersWall() {
        Log.i(TAG, "offer wall not available in this build; no offers shown");
    }

    public void onAppLaunch() {
        launched = true;
    }

    public void onAppExit() {
        launched = false;
    }
}
