/*
 * Stand-in back end (stubs/backend): orders and booking calendars on web-service.example/web/. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Orders ("orders": {id, userId, merchantId, companyId, orderType, orderStatus, orderTime, totalPrice,
 * discountPrice, payPrice, couponUserIds, address, products, tickets, ...}). Status: 1 to pay, 2 paid,
 * 3 sent, 4 received, 6 cancelled, 7 refund asked. A line with a bookingDate takes from that day's
 * stock (its spec's stockCount per day, less what orders booked); other lines take from stockCount.
 */
final class OrderApi {
    static final String[] STATUS = {"", "待支付", "已支付", "待收货", "已完成", "已评价", "已取消", "退款申请中", "退款中",
            "退款失败", "已退款", "退款驳回"};

    private final State s;
    private final CouponApi coupons;
    private final Random random = new Random();
    private final Groups groups;

    OrderApi(State s, CouponApi coupons) {
        this.s = s;
        this.coupons = coupons;
        this.groups = new Groups(s, "orders");
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("POST", h + "order/submit", this::submit);
        r.add("POST", h + "order/calculation", c -> calculation(c.user(), c.body()));
        r.add("POST", h + "order/pay_at_store", this::payAtStore);
        r.add("POST", h + "order/page_list", this::list);
        r.add("GET", h + "order/detail/{id}", c -> view(order(c)));
        r.add("GET", h + "order/address/{id}", c -> order(c).get("address"));
        r.add("PUT", h + "order/cancel/{id}", c -> cancel(order(c)));
        r.add("PUT", h + "order/receipt/{id}", c -> move(order(c), 3, 4, "确认收货成功"));
        r.add("PUT", h + "order/refund/{id}", this::refund);
        r.add("DELETE", h + "order/{id}", this::delete);
        r.add("GET", h + "product/booking_date/{productId}", this::bookingDates);
        r.add("GET", h + "product/group_order/{specId}", groups::list);
        r.add("GET", h + "product/product_transport/{productId}", c -> Catalog.transports(s, c.longParam("productId")));
    }

    // ---- placing orders

    /**
     * CouPonPrice of a SubOrderBean: totalPrice summed from the specs' prices (times the nights
     * between bookingDate and bookingEndDate when both are given), couponPrice from the chosen
     * coupons, payPrice the difference.
     */
    private JsonObject calculation(JsonObject user, JsonObject b) {
        double total = 0;
        long merchantId = 0;
        for (JsonObject line : Json.objects(array(b, "specRequests"))) {
            JsonObject[] ps = spec(line);
            if (merchantId == 0) merchantId = Json.num(ps[0], "merchantId");
            total += unit(line, ps, Json.num(b, "orderScene")) * Json.num(line, "productNum") * nights(line).size();
        }
        total = Json.money(total);
        double coupon = coupons.discount(Json.num(user, "id"), ids(array(b, "couponUserIds")), merchantId, total);
        JsonObject out = new JsonObject();
        out.addProperty("totalPrice", total);
        out.addProperty("couponPrice", coupon);
        out.addProperty("discountPrice", coupon);
        out.addProperty("postagePrice", 0.0);
        out.addProperty("startingPrice", 0.0);
        out.addProperty("payPrice", Json.money(total - coupon));
        return out;
    }

