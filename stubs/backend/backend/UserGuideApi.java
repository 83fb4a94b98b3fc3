/*
 * Stand-in back end (stubs/backend): tour-guide applications on web-service.example/web/. Not part of the app.
 */
package backend;

/** Guide applications ("guideUsers", usreGuideBean shape with userId) of the signed-in user. */
final class UserGuideApi {
    private final State s;

    UserGuideApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        r.add("GET", BackendServer.WEB + "guide_user", this::mine);
    }

    /** guide_user: the signed-in user's guide application; no data when there is none. */
    private Object mine(Call c) {
        long user = Json.num(c.user(), "id");
        return s.first("guideUsers", g -> Json.num(g, "userId") == user);
    }
}
