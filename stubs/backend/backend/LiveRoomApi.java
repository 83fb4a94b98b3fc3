/*
 * Stand-in back end (stubs/backend): live rooms on live-service.example/api/glw_live/: watching
 * (join, follow, comments, likes, gifts and coins, buying a room's goods) and the anchor's side
 * (cameras, templates, going live, the room's shop). Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms are "liveRooms" (LiveApi), anchors "liveActors" (Actor shape with userId, checkStatus 1
 * approved); viewers in the room "liveViewers" {liveId, userId}, follows "liveFollows" {actorId,
 * userId}, comments "liveComments", cameras "liveCameras", templates "liveTemplates" (MuBan shape
 * with actorId), an anchor's goods "liveActorProducts" {actorId, productId, specId, sellPrice,
 * online, current}, gifts "liveGifts" (price in coins), gifts sent "liveGiftsSent". A user's coins
 * are the seed's "liveCoins" plus the coins of paid coin orders less the gifts sent.
 */
final class LiveRoomApi {
    /** The orderType of a coin order (kept with the web orders, whose order/detail the pay screen reads; paid through cashier/pay). */
    static final long COIN_ORDER = 30;

    private final State s;
    private final CommunityOrderApi orders;
    private final LiveSocket socket;

    LiveRoomApi(State s, CommunityOrderApi orders, LiveSocket socket) {
        this.s = s;
        this.orders = orders;
        this.socket = socket;
    }

