/*
 * Stand-in back end (stubs/backend): coupons on web-service.example/web/. Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon square ("coupons": {id, merchantId (0 for every merchant), couponName, discount, min,
 * startTime, endTime, timeType (2: from startTime to endTime, else days after claiming), days, total, ...}) and the coupons users claimed ("userCoupons":
 * {id, userId, couponId, status 1 unused or 2 used, startTime, endTime, orderId}). A claimed coupon
 * is expired once its endTime is past.
 */
final class CouponApi {
    private final State s;

    CouponApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("POST", h + "coupon/page_list", this::square);
        r.add("POST", h + "coupon", this::claim);
        r.add("POST", h + "coupon/user/page_list", this::mine);
        r.add("POST", h + "order/coupon/list", this::forOrder);
    }

    /** coupon/page_list?pageNo&pageSize: the coupons still on offer (CouPon), isReceive for the signed-in user. */
    Object square(Call c) {
        JsonObject user = c.userOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : State.sorted(s.where("coupons", k -> Json.num(k, "status") == 1), "id")) {
            if (Json.num(k, "timeType") == 2 && State.now().compareTo(Json.str(k, "endTime")) > 0) continue;
            JsonObject o = view(k);
            o.addProperty("isReceive", user != null && mineOf(Json.num(user, "id"), Json.num(k, "id")) != null);
            out.add(o);
        }
        return State.page(out, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    /** coupon {couponId}: claims one of the coupon (once per user, while any are left); answers the claimed id. */
    Object claim(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject k = s.byId("coupons", Json.num(c.body(), "couponId"));
        if (k == null || Json.num(k, "status") != 1) throw ApiError.notFound("优惠券");
        if (mineOf(user, Json.num(k, "id")) != null) throw new ApiError("005001", "已领取过该优惠券");
        if (Json.num(k, "received") >= Json.num(k, "total")) throw new ApiError("005002", "优惠券已领完");
        k.addProperty("received", Json.num(k, "received") + 1);
        JsonObject u = new JsonObject();
        u.addProperty("userId", user);
        u.addProperty("couponId", Json.num(k, "id"));
        u.addProperty("status", 1);
        if (Json.num(k, "timeType") != 2) {
            java.time.LocalDateTime now = java.time.LocalDateTime.now().withNano(0);
            u.addProperty("startTime", now.toString().replace('T', ' '));
            u.addProperty("endTime", now.plusDays(Json.num(k, "days")).toString().replace('T', ' '));
        } else {
            u.addProperty("startTime", Json.str(k, "startTime"));
            u.addProperty("endTime", Json.str(k, "endTime"));
        }
        return Json.num(s.add("userCoupons", u), "id");
    }

    /** coupon/user/page_list {status: 1 unused, 2 expired; none for all}: the signed-in user's coupons (CouPon), newest first. */
    Object mine(Call c) {
        long user = Json.num(c.user(), "id");
        long status = Json.num(c.body(), "status");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = State.sorted(s.where("userCoupons", u -> Json.num(u, "userId") == user), "id");
        java.util.Collections.reverse(rows);
        for (JsonObject u : rows) {
            boolean expired = expired(u);
            if (status == 1 && (expired || Json.num(u, "status") != 1)) continue;
            if (status == 2 && (!expired || Json.num(u, "status") != 1)) continue;
            JsonObject o = view(s.byId("coupons", Json.num(u, "couponId")));
            o.addProperty("id", Json.num(u, "id"));
            o.addProperty("startTime", Json.str(u, "startTime"));
            o.addProperty("endTime", Json.str(u, "endTime"));
            o.addProperty("status", Json.num(u, "status") == 2 ? 2 : expired ? 3 : 1);
            o.addProperty("statusDesc", Json.num(u, "status") == 2 ? "已使用" : expired ? "已过期" : "未使用");
            o.addProperty("isReceive", true);
            out.add(o);
        }
        return State.page(out, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    /**
     * order/coupon/list {merchantId, specAndCounts: [{specId, productNum}]}: the signed-in user's
     * unused coupons (UseCouPon), each enabled when it fits the merchant and the order reaches its minimum.
     */
    Object forOrder(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        double total = 0;
        for (JsonObject line : Json.objects(b.getAsJsonArray("specAndCounts"))) {
            JsonObject[] ps = Catalog.spec(s, Json.num(line, "specId"));
            if (ps != null) total += Catalog.price(ps[1]) * Json.num(line, "productNum");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : usable(user)) out.add(useView(u, Json.num(b, "merchantId"), total));
        return out;
    }

    /** The user's claimed coupons that are unused and not expired. */
    List<JsonObject> usable(long user) {
        return State.sorted(s.where("userCoupons", u -> Json.num(u, "userId") == user
                && Json.num(u, "status") == 1 && !expired(u)), "id");
    }

    /** UseCouPon of a claimed coupon for an order of that merchant and total. */
    JsonObject useView(JsonObject u, long merchantId, double total) {
        JsonObject k = s.byId("coupons", Json.num(u, "couponId"));
        JsonObject o = Json.pick(k, "couponName", "discount", "min", "scopeType", "scopeTypeDesc", "isOverlayUse");
        o.addProperty("id", Json.num(u, "id"));
        o.addProperty("couponId", Json.num(k, "id"));
        o.addProperty("userId", Json.num(u, "userId"));
        o.addProperty("startTime", Json.str(u, "startTime"));
        o.addProperty("endTime", Json.str(u, "endTime"));
        o.addProperty("status", 1);
        o.addProperty("statusDesc", "未使用");
        String reason = Json.num(k, "merchantId") != 0 && Json.num(k, "merchantId") != merchantId ? "该商家不可用"
                : total < Json.num(k, "min") ? "未满" + Json.num(k, "min") + "元" : null;
        o.addProperty("isEnableUsed", reason == null);
        o.addProperty("reason", reason);
        return o;
    }

    /**
     * The discount of the chosen claimed coupons on an order of that merchant and total; a coupon
     * that is not the user's, is used, expired or does not fit is refused; more than one needs each
     * to allow overlay. Never more than the total.
     */
    double discount(long user, List<Long> ids, long merchantId, double total) {
        double sum = 0;
        for (long id : ids) {
            JsonObject u = s.first("userCoupons", x -> Json.num(x, "id") == id);
            JsonObject v = u == null || Json.num(u, "userId") != user || Json.num(u, "status") != 1 || expired(u)
                    ? null : useView(u, merchantId, total);
            if (v == null || !Json.bool(v, "isEnableUsed")) throw new ApiError("005003", "优惠券不可用");
            if (ids.size() > 1 && !Json.bool(v, "isOverlayUse")) throw new ApiError("005004", "优惠券不可叠加使用");
            sum += Json.dbl(v, "discount");
        }
        return Json.money(Math.min(sum, total));
    }

    /** Marks claimed coupons used by an order, or (orderId null) unused again. */
    void use(List<Long> ids, String orderId) {
        for (long id : ids) {
            JsonObject u = s.first("userCoupons", x -> Json.num(x, "id") == id);
            if (u == null) continue;
            u.addProperty("status", orderId == null ? 1 : 2);
            u.addProperty("orderId", orderId);
        }
    }

    private JsonObject mineOf(long user, long couponId) {
        return s.first("userCoupons", u -> Json.num(u, "userId") == user && Json.num(u, "couponId") == couponId);
    }

    private static boolean expired(JsonObject u) {
        String end = Json.str(u, "endTime");
        return end != null && State.now().compareTo(end) > 0;
    }

    /** CouPon of a square coupon. */
    private static JsonObject view(JsonObject k) {
        JsonObject o = Json.pick(k, "id", "discount", "min", "startTime", "endTime", "couponName", "name", "timeType", "days");
        o.addProperty("status", 1);
        o.addProperty("statusDesc", "可领取");
        return o;
    }
}
