/*
 * Stand-in back end (stubs/backend): self-guided tours of merchants on web-service.example/web/. Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

/** Tours ("tours", GuideInfo shape, one per merchant) and their points ("tourPoints", GuideItem shape with guideId). */
final class GuideApi {
    private final State s;

    GuideApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("GET", h + "guide/guide/{merchantId}", c -> {
            JsonObject t = s.first("tours", x -> Json.num(x, "merchantId") == c.longParam("merchantId") && Json.bool(x, "enabled"));
            if (t == null) throw ApiError.notFound("导览");
            return t;
        });
        r.add("GET", h + "guide/guide_point/{guideId}", c -> {
            if (s.byId("tours", c.longParam("guideId")) == null) throw ApiError.notFound("导览");
            return State.sorted(s.where("tourPoints", p -> Json.num(p, "guideId") == c.longParam("guideId") && Json.bool(p, "enabled")), "id");
        });
    }
}
