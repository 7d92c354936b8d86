// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient); not the real library.
// Positions come from the device's own android.location.LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private long lastDelivered;
    private boolean delivered;
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            long now = SystemClock.elapsedRealtime();
            // A scanSpan under 1000 ms makes the real client locate once; here 0 instead delivers
            // every provider fix, and larger spans drop fixes arriving sooner than the span.
            if (delivered && now - lastDelivered < option.scanSpan) return;
            delivered = true;
            lastDelivered = now;
            BDLocation bd = new BDLocation(location);
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(bd);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void start() {
        if (started) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        // Mode and coorType are ignored: positions are Android's WGS84 values, not converted as
        // the real client does.
        String provider = option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        delivered = false;
        try {
            manager.requestLocationUpdates(provider, option.scanSpan, 0f, androidListener, Looper.getMainLooper());
            started = true;
        } catch (SecurityException ignored) {
            // no permission: no delivery
        } catch (IllegalArgumentException ignored) {
            // provider missing on this device: no delivery
        }
    }

    public void stop() {
        if (!started) return;
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(androidListener);
    }
}
