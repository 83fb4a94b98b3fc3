/*
 * Stand-in for the AMap navigation SDK's AmapNaviPage (com.amap.api.navi). The real page is an
 * activity that routes and guides with a native engine, which can't run here: this one keeps the
 * route it was asked for and reports through the callback, on the main thread, that navigation
 * could not start (onInitNaviFailure).
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams lastParams;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onInitNaviFailure);
    }

    /** The route the page was last asked to show, or null. */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