    /**
     * order/submit (SubOrderBean): checks stock, takes it, marks the coupons used, keeps the address
     * and the tourists (one ticket with a QR code each), drops the ordered cart rows; answers
     * OrderInfo {orderId, payPrice}. A flash-sale line (secKillId, scene 5) is sold at its sale price
     * while its session runs; a group-buy order (scene 6) opens a group (parentId "0") or joins one
     * that is open and not full, at the group price.
     */
    private Object submit(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        List<JsonObject> lines = Json.objects(array(b, "specRequests"));
        if (lines.isEmpty()) throw new ApiError("400", "没有商品");
        long scene = Json.num(b, "orderScene");
        String parent = Json.str(b, "parentId");
        JsonObject leader = null;
        if (scene == 6) {
            if (lines.size() != 1 || !spec(lines.get(0))[1].has("group")) throw new ApiError("400", "该商品不支持拼团");
            leader = groups.join(user, parent, Json.num(lines.get(0), "specId"));
        }
        JsonObject price = calculation(user, b);
        JsonObject order = newOrder(user, Json.num(spec(lines.get(0))[0], "merchantId"), Json.num(b, "orderType"), price);
        order.addProperty("uniqueKey", Json.str(b, "uniqueKey"));
        for (JsonObject line : lines) take(line);
        String orderId = Json.str(order, "id");
        if (scene != 0) order.addProperty("orderScene", scene);
        if (scene == 6) order.addProperty("parentId", leader == null ? orderId : Json.str(leader, "id"));
        JsonArray products = new JsonArray(), tickets = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject[] ps = spec(line);
            long num = Json.num(line, "productNum");
            JsonObject p = new JsonObject();
            p.addProperty("id", products.size() + 1);
            p.addProperty("merchantId", Json.num(ps[0], "merchantId"));
            p.addProperty("orderId", orderId);
            p.addProperty("picUrl", Json.str(ps[0], "imageUrl"));
            double unit = unit(line, ps, scene);
            p.addProperty("price", unit);
            p.addProperty("productId", Json.num(ps[0], "id"));
            p.addProperty("productName", Json.str(ps[0], "title"));
            p.addProperty("productNum", num);
            p.addProperty("specId", Json.num(ps[1], "id"));
            p.addProperty("specName", Json.str(ps[1], "productSpecs"));
            p.addProperty("totalPrice", Json.money(unit * num * nights(line).size()));
            if (Json.num(line, "secKillId") != 0) p.addProperty("secKillId", Json.num(line, "secKillId"));
            p.addProperty("commentStatus", 0);
            p.addProperty("bookingDate", Json.str(line, "bookingDate"));
            p.addProperty("bookingEndDate", Json.str(line, "bookingEndDate"));
            products.add(p);
            for (JsonObject who : Json.objects(array(line, "contactsRequests"))) {
                JsonObject t = new JsonObject();
                t.addProperty("id", tickets.size() + 1);
                t.addProperty("orderId", orderId);
                t.addProperty("orderProductId", Json.num(p, "id"));
                t.addProperty("bookingDate", Json.str(line, "bookingDate"));
                t.addProperty("isRealName", !Json.isEmpty(Json.str(who, "idCardNo")));
                t.addProperty("userName", Json.str(who, "name"));
                t.addProperty("phone", Json.str(who, "phone"));
                t.addProperty("userCardNo", Json.str(who, "idCardNo"));
                t.addProperty("qrCode", orderId + String.format("%06d", random.nextInt(1000000)));
                t.addProperty("qrCodeStatus", 0);
                tickets.add(t);
            }
            if (line.has("shopCartId") && !line.get("shopCartId").isJsonNull()) {
                long row = Json.num(line, "shopCartId");
                s.remove("cartItems", s.first("cartItems", i -> Json.num(i, "id") == row
                        && Json.num(i, "userId") == Json.num(user, "id")));
            }
        }
        order.add("products", products);
        order.add("tickets", tickets);
        order.add("couponUserIds", array(b, "couponUserIds"));
        coupons.use(ids(array(b, "couponUserIds")), orderId);
        if (b.has("userAddressId") && !b.get("userAddressId").isJsonNull()) {
            JsonObject a = s.first("addresses", x -> Json.num(x, "id") == Json.num(b, "userAddressId")
                    && Json.num(x, "userId") == Json.num(user, "id"));
            if (a == null) throw ApiError.notFound("地址");
            order.add("address", AddressApi.view(s, a));
        }
        return info(order);
    }

    /** order/pay_at_store {merchantId, allTotalPrice}: an order of type 20 for the amount typed. */
    private Object payAtStore(Call c) {
        JsonObject b = c.body();
        double amount = Json.money(Json.dbl(b, "allTotalPrice"));
        if (amount <= 0) throw new ApiError("400", "金额错误");
        if (s.byId("merchants", Json.num(b, "merchantId")) == null) throw ApiError.notFound("商家");
        JsonObject price = new JsonObject();
        price.addProperty("totalPrice", amount);
        price.addProperty("couponPrice", 0.0);
        price.addProperty("payPrice", amount);
        JsonObject order = newOrder(c.user(), Json.num(b, "merchantId"), 20, price);
        order.add("products", new JsonArray());
        order.add("tickets", new JsonArray());
        return info(order);
    }

    /** A new order to pay (status 1), added to the state. */
    JsonObject newOrder(JsonObject user, long merchantId, long type, JsonObject price) {
        JsonObject m = s.byId("merchants", merchantId);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(s.nextId("orders")));
        o.addProperty("userId", Json.num(user, "id"));
        o.addProperty("merchantId", merchantId);
        o.addProperty("companyId", Json.num(m, "companyId"));
        o.addProperty("orderType", type);
        o.addProperty("orderScene", 1);
        o.addProperty("orderStatus", 1);
        o.addProperty("orderTime", State.now());
        o.addProperty("totalPrice", Json.dbl(price, "totalPrice"));
        o.addProperty("discountPrice", Json.dbl(price, "couponPrice"));
        o.addProperty("payPrice", Json.dbl(price, "payPrice"));
        return s.add("orders", o);
    }

    private static JsonObject info(JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("orderId", Json.str(order, "id"));
        out.addProperty("payPrice", Json.dbl(order, "payPrice"));
        out.addProperty("toPay", Json.dbl(order, "payPrice") > 0);
        return out;
    }

    /** Takes a line's count from its day stock (each night) or from the spec's stock; refuses when short. */
    private void take(JsonObject line) {
        JsonObject[] ps = spec(line);
        long num = Json.num(line, "productNum");
        if (num < 1) throw new ApiError("400", "数量错误");
        JsonObject k = s.byId("seckills", Json.num(line, "secKillId"));
        if (k != null && !CommunityOrderApi.running(s, k)) throw new ApiError("006006", "抢购未开始或已结束");
        if (k != null && Json.num(k, "saleAmt") + num > Json.num(k, "secKillNum")) throw new ApiError("006001", "抢购已售罄");
        if (k != null && Json.num(k, "timesLimitNum") > 0 && num > Json.num(k, "timesLimitNum")) throw new ApiError("006004", "超过限购数量");
        if (k != null) k.addProperty("saleAmt", Json.num(k, "saleAmt") + num);
        if (Json.isEmpty(Json.str(line, "bookingDate"))) {
            if (num > Json.num(ps[1], "stockCount")) throw new ApiError("006001", "库存不足: " + Json.str(ps[0], "title"));
            ps[1].addProperty("stockCount", Json.num(ps[1], "stockCount") - num);
            return;
        }
        for (LocalDate d : nights(line)) {
            if (num > Json.num(ps[1], "stockCount") - booked(Json.num(ps[1], "id"), d)) {
                throw new ApiError("006001", d + " 库存不足: " + Json.str(ps[0], "title"));
            }
        }
    }

    /** The count of a spec booked for a day by orders not cancelled or refunded. */
    private long booked(long specId, LocalDate day) {
        long n = 0;
        for (JsonObject o : s.where("orders", o -> Json.num(o, "orderStatus") != 6 && Json.num(o, "orderStatus") != 10)) {
            for (JsonObject p : Json.objects(array(o, "products"))) {
                if (Json.num(p, "specId") == specId && !Json.isEmpty(Json.str(p, "bookingDate")) && nights(p).contains(day)) {
                    n += Json.num(p, "productNum");
                }
            }
        }
        return n;
    }

    /** The days a line books: bookingDate up to the day before bookingEndDate; one item (null) without dates. */
    private static List<LocalDate> nights(JsonObject line) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate from = date(Json.str(line, "bookingDate")), to = date(Json.str(line, "bookingEndDate"));
        if (from == null) {
            out.add(null);
            return out;
        }
        for (LocalDate d = from; d.equals(from) || (to != null && d.isBefore(to)); d = d.plusDays(1)) out.add(d);
        return out;
    }

    private static LocalDate date(String s) {
        return Json.isEmpty(s) || s.length() < 10 ? null : LocalDate.parse(s.substring(0, 10));
    }

    /**
     * product/booking_date/{productId}?start&end: PriceModel {date, count} per day, count being
     * the day's stock of the product's specs less what is booked; 0 on the product's unavailable dates.
     */
    private Object bookingDates(Call c) {
        JsonObject p = s.byId("products", c.longParam("productId"));
        if (p == null) throw ApiError.notFound("商品");
        LocalDate from = date(c.query("start")), to = date(c.query("end"));
        if (from == null || to == null || to.isBefore(from)) throw new ApiError("400", "日期错误");
        List<String> closed = new ArrayList<>();
        if (p.has("productTicketResponse")) {
            for (JsonObject u : Json.objects(array(p.getAsJsonObject("productTicketResponse"), "unAvailableDateList"))) {
                closed.add(Json.str(u, "unAvailableDate"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            long count = 0;
            if (!closed.contains(d.toString())) {
                for (JsonObject spec : Json.objects(p.getAsJsonArray("productSpecResponseList"))) {
                    count += Math.max(0, Json.num(spec, "stockCount") - booked(Json.num(spec, "id"), d));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", d.toString());
            o.addProperty("count", count);
            out.add(o);
        }
        return out;
    }

    // ---- the user's orders

    /** order/page_list?pageNo&pageSize {orderStatusList | orderStatus}: the user's orders (OrderInfoBean), newest first. */
    private Object list(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        List<Long> statuses = ids(array(b, "orderStatusList"));
        if (b.has("orderStatus") && !b.get("orderStatus").isJsonNull() && Json.num(b, "orderStatus") != 0) {
            statuses.add(Json.num(b, "orderStatus"));
        }
        List<JsonObject> rows = State.sorted(s.where("orders", o -> Json.num(o, "userId") == user && !Json.bool(o, "deleted")
                && (statuses.isEmpty() || statuses.contains(Json.num(o, "orderStatus")))), "id");
        java.util.Collections.reverse(rows);
        JsonObject page = State.page(rows, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject o : Json.objects(page.getAsJsonArray("resultList"))) shown.add(view(o));
        page.add("resultList", Json.array(shown));
        return page;
    }

    /** The signed-in user's order named by {id} (not deleted), or 404. */
    JsonObject order(Call c) {
        long user = Json.num(c.user(), "id");
        String id = c.param("id");
        JsonObject o = s.first("orders", x -> id.equals(Json.str(x, "id")) && Json.num(x, "userId") == user && !Json.bool(x, "deleted"));
        if (o == null) throw ApiError.notFound("订单");
        return o;
    }

    /** OrderInfoBean of an order (with the parking fields when it is a parking order). */
    JsonObject view(JsonObject o) {
        JsonObject m = s.byId("merchants", Json.num(o, "merchantId"));
        JsonObject v = Json.without(o, "userId", "products", "tickets", "address", "couponUserIds", "uniqueKey", "deleted", "parking");
        v.addProperty("orderId", Json.str(o, "id"));
        v.addProperty("merchantName", Json.str(m, "name"));
        v.addProperty("merchantImage", Json.str(m, "headImgUrl"));
        v.addProperty("orderStatusDesc", STATUS[(int) Json.num(o, "orderStatus")]);
        JsonObject type = s.first("orderTypes", t -> Json.num(t, "type") == Json.num(o, "orderType"));
        v.addProperty("orderTypeDesc", type == null ? "订单" : Json.str(type, "desc"));
        v.add("orderProductResponses", array(o, "products"));
        // only a ticket order has a ticket list: the detail screen takes any list for one
        if (array(o, "tickets").size() > 0) v.add("orderProductTicketResponses", array(o, "tickets"));
        v.add("orderGuideUserList", UserGuideApi.orderRows(s, Json.str(o, "id")));
        ParkApi.view(s, o, v);
        return v;
    }

    /** order/cancel/{id}: an order to pay is cancelled (6); its stock and coupons come back. */
    private Object cancel(JsonObject o) {
        move(o, 1, 6, null);
        for (JsonObject p : Json.objects(array(o, "products"))) {
            JsonObject[] ps = Catalog.spec(s, Json.num(p, "specId"));
            if (ps != null && Json.isEmpty(Json.str(p, "bookingDate"))) {
                ps[1].addProperty("stockCount", Json.num(ps[1], "stockCount") + Json.num(p, "productNum"));
            }
        }
        coupons.use(ids(array(o, "couponUserIds")), null);
        return 1;
    }

    /** Moves an order from one status to the next; any other status is refused. */
    Object move(JsonObject o, int from, int to, String answer) {
        if (Json.num(o, "orderStatus") != from) {
            throw new ApiError("006002", "订单状态为" + STATUS[(int) Json.num(o, "orderStatus")] + "，不能操作");
        }
        o.addProperty("orderStatus", to);
        return answer;
    }

    /** order/refund/{id} (multipart part "reason", or ?reason=): a paid order asks for a refund (7). */
    private Object refund(Call c) {
        JsonObject o = order(c);
        String reason = c.query("reason") != null ? c.query("reason") : Call.part(c.rawBody(), "reason");
        if (Json.isEmpty(reason)) throw new ApiError("400", "请填写退款原因");
        move(o, 2, 7, null);
        o.addProperty("refundReason", reason);
        return 1;
    }

    /** DELETE order/{id}: a cancelled, finished or refunded order leaves the list. */
    private Object delete(Call c) {
        JsonObject o = order(c);
        long st = Json.num(o, "orderStatus");
        if (st != 4 && st != 5 && st != 6 && st != 10) throw new ApiError("006002", "订单未完成，不能删除");
        o.addProperty("deleted", true);
        return "删除成功";
    }

    // ---- helpers

    /** The unit price of a line: the flash-sale price (secKillId), the group price (scene 6), else the spec's price. */
    private double unit(JsonObject line, JsonObject[] ps, long scene) {
        long kill = Json.num(line, "secKillId");
        JsonObject k = s.byId("seckills", kill);
        if (kill != 0 && (k == null || Json.num(k, "specId") != Json.num(ps[1], "id"))) throw ApiError.notFound("抢购商品");
        if (k != null) return Json.dbl(k, "secKillPrice");
        if (scene == 6 && ps[1].has("group")) return Json.dbl(ps[1].getAsJsonObject("group"), "groupPrice");
        return Catalog.price(ps[1]);
    }

    private JsonObject[] spec(JsonObject line) {
        JsonObject[] ps = Catalog.spec(s, Json.num(line, "specId"));
        if (ps == null) throw ApiError.notFound("商品规格");
        return ps;
    }

    static JsonArray array(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<Long> ids(JsonArray a) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsLong());
        return out;
    }
}
