/*
 * Sets the shared GpsMonitor.gpsFixed flag on every GPS status event by counting satellites
 * through GpsMonitor's location manager, but only while both fine and coarse location permissions
 * are granted.
 */
package interfaces.heweather.com.interfacesmodule.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsStatus;

import androidx.core.app.ActivityCompat;

/**
 * GPS状态监听.
 */
final class GpsStatusListener implements GpsStatus.Listener {

    final Context context;

    GpsStatusListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onGpsStatusChanged(int event) {
        // If either permission is missing, the flag keeps its previous value instead of being
        // reset.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 至少4颗卫星视为已定位
            GpsMonitor.gpsFixed = GpsMonitor.satelliteCount(event, GpsMonitor.locationManager.getGpsStatus(null)) >= 4;
        }
    }
}
