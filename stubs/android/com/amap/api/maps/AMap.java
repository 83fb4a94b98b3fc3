/*
 * Stand-in for the AMap SDK's AMap controller (com.amap.api.maps; the SDK renders with native code
 * that can't run here). It keeps the camera, markers, overlays, UI settings and listeners that the
 * code sets; TextureMapView draws them as a plain placeholder and turns taps and drags into marker
 * clicks and camera moves.
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnMarkerClickListener markerClickListener;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera; the camera listeners hear of it on the main thread, as after a frame. */
    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
        final CameraPosition position = camera;
        handler.post(() -> {
            for (OnCameraChangeListener l : new ArrayList<>(cameraListeners)) {
                l.onCameraChange(position);
                l.onCameraChangeFinish(position);
            }
        });
    }

    /** A user's drag: the camera follows at once, listeners hear of each step and of the end. */
    void dragCamera(LatLng target, boolean finished) {
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        view.invalidate();
        for (OnCameraChangeListener l : new ArrayList<>(cameraListeners)) {
            if (finished) l.onCameraChangeFinish(camera);
            else l.onCameraChange(camera);
        }
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options);
        groundOverlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    List<GroundOverlay> getGroundOverlays() {
        return groundOverlays;
    }

    /**
     * Removes the markers and overlays. The flag keeps the user's location layer, which this
     * stand-in doesn't draw.
     */
    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        groundOverlays.clear();
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on a marker: the listener, if any, handles it. */
    void clickMarker(Marker marker) {
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }
}
