/*
 * Stand-in back end (stubs/backend): the live tab's data on live-service.example/api/glw_live/. Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Live banners ("liveBanners"), columns ("liveColumns") and rooms ("liveRooms", LiveRoomBean shape). */
final class LiveApi {
    private final State s;

    LiveApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        String h = BackendServer.LIVE;
        r.add("GET", h + "banners", c -> State.sorted(s.where("liveBanners", b -> Json.num(b, "status") == 1), "sortIndex"));
        r.add("POST", h + "columns", c -> State.sorted(s.where("liveColumns", o -> true), "sortIndex"));
        r.add("POST", h + "liveList/{selfRun}", this::roomsBySelfRun);
        r.add("POST", h + "actors", this::actors);
    }

    /** liveList/{true|false}: LiveRoomBean list of the self-run (or other) rooms, most viewers first. */
    private Object roomsBySelfRun(Call c) {
        boolean selfRun = Boolean.parseBoolean(c.param("selfRun"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : byViewers(s.where("liveRooms", o -> Json.bool(o, "selfRun") == selfRun))) {
            out.add(Json.without(room, "selfRun", "headerImage"));
        }
        return out;
    }

    /**
     * actors?pageNo&pageSize {column or columnId}: a page of the rooms (of that column when given),
     * live ones first then by viewers, as the live list's Data items.
     */
    private Object actors(Call c) {
        JsonObject b = c.body();
        String col = Json.str(b, b.has("columnId") ? "columnId" : "column");
        List<JsonObject> rooms = s.where("liveRooms", o -> Json.isEmpty(col) || col.equals(Json.str(o, "columnId")));
        rooms = byViewers(rooms);
        rooms.sort((x, y) -> Boolean.compare(Json.bool(y, "status"), Json.bool(x, "status")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : State.slice(rooms, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10))) {
            JsonObject d = new JsonObject();
            d.addProperty("column", Json.str(room, "columnId"));
            d.addProperty("cover", Json.str(room, "coverUrl"));
            d.addProperty("headerImage", Json.str(room, "headerImage"));
            d.addProperty("hotCount", Json.num(room, "viwerCount"));
            d.addProperty("id", Json.num(room, "id"));
            d.addProperty("liveName", Json.str(room, "name"));
            d.addProperty("name", Json.str(room, "actorName"));
            d.addProperty("status", Json.bool(room, "status"));
            out.add(d);
        }
        return out;
    }

    private static List<JsonObject> byViewers(List<JsonObject> rooms) {
        List<JsonObject> out = State.sorted(rooms, "viwerCount");
        java.util.Collections.reverse(out);
        return out;
    }
}