    void register(Router r) {
        String h = BackendServer.LIVE;
        r.add("POST", h + "join/{liveId}", this::join);
        r.add("POST", h + "exit/{liveId}", c -> {
            JsonObject room = room(c, "liveId");
            JsonObject v = viewer(room, Json.num(c.user(), "id"));
            if (v == null) return 0;
            s.remove("liveViewers", v);
            room.addProperty("viwerCount", Math.max(0, Json.num(room, "viwerCount") - 1));
            return 1;
        });
        r.add("POST", h + "actorInfo/{liveId}", c -> {
            JsonObject actor = actor(Json.num(room(c, "liveId"), "actorId"));
            JsonObject out = new JsonObject();
            out.add("actor", actor);
            out.addProperty("followCount", s.where("liveFollows", f -> Json.num(f, "actorId") == Json.num(actor, "id")).size());
            return out;
        });
        r.add("POST", h + "actor/follow/check/{liverId}", c -> {
            long actor = Json.num(actor(c.longParam("liverId")), "id");
            JsonObject out = new JsonObject();
            out.addProperty("isFollow", follow(actor, Json.num(c.user(), "id")) != null);
            out.addProperty("count", s.where("liveFollows", f -> Json.num(f, "actorId") == actor).size());
            return out;
        });
        r.add("POST", h + "actor/follow/{liverId}", c -> setFollow(c, true));
        r.add("POST", h + "actor/cancel/follow/{liverId}", c -> setFollow(c, false));
        r.add("POST", h + "live/info/{liveId}", this::info);
        r.add("POST", h + "comments/{liveRoomId}", c -> {
            long room = Json.num(room(c, "liveRoomId"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : State.sorted(s.where("liveComments", k -> Json.num(k, "liveId") == room), "id")) {
                JsonObject u = s.byId("users", Json.num(k, "userId"));
                JsonObject v = Json.pick(k, "type", "content", "gift");
                v.addProperty("headImage", Json.str(u, "headImg"));
                v.addProperty("userName", Json.str(u, "nickName"));
                out.add(v);
            }
            return out;
        });
        r.add("POST", h + "comment", c -> {
            JsonObject b = c.body();
            if (Json.isEmpty(Json.str(b, "content"))) throw new ApiError("400", "请输入评论");
            JsonObject room = s.byId("liveRooms", Json.num(b, "liveId"));
            if (room == null) throw ApiError.notFound("直播间");
            return (int) Json.num(comment(Json.num(room, "id"), Json.num(c.user(), "id"), "message", Json.str(b, "content"), ""), "id");
        });
        r.add("POST", h + "surpport/{liveRoomId}", c -> {
            c.user();
            JsonObject room = room(c, "liveRoomId");
            room.addProperty("surpport", Json.num(room, "surpport") + 1);
            return (int) Json.num(room, "surpport");
        });
        r.add("POST", h + "gifts", c -> State.sorted(s.where("liveGifts", g -> Json.bool(g, "enabled")), "price"));
        r.add("POST", h + "gift/send", this::sendGift);
        r.add("POST", h + "order/coin/count", c -> coins(Json.num(c.user(), "id")));
        r.add("POST", h + "order/coin/config", c -> (double) s.setting("liveCoinPrice"));
        r.add("POST", h + "order/order/coin/create", this::coinOrder);
        r.add("POST", h + "order/order/create", this::liveOrder);
        r.add("POST", h + "live/{productId}", this::roomsSelling);
        r.add("POST", h + "product/actor/query/{id}", c -> goods(actorOfRoomOrSelf(c.longParam("id")), false));
        r.add("GET", h + "checkActor", c -> {
            JsonObject a = s.first("liveActors", x -> Json.num(x, "userId") == Json.num(c.user(), "id"));
            return a == null ? -1 : (int) Json.num(a, "checkStatus");
        });
        // the anchor's side
        r.add("POST", h + "getliveid", c -> {
            JsonObject a = s.first("liveActors", x -> Json.num(x, "userId") == Json.num(c.user(), "id") && Json.num(x, "checkStatus") == 1);
            JsonObject room = a == null ? null : s.first("liveRooms", x -> Json.num(x, "actorId") == Json.num(a, "id"));
            return room == null ? 0L : Json.num(room, "id");
        });
        r.add("POST", h + "apply", this::apply);
        r.add("POST", h + "guide/push/current/{liveId}", c -> State.sorted(s.where("liveCameras",
                k -> Json.num(k, "liveId") == Json.num(myRoom(c), "id")), "posIndex"));
        r.add("POST", h + "guide/temps", c -> State.sorted(s.where("liveTemplates", t -> Json.num(t, "actorId") == Json.num(me(c), "id")), "id"));
        r.add("POST", h + "guide/template/add", this::addTemplate);
        r.add("POST", h + "guide/template/delete/{templateId}", c -> {
            long id = c.longParam("templateId");
            JsonObject t = s.first("liveTemplates", x -> Json.num(x, "id") == id && Json.num(x, "actorId") == Json.num(me(c), "id"));
            if (t == null) throw ApiError.notFound("模板");
            return s.remove("liveTemplates", t);
        });
        r.add("POST", h + "guide/start/push/{liveId}/{posIndex}", c -> {
            camera(c).addProperty("status", true);
            return 1;
        });
        r.add("POST", h + "guide/stop/push/{liveId}/{posIndex}", c -> {
            camera(c).addProperty("status", false);
            return true;
        });
        r.add("POST", h + "guide/switch/{liveId}/{posIndex}", c -> {
            JsonObject cam = camera(c);
            for (JsonObject k : s.where("liveCameras", k -> Json.num(k, "liveId") == Json.num(cam, "liveId"))) k.addProperty("mainOut", k == cam);
            return true;
        });
        r.add("POST", h + "guide/start/{liveId}/{templateId}", this::start);
        r.add("POST", h + "guide/stop/{liveId}", c -> {
            JsonObject room = myRoom(c);
            room.addProperty("status", false);
            room.addProperty("endTime", State.now());
            for (JsonObject k : s.where("liveCameras", k -> Json.num(k, "liveId") == Json.num(room, "id"))) k.addProperty("status", false);
            return true;
        });
        r.add("POST", h + "product/actor/product/online/{liveId}", c -> goods(Json.num(myRoom(c), "actorId"), true));
        r.add("POST", h + "product/online/{id}/{liveId}", c -> {
            JsonObject room = myRoom(c);
            mine(c, Json.num(room, "actorId")).addProperty("online", true);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods(Json.num(room, "actorId"), true)) out.add(onLine(g, room));
            return out;
        });
        r.add("POST", h + "product/online/{id}", c -> {
            JsonObject g = mine(c, Json.num(me(c), "id"));
            g.addProperty("online", true);
            JsonObject room = s.first("liveRooms", x -> Json.num(x, "actorId") == Json.num(g, "actorId"));
            return onLine(view(g), room);
        });
        r.add("POST", h + "product/current/{id}/{liveId}", c -> {
            JsonObject room = myRoom(c);
            JsonObject g = mine(c, Json.num(room, "actorId"));
            if (!Json.bool(g, "online")) throw new ApiError("010002", "商品未上架");
            for (JsonObject x : s.where("liveActorProducts", x -> Json.num(x, "actorId") == Json.num(room, "actorId"))) x.addProperty("current", x == g);
            return goods(Json.num(room, "actorId"), true);
        });
        r.add("POST", h + "product/offline/{liveId}", c -> offline(c, Json.num(myRoom(c), "actorId")));
        r.add("POST", h + "product/offline", c -> offline(c, Json.num(me(c), "id")));
        r.add("POST", h + "product/query/{liveId}", c -> {
            JsonObject room = myRoom(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods(Json.num(room, "actorId"), false)) {
                JsonObject o = onLine(g, room);
                o.remove("status");
                out.add(o);
            }
            return out;
        });
        r.add("POST", h + "product/query", this::productsToAdd);
        r.add("POST", h + "product/query/spec/{id}", this::specs);
        r.add("POST", h + "product/actor/add", this::addGoods);
    }

