// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location, not served here).
// It plays the device: start() reports the position set by the Java system properties
// location.lat, location.lng and location.city (defaults 23.13, 113.26, 广州市).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    /**
     * The stand-in needs nothing of the context.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Reads the position now and hands it to every registered listener on the main thread.
     */
    public void start() {
        final BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty("location.lat", "23.13"));
        location.longitude = Double.parseDouble(System.getProperty("location.lng", "113.26"));
        if (option.isNeedAddress) {
            location.city = System.getProperty("location.city", "广州市");
        }
        final List<BDLocationListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
