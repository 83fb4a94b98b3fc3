/*
 * Stand-in back end (stubs/backend): checkout and orders of the community mall on
 * community-service.example/ (cart, flash-sale, group-buy and live-room orders). Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders ("communityOrders": {id, userId, merchantId, orderType, orderScene (2 cart, 5 flash sale,
 * 6 group buy), orderStatus, orderTime, totalPrice, discountPrice, payPrice, couponUserIds,
 * communityHeadId, contactsName, contactsPhone, parentId (the group), liveId, products, ...}), paid
 * through cashier/pay like the web orders. Status: 1 to pay, 3 paid and to send, 20 to receive,
 * 4 to comment, 2 done, 6 closed, 11 refund asked. Ids are numbers from 50001 up, apart from the web orders'.
 */
final class CommunityOrderApi {
    private static final Map<Long, String> STATUS = new LinkedHashMap<>();

    static {
        String[] d = {"1", "待付款", "2", "已完成", "3", "待发货", "4", "待评价", "6", "已关闭", "10", "已退款", "11", "退款中",
                "12", "支付中", "20", "待收货"};
        for (int i = 0; i < d.length; i += 2) STATUS.put(Long.parseLong(d[i]), d[i + 1]);
    }

    private final State s;
    private final CouponApi coupons;
    private final CommunityApi community;
    private final CartApi cart;
    private final Groups groups;

    CommunityOrderApi(State s, CouponApi coupons, CommunityApi community) {
        this.s = s;
        this.coupons = coupons;
        this.community = community;
        this.cart = new CartApi(s);
        this.groups = new Groups(s, "communityOrders");
    }

    static String status(long st) {
        return STATUS.getOrDefault(st, "");
    }

    void register(Router r) {
        String h = BackendServer.COMMUNITY + "api/";
        r.add("POST", h + "shop_cart/calculation", c -> calculation(c.user(), c.body()));
        r.add("POST", h + "order/submit", this::submit);
        r.add("POST", h + "order/page_list", this::list);
        r.add("GET", h + "order/detail/{id}", c -> view(shown(c, c.param("id"))));
        r.add("PUT", h + "order/cancel/{id}", c -> cancel(order(c, c.param("id"))));
        r.add("PUT", h + "order/refund/{id}", c -> refund(order(c, c.param("id")), c.query("reason")));
        r.add("POST", h + "order/apply_refund", c -> refund(order(c, Json.str(c.body(), "id")), Json.str(c.body(), "reason")));
        r.add("DELETE", h + "order/{id}", c -> {
            JsonObject o = order(c, c.param("id"));
            if (!java.util.Arrays.asList(4L, 6L, 10L).contains(Json.num(o, "orderStatus"))) throw new ApiError("006002", "订单未完成，不能删除");
            o.addProperty("deleted", true);
            return true;
        });
        r.add("POST", h + "shop_cart/copy_order/{orderId}", this::copy);
        r.add("GET", h + "product/group_order/{specId}", groups::list);
        r.add("POST", h + "product/comment", this::comment);
        r.add("POST", BackendServer.COMMUNITY + "article/upload", this::upload);
        r.add("POST", BackendServer.LIVE + "article/upload", this::upload);
    }

    // ---- placing orders

    /** The unit price of an order line: the flash-sale price (secKillId), the group price (scene 6), else the spec's price. */
    private double price(JsonObject line, JsonObject[] ps, long scene) {
        long kill = Json.num(line, "secKillId");
        if (kill != 0) {
            JsonObject k = s.byId("seckills", kill);
            if (k == null || Json.num(k, "specId") != Json.num(ps[1], "id")) throw ApiError.notFound("抢购商品");
            return Json.dbl(k, "secKillPrice");
        }
        if (scene == 6 && ps[1].has("group")) return Json.dbl(ps[1].getAsJsonObject("group"), "groupPrice");
        return Catalog.price(ps[1]);
    }

