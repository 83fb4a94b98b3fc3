/*
 * Stand-in back end (stubs/backend): tour guides on web-service.example/web/. Not part of the app.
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
 * Guides ("guideUsers", usreGuideBean shape with userId; status 0 applied, 1 approved, 2 rejected),
 * the application's choices ("guideCategories", GuideAddTypeBean: type 1 category, 2 play, 3 level,
 * 4 language), guides' rest days ("guideRests"), booked guide days ("guideOrders", OrderGuideUser
 * shape: one per day of an order; status 1 booked, 3 refund asked; qrCodeStatus 1 unused, 2 used)
 * and settlements ("guideSettlements", with their lines in "guideSettlementDetails").
 */
final class UserGuideApi {
    private final State s;
    private final OrderApi orders;
    private final Random random = new Random();

    UserGuideApi(State s, OrderApi orders) {
        this.s = s;
        this.orders = orders;
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("GET", h + "guide_user", this::mine);
        r.add("POST", h + "guide_user/category_list", c -> {
            long lang = Json.num(c.body(), "languageId");
            List<JsonObject> out = State.sorted(s.where("guideCategories", k -> lang == 0 || Json.num(k, "languageId") == lang), "sortNo");
            out.sort((x, y) -> Long.compare(Json.num(x, "type"), Json.num(y, "type")));
            return out;
        });
        r.add("POST", h + "guide_user", this::apply);
        r.add("PUT", h + "guide_user/{id}", this::reapply);
        r.add("POST", h + "home/guide_user_list/{companyId}/{languageId}", this::list);
        r.add("GET", h + "home/guide_user/{id}/{languageId}", c -> details(approved(c.longParam("id"))));
        r.add("POST", h + "order/submit_guide", this::book);
        r.add("POST", h + "guide_user/guide_order/list", this::guideOrders);
        r.add("PUT", h + "guide_user/qr_code/{qrCode}", this::scan);
        r.add("POST", h + "guide_user/apply_refund", this::refund);
        r.add("GET", h + "guide_user/rest", c -> State.page(State.sorted(s.where("guideRests",
                x -> Json.num(x, "userId") == Json.num(c.user(), "id")), "id"), c.intQuery("pageNo", 1), c.intQuery("pageSize", 10)));
        r.add("POST", h + "guide_user/rest", this::rest);
        r.add("PUT", h + "guide_user/rest", this::cancelRest);
        r.add("POST", h + "guide_user/settlement_page_list", c -> State.page(State.sorted(s.where("guideSettlements",
                x -> Json.num(x, "guideUserId") == Json.num(myGuide(c), "id")), "id"), c.intQuery("pageNo", 1), c.intQuery("pageSize", 10)));
        r.add("POST", h + "guide_user/settlement_detail_list", c -> State.sorted(s.where("guideSettlementDetails",
                x -> Json.num(x, "settlementId") == Json.num(settlement(c, Json.num(c.body(), "settlementId")), "id")), "id"));
        r.add("PUT", h + "guide_user/settlement/{id}/{status}", this::settle);
        r.add("POST", h + "user/face/set", this::face);
    }

    /**
     * user/face/set (multipart part "file"): keeps the user's face photo (one per user, replaced);
     * FaceData with its key and, as the feature, the MD5 of the upload (no face recognition here).
     */
    private Object face(Call c) {
        JsonObject user = c.user();
        String raw = c.rawBody();
        if (raw == null || !raw.contains("name=\"file\"")) throw new ApiError("400", "请上传照片");
        JsonObject f = s.first("faces", x -> Json.num(x, "userId") == Json.num(user, "id"));
        if (f == null) {
            f = new JsonObject();
            f.addProperty("userId", Json.num(user, "id"));
            f.addProperty("createdTime", State.now());
            f.addProperty("createdUser", Json.num(user, "id"));
            f.addProperty("enabled", true);
            s.add("faces", f);
        }
        f.addProperty("urlKey", "face/" + Json.num(user, "id") + "-" + System.currentTimeMillis() + ".jpg");
        f.addProperty("faceFeature", WalletApi.md5(raw));
        f.addProperty("updatedTime", State.now());
        f.addProperty("updatedUser", Json.num(user, "id"));
        return f;
    }

    /** guide_user: the signed-in user's guide application, with its booked days' count and sum; no data when there is none. */
    private Object mine(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject g = s.first("guideUsers", x -> Json.num(x, "userId") == user);
        if (g == null) return null;
        JsonObject v = g.deepCopy();
        double sum = 0;
        List<JsonObject> rows = paidRows(Json.num(g, "id"));
        for (JsonObject row : rows) sum += Json.dbl(row, "price");
        v.addProperty("totalAmt", rows.size());
        v.addProperty("totalPrice", Json.money(sum));
        return v;
    }

