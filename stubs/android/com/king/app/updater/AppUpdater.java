/*
 * Stand-in for AppUpdater 1.0.x (com.king.app.updater; the served 1.1.x has another API). The
 * real one downloads the APK in a service and opens the system installer; there is no installer
 * here, so start only notes the address it would download.
 */
package com.king.app.updater;

import android.content.Context;
import android.util.Log;

public class AppUpdater {
    private final Context context;
    private final String url;

    private AppUpdater(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void start() {
        Log.i("AppUpdater", "download and install " + url + " for " + context.getPackageName());
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;

        /** The APK's address (the 1.0.x spelling). */
        public Builder serUrl(String url) {
            this.url = url;
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context, url);
        }
    }
}
