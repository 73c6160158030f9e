/*
 * Relays red-packet change notices to a single registered listener through one shared instance.
 * Callers reach the listener by number through notifyChanged, which does nothing when no listener
 * is set.
 */
package com.yj.ecard.business.common;

/**
 * 红包管理器
 *
 */
public class RedPacketManager {
    private static volatile RedPacketManager mRedPacketManager = null;
    private IRedPacketListener mListener;

    private RedPacketManager() {
    }

    public static RedPacketManager getInstance() {
        if (mRedPacketManager == null) {
            synchronized (RedPacketManager.class) {
                if (mRedPacketManager == null) {
                    mRedPacketManager = new RedPacketManager();
                }
            }
        }
        return mRedPacketManager;
    }

    /**
     * Holds one listener only: a new registration replaces the previous one, and passing null
     * silences notifications.
     */
    public void registerRedPacketListener(IRedPacketListener listener) {
        this.mListener = listener;
    }

    public void notifyChanged(int redPacketNo) {
        if (mListener != null) {
            mListener.notifyChanged(redPacketNo);
        }
    }
}
