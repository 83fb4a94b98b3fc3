/*
 * Stand-in back end (stubs/backend): the shopping cart on web-service.example/web/. Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Cart rows ("cartItems": {id, userId, specId, productNum}) of the signed-in user, grouped by shop. */
final class CartApi {
    /** The merchant fields of the app's ShopBean. */
    private static final String[] SHOP = {"id", "bizType", "name", "code", "headImg", "headImgUrl", "introduction",
            "address", "shopLongitude", "shopLatitude", "bizDate", "bizBeginTime", "bizEndTime", "linkPerson",
            "linkPhone", "linkEmail"};

    private final State s;

    CartApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("POST", h + "shop_cart/list", this::list);
        r.add("POST", h + "shop_cart", this::add);
        r.add("PUT", h + "shop_cart/{id}", this::update);
        r.add("DELETE", h + "shop_cart/batch", this::deleteBatch);
        r.add("DELETE", h + "shop_cart/{id}", c -> {
            s.remove("cartItems", row(c, c.longParam("id")));
            return "删除成功";
        });
        r.add("POST", h + "order/settlement", this::settlement);
    }

    /** shop_cart {productId, specId, productNum}: a spec already in the cart gets the count added; answers the row id. */
    private Object add(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        long specId = Json.num(b, "specId");
        long num = Json.num(b, "productNum");
        if (Catalog.spec(s, specId) == null) throw ApiError.notFound("商品规格");
        if (num < 1) throw new ApiError("400", "数量错误");
        JsonObject row = s.first("cartItems", i -> Json.num(i, "userId") == user && Json.num(i, "specId") == specId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", user);
            row.addProperty("specId", specId);
            row.addProperty("productNum", 0);
            s.add("cartItems", row);
        }
        row.addProperty("productNum", checkCount(specId, Json.num(row, "productNum") + num));
        return String.valueOf(Json.num(row, "id"));
    }

    /** shop_cart/{id} (GoodsBean): sets the row's count, and its spec when another spec of the product is sent. */
    private Object update(Call c) {
        JsonObject row = row(c, c.longParam("id"));
        JsonObject b = c.body();
        long specId = b.has("specId") && !b.get("specId").isJsonNull() ? Json.num(b, "specId") : Json.num(row, "specId");
        JsonObject[] ps = Catalog.spec(s, specId);
        if (ps == null || Json.num(ps[0], "id") != Json.num(Catalog.spec(s, Json.num(row, "specId"))[0], "id")) {
            throw ApiError.notFound("商品规格");
        }
        row.addProperty("specId", specId);
        row.addProperty("productNum", checkCount(specId, Json.num(b, "productNum")));
        return "修改成功";
    }

    /** shop_cart/batch?ids=1,2,3: removes those rows of the signed-in user. */
    private Object deleteBatch(Call c) {
        String ids = c.query("ids");
        if (Json.isEmpty(ids)) throw new ApiError("400", "缺少ids");
        for (String id : ids.split("[,\\s]+")) {
            if (!id.isEmpty()) s.remove("cartItems", row(c, Long.parseLong(id.trim())));
        }
        return "删除成功";
    }

    /** A cart row of the signed-in user, or 404. */
    private JsonObject row(Call c, long id) {
        long user = Json.num(c.user(), "id");
        JsonObject row = s.first("cartItems", i -> Json.num(i, "id") == id && Json.num(i, "userId") == user);
        if (row == null) throw ApiError.notFound("购物车商品");
        return row;
    }

    /** A count within the spec's minimum, limit and stock; else refused. */
    long checkCount(long specId, long num) {
        JsonObject spec = Catalog.spec(s, specId)[1];
        long limit = Json.num(spec, "limitNum");
        if (num < Math.max(1, Json.num(spec, "minNum"))) throw new ApiError("400", "低于起购数量");
        if (limit > 0 && num > limit) throw new ApiError("400", "超过限购数量");
        if (num > Json.num(spec, "stockCount")) throw new ApiError("400", "库存不足");
        return num;
    }

    /**
     * order/settlement [{shopCartId, specId, productNum}]: ShopCartToProductInfoData, the lines
     * grouped by merchant with each line's total (price times count) and the sum of all.
     */
    private Object settlement(Call c) {
        c.user();
        Map<Long, JsonObject> merchants = new LinkedHashMap<>();
        double all = 0;
        for (JsonObject line : Json.objects(Json.bodyArray(c))) {
            JsonObject[] ps = Catalog.spec(s, Json.num(line, "specId"));
            if (ps == null) throw ApiError.notFound("商品规格");
            long num = Json.num(line, "productNum");
            JsonObject m = s.byId("merchants", Json.num(ps[0], "merchantId"));
            JsonObject mr = merchants.computeIfAbsent(Json.num(m, "id"), id -> {
                JsonObject o = Json.pick(m, "bizType", "headImgUrl", "name");
                o.addProperty("merchantId", id);
                o.add("settlementProductResponseList", new com.google.gson.JsonArray());
                o.add("transportTypeList", new com.google.gson.JsonArray());
                return o;
            });
            JsonObject p = Json.pick(ps[1], "limitNum", "minNum", "stockCount");
            double price = Json.dbl(ps[1], "platFormPrice");
            p.addProperty("picUrl", Json.str(ps[0], "imageUrl"));
            p.addProperty("price", price);
            p.addProperty("productName", Json.str(ps[0], "title"));
            p.addProperty("productNum", num);
            p.addProperty("specId", Json.num(ps[1], "id"));
            p.addProperty("specName", Json.str(ps[1], "productSpecs"));
            p.addProperty("totalPrice", Json.money(price * num));
            p.addProperty("shopCartId", Json.num(line, "shopCartId"));
            mr.getAsJsonArray("settlementProductResponseList").add(p);
            for (JsonObject t : Catalog.transports(s, Json.num(ps[0], "id"))) {
                com.google.gson.JsonArray types = mr.getAsJsonArray("transportTypeList");
                if (!types.contains(t.get("transportType"))) types.add(t.get("transportType"));
            }
            all += price * num;
        }
        JsonObject out = new JsonObject();
        out.addProperty("allTotalPrice", Json.money(all));
        out.add("merchantResponses", Json.array(new ArrayList<>(merchants.values())));
        return out;
    }

    /** shop_cart/list?pageNo&pageSize: ShopBean list, newest rows first, a page of shops. */
    private Object list(Call c) {
        long user = Json.num(c.user(), "id");
        Map<Long, JsonObject> shops = new LinkedHashMap<>();
        List<JsonObject> rows = State.sorted(s.where("cartItems", i -> Json.num(i, "userId") == user), "id");
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject goods = goods(rows.get(k));
            if (goods == null) continue;
            long merchantId = Json.num(goods, "merchantId");
            JsonObject shop = shops.get(merchantId);
            if (shop == null) {
                JsonObject m = s.byId("merchants", merchantId);
                if (m == null) continue;
                shop = Json.pick(m, SHOP);
                shop.addProperty("starScore", Math.round(Json.dbl(m, "starScore")));
                shop.add("shopCartResponseList", new com.google.gson.JsonArray());
                shops.put(merchantId, shop);
            }
            shop.getAsJsonArray("shopCartResponseList").add(goods);
        }
        return State.slice(new ArrayList<>(shops.values()), c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    /** GoodsBean of a cart row: its product, spec name and the spec's selling price. */
    JsonObject goods(JsonObject row) {
        JsonObject[] ps = Catalog.spec(s, Json.num(row, "specId"));
        if (ps == null) return null;
        JsonObject g = new JsonObject();
        g.addProperty("id", Json.num(row, "id"));
        g.addProperty("merchantId", Json.num(ps[0], "merchantId"));
        g.addProperty("productId", Json.num(ps[0], "id"));
        g.addProperty("specId", Json.num(ps[1], "id"));
        g.addProperty("price", Json.dbl(ps[1], "platFormPrice"));
        g.addProperty("productNum", Json.num(row, "productNum"));
        g.addProperty("picUrl", Json.str(ps[0], "imageUrl"));
        g.addProperty("productName", Json.str(ps[0], "title"));
        g.addProperty("specName", Json.str(ps[1], "productSpecs"));
        return g;
    }
}