    // ---- rooms and anchors

    private JsonObject room(Call c, String param) {
        JsonObject room = s.byId("liveRooms", c.longParam(param));
        if (room == null) throw ApiError.notFound("直播间");
        return room;
    }

    private JsonObject actor(long id) {
        JsonObject a = s.byId("liveActors", id);
        if (a == null) throw ApiError.notFound("主播");
        return a;
    }

    private JsonObject viewer(JsonObject room, long user) {
        return s.first("liveViewers", v -> Json.num(v, "liveId") == Json.num(room, "id") && Json.num(v, "userId") == user);
    }

    private JsonObject follow(long actor, long user) {
        return s.first("liveFollows", f -> Json.num(f, "actorId") == actor && Json.num(f, "userId") == user);
    }

    /** join/{liveId}: the user is in the room (counted once among its viewers); JoinLiveResponse. */
    private Object join(Call c) {
        JsonObject room = room(c, "liveId");
        long user = Json.num(c.user(), "id");
        JsonObject v = viewer(room, user);
        if (v == null) {
            v = new JsonObject();
            v.addProperty("liveId", Json.num(room, "id"));
            v.addProperty("userId", user);
            v.addProperty("createdTime", State.now());
            v.addProperty("createdUser", user);
            v.addProperty("enabled", true);
            s.add("liveViewers", v);
            room.addProperty("viwerCount", Json.num(room, "viwerCount") + 1);
        }
        return Json.without(v, "id");
    }

    /** actor/follow/{liverId} and actor/cancel/follow/{liverId}: answers the anchor's followers after the change. */
    private Object setFollow(Call c, boolean on) {
        long actor = Json.num(actor(c.longParam("liverId")), "id"), user = Json.num(c.user(), "id");
        JsonObject f = follow(actor, user);
        if (on && f != null) throw new ApiError("010001", "已关注");
        if (!on && f == null) throw new ApiError("010001", "未关注");
        if (on) {
            f = new JsonObject();
            f.addProperty("actorId", actor);
            f.addProperty("userId", user);
            f.addProperty("createdTime", State.now());
            s.add("liveFollows", f);
        } else {
            s.remove("liveFollows", f);
        }
        return s.where("liveFollows", x -> Json.num(x, "actorId") == actor).size();
    }

    /** live/info/{liveId}: LiveInfo, the room (Live), its template and the nicknames of the users in it. */
    private Object info(Call c) {
        JsonObject room = room(c, "liveId");
        JsonObject live = Json.without(room, "columnName", "actorName", "headerImage", "coverUrl", "selfRun", "latitude", "longitude", "position");
        live.addProperty("cover", Json.str(room, "coverUrl"));
        live.addProperty("cameraCount", s.where("liveCameras", k -> Json.num(k, "liveId") == Json.num(room, "id")).size());
        List<String> names = new ArrayList<>();
        for (JsonObject v : s.where("liveViewers", v -> Json.num(v, "liveId") == Json.num(room, "id"))) {
            names.add(Json.str(s.byId("users", Json.num(v, "userId")), "nickName"));
        }
        JsonObject out = new JsonObject();
        out.add("live", live);
        out.add("template", s.byId("liveTemplates", Json.num(room, "templateId")));
        out.add("viewUsers", new com.google.gson.Gson().toJsonTree(names));
        return out;
    }

