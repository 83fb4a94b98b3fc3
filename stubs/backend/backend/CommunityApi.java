/*
 * Stand-in back end (stubs/backend): the community group-buy mall on community-service.example/
 * (home, catalogue, cart, addresses, community leaders). Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The mall's merchants are the "merchants" with community=true and an adCode; their goods are
 * ordinary "products" (catId from "communityCategories"). Communities ("communities") have leaders
 * ("communityHeads": userId, status 0 applied, 1 approved, 2 rejected; addressId) with pickup points
 * ("communityHeadAddresses"). The community cart is "communityCart" {id, userId, specId, productNum,
 * checked, communityId}. Addresses are the user's "addresses", with communityId and communityName.
 */
final class CommunityApi {
    private static final String[] SHOP = {"address", "bizBeginTime", "bizDate", "bizEndTime", "bizType", "code", "headImg",
            "headImgUrl", "id", "introduction", "linkEmail", "linkPerson", "linkPhone", "name", "shopLatitude",
            "shopLongitude", "starScore", "status"};
    private static final String[] ADDRESS = {"addressType", "addressTitle", "isDefault", "receiverAddress", "receiverMobile",
            "receiverName", "receiverPhone", "receiverZip", "communityId", "communityName"};

    private final State s;
    private final CouponApi coupons;
    private final HomeApi home;
    private final CartApi cart;

    CommunityApi(State s, CouponApi coupons) {
        this.s = s;
        this.coupons = coupons;
        this.home = new HomeApi(s);
        this.cart = new CartApi(s);
    }

    void register(Router r) {
        String h = BackendServer.COMMUNITY + "api/";
        r.add("GET", h + "home/community/{adCode}/lon/{lon}/lat/{lat}", this::communityHome);
        r.add("GET", h + "home/merchant/{adCode}/lon/{lon}/lat/{lat}", this::nearbyMerchants);
        r.add("GET", h + "home/community/{districtId}", c -> State.sorted(s.where("communities",
                k -> String.valueOf(Json.num(k, "districtId")).equals(c.param("districtId"))), "id"));
        r.add("GET", h + "home/banner/{companyId}", c -> State.sorted(s.where("communityBanners",
                b -> Json.num(b, "companyId") == c.longParam("companyId")), "sortNo"));
        r.add("GET", h + "home/extension/{companyId}", this::hotProducts);
        r.add("GET", h + "category/parent/{id}", c -> categories(c.longParam("id"), true));
        r.add("GET", h + "sec_kill/product_list/{companyId}", this::seckills);
        r.add("GET", h + "product/page_list", this::products);
        r.add("GET", h + "product/info/{productId}", this::details);
        r.add("GET", h + "product/img/{productId}", this::images);
        r.add("GET", h + "product/comment/{productId}", c -> State.page(State.sorted(s.where("comments",
                k -> Json.num(k, "productId") == c.longParam("productId")), "id"), c.intQuery("pageNo", 1), c.intQuery("pageSize", 10)));
        r.add("POST", h + "search", this::search);
        r.add("POST", h + "shop_cart/list", this::cartList);
        r.add("POST", h + "shop_cart", this::cartAdd);
        r.add("PUT", h + "shop_cart/{id}", this::cartChange);
        r.add("DELETE", h + "shop_cart/batch", c -> {
            String ids = c.query("ids");
            if (Json.isEmpty(ids)) throw new ApiError("400", "缺少ids");
            for (String id : ids.split("[,\\s]+")) if (!id.isEmpty()) s.remove("communityCart", row(c, Long.parseLong(id)));
            return true;
        });
        r.add("POST", h + "address/page_list", this::addresses);
        r.add("POST", h + "address", c -> (int) Json.num(saveAddress(c, new JsonObject()), "id"));
        r.add("PUT", h + "address/{id}", c -> (int) Json.num(saveAddress(c, address(c)), "id"));
        r.add("DELETE", h + "address/{id}", c -> {
            JsonObject a = address(c);
            s.remove("addresses", a);
            List<JsonObject> left = State.sorted(s.where("addresses", x -> Json.num(x, "userId") == Json.num(a, "userId")), "id");
            if (Json.bool(a, "isDefault") && !left.isEmpty()) left.get(0).addProperty("isDefault", true);
            return 1;
        });
        r.add("POST", h + "community/address/page_list", this::headAddresses);
        r.add("DELETE", h + "community/address/{id}", c -> {
            JsonObject head = head(c.user());
            long id = c.longParam("id");
            JsonObject a = head == null ? null : s.first("communityHeadAddresses", x -> Json.num(x, "id") == id && Json.num(x, "headId") == Json.num(head, "id"));
            if (a == null) throw ApiError.notFound("自提点");
            s.remove("communityHeadAddresses", a);
            return 1;
        });
        r.add("POST", h + "community/send_msg", this::sendMsg);
        r.add("GET", h + "community/head", c -> {
            JsonObject out = new JsonObject();
            JsonObject head = head(c.user());
            out.add("communityHead", head == null ? null : headView(head));
            out.add("merchantInfo", null);
            return out;
        });
        r.add("POST", h + "community/head", this::registerHead);
        r.add("POST", h + "community_head_earnings/earnings_detail", this::income);
        r.add("POST", h + "community_head_withdraw", this::withdraw);
        r.add("POST", h + "coupon/user/page_list", coupons::mine);
        r.add("POST", h + "coupon/page_list", coupons::square);
        r.add("POST", h + "coupon", coupons::claim);
        r.add("POST", h + "order/coupon/list", coupons::forOrder);
    }

