// Stand-in for WsManager (com.rabtman.wsmanager:wsmanager), not served by Maven Central: hands on to OkHttp's WebSocket.
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One WebSocket connection to a URL through OkHttp. Its events reach the status listener on the
 * main thread; after a failure it connects again every few seconds if asked to, until stopped.
 */
public class WsManager {
    /**
     * This stub always waits this same delay, unlike the library, whose reconnect delay grows with
     * each attempt up to a cap.
     */
    private static final long RECONNECT_DELAY_MS = 5000;

    private final OkHttpClient client;
    private final String wsUrl;
    private final boolean needReconnect;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reconnect = this::connect;
    private WsStatusListener listener;
    private WebSocket webSocket;
    private boolean connected;
    private boolean stopped = true;

    private WsManager(Builder builder) {
        client = builder.client != null ? builder.client : new OkHttpClient();
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
    }

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isWsConnected() {
        return connected;
    }

    public synchronized void startConnect() {
        stopped = false;
        connect();
    }

    /** Closes the connection; its later events are no longer reported. */
    public synchronized void stopConnect() {
        stopped = true;
        mainHandler.removeCallbacks(reconnect);
        if (webSocket != null) {
            webSocket.close(1000, "normal close");
            webSocket = null;
        }
        connected = false;
    }

    /** Sends text over the open connection; false when there is none or it is closing. */
    public synchronized boolean sendMessage(String text) {
        return connected && webSocket != null && webSocket.send(text);
    }

    private synchronized void connect() {
        if (stopped || webSocket != null) {
            return;
        }
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new Events());
    }

    /** Reports an event of the current connection (one that was stopped or replaced stays quiet). */
    private void post(WebSocket socket, Runnable event) {
        synchronized (this) {
            if (socket != webSocket) {
                return;
            }
        }
        mainHandler.post(() -> {
            if (listener != null) {
                event.run();
            }
        });
    }

    private synchronized void lost(WebSocket socket) {
        if (socket != webSocket) {
            return;
        }
        webSocket = null;
        connected = false;
        if (needReconnect && !stopped) {
            mainHandler.post(() -> {
                if (listener != null) listener.onReconnect();
            });
            mainHandler.postDelayed(reconnect, RECONNECT_DELAY_MS);
        }
    }

    private class Events extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (WsManager.this) {
                if (socket == webSocket) connected = true;
            }
            post(socket, () -> listener.onOpen(response));
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            post(socket, () -> listener.onMessage(text));
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            post(socket, () -> listener.onMessage(bytes));
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            post(socket, () -> listener.onClosing(code, reason));
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            post(socket, () -> listener.onClosed(code, reason));
            lost(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            post(socket, () -> listener.onFailure(t, response));
            lost(socket);
        }
    }

    public static class Builder {
        private OkHttpClient client;
        private String wsUrl;
        private boolean needReconnect = true;

        /**
         * The context is ignored in this stub; the library keeps it to check that a network is
         * available before it tries to reconnect.
         */
        public Builder(Context context) {
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
