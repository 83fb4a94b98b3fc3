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
        r.add("POST", BackendServer.WEB + "shop_cart/list", this::list);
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
