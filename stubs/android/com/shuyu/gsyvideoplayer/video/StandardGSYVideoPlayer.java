/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video; the real
 * one decodes and renders through native ijkplayer code that can't run here). A plain view with a
 * start, a full-screen and a back button: it keeps the URL and the options it is given and
 * records play, pause and full-screen; nothing is decoded or shown but a dark placeholder.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int CURRENT_STATE_NORMAL = 0;
    private static final int CURRENT_STATE_PLAYING = 2;
    private static final int CURRENT_STATE_PAUSE = 5;

    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private final ImageView backButton;
    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private int state = CURRENT_STATE_NORMAL;
    private boolean ifCurrentIsFullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        startButton = button(Color.rgb(0xF5, 0xF5, 0xF5), size, Gravity.CENTER);
        startButton.setOnClickListener(v -> startPlayLogic());
        fullscreenButton = button(Color.rgb(0x9E, 0x9E, 0x9E), size, Gravity.END | Gravity.BOTTOM);
        backButton = button(Color.rgb(0x61, 0x61, 0x61), size, Gravity.START | Gravity.TOP);
    }

    private ImageView button(int color, int size, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setBackgroundColor(color);
        addView(button, new LayoutParams(size, size, gravity));
        return button;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay and title are ignored in this stub, unlike the library player, which can
        // cache the stream while playing and shows the title in its top bar.
        this.url = url;
        state = CURRENT_STATE_NORMAL;
        return true;
    }

    /** As setUp; the real player defers its set-up to the first play, which changes nothing here. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    /** Starts playing the URL given to setUp, in place of any other player. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrent(this, playPosition);
        state = CURRENT_STATE_PLAYING;
        startButton.setVisibility(GONE);
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) state = CURRENT_STATE_PAUSE;
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) state = CURRENT_STATE_PLAYING;
    }

    /** Stops playing and leaves full screen; the URL stays set. */
    public void release() {
        state = CURRENT_STATE_NORMAL;
        ifCurrentIsFullscreen = false;
        startButton.setVisibility(VISIBLE);
    }

    /** Shows this player full screen in the activity it belongs to. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Unlike the library, which builds a new player in the activity's content view and returns
        // that copy, this stub only flags itself as full screen and returns itself.
        ifCurrentIsFullscreen = true;
        GSYVideoManager.instance().setFullscreen(this);
        return this;
    }

    public boolean isInPlayingState() {
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getStartButton() {
        return startButton;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        this.ifCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    /** Display options that only the real renderer uses: accepted and ignored. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setNeedAutoAdaptation(boolean needAutoAdaptation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }
}
