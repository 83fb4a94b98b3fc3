/*
 * Stand-in back end (stubs/backend): the map's place search on amap-search.example/, which the
 * AMap search stand-in (stubs/android/com/amap/api/services) asks: places near a point and the
 * input tips. Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Places are "places" {name, address, province, city, district, adCode, lat, lon}. */
final class PlaceApi {
    static final String HOST = "amap-search.example/";

    private final State s;

    PlaceApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        r.add("GET", HOST + "place/around", this::around);
        r.add("GET", HOST + "place/tips", c -> {
            String words = c.query("keywords") == null ? "" : c.query("keywords");
            boolean limit = "true".equals(c.query("cityLimit"));
            return State.sorted(s.where("places", p -> Json.str(p, "name").contains(words)
                    && (!limit || Json.str(p, "adCode").equals(c.query("city")))), "id");
        });
    }

    /** place/around?lat&lon&radius&keywords&page&pageSize: the places within radius metres whose name holds the keywords, nearest first. */
    private Object around(Call c) {
        double lat = c.doubleQuery("lat", 0), lon = c.doubleQuery("lon", 0), radius = c.doubleQuery("radius", 0);
        String words = c.query("keywords") == null ? "" : c.query("keywords");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.where("places", p -> Json.str(p, "name").contains(words))) {
            double d = CommunityApi.distance(lat, lon, Json.dbl(p, "lat"), Json.dbl(p, "lon"));
            if (d > radius) continue;
            JsonObject v = p.deepCopy();
            v.addProperty("distance", Math.round(d));
            out.add(v);
        }
        return State.slice(State.sorted(out, "distance"), c.intQuery("page", 1), c.intQuery("pageSize", 20));
    }
}
