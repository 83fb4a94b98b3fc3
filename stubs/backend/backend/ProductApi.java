/*
 * Stand-in back end (stubs/backend): merchant and product pages, panel and category lists and
 * search on web-service.example/web/. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Categories ("categories": {id, panelId, name, sortNo, ...}; a merchant lists its categoryIds, a
 * product its catId; a product is on sale at status 3, as the app reads it), banners of panels and merchants ("banners" with slot "panel" or "merchant"
 * and panelId or merchantId) and product comments ("comments", ProductComment shape).
 */
final class ProductApi {
    private final State s;
    private final HomeApi home;

    ProductApi(State s) {
        this.s = s;
        this.home = new HomeApi(s);
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("GET", h + "product/info/{productId}", this::productInfo);
        r.add("GET", h + "product/info_sku/{productId}", this::productInfo);
        r.add("GET", h + "product/{merchantId}/page_list", c -> page(c, products(p -> Json.num(p, "merchantId") == c.longParam("merchantId"))));
        r.add("GET", h + "product/img/{productId}", c -> OrderApi.array(product(c), "productImgList"));
        r.add("GET", h + "product/product_extent/{productId}", this::extent);
        r.add("GET", h + "product/sku/{productId}", this::sku);
        r.add("GET", h + "product/comment/{productId}", this::comments);
        r.add("GET", h + "merchant/info/{id}", c -> {
            JsonObject m = s.byId("merchants", c.longParam("id"));
            if (m == null) throw ApiError.notFound("商家");
            FavoriteApi.footprint(s, c.userOrNull(), 1, Json.num(m, "id"));
            return Json.without(m, "panelIds", "guidePanelIds", "categoryIds", "companyId");
        });
        r.add("GET", h + "merchant/banner/{id}", c -> banners("merchant", "merchantId", c.longParam("id")));
        r.add("GET", h + "panel/banner/{id}", c -> banners("panel", "panelId", c.longParam("id")));
        r.add("GET", h + "panel/category/{panelId}", c -> State.sorted(s.where("categories",
                k -> Json.num(k, "panelId") == c.longParam("panelId")), "sortNo"));
        r.add("GET", h + "category/getAllRootCategory", c -> State.sorted(s.where("categories", k -> Json.num(k, "parentId") == 0), "sortNo"));
        r.add("GET", h + "panel/extension/{panelId}/type/{type}", this::panelExtension);
        r.add("GET", h + "panel/product/{panelId}", c -> page(c, panelProducts(c.longParam("panelId"), c.intQuery("categoryId", 0))));
        r.add("GET", h + "category/getProductListByCatId", c -> page(c, panelProducts(c.intQuery("panelId", 0), c.intQuery("catId", 0))));
        r.add("GET", h + "category/getMerchantListByCatId", c -> page(c, merchants(m -> onPanel(m, c.intQuery("panelId", 0))
                && (c.intQuery("catId", 0) == 0 || Json.has(m, "categoryIds", c.intQuery("catId", 0))))));
        r.add("GET", h + "category/getProductListByCatId/{id}", c -> page(c, panelProducts(0, c.longParam("id"))));
        r.add("GET", h + "category/getMerchantListByCatId/{id}", c -> page(c, merchants(m -> Json.has(m, "categoryIds", c.longParam("id")))));
        r.add("POST", h + "search", this::search);
    }

    private JsonObject product(Call c) {
        JsonObject p = s.byId("products", c.longParam("productId"));
        if (p == null || Json.num(p, "status") != 3) throw ApiError.notFound("商品");
        return p;
    }

    /**
     * product/info/{productId}?specId (or info_sku?productSpecs): CommodityProductInfo with the
     * chosen spec's id, name, prices and stock (the first spec when none is named); a footprint.
     * Each spec carries its group-buy terms (productSpecGroup) and its flash sale when it has one in
     * today's sessions (secKillStatu 1 running, 2 not started; productSeckill with the seconds left or to go).
     */
    private Object productInfo(Call c) {
        JsonObject p = product(c);
        JsonObject out = Catalog.productInfo(s, p);
        long specId = c.query("specId") == null ? 0 : Long.parseLong(c.query("specId").trim());
        String name = c.query("productSpecs");
        for (JsonElement e : p.getAsJsonArray("productSpecResponseList")) {
            JsonObject spec = e.getAsJsonObject();
            if (Json.num(spec, "id") == specId || (name != null && name.equals(Json.str(spec, "productSpecs")))) {
                out.addProperty("specId", Json.num(spec, "id"));
                for (String f : new String[]{"productSpecs", "platFormPrice", "retailPrice", "storePrice", "vipPrice",
                        "discountPrice", "stockCount", "limitNum", "minNum"}) {
                    out.add(f, spec.get(f));
                }
            }
        }
        if (name != null && !name.equals(Json.str(out, "productSpecs"))) throw ApiError.notFound("规格");
        c.params.put("companyId", String.valueOf(Json.num(s.byId("merchants", Json.num(p, "merchantId")), "companyId")));
        List<?> sessions = (List<?>) home.seckillSessions(c);
        for (JsonObject spec : Json.objects(out.getAsJsonArray("productSpecResponseList"))) {
            if (spec.has("group")) {
                JsonObject g = spec.getAsJsonObject("group").deepCopy();
                g.addProperty("id", Json.num(spec, "id"));
                g.addProperty("productId", Json.num(p, "id"));
                g.addProperty("specId", Json.num(spec, "id"));
                g.addProperty("enabled", true);
                g.addProperty("isSuccess", false);
                spec.add("productSpecGroup", g);
            }
            for (Object o : sessions) {
                for (JsonObject k : Json.objects(((JsonObject) o).getAsJsonArray("productSeckillList"))) {
                    if (Json.num(k, "specId") != Json.num(spec, "id") || Json.num(spec, "secKillStatu") != 0) continue;
                    k.addProperty("seconds", Json.num((JsonObject) o, "seconds"));
                    spec.add("productSeckill", k);
                    spec.addProperty("secKillStatu", Json.num((JsonObject) o, "status"));
                }
            }
        }
        FavoriteApi.footprint(s, c.userOrNull(), 2, Json.num(p, "id"));
        return out;
    }