    // ---- home

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lon2 - lon1) * p / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
    }

    private List<JsonObject> mallMerchants(Call c) {
        String ad = c.param("adCode");
        double lat = Double.parseDouble(c.param("lat")), lon = Double.parseDouble(c.param("lon"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.where("merchants", m -> Json.bool(m, "community") && String.valueOf(ad).equals(Json.str(m, "adCode")))) {
            JsonObject v = Json.without(m, "panelIds", "guidePanelIds", "categoryIds", "community", "adCode");
            v.addProperty("distanceNum", Math.round(distance(lat, lon, Double.parseDouble(Json.str(m, "shopLatitude")),
                    Double.parseDouble(Json.str(m, "shopLongitude")))));
            out.add(v);
        }
        return State.sorted(out, "distanceNum");
    }

    /** home/merchant/{adCode}/lon/{lon}/lat/{lat}: MerchantNew list of the mall's merchants of that area, nearest first. */
    private Object nearbyMerchants(Call c) {
        return mallMerchants(c);
    }

    /**
     * home/community/{adCode}/lon/{lon}/lat/{lat}: SelectCommunityeanNew, the approved leaders'
     * pickup points of the area's communities, nearest first, and the nearest merchant of the area.
     */
    private Object communityHome(Call c) {
        double lat = Double.parseDouble(c.param("lat")), lon = Double.parseDouble(c.param("lon"));
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject a : s.where("communityHeadAddresses", x -> true)) {
            JsonObject k = s.byId("communities", Json.num(a, "communityId"));
            JsonObject head = s.byId("communityHeads", Json.num(a, "headId"));
            if (k == null || head == null || Json.num(head, "status") != 1
                    || !String.valueOf(Json.num(k, "districtId")).equals(c.param("adCode"))) continue;
            JsonObject v = a.deepCopy();
            v.add("community", k);
            v.add("communityHead", headView(head));
            v.addProperty("distanceNum", Json.money(distance(lat, lon, Json.dbl(a, "lat"), Json.dbl(a, "lon"))));
            points.add(v);
        }
        JsonObject out = new JsonObject();
        out.add("list", Json.array(State.sorted(points, "distanceNum")));
        List<JsonObject> ms = mallMerchants(c);
        out.add("merchantInfo", ms.isEmpty() ? null : ms.get(0));
        return out;
    }

    /** category/parent/{id}: ProductTypeNew list of the children of a category (0: the top level), each with its children. */
    private List<JsonObject> categories(long parent, boolean deep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : State.sorted(s.where("communityCategories", k -> Json.num(k, "parentId") == parent), "sortNo")) {
            JsonObject v = k.deepCopy();
            v.add("children", Json.array(deep ? categories(Json.num(k, "id"), false) : new ArrayList<>()));
            v.addProperty("status", false);
            out.add(v);
        }
        return out;
    }

    /** sec_kill/product_list/{companyId}: the company's flash-sale sessions of today (HomeApi), with the mall's goods only. */
    private Object seckills(Call c) {
        return home.goods(home.seckillSessions(c), true);
    }

    // ---- products

    /** The mall's product (on sale) named by {productId}, or 404. */
    private JsonObject product(Call c) {
        JsonObject p = s.byId("products", c.longParam("productId"));
        if (p == null || Json.num(p, "status") != 1 || !Json.bool(s.byId("merchants", Json.num(p, "merchantId")), "community")) {
            throw ApiError.notFound("商品");
        }
        return p;
    }

    /** ProductItem: the product with its first spec's prices, the user's cart row of that spec and whether a spec has a group price. */
    private JsonObject item(JsonObject p, JsonObject user) {
        JsonObject v = Catalog.productInfo(s, p);
        long specId = Json.num(v, "specId");
        JsonObject row = user == null ? null : s.first("communityCart", x -> Json.num(x, "userId") == Json.num(user, "id") && Json.num(x, "specId") == specId);
        v.addProperty("shopCardId", row == null ? 0 : Json.num(row, "id"));
        v.addProperty("shopCardNum", row == null ? 0 : Json.num(row, "productNum"));
        boolean group = false;
        for (JsonElement e : p.getAsJsonArray("productSpecResponseList")) group |= e.getAsJsonObject().has("group");
        v.addProperty("isGroup", group);
        return v;
    }

    /** product/page_list?merchantId&catId&pageNo&pageSize: ProductData, the merchant's goods (of that category or its children; 0 all), best sellers first. */
    private Object products(Call c) {
        long merchant = Long.parseLong(c.query("merchantId") == null ? "0" : c.query("merchantId").trim());
        long cat = c.intQuery("catId", 0);
        JsonObject user = c.userOrNull();
        List<JsonObject> rows = State.sorted(s.where("products", p -> Json.num(p, "status") == 1
                && (merchant == 0 ? Json.bool(s.byId("merchants", Json.num(p, "merchantId")), "community") : Json.num(p, "merchantId") == merchant)
                && (cat == 0 || Json.num(p, "catId") == cat
                || Json.num(s.byId("communityCategories", Json.num(p, "catId")), "parentId") == cat)), "saleCount");
        java.util.Collections.reverse(rows);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows) out.add(item(p, user));
        return State.page(out, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    /** home/extension/{companyId}: HotProductNew list, the company's mall goods that sell best (at most 6). */
    private Object hotProducts(Call c) {
        long company = c.longParam("companyId");
        List<JsonObject> rows = State.sorted(s.where("products", p -> Json.num(p, "status") == 1
                && Json.bool(s.byId("merchants", Json.num(p, "merchantId")), "community")
                && Json.num(s.byId("merchants", Json.num(p, "merchantId")), "companyId") == company), "saleCount");
        java.util.Collections.reverse(rows);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows.subList(0, Math.min(6, rows.size()))) {
            JsonObject v = new JsonObject();
            v.addProperty("id", out.size() + 1);
            v.addProperty("title", Json.str(p, "title"));
            v.addProperty("subtitle", Json.str(p, "sellPoint"));
            v.addProperty("content", "");
            v.addProperty("imgKey", Json.str(p, "image"));
            v.addProperty("imgUrl", Json.str(p, "imageUrl"));
            v.addProperty("linkUrl", "");
            v.addProperty("sortNo", out.size() + 1);
            v.addProperty("type", 1);
            v.addProperty("valueId", Json.num(p, "id"));
            v.add("productResponse", item(p, c.userOrNull()));
            out.add(v);
        }
        return out;
    }

    /** POST search?pageNo&pageSize {keyword}: SerchData, the mall's goods whose title or description holds the keyword. */
    private Object search(Call c) {
        String kw = Json.str(c.body(), "keyword") == null ? "" : Json.str(c.body(), "keyword").trim();
        JsonObject user = c.userOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : State.sorted(s.where("products", p -> Json.num(p, "status") == 1
                && Json.bool(s.byId("merchants", Json.num(p, "merchantId")), "community")
                && (Json.str(p, "title").contains(kw) || String.valueOf(Json.str(p, "productDesc")).contains(kw))), "id")) {
            out.add(item(p, user));
        }
        return State.page(out, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    /**
     * product/info/{productId}?specId: ProductDetails with the chosen spec (the first when none or
     * an unknown one is named), its group-buy terms (productSpecGroup) and its flash sale when the
     * spec has one in today's sessions (secKillStatu 1 running, 2 not started; productSeckill with
     * the seconds left or to go).
     */
    private Object details(Call c) {
        JsonObject p = product(c);
        JsonObject v = item(p, c.userOrNull());
        long specId = c.query("specId") == null ? 0 : Long.parseLong(c.query("specId").trim());
        for (JsonElement e : p.getAsJsonArray("productSpecResponseList")) {
            JsonObject spec = e.getAsJsonObject();
            if (Json.num(spec, "id") != specId) continue;
            for (String f : new String[]{"id", "productSpecs", "platFormPrice", "retailPrice", "storePrice", "vipPrice",
                    "discountPrice", "stockCount", "limitNum", "minNum"}) {
                v.add("id".equals(f) ? "specId" : f, spec.get(f));
            }
        }
        JsonObject[] ps = Catalog.spec(s, Json.num(v, "specId"));
        v.addProperty("id", Json.num(p, "id"));
        if (ps[1].has("group")) {
            JsonObject g = ps[1].getAsJsonObject("group").deepCopy();
            g.addProperty("id", Json.num(ps[1], "id"));
            g.addProperty("productId", Json.num(p, "id"));
            g.addProperty("specId", Json.num(ps[1], "id"));
            g.addProperty("enabled", true);
            g.addProperty("isSuccess", false);
            v.add("productSpecGroup", g);
        }
        v.addProperty("isGroup", ps[1].has("group"));
        v.addProperty("secKillStatu", 0);
        JsonObject m = s.byId("merchants", Json.num(p, "merchantId"));
        c.params.put("companyId", String.valueOf(Json.num(m, "companyId")));
        for (Object o : (List<?>) home.seckillSessions(c)) {
            JsonObject session = (JsonObject) o;
            for (JsonObject k : Json.objects(session.getAsJsonArray("productSeckillList"))) {
                if (Json.num(k, "specId") != Json.num(ps[1], "id") || Json.num(v, "secKillStatu") != 0) continue;
                k.addProperty("seconds", Json.num(session, "seconds"));
                v.add("productSeckill", k);
                v.addProperty("secKillStatu", Json.num(session, "status"));
            }
        }
        return v;
    }

    /** product/img/{productId}: ProductBannerNew list, the product's pictures in order. */
    private Object images(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : State.sorted(Json.objects(OrderApi.array(product(c), "productImgList")), "sortNo")) {
            out.add(Json.pick(i, "id", "image", "imageUrl", "productId", "sortNo", "specId"));
        }
        return out;
    }

    // ---- cart

    /** A community cart row of the signed-in user, or 404. */
    private JsonObject row(Call c, long id) {
        long user = Json.num(c.user(), "id");
        JsonObject row = s.first("communityCart", i -> Json.num(i, "id") == id && Json.num(i, "userId") == user);
        if (row == null) throw ApiError.notFound("购物车商品");
        return row;
    }

    /** shop_cart {productId, specId, productNum, checked, communityId}: the count is added to the spec's row (made when absent); answers the row id. */
    private Object cartAdd(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        long specId = Json.num(b, "specId"), num = Json.num(b, "productNum");
        JsonObject[] ps = Catalog.spec(s, specId);
        if (ps == null || !Json.bool(s.byId("merchants", Json.num(ps[0], "merchantId")), "community")) throw ApiError.notFound("商品规格");
        if (num < 1) throw new ApiError("400", "数量错误");
        JsonObject row = s.first("communityCart", i -> Json.num(i, "userId") == user && Json.num(i, "specId") == specId);
        long now = row == null ? 0 : Json.num(row, "productNum");
        long checked = cart.checkCount(specId, now + num);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", user);
            row.addProperty("specId", specId);
            s.add("communityCart", row);
        }
        row.addProperty("productNum", checked);
        row.addProperty("checked", !b.has("checked") || Json.bool(b, "checked"));
        if (b.has("communityId")) row.add("communityId", b.get("communityId"));
        return Json.num(row, "id");
    }

    /** shop_cart/{id} {productNum, specId, checked}: sets the row's count (0 removes it), spec and check mark. */
    private Object cartChange(Call c) {
        JsonObject row = row(c, c.longParam("id"));
        JsonObject b = c.body();
        long num = Json.num(b, "productNum");
        if (num <= 0) return s.remove("communityCart", row);
        long specId = b.has("specId") && !b.get("specId").isJsonNull() ? Json.num(b, "specId") : Json.num(row, "specId");
        JsonObject[] ps = Catalog.spec(s, specId);
        if (ps == null || Json.num(ps[0], "id") != Json.num(Catalog.spec(s, Json.num(row, "specId"))[0], "id")) throw ApiError.notFound("商品规格");
        row.addProperty("productNum", cart.checkCount(specId, num));
        row.addProperty("specId", specId);
        if (b.has("checked")) row.addProperty("checked", Json.bool(b, "checked"));
        return true;
    }

    /** ShopCartResponse of a cart row: its spec's price, the line total, limits and stock. */
    JsonObject cartLine(JsonObject row) {
        JsonObject[] ps = Catalog.spec(s, Json.num(row, "specId"));
        if (ps == null) return null;
        JsonObject g = Json.pick(ps[1], "limitNum", "minNum", "stockCount", "storePrice");
        double price = Catalog.price(ps[1]);
        g.addProperty("checked", !row.has("checked") || Json.bool(row, "checked"));
        g.addProperty("id", Json.num(row, "id"));
        g.addProperty("merchantId", Json.num(ps[0], "merchantId"));
        g.addProperty("picUrl", Json.str(ps[0], "imageUrl"));
        g.addProperty("price", price);
        g.addProperty("productId", Json.num(ps[0], "id"));
        g.addProperty("productName", Json.str(ps[0], "title"));
        g.addProperty("productNum", Json.num(row, "productNum"));
        g.addProperty("productStatus", Json.num(ps[0], "status"));
        g.addProperty("specId", Json.num(ps[1], "id"));
        g.addProperty("specName", Json.str(ps[1], "productSpecs"));
        g.addProperty("totalPrice", Json.money(price * Json.num(row, "productNum")));
        return g;
    }

    /** shop_cart/list: ShopCarProductNew list, the user's rows grouped by merchant, newest first. */
    private Object cartList(Call c) {
        long user = Json.num(c.user(), "id");
        Map<Long, JsonObject> shops = new LinkedHashMap<>();
        List<JsonObject> rows = State.sorted(s.where("communityCart", i -> Json.num(i, "userId") == user), "id");
        java.util.Collections.reverse(rows);
        for (JsonObject row : rows) {
            JsonObject line = cartLine(row);
            if (line == null) continue;
            JsonObject shop = shops.computeIfAbsent(Json.num(line, "merchantId"), id -> {
                JsonObject o = Json.pick(s.byId("merchants", id), SHOP);
                o.add("shopCartResponseList", new JsonArray());
                return o;
            });
            shop.getAsJsonArray("shopCartResponseList").add(line);
        }
        return new ArrayList<>(shops.values());
    }

    // ---- addresses

    private JsonObject address(Call c) {
        long user = Json.num(c.user(), "id"), id = c.longParam("id");
        JsonObject a = s.first("addresses", x -> Json.num(x, "id") == id && Json.num(x, "userId") == user);
        if (a == null) throw ApiError.notFound("地址");
        return a;
    }

    /** address/page_list?pageNo&pageSize: UserAddressNew, the user's addresses (Address with community), the default first. */
    private Object addresses(Call c) {
        long user = Json.num(c.user(), "id");
        List<JsonObject> rows = State.sorted(s.where("addresses", x -> Json.num(x, "userId") == user), "id");
        rows.sort((x, y) -> Boolean.compare(Json.bool(y, "isDefault"), Json.bool(x, "isDefault")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) out.add(addressView(a));
        return State.page(out, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    JsonObject addressView(JsonObject a) {
        JsonObject v = AddressApi.view(s, a);
        JsonObject k = s.byId("communities", Json.num(a, "communityId"));
        v.addProperty("communityId", Json.num(a, "communityId"));
        v.addProperty("communityName", k == null ? "" : Json.str(k, "name"));
        return v;
    }

    /** Sets an address from the manager screen's body; the first one or one marked default is the only default. */
    private JsonObject saveAddress(Call c, JsonObject a) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        if (Json.isEmpty(Json.str(b, "receiverName")) || Json.isEmpty(Json.str(b, "receiverAddress"))) throw new ApiError("400", "请填写收货人和详细地址");
        String phone = Json.str(b, "receiverMobile") != null ? Json.str(b, "receiverMobile") : Json.str(b, "receiverPhone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError("400", "手机号格式错误");
        if (b.has("communityId") && Json.num(b, "communityId") != 0 && s.byId("communities", Json.num(b, "communityId")) == null) {
            throw ApiError.notFound("小区");
        }
        for (String f : ADDRESS) if (b.has(f)) a.add(f, b.get(f));
        for (String f : new String[]{"receiverState", "receiverCity", "receiverDistrict"}) {
            if (b.has(f)) a.addProperty(f, Json.isEmpty(Json.str(b, f)) ? 0 : Long.parseLong(Json.str(b, f).trim()));
        }
        return AddressApi.keep(s, user, a);
    }

    // ---- community leaders

    JsonObject head(JsonObject user) {
        return s.first("communityHeads", h -> Json.num(h, "userId") == Json.num(user, "id"));
    }

    /** Paid orders that a leader hands out (status paid, sent, received or to comment). */
    List<JsonObject> headOrders(JsonObject head) {
        return s.where("communityOrders", o -> Json.num(o, "communityHeadId") == Json.num(head, "id")
                && java.util.Arrays.asList(2L, 3L, 4L, 20L).contains(Json.num(o, "orderStatus")));
    }

    /** The leader's commission on an order: expensesValue percent of what was paid. */
    static double brokerage(JsonObject head, JsonObject order) {
        return Json.money(Json.dbl(order, "payPrice") * Json.dbl(head, "expensesValue") / 100);
    }

    /**
     * CommunityHead: the seed's income and sale plus the commissions and sales of the leader's paid
     * orders, less what was withdrawn; with the pickup point (communityHeadAddress) and its community.
     */
    JsonObject headView(JsonObject head) {
        JsonObject v = Json.without(head, "addressId");
        double income = Json.dbl(head, "income"), sale = Json.dbl(head, "sale");
        for (JsonObject o : headOrders(head)) {
            income += brokerage(head, o);
            sale += Json.dbl(o, "payPrice");
        }
        for (JsonObject w : s.where("communityWithdraws", w -> Json.num(w, "headId") == Json.num(head, "id"))) income -= Json.dbl(w, "amount");
        v.addProperty("income", Json.money(income));
        v.addProperty("sale", Json.money(sale));
        JsonObject a = s.byId("communityHeadAddresses", Json.num(head, "addressId"));
        if (a != null) {
            JsonObject av = a.deepCopy();
            av.add("community", s.byId("communities", Json.num(a, "communityId")));
            v.add("communityHeadAddress", av);
        }
        return v;
    }

    /** community/address/page_list: CommunityAddress, the signed-in leader's pickup points. */
    private Object headAddresses(Call c) {
        JsonObject head = head(c.user());
        List<JsonObject> out = new ArrayList<>();
        if (head != null) {
            for (JsonObject a : State.sorted(s.where("communityHeadAddresses", x -> Json.num(x, "headId") == Json.num(head, "id")), "id")) {
                JsonObject v = a.deepCopy();
                v.add("community", s.byId("communities", Json.num(a, "communityId")));
                out.add(v);
            }
        }
        JsonObject o = new JsonObject();
        o.add("resultList", Json.array(out));
        return o;
    }

    /** community/send_msg {captcha, captchaUuid, phone}: after the image captcha (checked once), an SMS code to the phone; answers its uuid. */
    private Object sendMsg(Call c) {
        JsonObject b = c.body();
        String phone = Json.str(b, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(PassportApi.BAD_PHONE, "手机号格式错误");
        String answer = Json.str(b, "captcha"), expected = Json.str(b, "captchaUuid") == null ? null : s.captchas.remove(Json.str(b, "captchaUuid"));
        if (expected == null || answer == null || !expected.equalsIgnoreCase(answer.trim())) throw new ApiError(PassportApi.NEED_CAPTCHA, "图片验证码错误");
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        String uuid = UUID.randomUUID().toString();
        JsonObject rec = new JsonObject();
        rec.addProperty("phone", phone);
        rec.addProperty("code", code);
        rec.addProperty("purpose", "community");
        s.smsCodes.put(uuid, rec);
        s.smsIssued(phone, code);
        System.out.println("[backend] SMS to " + phone + " (community): " + code);
        return uuid;
    }

    /**
     * community/head {name, phone, idCardNum, smsCode, smsUuid, withdrawType, cityId, communityId,
     * lon, lat, address}: the SMS code (used once) is checked; the user's application (status 0) and
     * its pickup point are kept. A rejected application may be sent again; answers the leader id.
     */
    private Object registerHead(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        for (String f : new String[]{"name", "phone", "idCardNum", "address"}) {
            if (Json.isEmpty(Json.str(b, f))) throw new ApiError("400", "请填写" + f);
        }
        if (s.byId("communities", Json.num(b, "communityId")) == null) throw ApiError.notFound("小区");
        JsonObject rec = Json.str(b, "smsUuid") == null ? null : s.smsCodes.get(Json.str(b, "smsUuid"));
        if (rec == null || !"community".equals(Json.str(rec, "purpose")) || !Json.str(b, "phone").equals(Json.str(rec, "phone"))
                || !Json.str(rec, "code").equals(Json.str(b, "smsCode"))) {
            throw new ApiError(PassportApi.BAD_SMS, "验证码错误");
        }
        s.smsCodes.remove(Json.str(b, "smsUuid"));
        JsonObject head = head(user);
        if (head != null && Json.num(head, "status") != 2) throw new ApiError("008001", "已申请过团长");
        if (head == null) {
            head = new JsonObject();
            head.addProperty("userId", Json.num(user, "id"));
            head.addProperty("income", 0.0);
            head.addProperty("sale", 0.0);
            head.addProperty("expensesType", 1);
            head.addProperty("expensesValue", 5.0);
            head.addProperty("enabled", true);
            head.addProperty("createdTime", State.now());
            head.addProperty("createdUser", Json.num(user, "id"));
            s.add("communityHeads", head);
        }
        for (String f : new String[]{"name", "phone", "idCardNum", "withdrawType", "cityId"}) head.add(f, b.get(f));
        head.addProperty("status", 0);
        head.addProperty("statusDesc", "审核中");
        JsonObject a = new JsonObject();
        a.addProperty("communityId", Json.num(b, "communityId"));
        a.addProperty("headId", Json.num(head, "id"));
        a.addProperty("address", Json.str(b, "address"));
        a.addProperty("lat", Json.dbl(b, "lat"));
        a.addProperty("lon", Json.dbl(b, "lon"));
        a.addProperty("enabled", true);
        a.addProperty("createdTime", State.now());
        head.addProperty("addressId", Json.num(s.add("communityHeadAddresses", a), "id"));
        return (int) Json.num(head, "id");
    }

    /**
     * community_head_earnings/earnings_detail {startCreatedTime, endCreatedTime}: CommunityIncome of
     * the signed-in leader's orders placed in that time: counts, buyers, first orders, sales and
     * each order's commission (brokerageFlag 1 once paid).
     */
    private Object income(Call c) {
        JsonObject head = head(c.user());
        if (head == null || Json.num(head, "status") != 1) throw ApiError.notFound("团长");
        JsonObject b = c.body();
        String from = Json.str(b, "startCreatedTime") == null ? "" : Json.str(b, "startCreatedTime");
        String to = Json.str(b, "endCreatedTime") == null ? "9999" : Json.str(b, "endCreatedTime");
        List<JsonObject> orders = State.sorted(s.where("communityOrders", o -> Json.num(o, "communityHeadId") == Json.num(head, "id")
                && Json.str(o, "orderTime").compareTo(from) >= 0 && Json.str(o, "orderTime").compareTo(to) <= 0), "id");
        List<JsonObject> paid = headOrders(head);
        java.util.Set<Long> buyers = new java.util.HashSet<>(), seen = new java.util.HashSet<>();
        int cancelled = 0, firsts = 0;
        double sales = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : State.sorted(s.where("communityOrders", o -> Json.num(o, "communityHeadId") == Json.num(head, "id")), "id")) {
            boolean first = seen.add(Json.num(o, "userId"));
            if (!orders.contains(o)) continue;
            buyers.add(Json.num(o, "userId"));
            if (first) firsts++;
            if (Json.num(o, "orderStatus") == 6) cancelled++;
            boolean isPaid = paid.contains(o);
            if (isPaid) sales += Json.dbl(o, "payPrice");
            JsonObject r = new JsonObject();
            r.addProperty("brokerage", isPaid ? brokerage(head, o) : 0.0);
            r.addProperty("brokerageFlag", isPaid ? 1 : 0);
            r.addProperty("orderPrice", Json.dbl(o, "payPrice"));
            // a Date in the bean: ISO 8601 with the offset, which Gson's default date adapter reads
            r.addProperty("orderTime", java.time.LocalDateTime.parse(Json.str(o, "orderTime").replace(' ', 'T'))
                    .atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime().toString());
            r.addProperty("orderStatus", Json.num(o, "orderStatus"));
            r.addProperty("orderStatusDesc", CommunityOrderApi.status(Json.num(o, "orderStatus")));
            r.addProperty("orderId", Json.str(o, "id"));
            rows.add(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderCount", orders.size());
        out.addProperty("peopleNum", buyers.size());
        out.addProperty("salePrice", Json.money(sales));
        out.addProperty("cancelledNum", cancelled);
        out.addProperty("firstOrderNum", firsts);
        out.addProperty("averagePrice", orders.isEmpty() ? 0.0 : Json.money(sales / orders.size()));
        out.add("communityEarningsOrderDetailResponses", Json.array(rows));
        return out;
    }

    /** community_head_withdraw {type, amount, remark}: takes that much from the leader's income; answers 1. */
    private Object withdraw(Call c) {
        JsonObject head = head(c.user());
        if (head == null || Json.num(head, "status") != 1) throw ApiError.notFound("团长");
        double amount = Json.money(Json.dbl(c.body(), "amount"));
        if (amount <= 0) throw new ApiError("400", "金额错误");
        if (amount > Json.dbl(headView(head), "income")) throw new ApiError(WalletApi.NO_MONEY, "可提现金额不足");
        JsonObject w = new JsonObject();
        w.addProperty("headId", Json.num(head, "id"));
        w.addProperty("amount", amount);
        w.addProperty("type", Json.num(c.body(), "type"));
        w.addProperty("remark", Json.str(c.body(), "remark"));
        w.addProperty("createdTime", State.now());
        s.add("communityWithdraws", w);
        return 1;
    }
}
