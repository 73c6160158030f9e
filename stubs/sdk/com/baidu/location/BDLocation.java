/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), written from this app's
 * calls. Why: the vendor jar is not served by any package registry. The only result this stand-in
 * produces is "no fix".
 */
package com.baidu.location;

/**
 * One location result. The app treats type 161 as a network fix; this stand-in only ever reports
 * {@link #TYPE_NO_FIX}, with no coordinates, city or address.
 */
public class BDLocation {

    /** Result type of a failed attempt: nothing is known about the position. */
    static final int TYPE_NO_FIX = 0;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    private BDLocation(int locType, double latitude, double longitude, String city, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    static BDLocation noFix() {
        return new BDLocation(TYPE_NO_FIX, 0d, 0d, null, null);
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The city name, or null when unknown. */
    public String getCity() {
        return city;
    }

    /** The street address, or null when unknown. */
    public String getAddrStr() {
        return addrStr;
    }
}