    private JsonObject comment(long room, long user, String type, String content, String gift) {
        JsonObject k = new JsonObject();
        k.addProperty("liveId", room);
        k.addProperty("userId", user);
        k.addProperty("type", type);
        k.addProperty("content", content);
        k.addProperty("gift", gift);
        k.addProperty("createdTime", State.now());
        s.add("liveComments", k);
        // the frame LiveComment reads, to every socket open on the room; a gift's names the gift
        JsonObject u = s.byId("users", user);
        JsonObject frame = Json.pick(k, "type", "content", "gift");
        if ("gift".equals(type)) frame.addProperty("content", gift);
        frame.addProperty("headImage", Json.str(u, "headImg"));
        frame.addProperty("userName", Json.str(u, "nickName"));
        socket.send(room, frame.toString());
        return k;
    }

    // ---- coins and gifts

    /** The user's coins: the seed's, plus paid coin orders, less the gifts sent. */
    long coins(long user) {
        JsonObject seed = s.first("liveCoins", x -> Json.num(x, "userId") == user);
        long n = Json.num(seed, "coins");
        for (JsonObject o : s.where("orders", o -> Json.num(o, "userId") == user && Json.num(o, "orderType") == COIN_ORDER
                && Json.num(o, "orderStatus") == 2)) n += Json.num(o, "coins");
        for (JsonObject g : s.where("liveGiftsSent", g -> Json.num(g, "sendUserId") == user)) n -= Json.num(g, "coins");
        return n;
    }

    /** gift/send {giftId, count, liveId, orderId}: costs the gift's price in coins times the count; the room's comments show it. */
    private Object sendGift(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        JsonObject gift = s.byId("liveGifts", Json.num(b, "giftId"));
        JsonObject room = s.byId("liveRooms", Json.num(b, "liveId"));
        if (gift == null || room == null) throw ApiError.notFound(gift == null ? "礼物" : "直播间");
        long count = Json.num(b, "count");
        if (count < 1) throw new ApiError("400", "数量错误");
        long cost = Math.round(Json.dbl(gift, "price") * count);
        if (coins(Json.num(user, "id")) < cost) throw new ApiError(WalletApi.NO_MONEY, "直播币不足");
        JsonObject g = new JsonObject();
        g.addProperty("giftId", Json.num(gift, "id"));
        g.addProperty("count", count);
        g.addProperty("coins", cost);
        g.addProperty("liveId", Json.num(room, "id"));
        g.addProperty("orderId", Json.num(b, "orderId"));
        g.addProperty("sendUserId", Json.num(user, "id"));
        g.addProperty("createdTime", State.now());
        g.addProperty("createdUser", Json.num(user, "id"));
        g.addProperty("enabled", true);
        s.add("liveGiftsSent", g);
        comment(Json.num(room, "id"), Json.num(user, "id"), "gift", "送出" + Json.str(gift, "name") + " x" + count, Json.str(gift, "name"));
        return Json.without(g, "coins");
    }

