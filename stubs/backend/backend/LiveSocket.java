/*
 * Stand-in back end (stubs/backend): the live rooms' chat socket (MyWsManager's
 * ws://HOST/websocket/{liveId}/{userId}), on Java-WebSocket, on a loopback port of its own, which
 * the app reaches through the setting api.ws.root. Not part of the app.
 */
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Each socket opened on .../websocket/{liveId}/{userId} joins that room; {@link #send} hands a
 * frame (a room's new comment or gift, as LiveComment reads it) to every socket open on the room.
 */
final class LiveSocket extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);

    LiveSocket() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
    }

    /** Starts listening and waits until the port is bound. */
    void begin() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
    }

    void end() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The frame to every socket open on the room. */
    void send(long room, String frame) {
        for (WebSocket c : getConnections()) {
            if (Long.valueOf(room).equals(c.getAttachment())) c.send(frame);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String[] p = handshake.getResourceDescriptor().split("\\?")[0].split("/");
        int i = Arrays.asList(p).indexOf("websocket");
        if (i < 0 || i + 1 >= p.length || !p[i + 1].matches("\\d+")) {
            conn.close(1008, "no room");
            return;
        }
        conn.setAttachment(Long.parseLong(p[i + 1]));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[backend] live socket: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
