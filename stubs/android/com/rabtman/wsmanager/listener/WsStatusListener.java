// Stand-in for WsManager (com.rabtman.wsmanager:wsmanager), not served by Maven Central: hands on to OkHttp's WebSocket.
package com.rabtman.wsmanager.listener;

import okhttp3.Response;
import okio.ByteString;

/** Told, on the main thread, of a {@link com.rabtman.wsmanager.WsManager}'s connection events. */
public abstract class WsStatusListener {

    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
