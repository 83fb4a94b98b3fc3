/*
 * Stand-in back end (stubs/backend): views of merchants and products shared by the handler families. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Products ("products") carry their specs in productSpecResponseList, each with its prices;
 * platFormPrice is the selling price. Merchants ("merchants") name their panels in panelIds and
 * their guide-map panels in guidePanelIds.
 */
final class Catalog {
    private Catalog() {
    }

    /**
     * CommodityProductInfo: the product with its first spec's (or its group-buy spec's) id, prices
     * and limits and its merchant's name.
     */
    static JsonObject productInfo(State s, JsonObject p) {
        JsonObject out = p.deepCopy();
        JsonArray specs = p.has("productSpecResponseList") ? p.getAsJsonArray("productSpecResponseList") : new JsonArray();
        if (specs.size() > 0) {
            JsonObject first = specs.get(0).getAsJsonObject();
            for (JsonElement e : specs) if (e.getAsJsonObject().has("group")) first = e.getAsJsonObject();
            out.addProperty("specId", Json.num(first, "id"));
            out.addProperty("productSpecs", Json.str(first, "productSpecs"));
            for (String f : new String[]{"platFormPrice", "retailPrice", "storePrice", "vipPrice", "discountPrice"}) {
                out.addProperty(f, Json.dbl(first, f));
            }
            out.add("limitNum", first.get("limitNum"));
            out.add("minNum", first.get("minNum"));
            int stock = 0;
            for (JsonElement e : specs) stock += Json.num(e.getAsJsonObject(), "stockCount");
            out.addProperty("stockCount", stock);
        }
        out.addProperty("multiSpec", specs.size() > 1);
        JsonObject m = s.byId("merchants", Json.num(p, "merchantId"));
        if (m != null) {
            out.addProperty("merchantName", Json.str(m, "name"));
            out.addProperty("bizType", Json.num(m, "bizType"));
        }
        return out;
    }

    static List<JsonObject> productsOf(State s, long merchantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : State.sorted(s.where("products", p -> Json.num(p, "merchantId") == merchantId), "id")) {
            out.add(productInfo(s, p));
        }
        return out;
    }

    /** HomeMerchantBean (and MerchantBean): the merchant with its products. */
    static JsonObject merchantInfo(State s, JsonObject m) {
        JsonObject out = Json.without(m, "panelIds", "guidePanelIds", "categoryIds", "companyId");
        out.add("productResponseList", Json.array(productsOf(s, Json.num(m, "id"))));
        return out;
    }

    /** The product and the spec of a spec id: {product, spec}, or null. */
    static JsonObject[] spec(State s, long specId) {
        for (JsonObject p : s.where("products", p -> true)) {
            if (!p.has("productSpecResponseList")) continue;
            for (JsonElement e : p.getAsJsonArray("productSpecResponseList")) {
                if (Json.num(e.getAsJsonObject(), "id") == specId) return new JsonObject[]{p, e.getAsJsonObject()};
            }
        }
        return null;
    }

    /** ProductTransport list of a product (its "productTransportList" in the seed). */
    static List<JsonObject> transports(State s, long productId) {
        JsonObject p = s.byId("products", productId);
        return p == null || !p.has("productTransportList") ? new ArrayList<>() : Json.objects(p.getAsJsonArray("productTransportList"));
    }

    /** The spec's selling price. */
    static double price(JsonObject spec) {
        return Json.dbl(spec, "platFormPrice");
    }
}