    private JsonObject myGuide(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject g = s.first("guideUsers", x -> Json.num(x, "userId") == user && Json.num(x, "status") == 1);
        if (g == null) throw new ApiError("009001", "您还不是导游");
        return g;
    }

    private JsonObject approved(long id) {
        JsonObject g = s.byId("guideUsers", id);
        if (g == null || Json.num(g, "status") != 1) throw ApiError.notFound("导游");
        return g;
    }

    /** guide_user (the application form): a new application to review (status 0); one per user. */
    private Object apply(Call c) {
        JsonObject user = c.user();
        if (s.first("guideUsers", x -> Json.num(x, "userId") == Json.num(user, "id")) != null) throw new ApiError("009002", "已提交过导游申请");
        JsonObject g = fill(new JsonObject(), c.body());
        g.addProperty("userId", Json.num(user, "id"));
        g.addProperty("userName", Json.str(user, "userName"));
        g.addProperty("headImgUrl", Json.str(user, "headImg"));
        g.addProperty("createdTime", State.now());
        g.addProperty("createdUser", Json.num(user, "id"));
        g.addProperty("enabled", true);
        return Json.num(s.add("guideUsers", g), "id");
    }

    /** guide_user/{id}: a rejected application of the user's is changed and goes back to review. */
    private Object reapply(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject g = s.first("guideUsers", x -> Json.num(x, "id") == c.longParam("id") && Json.num(x, "userId") == user);
        if (g == null) throw ApiError.notFound("导游申请");
        if (Json.num(g, "status") != 2) throw new ApiError("009003", "申请未被驳回，不能修改");
        fill(g, c.body());
        g.addProperty("updatedTime", State.now());
        return true;
    }

    private JsonObject fill(JsonObject g, JsonObject b) {
        if (Json.isEmpty(Json.str(b, "name")) || Json.isEmpty(Json.str(b, "guidePhone"))) throw new ApiError("400", "请填写姓名和电话");
        for (String f : new String[]{"name", "guidePhone", "price", "workYear", "remark", "companyId", "categoryList", "playList",
                "levelId", "languageList", "certificateImgUrl", "certificateNo", "expensesType", "expensesValue", "income"}) {
            if (b.has(f)) g.add(f, b.get(f));
        }
        JsonObject company = s.byId("companies", Json.num(g, "companyId"));
        if (company == null) throw ApiError.notFound("公司");
        g.addProperty("companyName", Json.str(company, "companyName"));
        JsonObject level = s.byId("guideCategories", Json.num(g, "levelId"));
        g.addProperty("levelName", level == null ? "" : Json.str(level, "name"));
        g.addProperty("status", 0);
        g.addProperty("statusDesc", "审核中");
        return g;
    }

    /**
     * home/guide_user_list/{companyId}/{languageId}: the company's approved guides (GuideProduct);
     * languageId is the language of the texts (as the categories' languageId), not a spoken one.
     */
    private Object list(Call c) {
        long company = c.longParam("companyId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : State.sorted(s.where("guideUsers", g -> Json.num(g, "status") == 1 && Json.num(g, "companyId") == company), "id")) {
            out.add(details(g));
        }
        return out;
    }

    /** UserGuideProductDetails: the guide with its categories (types 1, 2 and 4), rest days and the days already booked. */
    private JsonObject details(JsonObject g) {
        JsonObject v = g.deepCopy();
        List<JsonObject> cats = new ArrayList<>();
        for (String list : new String[]{"categoryList", "playList", "languageList"}) for (JsonElement id : OrderApi.array(g, list)) {
            JsonObject k = s.byId("guideCategories", id.getAsLong());
            if (k == null) continue;
            JsonObject u = new JsonObject();
            u.addProperty("id", id.getAsLong());
            u.addProperty("guideCategoryId", id.getAsLong());
            u.addProperty("guideUserId", Json.num(g, "id"));
            u.addProperty("name", Json.str(k, "name"));
            u.addProperty("type", Json.num(k, "type"));
            u.addProperty("typeName", Json.str(k, "typeDesc"));
            cats.add(u);
        }
        v.add("userCategories", Json.array(cats));
        v.add("userRests", Json.array(s.where("guideRests", x -> Json.num(x, "userId") == Json.num(g, "userId"))));
        JsonArray dates = new JsonArray();
        for (JsonObject row : activeRows(Json.num(g, "id"))) dates.add(Json.str(row, "bookingDate"));
        v.add("orderDates", dates);
        return v;
    }

