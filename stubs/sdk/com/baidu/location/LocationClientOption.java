// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location, not served here).
package com.baidu.location;

/**
 * How a LocationClient locates. Only the address flag changes what the stand-in reports.
 */
public class LocationClientOption {

    public enum LocationMode {
        Battery_Saving
    }

    LocationMode locationMode;
    boolean isNeedAddress;
    boolean ignoreKillProcess = true;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /**
     * Without the address, a fix carries no city.
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}
