/*
 * Stand-in for the AMap SDK's Projection (com.amap.api.maps, native map SDK not runnable here):
 * converts between points of the map view and coordinates, Web Mercator around the camera target.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** The world's width in pixels at the camera's zoom. */
    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    /**
     * Ignores the camera's tilt and bearing, unlike AMap, whose projection follows a tilted or
     * rotated map.
     */
    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(x(point.longitude) - x(camera.target.longitude) + width / 2.0),
                (int) Math.round(y(point.latitude) - y(camera.target.latitude) + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = x(camera.target.longitude) + point.x - width / 2.0;
        double wy = y(camera.target.latitude) + point.y - height / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
        return new LatLng(latitude, wx / worldSize() * 360 - 180);
    }
}
