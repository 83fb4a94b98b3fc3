/*
 * Stand-in for librestreaming's StreamLiveCameraView (me.lake.librestreaming.ws). The real view
 * previews the camera, encodes with native code and pushes over RTMP; none of that can run here.
 * A plain view that draws a placeholder preview and keeps its settings: the filter, the camera
 * side and the address it streams to; isStreaming turns on with startStreaming and off with
 * stopStreaming.
 */
package me.lake.librestreaming.ws;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class StreamLiveCameraView extends FrameLayout {
    private BaseHardVideoFilter hardVideoFilter;
    private boolean streaming;
    private String streamUrl;
    private boolean frontCamera;

    public StreamLiveCameraView(Context context) {
        this(context, null);
    }

    public StreamLiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x30, 0x37, 0x3F));
    }

    /**
     * Only the option's address is taken, and the context is not used; librestreaming's init also
     * sets up the camera and encoder from the option.
     */
    public void init(Context context, StreamAVOption option) {
        streamUrl = option.streamUrl;
    }

    public BaseHardVideoFilter getHardVideoFilter() {
        return hardVideoFilter;
    }

    public void setHardVideoFilter(BaseHardVideoFilter filter) {
        hardVideoFilter = filter;
    }

    public boolean isStreaming() {
        return streaming;
    }

    /** Starts pushing to the address. */
    public void startStreaming(String url) {
        streamUrl = url;
        streaming = true;
    }

    public void stopStreaming() {
        streaming = false;
    }

    /** The address pushed to, or last pushed to. */
    public String getStreamUrl() {
        return streamUrl;
    }

    /**
     * Only flips the side that isFrontCamera reports and always answers true; librestreaming's
     * swaps the real camera and can answer false.
     */
    public boolean swapCamera() {
        frontCamera = !frontCamera;
        return true;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /** Mirroring turns the camera's frames, and there are none here. */
    public void setMirror(boolean isEnableMirror, boolean isEnablePreviewMirror, boolean isEnableStreamMirror) {
    }
}
