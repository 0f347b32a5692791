// Stand-in for Baidu location's client (the device): reports system property schome.location "city,lat,lng" each scan span.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes come from system property schome.location ("city,lat,lng") instead of the device. The
 * start method posts a report on the main looper, repeated each scanSpan ms while started if
 * scanSpan is positive. When the property is unset, no fix is reported.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            if (location != null) {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation readLocation() {
        String setting = System.getProperty("schome.location");
        if (TextUtils.isEmpty(setting)) {
            return null;
        }
        String[] parts = setting.split(",");
        return new BDLocation(parts[0].trim(), Double.parseDouble(parts[1].trim()),
                Double.parseDouble(parts[2].trim()));
    }
}
