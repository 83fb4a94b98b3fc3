/*
 * Stand-in for the AMap location SDK (com.amap.api.location, a device service). There is no device
 * here: the client answers the point a test set with setTestLocation, else the one in the system
 * property amap.location ("lat,lon[,adCode,city,district,address]"), else a failed fix
 * (errorCode 12, 0/0). The answer is posted to the main looper, as the SDK calls back there.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation testLocation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** A test's own point; null returns to the system property. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        // Posts one answer and stops, even when onceLocation is false; AMap instead keeps
        // reporting at the option's interval until stopLocation. Here started stays true after
        // that one answer.
        handler.post(() -> {
            if (!started || listener == null) return;
            if (option.isOnceLocation()) started = false;
            listener.onLocationChanged(current());
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation current() {
        if (testLocation != null) return testLocation;
        AMapLocation location = new AMapLocation("lbs");
        String[] p = System.getProperty("amap.location", "").split(",", 6);
        if (p.length < 2) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return location;
        }
        location.setLatitude(Double.parseDouble(p[0].trim()));
        location.setLongitude(Double.parseDouble(p[1].trim()));
        if (p.length > 2) location.setAdCode(p[2].trim());
        if (p.length > 3) location.setCity(p[3].trim());
        if (p.length > 4) location.setDistrict(p[4].trim());
        if (p.length > 5) location.setAddress(p[5].trim());
        return location;
    }
}