    /** order/order/coin/create {buyCount}: a coin order to pay (buyCount times the coin price), paid through cashier/pay. */
    private Object coinOrder(Call c) {
        JsonObject user = c.user();
        long n = Json.num(c.body(), "buyCount");
        if (n < 1) throw new ApiError("400", "数量错误");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(s.nextId("orders")));
        o.addProperty("userId", Json.num(user, "id"));
        o.addProperty("orderType", COIN_ORDER);
        o.addProperty("orderScene", 1);
        o.addProperty("orderStatus", 1);
        o.addProperty("orderTime", State.now());
        o.addProperty("coins", n);
        double price = Json.money(n * (double) s.setting("liveCoinPrice"));
        o.addProperty("totalPrice", price);
        o.addProperty("discountPrice", 0.0);
        o.addProperty("payPrice", price);
        o.add("products", new com.google.gson.JsonArray());
        s.add("orders", o);
        return CommunityOrderApi.answer(o);
    }

    // ---- the room's goods

    /** CommunityLiveProduct (and Product) of an anchor's product: its mall product's name, picture and merchant. */
    private JsonObject view(JsonObject g) {
        JsonObject p = s.byId("products", Json.num(g, "productId"));
        JsonObject m = s.byId("merchants", Json.num(p, "merchantId"));
        JsonObject v = Json.pick(g, "id", "productId", "sellPrice", "createdTime", "createdUser", "enabled");
        v.addProperty("imageUrl", Json.str(p, "imageUrl"));
        v.addProperty("merchantId", Json.num(p, "merchantId"));
        v.addProperty("merchantName", Json.str(m, "name"));
        v.addProperty("productName", Json.str(p, "title"));
        v.addProperty("setCurrent", Json.bool(g, "current"));
        v.addProperty("status", Json.bool(g, "online"));
        return v;
    }

    private List<JsonObject> goods(long actor, boolean onlineOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : State.sorted(s.where("liveActorProducts", g -> Json.num(g, "actorId") == actor
                && (!onlineOnly || Json.bool(g, "online"))), "sort")) out.add(view(g));
        return out;
    }

    private static JsonObject onLine(JsonObject v, JsonObject room) {
        JsonObject o = Json.pick(v, "id", "imageUrl", "productId", "status", "createdTime", "createdUser", "enabled");
        o.addProperty("name", Json.str(v, "productName"));
        o.addProperty("liveId", Json.num(room, "id"));
        o.addProperty("sort", Json.num(v, "id"));
        return o;
    }

    /** The anchor of a room id (how the player and the anchor screen call product/actor/query), else the id as an anchor id. */
    private long actorOfRoomOrSelf(long id) {
        JsonObject room = s.byId("liveRooms", id);
        return room != null ? Json.num(room, "actorId") : Json.num(actor(id), "id");
    }

    /** live/{productId}: LiveRoomData of the live rooms whose anchor has that product on sale. */
    private Object roomsSelling(Call c) {
        long product = c.longParam("productId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : s.where("liveRooms", x -> Json.bool(x, "status"))) {
            if (s.first("liveActorProducts", g -> Json.num(g, "actorId") == Json.num(room, "actorId")
                    && Json.num(g, "productId") == product && Json.bool(g, "online")) == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("liveId", Json.num(room, "id"));
            o.addProperty("liveUrl", Json.str(room, "previewUrl"));
            out.add(o);
        }
        return out;
    }

    /**
     * order/order/create {liveId, liveProductId, specCount, contactsName, contactsPhone,
     * CommunityHeadId, UserAddressId}: a community order of that many of the room's product at the
     * anchor's price (the room's product must be on sale); CommitOrderResponse.
     */
    private Object liveOrder(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        JsonObject room = s.byId("liveRooms", Json.num(b, "liveId"));
        if (room == null) throw ApiError.notFound("直播间");
        JsonObject g = s.first("liveActorProducts", x -> Json.num(x, "id") == Json.num(b, "liveProductId")
                && Json.num(x, "actorId") == Json.num(room, "actorId"));
        if (g == null || !Json.bool(g, "online")) throw ApiError.notFound("直播商品");
        long n = Json.num(b, "specCount");
        JsonObject line = new JsonObject();
        line.addProperty("specId", Json.num(g, "specId"));
        line.addProperty("productNum", n);
        line.addProperty("unitPrice", Json.dbl(g, "sellPrice"));
        JsonObject price = new JsonObject();
        double total = Json.money(Json.dbl(g, "sellPrice") * n);
        price.addProperty("totalPrice", total);
        price.addProperty("couponPrice", 0.0);
        price.addProperty("payPrice", total);
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line);
        JsonObject o = orders.create(user, b, lines, price, 1);
        o.addProperty("liveId", Json.num(room, "id"));
        return CommunityOrderApi.answer(o);
    }

    // ---- the anchor's side

    /** The signed-in user's approved anchor, or 404. */
    private JsonObject me(Call c) {
        JsonObject a = s.first("liveActors", x -> Json.num(x, "userId") == Json.num(c.user(), "id") && Json.num(x, "checkStatus") == 1);
        if (a == null) throw ApiError.notFound("主播");
        return a;
    }

    /** The room {liveId} of the signed-in anchor, or 404. */
    private JsonObject myRoom(Call c) {
        JsonObject room = room(c, "liveId");
        if (Json.num(room, "actorId") != Json.num(me(c), "id")) throw ApiError.notFound("直播间");
        return room;
    }

    private JsonObject camera(Call c) {
        JsonObject room = myRoom(c);
        long pos = c.longParam("posIndex");
        JsonObject k = s.first("liveCameras", x -> Json.num(x, "liveId") == Json.num(room, "id") && Json.num(x, "posIndex") == pos);
        if (k == null) throw ApiError.notFound("机位");
        return k;
    }

    /** An anchor's product {id} of that anchor, or 404. */
    private JsonObject mine(Call c, long actor) {
        long id = c.longParam("id");
        JsonObject g = s.first("liveActorProducts", x -> Json.num(x, "id") == id && Json.num(x, "actorId") == actor);
        if (g == null) throw ApiError.notFound("直播商品");
        return g;
    }

    /**
     * apply {nickName, headImg, name, peopleNum, liveType, equipNum, cardType, cardNum, peopleCardImageZ,
     * peopleCardImageF, isMerchant}: the user becomes an anchor with a room (not live) of that
     * column and one camera per equipment; once per user. Answers the room id.
     */
    private Object apply(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        if (s.first("liveActors", x -> Json.num(x, "userId") == Json.num(user, "id")) != null) throw new ApiError("010003", "已申请过主播");
        if (Json.isEmpty(Json.str(b, "nickName"))) throw new ApiError("400", "请填写昵称");
        JsonObject a = new JsonObject();
        a.addProperty("userId", Json.num(user, "id"));
        a.addProperty("nickName", Json.str(b, "nickName"));
        a.addProperty("headerImage", Json.str(b, "headImg"));
        a.addProperty("name", Json.str(b, "name"));
        a.addProperty("cardType", Json.str(b, "cardType"));
        a.addProperty("cardNumber", Json.str(b, "cardNum"));
        a.addProperty("peopleCardz", Json.str(b, "peopleCardImageZ"));
        a.addProperty("peopleCardf", Json.str(b, "peopleCardImageF"));
        a.addProperty("isMerchant", Json.num(b, "isMerchant"));
        a.addProperty("checkStatus", 1);
        a.addProperty("content", "");
        a.addProperty("enabled", true);
        a.addProperty("createdTime", State.now());
        a.addProperty("createdUser", Json.num(user, "id"));
        s.add("liveActors", a);
        JsonObject col = s.byId("liveColumns", Json.num(b, "liveType"));
        JsonObject room = new JsonObject();
        room.addProperty("columnId", col == null ? 1 : Json.num(col, "id"));
        room.addProperty("columnName", col == null ? "" : Json.str(col, "name"));
        room.addProperty("name", Json.str(b, "nickName") + "的直播间");
        room.addProperty("actorId", Json.num(a, "id"));
        room.addProperty("actorName", Json.str(b, "nickName"));
        room.addProperty("headerImage", Json.str(b, "headImg"));
        room.addProperty("coverUrl", "");
        room.addProperty("previewUrl", "");
        room.addProperty("status", false);
        room.addProperty("selfRun", false);
        room.addProperty("viwerCount", 0);
        room.addProperty("surpport", 0);
        room.addProperty("templateId", 0);
        room.addProperty("enabled", true);
        room.addProperty("createdTime", State.now());
        s.add("liveRooms", room);
        for (long i = 1; i <= Math.max(1, Json.num(b, "equipNum")); i++) {
            JsonObject k = new JsonObject();
            k.addProperty("liveId", Json.num(room, "id"));
            k.addProperty("posIndex", i);
            k.addProperty("pubName", "room" + Json.num(room, "id") + "-cam" + i);
            k.addProperty("mainOut", i == 1);
            k.addProperty("status", false);
            k.addProperty("pushTemplateId", 0);
            k.addProperty("enabled", true);
            k.addProperty("createdTime", State.now());
            s.add("liveCameras", k);
        }
        return (int) Json.num(room, "id");
    }

    /** guide/template/add (MuBan fields): a template of the signed-in anchor; answers its id. */
    private Object addTemplate(Call c) {
        JsonObject b = c.body();
        if (Json.isEmpty(Json.str(b, "name"))) throw new ApiError("400", "请填写模板名称");
        JsonObject t = Json.pick(b, "name", "resolution", "bitrate", "fps", "ratio", "fileName", "backfile", "stationLogo",
                "subtitleTop", "subtitleBotttom");
        t.addProperty("actorId", Json.num(me(c), "id"));
        return (int) Json.num(s.add("liveTemplates", t), "id");
    }

    /** guide/start/{liveId}/{templateId} {name, cover, position, longitude, latitude}: the room goes live with the anchor's template. */
    private Object start(Call c) {
        JsonObject room = myRoom(c);
        long tid = c.longParam("templateId");
        if (s.first("liveTemplates", t -> Json.num(t, "id") == tid && Json.num(t, "actorId") == Json.num(room, "actorId")) == null) {
            throw ApiError.notFound("模板");
        }
        JsonObject b = c.body();
        if (!Json.isEmpty(Json.str(b, "name"))) room.addProperty("name", Json.str(b, "name"));
        if (!Json.isEmpty(Json.str(b, "cover"))) room.addProperty("coverUrl", Json.str(b, "cover"));
        for (String f : new String[]{"position", "longitude", "latitude"}) if (b.has(f)) room.add(f, b.get(f));
        room.addProperty("templateId", tid);
        room.addProperty("status", true);
        room.addProperty("startTime", State.now());
        room.addProperty("endTime", "");
        return 1;
    }

    /** product/offline[/{liveId}] {id}: that product (none named: every product) leaves the shop; answers how many. */
    private Object offline(Call c, long actor) {
        long id = Json.num(c.body(), "id");
        int n = 0;
        for (JsonObject g : s.where("liveActorProducts", g -> Json.num(g, "actorId") == actor && Json.bool(g, "online") && (id == 0 || Json.num(g, "id") == id))) {
            g.addProperty("online", false);
            g.addProperty("current", false);
            n++;
        }
        return n;
    }

    /** product/query?pageNo&pageSize {keyword}: Products, the mall's goods the anchor has not added yet (id is the product id). */
    private Object productsToAdd(Call c) {
        long actor = Json.num(me(c), "id");
        String kw = Json.str(c.body(), "keyword") == null ? "" : Json.str(c.body(), "keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : State.sorted(s.where("products", p -> Json.num(p, "status") == 1 && Json.str(p, "title").contains(kw)
                && Json.bool(s.byId("merchants", Json.num(p, "merchantId")), "community")), "id")) {
            if (s.first("liveActorProducts", g -> Json.num(g, "actorId") == actor && Json.num(g, "productId") == Json.num(p, "id")) != null) continue;
            JsonObject v = new JsonObject();
            v.addProperty("id", Json.num(p, "id"));
            v.addProperty("productId", Json.num(p, "id"));
            v.addProperty("productName", Json.str(p, "title"));
            v.addProperty("imageUrl", Json.str(p, "imageUrl"));
            v.addProperty("merchantId", Json.num(p, "merchantId"));
            v.addProperty("merchantName", Json.str(s.byId("merchants", Json.num(p, "merchantId")), "name"));
            v.addProperty("enabled", true);
            v.addProperty("setCurrent", false);
            v.addProperty("status", false);
            out.add(v);
        }
        return State.page(out, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    /** product/query/spec/{id}: AddProductSpec list of the product's specs, their stock left and price. */
    private Object specs(Call c) {
        JsonObject p = s.byId("products", c.longParam("id"));
        if (p == null) throw ApiError.notFound("商品");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject spec : Json.objects(p.getAsJsonArray("productSpecResponseList"))) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Json.num(spec, "id"));
            v.addProperty("specId", Json.num(spec, "id"));
            v.addProperty("specName", Json.str(spec, "productSpecs"));
            v.addProperty("left", Json.num(spec, "stockCount"));
            v.addProperty("sellPrice", Math.round(Catalog.price(spec)));
            v.addProperty("liveProductId", Json.num(p, "id"));
            v.addProperty("enabled", true);
            out.add(v);
        }
        return out;
    }

    /** product/actor/add {liveProductId (the product), liveId, setCurrent}: the product joins the anchor's shop (offline) at its first spec's price; answers its id. */
    private Object addGoods(Call c) {
        long actor = Json.num(me(c), "id");
        JsonObject b = c.body();
        JsonObject p = s.byId("products", Json.num(b, "liveProductId"));
        if (p == null || !Json.bool(s.byId("merchants", Json.num(p, "merchantId")), "community")) throw ApiError.notFound("商品");
        if (s.first("liveActorProducts", g -> Json.num(g, "actorId") == actor && Json.num(g, "productId") == Json.num(p, "id")) != null) {
            throw new ApiError("010004", "商品已添加");
        }
        JsonObject spec = p.getAsJsonArray("productSpecResponseList").get(0).getAsJsonObject();
        JsonObject g = new JsonObject();
        g.addProperty("actorId", actor);
        g.addProperty("productId", Json.num(p, "id"));
        g.addProperty("specId", Json.num(spec, "id"));
        g.addProperty("sellPrice", Catalog.price(spec));
        g.addProperty("online", false);
        g.addProperty("current", Json.num(b, "setCurrent") == 1);
        g.addProperty("sort", s.nextId("liveActorProducts"));
        g.addProperty("enabled", true);
        g.addProperty("createdTime", State.now());
        g.addProperty("createdUser", Json.num(c.user(), "id"));
        return (int) Json.num(s.add("liveActorProducts", g), "id");
    }
}