    private static JsonObject[] spec(State s, JsonObject line) {
        JsonObject[] ps = Catalog.spec(s, Json.num(line, "specId"));
        if (ps == null) throw ApiError.notFound("商品规格");
        return ps;
    }

    /**
     * shop_cart/calculation {specRequests: [{specId, productNum, secKillId}], couponUserIds,
     * orderScene}: PayPriceResponse, the total summed from the server's prices, the chosen coupons'
     * discount and what is left to pay.
     */
    JsonObject calculation(JsonObject user, JsonObject b) {
        double total = 0;
        long merchant = 0;
        for (JsonObject line : Json.objects(OrderApi.array(b, "specRequests"))) {
            JsonObject[] ps = spec(s, line);
            if (merchant == 0) merchant = Json.num(ps[0], "merchantId");
            total += price(line, ps, Json.num(b, "orderScene")) * Json.num(line, "productNum");
        }
        return priced(user, Json.money(total), merchant, couponIds(b));
    }

    private JsonObject priced(JsonObject user, double total, long merchant, List<Long> ids) {
        double coupon = coupons.discount(Json.num(user, "id"), ids, merchant, total);
        JsonObject out = new JsonObject();
        out.addProperty("totalPrice", total);
        out.addProperty("couponPrice", coupon);
        out.addProperty("discountPrice", coupon);
        out.addProperty("postagePrice", 0.0);
        out.addProperty("startingPrice", 0.0);
        out.addProperty("payPrice", Json.money(total - coupon));
        return out;
    }

    private static List<Long> couponIds(JsonObject b) {
        return OrderApi.ids(OrderApi.array(b, b.has("couponUserIds") ? "couponUserIds" : "couponIds"));
    }

    /**
     * order/submit {specRequests, couponIds, communityHeadId, contactsName, contactsPhone,
     * communityType, orderScene, parentId, uniqueKey}: checks the leader and the stock, takes the
     * stock (and the flash-sale count), uses the coupons, drops the ordered cart rows. A group-buy
     * order (scene 6) opens a group (parentId "0") or joins one that is open and not full.
     * Answers CommitOrderResponse {orderId, payPrice, toPay}.
     */
    private Object submit(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        List<JsonObject> lines = Json.objects(OrderApi.array(b, "specRequests"));
        if (lines.isEmpty()) throw new ApiError("400", "没有商品");
        long scene = Json.num(b, "orderScene");
        String parent = Json.str(b, "parentId");
        JsonObject leader = null;
        if (scene == 6) {
            long specId = Json.num(lines.get(0), "specId");
            if (lines.size() != 1 || !spec(s, lines.get(0))[1].has("group")) throw new ApiError("400", "该商品不支持拼团");
            leader = groups.join(user, parent, specId);
        }
        JsonObject price = calculation(user, b);
        JsonObject o = create(user, b, lines, price, scene);
        if (scene == 6) o.addProperty("parentId", leader == null ? Json.str(o, "id") : Json.str(leader, "id"));
        return answer(o);
    }

