/*
 * Holds the GPS fix state in static fields shared across the package. gpsFixed is volatile, so a
 * write from a listener thread is seen by readers on other threads. satelliteCount is a pure
 * helper that counts only on satellite-status events, so any other event gives 0.
 */
package interfaces.heweather.com.interfacesmodule.core;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;

/**
 * Whether the GPS has a fix, as GpsStatusListener finds it from the satellites in use.
 */
final class GpsMonitor {

    static volatile boolean gpsFixed;
    static LocationManager locationManager;

    private GpsMonitor() {
    }

    /** The number of satellites used in the fix when the status reports them, else 0. */
    static int satelliteCount(int event, GpsStatus status) {
        int count = 0;
        // A null status also gives 0, as does a status where no satellite is used in the fix.
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS && status != null) {
            for (GpsSatellite satellite : status.getSatellites()) {
                if (satellite.usedInFix()) {
                    count++;
                }
            }
        }
        return count;
    }
}
