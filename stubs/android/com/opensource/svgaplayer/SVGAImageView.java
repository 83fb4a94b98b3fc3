/*
 * Stand-in for the SVGA player's SVGAImageView (com.opensource.svgaplayer), an animation renderer
 * not served here. A plain view: play records the animation file it is given, counts as
 * animating for DURATION_MS and then tells the callback that it finished; nothing is decoded or
 * drawn.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SVGAImageView extends ImageView {
    public static final long DURATION_MS = 2000;

    private final List<String> playedFiles = new ArrayList<>();
    private final Runnable finish = this::finish;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Plays the named animation file (such as an asset "sv1.svga"), in place of one playing. */
    public void play(String file) {
        removeCallbacks(finish);
        playedFiles.add(file);
        animating = true;
        postDelayed(finish, DURATION_MS);
    }

    public void stopAnimation() {
        removeCallbacks(finish);
        animating = false;
    }

    private void finish() {
        animating = false;
        if (callback != null) callback.onFinished();
    }

    public boolean isAnimating() {
        return animating;
    }

    /** The files played, oldest first. */
    public List<String> getPlayedFiles() {
        return new ArrayList<>(playedFiles);
    }
}
