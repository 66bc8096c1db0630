// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location, not served here).
package com.baidu.location;

/**
 * One position fix. A new instance holds no fix: 0, 0 and no city.
 */
public class BDLocation {

    double latitude;
    double longitude;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
