/*
 * Stand-in back end (stubs/backend): home and guide-map data on web-service.example/web/. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Companies (destinations), their home banners ("banners" with slot "banner" or "extension"),
 * panels ("panels", hot ones marked hot) with the merchants of each panel, and the guide map's
 * panels ("guidePanels") and merchants.
 */
final class HomeApi {
    private final State s;

    HomeApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("GET", h + "home/company_detail", this::nearestCompany);
        r.add("GET", h + "home/company_list", c -> State.sorted(s.where("companies", o -> true), "id"));
        r.add("GET", h + "home/banner/{companyId}", c -> banners(c, "banner"));
        r.add("GET", h + "home/extension/{companyId}", c -> banners(c, "extension"));
        r.add("GET", h + "home/panel_page/{companyId}", c -> State.page(panels(c.longParam("companyId"), false),
                c.intQuery("pageNo", 1), c.intQuery("pageSize", 20)));
        r.add("GET", h + "home/panel_extension/{companyId}", this::hotPanels);
        r.add("GET", h + "panel/merchant/{panelId}", this::panelMerchants);
        r.add("GET", h + "sec_kill/product_list/{companyId}", c -> goods(seckillSessions(c), false));
        r.add("GET", h + "guide/panel/{companyId}", c -> State.sorted(s.where("guidePanels",
                p -> Json.num(p, "companyId") == c.longParam("companyId")), "sortNo"));
        r.add("GET", h + "guide/merchant/{panelId}", this::guideMerchants);
    }

    /** company_detail?lat&lon: the company nearest to the point (HomeCompanyItem). */
    private Object nearestCompany(Call c) {
        double lat = c.doubleQuery("lat", 0), lon = c.doubleQuery("lon", 0);
        JsonObject best = null;
        double bestDist = Double.MAX_VALUE;
        for (JsonObject co : s.where("companies", o -> true)) {
            double d = distance(lat, lon, Json.dbl(co, "lat"), Json.dbl(co, "lon"));
            if (d < bestDist) {
                best = co;
                bestDist = d;
            }
        }
        if (best == null) throw ApiError.notFound("公司");
        return best;
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** HomeBannerBean list of a company's home page, in sortNo order. */
    private Object banners(Call c, String slot) {
        long company = c.longParam("companyId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : State.sorted(s.where("banners", b -> Json.num(b, "companyId") == company
                && slot.equals(Json.str(b, "slot"))), "sortNo")) {
            out.add(Json.without(b, "companyId", "slot"));
        }
        return out;
    }

    /** HomePanelPage list of a company, in sortNo order (only the hot ones when hot). */
    private List<JsonObject> panels(long company, boolean hot) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : State.sorted(s.where("panels", p -> Json.num(p, "companyId") == company
                && (!hot || Json.bool(p, "hot"))), "sortNo")) {
            out.add(Json.without(p, "companyId", "hot"));
        }
        return out;
    }

    /** panel_extension/{companyId} (the app asks it by the absolute path /web/home/...): HotPanelBean, each with its merchants. */
    private Object hotPanels(Call c) {
        List<JsonObject> out = panels(c.longParam("companyId"), true);
        for (JsonObject p : out) {
            List<JsonObject> ms = new ArrayList<>();
            for (JsonObject m : merchantsOfPanel(Json.num(p, "id"))) ms.add(Catalog.merchantInfo(s, m));
            p.add("merchantResponseList", Json.array(ms));
        }
        return out;
    }

    private List<JsonObject> merchantsOfPanel(long panelId) {
        return State.sorted(s.where("merchants", m -> Json.has(m, "panelIds", panelId)), "id");
    }

    /** panel/merchant/{panelId}?pageNo&pageSize[&categoryId&status]: a ListData page of HomeMerchantBean. */
    private Object panelMerchants(Call c) {
        long panel = c.longParam("panelId");
        int category = c.intQuery("categoryId", 0);
        int status = c.intQuery("status", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : merchantsOfPanel(panel)) {
            if (category != 0 && !Json.has(m, "categoryIds", category)) continue;
            if (status != 0 && Json.num(m, "status") != status) continue;
            items.add(m);
        }
        JsonObject page = State.page(items, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject m : Json.objects(page.getAsJsonArray("resultList"))) shown.add(Catalog.merchantInfo(s, m));
        page.add("resultList", Json.array(shown));
        return page;
    }

    /**
     * sec_kill/product_list/{companyId}: today's flash-sale sessions not yet over, by start time
     * (SkillProductBeanItem). A session ("seckills" entries with the same "session" time, "HH:mm")
     * runs until the next one starts, the last until midnight; status 1 is running with seconds
     * left, 2 is not started with seconds to go.
     */
    Object seckillSessions(Call c) {
        long company = c.longParam("companyId");
        java.util.TreeMap<String, List<JsonObject>> sessions = new java.util.TreeMap<>();
        for (JsonObject k : State.sorted(s.where("seckills", k -> Json.num(k, "companyId") == company), "sort")) {
            sessions.computeIfAbsent(Json.str(k, "session"), x -> new ArrayList<>()).add(k);
        }
        java.time.LocalTime now = java.time.LocalTime.now();
        List<String> starts = new ArrayList<>(sessions.keySet());
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < starts.size(); i++) {
            int start = java.time.LocalTime.parse(starts.get(i)).toSecondOfDay();
            int end = i + 1 < starts.size() ? java.time.LocalTime.parse(starts.get(i + 1)).toSecondOfDay() : 24 * 3600;
            int t = now.toSecondOfDay();
            if (t >= end) continue;
            boolean running = t >= start;
            JsonObject item = new JsonObject();
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject k : sessions.get(starts.get(i))) products.add(seckill(k, running));
            item.add("productSeckillList", Json.array(products));
            item.addProperty("seconds", running ? end - t : start - t);
            item.addProperty("status", running ? 1 : 2);
            item.addProperty("type", start / 3600);
            item.addProperty("choose", out.isEmpty());
            item.addProperty("typeDesc", starts.get(i));
            out.add(item);
        }
        return out;
    }

    /** The [sessions] with only the community mall's goods ([community]) or only the web mall's; sessions left empty go. */
    List<JsonObject> goods(Object sessions, boolean community) {
        List<JsonObject> out = new ArrayList<>();
        for (Object o : (List<?>) sessions) {
            JsonObject session = (JsonObject) o;
            JsonArray kept = new JsonArray();
            for (JsonObject k : Json.objects(session.getAsJsonArray("productSeckillList"))) {
                if (Json.bool(s.byId("merchants", Json.num(k, "merchantId")), "community") == community) kept.add(k);
            }
            session.add("productSeckillList", kept);
            if (kept.size() > 0) out.add(session);
        }
        if (!out.isEmpty()) out.get(0).addProperty("choose", true);
        return out;
    }

    /** ProductSeckill: the seed entry with its product's name, picture and merchant, and its spec's name. */
    private JsonObject seckill(JsonObject k, boolean running) {
        JsonObject o = Json.without(k, "session");
        JsonObject[] ps = Catalog.spec(s, Json.num(k, "specId"));
        if (ps != null) {
            JsonObject m = s.byId("merchants", Json.num(ps[0], "merchantId"));
            o.addProperty("productId", Json.num(ps[0], "id"));
            o.addProperty("productName", Json.str(ps[0], "title"));
            o.addProperty("productType", Json.num(ps[0], "productType"));
            o.addProperty("imgUrl", Json.str(ps[0], "imageUrl"));
            o.addProperty("specName", Json.str(ps[1], "productSpecs"));
            o.addProperty("merchantId", Json.num(ps[0], "merchantId"));
            o.addProperty("merchantName", Json.str(m, "name"));
        }
        o.addProperty("secKillTime", java.time.LocalDate.now() + " " + Json.str(k, "session") + ":00");
        o.addProperty("status", running ? 1 : 2);
        o.addProperty("statusDesc", running ? "抢购中" : "即将开场");
        o.addProperty("typeDesc", Json.str(k, "session"));
        return o;
    }

    /** guide/merchant/{panelId}: MerchantBean list of the merchants on that guide-map panel. */
    private Object guideMerchants(Call c) {
        long panel = c.longParam("panelId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : State.sorted(s.where("merchants", m -> Json.has(m, "guidePanelIds", panel)), "id")) {
            out.add(Json.without(m, "panelIds", "guidePanelIds", "categoryIds", "companyId"));
        }
        return out;
    }
}
