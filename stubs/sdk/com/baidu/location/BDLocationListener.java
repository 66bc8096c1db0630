// Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location, not served here).
package com.baidu.location;

/**
 * Receives the fixes of a LocationClient on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
