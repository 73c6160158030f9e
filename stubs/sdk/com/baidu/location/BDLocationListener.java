/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location), written from
 * this app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.baidu.location;

/**
 * Receives the results of a {@link LocationClient}.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
