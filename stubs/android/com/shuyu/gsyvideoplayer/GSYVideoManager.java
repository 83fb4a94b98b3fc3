/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer; the real one decodes
 * through native ijkplayer code that can't run here). It keeps the one player that plays, with its
 * list position, and the full-screen player, and passes pause, resume and release on to them.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;
    private StandardGSYVideoPlayer fullscreen;
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The list position of the player that plays, or -1. */
    public int getPlayPosition() {
        return playPosition;
    }

    /** Called by a player that starts: it takes the place of the one playing before. */
    public void setCurrent(StandardGSYVideoPlayer player, int position) {
        if (current != null && current != player) current.release();
        current = player;
        playPosition = position;
    }

    public void setFullscreen(StandardGSYVideoPlayer player) {
        fullscreen = player;
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
        if (INSTANCE.fullscreen != null) INSTANCE.fullscreen.release();
        INSTANCE.current = null;
        INSTANCE.fullscreen = null;
        INSTANCE.playPosition = -1;
    }

    /** Whether a player shows full screen in the activity. */
    public static boolean isFullState(Activity activity) {
        // This stub compares the full-screen player's context with the activity, unlike the
        // library, which looks for its full-screen view in the activity's content view.
        return INSTANCE.fullscreen != null && INSTANCE.fullscreen.getContext() == activity;
    }
}