    /** product/product_extent/{productId}: ProductExtent from the product's postage, labels, ticket rules and transports. */
    private Object extent(Call c) {
        JsonObject p = product(c);
        JsonObject o = new JsonObject();
        o.add("postage", p.has("postage") ? p.get("postage") : null);
        o.add("productLabelList", OrderApi.array(p, "productLabelList"));
        o.add("productTicketResponse", p.has("productTicketResponse") ? p.get("productTicketResponse") : null);
        o.add("productTransportList", Json.array(Catalog.transports(s, Json.num(p, "id"))));
        return o;
    }

    /** product/sku/{productId}: the product's spec attribute (ProductSpec), each spec's name one of its values. */
    private Object sku(Call c) {
        JsonObject p = product(c);
        JsonArray values = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("productSpecResponseList")) {
            JsonObject v = new JsonObject();
            v.addProperty("attributeId", Json.num(p, "id"));
            v.addProperty("id", Json.num(e.getAsJsonObject(), "id"));
            v.addProperty("value", Json.str(e.getAsJsonObject(), "productSpecs"));
            v.addProperty("enabled", true);
            values.add(v);
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", Json.num(p, "id"));
        a.addProperty("productId", Json.num(p, "id"));
        a.addProperty("attribute", "规格");
        a.addProperty("enabled", true);
        a.add("productAttributeValueList", values);
        return java.util.Collections.singletonList(a);
    }

    /** product/comment/{productId}?specId&pageNo&pageSize: the product's comments (of that spec when given), newest first. */
    private Object comments(Call c) {
        long product = c.longParam("productId");
        int spec = c.intQuery("specId", 0);
        List<JsonObject> rows = State.sorted(s.where("comments", k -> Json.num(k, "productId") == product
                && (spec == 0 || Json.num(k, "specId") == spec)), "id");
        java.util.Collections.reverse(rows);
        return State.page(rows, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    /** panel/extension/{panelId}/type/1: the panel's best-selling products; type 2: its merchants (HomePanelExt). */
    private Object panelExtension(Call c) {
        long panel = c.longParam("panelId");
        if (c.longParam("type") == 1) {
            List<JsonObject> out = panelProducts(panel, 0);
            out.sort((x, y) -> Long.compare(Json.num(y, "saleCount"), Json.num(x, "saleCount")));
            return out.subList(0, Math.min(out.size(), 6));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : State.sorted(s.where("merchants", m -> Json.has(m, "panelIds", panel)), "id")) {
            out.add(Json.without(m, "panelIds", "guidePanelIds", "categoryIds", "companyId"));
        }
        return out;
    }

    private List<JsonObject> banners(String slot, String field, long id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : State.sorted(s.where("banners", b -> slot.equals(Json.str(b, "slot")) && Json.num(b, field) == id), "sortNo")) {
            out.add(Json.without(b, "companyId", "slot"));
        }
        return out;
    }

    /** Products (CommodityProductInfo) of the merchants on a panel (any panel when 0), of a category when given. */
    private List<JsonObject> panelProducts(long panel, long category) {
        return products(p -> onPanel(s.byId("merchants", Json.num(p, "merchantId")), panel)
                && (category == 0 || Json.num(p, "catId") == category));
    }

    private static boolean onPanel(JsonObject m, long panel) {
        return m != null && (panel == 0 || Json.has(m, "panelIds", panel));
    }

    private List<JsonObject> products(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : State.sorted(s.where("products", x -> Json.num(x, "status") == 3 && p.test(x)), "id")) {
            out.add(Catalog.productInfo(s, x));
        }
        return out;
    }

    private List<JsonObject> merchants(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : State.sorted(s.where("merchants", p), "id")) out.add(Catalog.merchantInfo(s, m));
        return out;
    }

    private static Object page(Call c, List<JsonObject> items) {
        return State.page(items, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    /**
     * search/?pageNo&pageSize {keyword, type 1 merchants or 2 products, panelId, merchantId, companyId}:
     * the merchants (HomeMerchantBean) or products (CommodityProductInfo) whose name holds the
     * keyword, within the company, panel and merchant when those are not 0.
     */
    private Object search(Call c) {
        JsonObject b = c.body();
        String kw = Json.str(b, "keyword") == null ? "" : Json.str(b, "keyword").trim();
        long company = Json.num(b, "companyId"), panel = Json.num(b, "panelId"), merchant = Json.num(b, "merchantId");
        Predicate<JsonObject> where = m -> m != null && (company == 0 || Json.num(m, "companyId") == company)
                && onPanel(m, panel) && (merchant == 0 || Json.num(m, "id") == merchant);
        if (Json.num(b, "type") == 1) {
            return page(c, merchants(m -> where.test(m) && (Json.str(m, "name").contains(kw)
                    || String.valueOf(Json.str(m, "introduction")).contains(kw))));
        }
        return page(c, products(p -> where.test(s.byId("merchants", Json.num(p, "merchantId"))) && Json.str(p, "title").contains(kw)));
    }
}
