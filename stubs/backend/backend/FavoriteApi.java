/*
 * Stand-in back end (stubs/backend): favourites and footprints on web-service.example/web/. Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites ("favorites": {id, userId, favoriteType 1 merchant or 2 product, valueId, createdTime})
 * and footprints ("footprints": {id, userId, footprintType, valueId, createdTime}, one per thing
 * viewed, recorded when a signed-in user opens a merchant or product; see ProductApi).
 */
final class FavoriteApi {
    private final State s;

    FavoriteApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("GET", h + "favorite/page_list", c -> page(c, "favorites", "favoriteType"));
        r.add("GET", h + "foot_print/page_list", c -> page(c, "footprints", "footprintType"));
        r.add("POST", h + "favorite", this::add);
        r.add("DELETE", h + "favorite/{id}", c -> {
            long user = Json.num(c.user(), "id");
            JsonObject f = s.first("favorites", x -> Json.num(x, "id") == c.longParam("id") && Json.num(x, "userId") == user);
            if (f == null) throw ApiError.notFound("收藏");
            s.remove("favorites", f);
            return "取消收藏成功";
        });
        r.add("POST", h + "favorite/check_exist", c -> {
            JsonObject f = find(Json.num(c.user(), "id"), c.body());
            JsonObject o = new JsonObject();
            o.addProperty("favoriteId", f == null ? 0 : Json.num(f, "id"));
            o.addProperty("isFavorite", f != null);
            return o;
        });
    }

    /** favorite {favoriteType, valueId}: adds the favourite unless it is there; answers its id. */
    private Object add(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        long type = Json.num(b, "favoriteType");
        if (value(type, Json.num(b, "valueId")) == null) throw ApiError.notFound(type == 1 ? "商家" : "商品");
        JsonObject f = find(user, b);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("userId", user);
            f.addProperty("favoriteType", type);
            f.addProperty("valueId", Json.num(b, "valueId"));
            f.addProperty("createdTime", State.now());
            s.add("favorites", f);
        }
        return Json.num(f, "id");
    }

    private JsonObject find(long user, JsonObject b) {
        return s.first("favorites", x -> Json.num(x, "userId") == user && Json.num(x, "favoriteType") == Json.num(b, "favoriteType")
                && Json.num(x, "valueId") == Json.num(b, "valueId"));
    }

    /** Records that a user viewed a merchant (1) or product (2): one footprint per thing, the latest time kept. */
    static void footprint(State s, JsonObject user, long type, long valueId) {
        if (user == null) return;
        JsonObject f = s.first("footprints", x -> Json.num(x, "userId") == Json.num(user, "id")
                && Json.num(x, "footprintType") == type && Json.num(x, "valueId") == valueId);
        if (f != null) s.remove("footprints", f);
        f = new JsonObject();
        f.addProperty("id", s.nextId("footprints"));
        f.addProperty("userId", Json.num(user, "id"));
        f.addProperty("footprintType", type);
        f.addProperty("valueId", valueId);
        f.addProperty("createdTime", State.now());
        s.add("footprints", f);
    }

    /** ?{type}&pageNo&pageSize: the user's rows of that type as FavoriteBean, newest first. */
    private Object page(Call c, String name, String typeField) {
        long user = Json.num(c.user(), "id");
        int type = c.intQuery(typeField, 1);
        List<JsonObject> rows = State.sorted(s.where(name, x -> Json.num(x, "userId") == user && Json.num(x, typeField) == type), "id");
        java.util.Collections.reverse(rows);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject v = value(type, Json.num(x, "valueId"));
            if (v == null) continue;
            JsonObject o = Json.pick(x, "id", "valueId", "createdTime");
            if (type == 1) {
                o.addProperty("valueImage", Json.str(v, "headImgUrl"));
                o.addProperty("valueName", Json.str(v, "name"));
                o.addProperty("bizType", Json.num(v, "bizType"));
                o.addProperty("starScore", Json.dbl(v, "starScore"));
            } else {
                o.addProperty("valueImage", Json.str(v, "imageUrl"));
                o.addProperty("valueName", Json.str(v, "title"));
                o.addProperty("productType", Json.num(v, "productType"));
                o.addProperty("specId", Json.num(v.getAsJsonArray("productSpecResponseList").get(0).getAsJsonObject(), "id"));
            }
            out.add(o);
        }
        return State.page(out, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    private JsonObject value(long type, long id) {
        return s.byId(type == 1 ? "merchants" : "products", id);
    }
}
