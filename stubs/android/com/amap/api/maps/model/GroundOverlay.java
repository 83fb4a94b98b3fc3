/* Stand-in for the AMap SDK's GroundOverlay (com.amap.api.maps, native map SDK not runnable here): an overlay kept by the map. */
package com.amap.api.maps.model;

public class GroundOverlay {
    private final GroundOverlayOptions options;

    public GroundOverlay(GroundOverlayOptions options) {
        this.options = options;
    }

    public LatLngBounds getBounds() {
        return options.getBounds();
    }
}
