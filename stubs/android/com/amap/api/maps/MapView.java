/* Stand-in for the AMap SDK's MapView (com.amap.api.maps, native renderer not runnable here): the same plain view as TextureMapView. */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends TextureMapView {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
