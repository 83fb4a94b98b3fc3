/*
 * Stand-in for the AMap SDK's TextureMapView (com.amap.api.maps; the real view renders tiles with
 * native code that can't run here). A plain view: it draws a placeholder with the map's overlays
 * and markers where the camera puts them; a tap on a marker clicks it and a drag pans the camera.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub, unlike AMap, where the view needs them to
     * create, run and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE3, 0xEE, 0xD8));
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.FILL);
        for (GroundOverlay overlay : map.getGroundOverlays()) {
            Point sw = projection.toScreenLocation(overlay.getBounds().southwest);
            Point ne = projection.toScreenLocation(overlay.getBounds().northeast);
            // Draws a fixed tinted box over the bounds, not the overlay's image, and ignores its
            // transparency, unlike AMap, which draws the image.
            paint.setColor(Color.argb(0x60, 0x4A, 0x90, 0xD9));
            canvas.drawRect(new Rect(sw.x, ne.y, ne.x, sw.y), paint);
        }
        for (Marker marker : map.getMapScreenMarkers()) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = iconOf(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                paint.setColor(Color.rgb(0xD9, 0x3B, 0x30));
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) dragging = true;
                if (dragging) {
                    pan(event, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    pan(event, true);
                } else {
                    Marker hit = markerAt(event.getX(), event.getY());
                    if (hit != null) map.clickMarker(hit);
                    else performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the camera so that the point under the finger follows it. */
    private void pan(MotionEvent event, boolean finished) {
        Point center = new Point((int) (getWidth() / 2f - (event.getX() - lastX)), (int) (getHeight() / 2f - (event.getY() - lastY)));
        LatLng target = map.getProjection().fromScreenLocation(center);
        lastX = event.getX();
        lastY = event.getY();
        map.dragCamera(target, finished);
    }

    /** The marker nearest the point within a finger's reach, the last added first. */
    private Marker markerAt(float x, float y) {
        float reach = 24 * getResources().getDisplayMetrics().density;
        Projection projection = map.getProjection();
        Marker best = null;
        double bestDistance = reach;
        for (Marker marker : map.getMapScreenMarkers()) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = iconOf(marker);
            // an icon stands above its point: a tap on it counts as a tap on its point
            boolean onIcon = icon != null && Math.abs(x - p.x) <= icon.getWidth() / 2f && y <= p.y && y >= p.y - icon.getHeight();
            double d = onIcon ? Math.abs(x - p.x) : Math.hypot(p.x - x, p.y - y);
            if (d <= bestDistance) {
                best = marker;
                bestDistance = d;
            }
        }
        return best;
    }

    private static Bitmap iconOf(Marker marker) {
        return marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
    }
}
