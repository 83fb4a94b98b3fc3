/*
 * Stand-in back end (stubs/backend): the update client's version check. Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/** GET app_spread?type&version on the update host: compares the app's version with the releases. */
final class VersionApi {
    private final State s;

    VersionApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        r.add("GET", BackendServer.UPDATE + "app_spread", this::check);
    }

    /**
     * VersionData: needUpdate when a release of that type is newer than the version sent;
     * forceUpdate when the version sent is also older than that release's minVersion.
     */
    private Object check(Call c) {
        int type = c.intQuery("type", 1);
        String version = c.query("version");
        if (Json.isEmpty(version)) throw new ApiError("400", "缺少版本号");
        JsonObject latest = null;
        List<JsonObject> releases = s.where("appVersions", v -> Json.num(v, "type") == type);
        for (JsonObject v : releases) {
            if (latest == null || compare(Json.str(v, "version"), Json.str(latest, "version")) > 0) latest = v;
        }
        boolean need = latest != null && compare(version, Json.str(latest, "version")) < 0;
        JsonObject out = new JsonObject();
        out.addProperty("needUpdate", need);
        out.addProperty("forceUpdate", need && compare(version, Json.str(latest, "minVersion")) < 0);
        out.addProperty("packageUrl", latest == null ? "" : Json.str(latest, "packageUrl"));
        out.addProperty("versionDesc", latest == null ? "" : Json.str(latest, "versionDesc"));
        return out;
    }

    /** Compares dotted versions number by number ("1.10.0" > "1.9.3"); a missing part counts 0. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b == null ? new String[0] : b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}