    /** Booked days of a guide whose order is not cancelled and not refunded. */
    private List<JsonObject> activeRows(long guideId) {
        return s.where("guideOrders", x -> Json.num(x, "guideUserId") == guideId && Json.num(x, "status") != 2 && live(x, false));
    }

    /** Booked days of a guide whose order is paid. */
    private List<JsonObject> paidRows(long guideId) {
        return s.where("guideOrders", x -> Json.num(x, "guideUserId") == guideId && live(x, true));
    }

    private boolean live(JsonObject row, boolean paid) {
        JsonObject o = s.first("orders", x -> Json.str(row, "orderId").equals(Json.str(x, "id")));
        long st = Json.num(o, "orderStatus");
        return o != null && (paid ? st >= 2 && st != 6 : st != 6 && st != 10);
    }

    /**
     * order/submit_guide {guideUserId, guideBookDates}: an order for the guide's price per day; a
     * day in the past, a rest day or a day already booked is refused. CommitOrderResponse.
     */
    private Object book(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        JsonObject g = approved(Json.num(b, "guideUserId"));
        List<String> days = new ArrayList<>();
        for (JsonElement e : OrderApi.array(b, "guideBookDates")) days.add(e.getAsString().substring(0, 10));
        if (days.isEmpty()) throw new ApiError("400", "请选择日期");
        for (String d : days) {
            if (LocalDate.parse(d).isBefore(LocalDate.now())) throw new ApiError("009004", d + " 已过");
            if (s.first("guideRests", x -> Json.num(x, "userId") == Json.num(g, "userId") && d.equals(Json.str(x, "restDate"))) != null
                    || activeRows(Json.num(g, "id")).stream().anyMatch(x -> d.equals(Json.str(x, "bookingDate")))) {
                throw new ApiError("009005", d + " 导游不可预约");
            }
        }
        double total = Json.money(Json.dbl(g, "price") * days.size());
        JsonObject price = new JsonObject();
        price.addProperty("totalPrice", total);
        price.addProperty("couponPrice", 0.0);
        price.addProperty("payPrice", total);
        JsonObject order = orders.newOrder(user, 0, Json.num(b, "orderType"), price);
        order.add("products", new JsonArray());
        for (String d : days) {
            JsonObject row = new JsonObject();
            row.addProperty("orderId", Json.str(order, "id"));
            row.addProperty("guideUserId", Json.num(g, "id"));
            row.addProperty("bookingDate", d);
            row.addProperty("price", Json.dbl(g, "price"));
            row.addProperty("qrCode", "G" + Json.str(order, "id") + String.format("%06d", random.nextInt(1000000)));
            row.addProperty("qrCodeStatus", 1);
            row.addProperty("status", 1);
            row.addProperty("statusDesc", "已预约");
            row.addProperty("contactsName", Json.str(user, "realName"));
            row.addProperty("contactsPhone", Json.str(user, "phone"));
            row.addProperty("remark", "");
            row.addProperty("createdTime", State.now());
            row.addProperty("createdUser", Json.num(user, "id"));
            row.addProperty("enabled", true);
            s.add("guideOrders", row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", BackendServer.SUCCESS);
        out.addProperty("msg", "下单成功");
        out.addProperty("orderId", Json.str(order, "id"));
        out.addProperty("payPrice", total);
        out.addProperty("toPay", total > 0);
        return out;
    }

    /** OrderGuideUser rows of an order, each with its guide. */
    static JsonArray orderRows(State s, String orderId) {
        JsonArray out = new JsonArray();
        for (JsonObject row : State.sorted(s.where("guideOrders", x -> orderId.equals(Json.str(x, "orderId"))), "id")) {
            JsonObject v = row.deepCopy();
            v.add("guideUser", s.byId("guideUsers", Json.num(row, "guideUserId")));
            out.add(v);
        }
        return out;
    }

    /** guide_user/guide_order/list: the signed-in guide's paid days (GuideOrder), latest day first. */
    private Object guideOrders(Call c) {
        JsonObject g = myGuide(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : paidRows(Json.num(g, "id"))) {
            JsonObject v = row.deepCopy();
            v.add("guideUser", g);
            v.addProperty("qrCodeStatusDesc", Json.num(row, "qrCodeStatus") == 1 ? "未使用" : "已使用");
            rows.add(v);
        }
        rows.sort((x, y) -> Json.str(y, "bookingDate").compareTo(Json.str(x, "bookingDate")));
        return State.page(rows, c.intQuery("pageNo", 1), c.intQuery("pageSize", 1000));
    }

    /** guide_user/qr_code/{qrCode}: the guide checks a paid, unused day of their own; when all days are used the order is done (4). */
    private Object scan(Call c) {
        JsonObject g = myGuide(c);
        String code = c.param("qrCode");
        JsonObject row = s.first("guideOrders", x -> code.equals(Json.str(x, "qrCode")) && Json.num(x, "guideUserId") == Json.num(g, "id"));
        if (row == null || !live(row, true)) throw ApiError.notFound("订单");
        if (Json.num(row, "qrCodeStatus") != 1 || Json.num(row, "status") == 2 || Json.num(row, "status") == 3) {
            throw new ApiError("009006", "该二维码不可使用");
        }
        row.addProperty("qrCodeStatus", 2);
        JsonObject o = s.first("orders", x -> Json.str(row, "orderId").equals(Json.str(x, "id")));
        if (s.first("guideOrders", x -> Json.str(row, "orderId").equals(Json.str(x, "orderId")) && Json.num(x, "qrCodeStatus") == 1) == null
                && Json.num(o, "orderStatus") == 2) {
            o.addProperty("orderStatus", 4);
        }
        return true;
    }

    /** guide_user/apply_refund {id (a booked day), reason}: the customer's paid, unused day asks for a refund (3). */
    private Object refund(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        JsonObject row = s.byId("guideOrders", Json.num(b, "id"));
        JsonObject o = row == null ? null : s.first("orders", x -> Json.str(row, "orderId").equals(Json.str(x, "id")));
        if (o == null || Json.num(o, "userId") != user) throw ApiError.notFound("订单");
        if (Json.isEmpty(Json.str(b, "reason"))) throw new ApiError("400", "请填写退款原因");
        if (Json.num(o, "orderStatus") != 2 || Json.num(row, "qrCodeStatus") != 1 || Json.num(row, "status") != 1) {
            throw new ApiError("006002", "该日期不能退款");
        }
        row.addProperty("status", 3);
        row.addProperty("statusDesc", "退款审核中");
        row.addProperty("refundReason", Json.str(b, "reason"));
        return true;
    }

    /** guide_user/rest {restDate}: the guide rests that day, unless it is booked or already a rest day. */
    private Object rest(Call c) {
        JsonObject g = myGuide(c);
        String d = Json.str(c.body(), "restDate");
        if (Json.isEmpty(d)) throw new ApiError("400", "请选择日期");
        String day = d.substring(0, 10);
        if (activeRows(Json.num(g, "id")).stream().anyMatch(x -> day.equals(Json.str(x, "bookingDate")))) throw new ApiError("009007", "该日已有预约");
        if (s.first("guideRests", x -> Json.num(x, "userId") == Json.num(g, "userId") && day.equals(Json.str(x, "restDate"))) != null) {
            throw new ApiError("009008", "该日已休息");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", Json.num(g, "userId"));
        r.addProperty("guideUserName", Json.str(g, "name"));
        r.addProperty("restDate", day);
        r.addProperty("type", 0);
        r.addProperty("typeDesc", "休息");
        r.addProperty("status", 0);
        r.addProperty("statusDesc", "休息");
        r.addProperty("createdTime", State.now());
        r.addProperty("enabled", true);
        s.add("guideRests", r);
        return true;
    }

    /** PUT guide_user/rest {id, restDate}: the guide's rest day is cancelled. */
    private Object cancelRest(Call c) {
        JsonObject g = myGuide(c);
        JsonObject b = c.body();
        JsonObject r = s.first("guideRests", x -> Json.num(x, "userId") == Json.num(g, "userId")
                && (Json.num(x, "id") == Json.num(b, "id") || String.valueOf(Json.str(b, "restDate")).startsWith(Json.str(x, "restDate"))));
        if (r == null) throw ApiError.notFound("休息日");
        s.remove("guideRests", r);
        return true;
    }

    private JsonObject settlement(Call c, long id) {
        JsonObject st = s.first("guideSettlements", x -> Json.num(x, "id") == id && Json.num(x, "guideUserId") == Json.num(myGuide(c), "id"));
        if (st == null) throw ApiError.notFound("结算单");
        return st;
    }

    /** guide_user/settlement/{id}/{status}: from 1 or 4 the guide confirms (2) or disputes (3); from 6 confirms receipt (7). */
    private Object settle(Call c) {
        JsonObject st = settlement(c, c.longParam("id"));
        long from = Json.num(st, "status"), to = c.longParam("status");
        boolean ok = (from == 1 || from == 4) && (to == 2 || to == 3) || from == 6 && to == 7;
        if (!ok) throw new ApiError("009009", "结算单状态不能变更");
        st.addProperty("status", to);
        st.addProperty("statusDesc", to == 2 ? "已确认" : to == 3 ? "有异议" : "已收款");
        st.addProperty("updatedTime", State.now());
        return true;
    }
}
