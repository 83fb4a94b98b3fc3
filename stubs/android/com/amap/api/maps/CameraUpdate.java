/* Stand-in for the AMap SDK's CameraUpdate (com.amap.api.maps, native map SDK not runnable here): the camera position a move goes to. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