    /** A new order to pay from priced lines: stock taken, coupons used, cart rows dropped, contact and leader kept. */
    JsonObject create(JsonObject user, JsonObject b, List<JsonObject> lines, JsonObject price, long scene) {
        long headId = Json.num(b, "communityHeadId") != 0 ? Json.num(b, "communityHeadId") : Json.num(b, "CommunityHeadId");
        JsonObject head = s.byId("communityHeads", headId);
        if (head == null || Json.num(head, "status") != 1) throw ApiError.notFound("团长");
        if (Json.isEmpty(Json.str(b, "contactsName")) || Json.isEmpty(Json.str(b, "contactsPhone"))) throw new ApiError("400", "请填写联系人");
        JsonArray products = new JsonArray();
        long merchant = Json.num(spec(s, lines.get(0))[0], "merchantId");
        for (JsonObject line : lines) {
            JsonObject[] ps = spec(s, line);
            long num = Json.num(line, "productNum");
            if (num < 1) throw new ApiError("400", "数量错误");
            if (num > Json.num(ps[1], "stockCount")) throw new ApiError("006001", "库存不足: " + Json.str(ps[0], "title"));
            JsonObject k = s.byId("seckills", Json.num(line, "secKillId"));
            if (k != null && !running(s, k)) throw new ApiError("006006", "抢购未开始或已结束");
            if (k != null && Json.num(k, "saleAmt") + num > Json.num(k, "secKillNum")) throw new ApiError("006001", "抢购已售罄");
            if (k != null && Json.num(k, "timesLimitNum") > 0 && num > Json.num(k, "timesLimitNum")) throw new ApiError("006004", "超过限购数量");
        }
        for (JsonObject line : lines) {
            JsonObject[] ps = spec(s, line);
            long num = Json.num(line, "productNum");
            double unit = line.has("unitPrice") ? Json.dbl(line, "unitPrice") : price(line, ps, scene);
            ps[1].addProperty("stockCount", Json.num(ps[1], "stockCount") - num);
            JsonObject k = s.byId("seckills", Json.num(line, "secKillId"));
            if (k != null) k.addProperty("saleAmt", Json.num(k, "saleAmt") + num);
            JsonObject p = new JsonObject();
            p.addProperty("id", products.size() + 1);
            p.addProperty("merchantId", Json.num(ps[0], "merchantId"));
            p.addProperty("merchantName", Json.str(s.byId("merchants", Json.num(ps[0], "merchantId")), "name"));
            p.addProperty("picUrl", Json.str(ps[0], "imageUrl"));
            p.addProperty("price", unit);
            p.addProperty("productId", Json.num(ps[0], "id"));
            p.addProperty("productName", Json.str(ps[0], "title"));
            p.addProperty("productNum", num);
            p.addProperty("refundNum", 0);
            p.addProperty("specId", Json.num(ps[1], "id"));
            p.addProperty("specName", Json.str(ps[1], "productSpecs"));
            p.addProperty("status", 1);
            p.addProperty("totalPrice", Json.money(unit * num));
            p.addProperty("commentStatus", 0);
            if (k != null) p.addProperty("secKillId", Json.num(k, "id"));
            products.add(p);
            long row = Json.num(line, "shopCartId");
            s.remove("communityCart", s.first("communityCart", i -> Json.num(i, "id") == row && Json.num(i, "userId") == Json.num(user, "id")));
        }
        JsonObject m = s.byId("merchants", merchant);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(Math.max(50001, s.nextId("communityOrders"))));
        o.addProperty("userId", Json.num(user, "id"));
        o.addProperty("merchantId", merchant);
        o.addProperty("companyId", Json.num(m, "companyId"));
        o.addProperty("orderType", 6);
        o.addProperty("orderScene", scene == 0 ? 2 : scene);
        o.addProperty("source", 1);
        o.addProperty("orderStatus", 1);
        o.addProperty("orderTime", State.now());
        o.addProperty("totalPrice", Json.dbl(price, "totalPrice"));
        o.addProperty("discountPrice", Json.dbl(price, "couponPrice"));
        o.addProperty("payPrice", Json.dbl(price, "payPrice"));
        o.addProperty("communityHeadId", headId);
        o.addProperty("communityType", Json.num(b, "communityType") == 0 ? 1 : Json.num(b, "communityType"));
        o.addProperty("contactsName", Json.str(b, "contactsName"));
        o.addProperty("contactsPhone", Json.str(b, "contactsPhone"));
        o.addProperty("uniqueKey", Json.str(b, "uniqueKey"));
        o.addProperty("remarks", Json.str(b, "remarks") == null ? "" : Json.str(b, "remarks"));
        o.add("products", products);
        List<Long> ids = couponIds(b);
        o.add("couponUserIds", OrderApi.array(b, b.has("couponUserIds") ? "couponUserIds" : "couponIds"));
        long addressId = Json.num(b, "userAddressId") != 0 ? Json.num(b, "userAddressId") : Json.num(b, "UserAddressId");
        if (addressId != 0) {
            JsonObject a = s.first("addresses", x -> Json.num(x, "id") == addressId && Json.num(x, "userId") == Json.num(user, "id"));
            if (a == null) throw ApiError.notFound("地址");
            o.add("address", community.addressView(a));
        }
        s.add("communityOrders", o);
        coupons.use(ids, Json.str(o, "id"));
        return o;
    }

    /** A flash sale runs from its session's start ("HH:mm") to the next session of its company, the last one until midnight. */
    static boolean running(State s, JsonObject k) {
        String now = java.time.LocalTime.now().toString(), start = Json.str(k, "session"), end = "24:00";
        for (JsonObject x : s.where("seckills", x -> Json.num(x, "companyId") == Json.num(k, "companyId"))) {
            String t = Json.str(x, "session");
            if (t.compareTo(start) > 0 && t.compareTo(end) < 0) end = t;
        }
        return now.compareTo(start) >= 0 && now.compareTo(end) < 0;
    }

    static JsonObject answer(JsonObject o) {
        JsonObject out = new JsonObject();
        out.addProperty("code", BackendServer.SUCCESS);
        out.addProperty("msg", "下单成功");
        out.addProperty("orderId", Json.str(o, "id"));
        out.addProperty("payPrice", Json.dbl(o, "payPrice"));
        out.addProperty("toPay", Json.dbl(o, "payPrice") > 0);
        return out;
    }

    // ---- the user's orders

    /** The signed-in user's order (not deleted), or 404. */
    private JsonObject order(Call c, String id) {
        long user = Json.num(c.user(), "id");
        JsonObject o = id == null ? null : s.first("communityOrders", x -> id.equals(Json.str(x, "id"))
                && Json.num(x, "userId") == user && !Json.bool(x, "deleted"));
        if (o == null) throw ApiError.notFound("订单");
        return o;
    }

    /** The signed-in user's order, or a group-buy order of anyone (an invitee opens the group by it), or 404. */
    private JsonObject shown(Call c, String id) {
        c.user();
        JsonObject g = s.first("communityOrders", x -> id.equals(Json.str(x, "id")) && Json.num(x, "orderScene") == 6 && !Json.bool(x, "deleted"));
        return g != null ? g : order(c, id);
    }

    /** order/page_list?pageNo&pageSize {orderStatus}: OrderList of the user's goods orders, newest first. */
    private Object list(Call c) {
        long user = Json.num(c.user(), "id");
        long st = Json.num(c.body(), "orderStatus");
        List<JsonObject> rows = State.sorted(s.where("communityOrders", o -> Json.num(o, "userId") == user && !Json.bool(o, "deleted")
                && (st == 0 || Json.num(o, "orderStatus") == st)), "id");
        java.util.Collections.reverse(rows);
        JsonObject page = State.page(rows, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject o : Json.objects(page.getAsJsonArray("resultList"))) shown.add(view(o));
        page.add("resultList", Json.array(shown));
        return page;
    }

    /** OrderDetailsNew (and OrderItem): the order with its merchant, leader, pickup contact, lines and group members. */
    JsonObject view(JsonObject o) {
        JsonObject m = s.byId("merchants", Json.num(o, "merchantId"));
        JsonObject v = Json.without(o, "userId", "products", "address", "couponUserIds", "uniqueKey", "deleted",
                "contactsName", "contactsPhone", "communityType", "payType");
        JsonObject head = s.byId("communityHeads", Json.num(o, "communityHeadId"));
        v.add("communityHead", head == null ? null : community.headView(head));
        v.addProperty("merchantName", Json.str(m, "name"));
        v.addProperty("merchantImage", Json.str(m, "headImgUrl"));
        v.addProperty("orderStatusDesc", status(Json.num(o, "orderStatus")));
        v.addProperty("orderTypeDesc", "社区团购");
        v.addProperty("payment", Json.str(o, "payType") == null ? "" : Json.str(o, "payType"));
        v.addProperty("refundPrice", Json.num(o, "orderStatus") == 10 ? Json.dbl(o, "payPrice") : 0.0);
        v.addProperty("isFirstOrder", Json.str(o, "id").equals(Json.str(State.sorted(s.where("communityOrders",
                x -> Json.num(x, "userId") == Json.num(o, "userId")), "id").get(0), "id")));
        v.add("orderAddressResponse", o.get("address"));
        JsonObject ch = new JsonObject();
        ch.addProperty("id", Json.num(o, "communityHeadId"));
        ch.addProperty("communityHeaderId", Json.num(o, "communityHeadId"));
        ch.addProperty("orderId", Json.str(o, "id"));
        ch.addProperty("contactsName", Json.str(o, "contactsName"));
        ch.addProperty("contactsPhone", Json.str(o, "contactsPhone"));
        ch.addProperty("deliverType", Json.num(o, "communityType"));
        ch.addProperty("arriveTime", java.time.LocalDate.parse(Json.str(o, "orderTime").substring(0, 10)).plusDays(1) + " 16:00:00");
        ch.addProperty("createdTime", Json.str(o, "orderTime"));
        ch.addProperty("createdUser", Json.num(o, "userId"));
        ch.addProperty("enabled", true);
        v.add("orderCommunityHeader", ch);
        JsonArray products = OrderApi.array(o, "products").deepCopy();
        long count = 0;
        for (JsonObject p : Json.objects(products)) {
            count += Json.num(p, "productNum");
            JsonObject[] ps = Catalog.spec(s, Json.num(p, "specId"));
            p.addProperty("stockCount", ps == null ? 0 : Json.num(ps[1], "stockCount"));
        }
        v.add("orderProductResponses", products);
        v.addProperty("productCount", count);
        v.add("orderProductTicketResponses", new JsonArray());
        v.add("users", Json.str(o, "parentId") == null ? new JsonArray() : groups.users(Json.str(o, "parentId")));
        return v;
    }

    /** order/cancel/{id}: an order to pay is closed (6); its stock, flash-sale count and coupons come back. */
    private Object cancel(JsonObject o) {
        long st = Json.num(o, "orderStatus");
        if (st != 1 && st != 12) throw new ApiError("006002", "订单状态为" + status(st) + "，不能取消");
        o.addProperty("orderStatus", 6);
        for (JsonObject p : Json.objects(OrderApi.array(o, "products"))) {
            JsonObject[] ps = Catalog.spec(s, Json.num(p, "specId"));
            if (ps != null) ps[1].addProperty("stockCount", Json.num(ps[1], "stockCount") + Json.num(p, "productNum"));
            JsonObject k = s.byId("seckills", Json.num(p, "secKillId"));
            if (k != null) k.addProperty("saleAmt", Math.max(0, Json.num(k, "saleAmt") - Json.num(p, "productNum")));
        }
        coupons.use(OrderApi.ids(OrderApi.array(o, "couponUserIds")), null);
        return true;
    }

    /** order/refund/{id}?reason and order/apply_refund {id, reason}: a paid order asks for its refund (11). */
    private Object refund(JsonObject o, String reason) {
        if (Json.isEmpty(reason)) throw new ApiError("400", "请填写退款原因");
        long st = Json.num(o, "orderStatus");
        if (st != 2 && st != 3 && st != 4 && st != 20) throw new ApiError("006002", "订单状态为" + status(st) + "，不能退款");
        o.addProperty("orderStatus", 11);
        o.addProperty("refundReason", reason);
        return true;
    }

    /**
     * The leader's hand-over of a paid order's goods, done in the back office, not in the app: the
     * order (3, 待发货) then waits for the buyer's comment (4). False when it is unknown or not at 3.
     */
    boolean handedOver(String id) {
        JsonObject o = s.first("communityOrders", x -> id.equals(Json.str(x, "id")) && !Json.bool(x, "deleted"));
        if (o == null || Json.num(o, "orderStatus") != 3) return false;
        o.addProperty("orderStatus", 4);
        return true;
    }

    /** shop_cart/copy_order/{orderId}: the order's lines go back into the community cart (counts added, within stock and limits). */
    private Object copy(Call c) {
        JsonObject o = order(c, c.param("orderId"));
        long user = Json.num(o, "userId");
        for (JsonObject p : Json.objects(OrderApi.array(o, "products"))) {
            long specId = Json.num(p, "specId");
            if (Catalog.spec(s, specId) == null) throw ApiError.notFound("商品规格");
            JsonObject row = s.first("communityCart", i -> Json.num(i, "userId") == user && Json.num(i, "specId") == specId);
            long num = cart.checkCount(specId, (row == null ? 0 : Json.num(row, "productNum")) + Json.num(p, "productNum"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", user);
                row.addProperty("specId", specId);
                row.addProperty("checked", true);
                s.add("communityCart", row);
            }
            row.addProperty("productNum", num);
        }
        return true;
    }

    /**
     * article/upload (multipart part "file"; on the community and the live host): kept in "uploads"
     * {key, userId, fileName, size} under the MD5 of its content; answers CommitPicResponse {key, url},
     * the address the picture is published at (no file host here).
     */
    private Object upload(Call c) {
        JsonObject user = c.user();
        String raw = c.rawBody();
        int at = raw == null ? -1 : raw.indexOf("filename=\"");
        if (at < 0) throw new ApiError("400", "没有文件");
        String name = raw.substring(at + 10, raw.indexOf('"', at + 10));
        String key = WalletApi.md5(raw) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        JsonObject u = new JsonObject();
        u.addProperty("key", key);
        u.addProperty("userId", Json.num(user, "id"));
        u.addProperty("fileName", name);
        u.addProperty("size", raw.length());
        s.add("uploads", u);
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        out.addProperty("url", "https://img.example/upload/" + key);
        return out;
    }

    /**
     * product/comment {orderId, productId, specId, star, content, hasPicture, pictures}: a paid
     * order's line not yet commented gets the comment (shown in the product's comments).
     */
    private Object comment(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        JsonObject o = order(c, Json.str(b, "orderId"));
        long st = Json.num(o, "orderStatus");
        if (st != 2 && st != 4) throw new ApiError("006002", "订单状态为" + status(st) + "，不能评价");
        JsonObject line = null;
        for (JsonObject p : Json.objects(OrderApi.array(o, "products"))) {
            if (Json.num(p, "productId") == Json.num(b, "productId") && (Json.num(b, "specId") == 0 || Json.num(p, "specId") == Json.num(b, "specId"))) line = p;
        }
        if (line == null) throw ApiError.notFound("订单商品");
        if (Json.num(line, "commentStatus") != 0) throw new ApiError("006005", "已评价");
        long star = Json.num(b, "star");
        if (star < 1 || star > 5) throw new ApiError("400", "评分错误");
        if (Json.isEmpty(Json.str(b, "content"))) throw new ApiError("400", "请填写评价");
        JsonObject k = new JsonObject();
        k.addProperty("productId", Json.num(line, "productId"));
        k.addProperty("specId", Json.num(line, "specId"));
        k.addProperty("userId", Json.num(user, "id"));
        k.addProperty("nickName", Json.str(user, "nickName"));
        k.addProperty("headImg", Json.str(user, "headImg"));
        k.addProperty("headImgUrl", Json.str(user, "headImg"));
        k.addProperty("content", Json.str(b, "content"));
        k.addProperty("star", star);
        k.addProperty("hasPicture", Json.bool(b, "hasPicture"));
        String pics = Json.str(b, "pictures") == null ? "" : Json.str(b, "pictures");
        k.addProperty("pictures", pics);
        k.addProperty("pictureUrls", pics);
        s.add("comments", k);
        line.addProperty("commentStatus", 1);
        return true;
    }
}
