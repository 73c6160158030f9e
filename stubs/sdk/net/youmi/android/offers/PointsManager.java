/*
 * Stand-in for the Youmi offer-wall SDK's PointsManager (net.youmi.android.offers), written from
 * this app's calls. Why: the vendor jar is not served by any package registry. No points are ever
 * earned here, so the registered listeners are kept but never called.
 */
package net.youmi.android.offers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners that want to hear about point changes and earnings.
 */
public class PointsManager {

    private static PointsManager instance;

    private final List<PointsChangeNotify> changeNotifies = new ArrayList<PointsChangeNotify>();
    private final List<PointsEarnNotify> earnNotifies = new ArrayList<PointsEarnNotify>();

    private PointsManager() {
    }

    public static synchronized PointsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PointsManager();
        }
        return instance;
    }

    public synchronized void registerNotify(PointsChangeNotify notify) {
        if (notify != null && !changeNotifies.contains(notify)) {
            changeNotifies.add(notify);
        }
    }

    public synchronized void unRegisterNotify(PointsChangeNotify notify) {
        changeNotifies.remove(notify);
    }

    public synchronized void registerPointsEarnNotify(PointsEarnNotify notify) {
        if (notify != null && !earnNotifies.contains(notify)) {
            earnNotifies.add(notify);
        }
    }

    public synchronized void unRegisterPointsEarnNotify(PointsEarnNotify notify) {
        earnNotifies.remove(notify);
    }
}
