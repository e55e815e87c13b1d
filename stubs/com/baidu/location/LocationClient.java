// Stand-in for the Baidu location device (not served): start() reports one fix, given by system properties stub.location.*, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * The options are ignored in this stub, so each start() sends just one fix. The real client
     * applies them, for example repeating fixes at the scan span.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(this::report);
    }

    public void stop() {
        started = false;
    }

    public void restart() {
        stop();
        start();
    }

    private void report() {
        if (!started) return;
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty("stub.location.lat", "31.2304"));
        location.longitude = Double.parseDouble(System.getProperty("stub.location.lng", "121.4737"));
        location.city = System.getProperty("stub.location.city", "上海市");
        location.cityCode = System.getProperty("stub.location.cityCode", "289");
        location.district = System.getProperty("stub.location.district", "黄浦区");
        location.addrStr = System.getProperty("stub.location.address", "上海市黄浦区人民大道");
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
