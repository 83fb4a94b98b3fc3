/*
 * Stand-in back end (stubs/backend) for the app's servers, which are not here: one plain HTTP
 * server on the JDK's com.sun.net.httpserver, on a loopback port. The original host is the first
 * path segment (https://sso.example/api/login/mobile is served at
 * http://127.0.0.1:PORT/sso.example/api/login/mobile); the app is pointed at it by the system
 * property api.root. Not part of the app: compiled for tests and the start only.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the server: {@code BackendServer s = new BackendServer(); int port = s.start(0);} then
 * {@code System.setProperty("api.root", s.root())}; {@code s.stop()} at the end. Tests read the SMS
 * codes and captchas it issues with {@link #lastSmsCode} and {@link #lastCaptcha}, and change its
 * data through {@link #state()}. A family of endpoints is one class with register(Router), listed
 * in the constructor; its data goes into seed.json as a named collection.
 */
public final class BackendServer {
    /** The hosts of the app's clients, each with its path prefix. */
    public static final String WEB = "web-service.example/web/";
    public static final String SSO = "sso.example/api/";
    public static final String COMMUNITY = "community-service.example/";
    public static final String LIVE = "live-service.example/api/glw_live/";
    public static final String CASHIER = "cashier-service.example/";
    /** The update client's host: UpDateClient keeps the default host that App sets. */
    public static final String UPDATE = WEB;
    /**
     * The host names. A service path written absolute (such as /web/home/... or /api/...) loses its
     * host when the base URL is rewritten; such a path is served by the first host with a route for it.
     */
    static final String[] HOSTS = {"web-service.example", "sso.example", "community-service.example",
            "live-service.example", "cashier-service.example"};

    public static final String SUCCESS = "000000";

    private final Gson gson = new Gson();
    private final State state;
    private final Router router = new Router();
    private final WalletApi wallet;
    private final CommunityOrderApi communityOrders;
    private final LiveSocket liveSocket = new LiveSocket();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        this(State.load(State.SEED));
    }

    BackendServer(State state) {
        this.state = state;
        System.setProperty("java.awt.headless", "true");
        new VersionApi(state).register(router);
        new PassportApi(state).register(router);
        new HomeApi(state).register(router);
        new CartApi(state).register(router);
        new LiveApi(state).register(router);
        CouponApi coupons = new CouponApi(state);
        coupons.register(router);
        OrderApi orders = new OrderApi(state, coupons);
        orders.register(router);
        wallet = new WalletApi(state, orders);
        wallet.register(router);
        new AddressApi(state).register(router);
        new FavoriteApi(state).register(router);
        new ProductApi(state).register(router);
        new WeatherApi(state).register(router);
        new ParkApi(state, orders).register(router);
        new UserGuideApi(state, orders).register(router);
        new GuideApi(state).register(router);
        new ZoneApi(state).register(router);
        CommunityApi community = new CommunityApi(state, coupons);
        community.register(router);
        communityOrders = new CommunityOrderApi(state, coupons, community);
        communityOrders.register(router);
        new LiveRoomApi(state, communityOrders, liveSocket).register(router);
        new PlaceApi(state).register(router);
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        try {
            liveSocket.begin();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        liveSocket.end();
        server = null;
    }

    /** The value for the api.root setting: http://127.0.0.1:PORT */
    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The value for the api.ws.root setting (the live chat's socket): ws://127.0.0.1:PORT */
    public String wsRoot() {
        return "ws://127.0.0.1:" + liveSocket.getPort();
    }

    public State state() {
        return state;
    }

    public Router router() {
        return router;
    }

    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    public String lastCaptcha() {
        return state.lastCaptcha();
    }

    /**
     * The WeChat Pay or Alipay notice that a payment was made, as the gateway would send it: the
     * prepay id (Alipay's out_trade_no) that cashier/pay answered. The order is then paid, or the
     * top-up added to the wallet; false when the id is unknown or already paid.
     */
    public boolean paidNotice(String prepayId) {
        synchronized (state) {
            return wallet.paidNotice(prepayId);
        }
    }

    /**
     * The community leader's hand-over of an order's goods to the buyer, which the back office
     * records (not this app): a paid order (3, 待发货) then waits for the buyer's comment (4, 待评价).
     * False when the order id is unknown or the order is not paid and waiting.
     */
    public boolean handedOver(String orderId) {
        synchronized (state) {
            return communityOrders.handedOver(orderId);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject envelope;
        String path = decodePath(ex.getRequestURI().getRawPath());
        String method = ex.getRequestMethod();
        Router.Match m = router.match(method, path);
        if (m == null && !path.split("/")[0].contains(".")) {
            for (String host : HOSTS) {
                m = router.match(method, host + "/" + path);
                if (m != null) {
                    path = host + "/" + path;
                    break;
                }
            }
        }
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Call call = new Call(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body, state);
            if (m == null) {
                System.out.println("[backend] no endpoint: " + call.method + " " + path);
                throw new ApiError(404, "404", "no endpoint: " + call.method + " " + path, null);
            }
            call.params.putAll(m.params);
            Object data;
            synchronized (state) {
                data = m.handler.handle(call);
            }
            if (data instanceof Router.Raw) {
                Router.Raw raw = (Router.Raw) data;
                ex.getResponseHeaders().set("Content-Type", raw.contentType);
                ex.sendResponseHeaders(200, raw.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(raw.bytes);
                }
                return;
            }
            envelope = envelope(SUCCESS, "success", data);
        } catch (ApiError e) {
            status = e.status;
            envelope = envelope(e.code, e.getMessage(), e.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope = envelope("500", String.valueOf(e), null);
        }
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The decoded path without its leading slash: host first, unless the path was absolute. */
    static String decodePath(String rawPath) {
        StringBuilder sb = new StringBuilder();
        for (String seg : rawPath.split("/")) {
            if (seg.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(Call.decode(seg));
        }
        return sb.toString();
    }

    private JsonObject envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", gson.toJsonTree(data));
        o.addProperty("success", SUCCESS.equals(code));
        return o;
    }

    /** The start command: java backend.BackendServer [port]; prints the bound port. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(port);
        System.out.println(s.wsRoot() + " (api.ws.root)");
        System.out.flush();
    }
}
