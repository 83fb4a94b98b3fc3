/*
 * Stand-in back end (stubs/backend): one HTTP call as the handlers read it. Not part of the app.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Method, path (host first), path parameters, query, headers and JSON body of a call. */
public final class Call {
    /** The header the app's session interceptors send the login token in. */
    public static final String TOKEN_HEADER = "x-glw-token";

    public final String method;
    public final String path;
    public final State state;
    final Map<String, String> params = new HashMap<>();
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, List<String>> headers;
    private final String rawBody;
    private JsonObject body;

    Call(String method, String path, String rawQuery, Map<String, List<String>> headers, String rawBody, State state) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.rawBody = rawBody;
        this.state = state;
        pairs(rawQuery, query);
    }

    /** Puts the name=value pairs of a query or form text (may be null) into [into]. */
    private static void pairs(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A {name} segment of the route's pattern. */
    public String param(String name) {
        return params.get(name);
    }

    public long longParam(String name) {
        try {
            return Long.parseLong(param(name));
        } catch (NumberFormatException e) {
            throw new ApiError("400", "参数错误: " + name);
        }
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** A field of an application/x-www-form-urlencoded body, or null. */
    public String form(String name) {
        Map<String, String> form = new HashMap<>();
        pairs(rawBody, form);
        return form.get(name);
    }

    public int intQuery(String name, int dflt) {
        String v = query(name);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("400", "参数错误: " + name);
        }
    }

    public double doubleQuery(String name, double dflt) {
        String v = query(name);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("400", "参数错误: " + name);
        }
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** The JSON body as an object; an empty object when there is none. */
    public JsonObject body() {
        if (body == null) {
            body = new JsonObject();
            if (rawBody != null && !rawBody.trim().isEmpty()) {
                try {
                    JsonElement e = JsonParser.parseString(rawBody);
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError("400", "请求体不是JSON");
                }
            }
        }
        return body;
    }

    public String rawBody() {
        return rawBody;
    }

    /** The text of the named part of a multipart/form-data body, or null. */
    public static String part(String raw, String name) {
        if (raw == null) return null;
        int at = raw.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int start = raw.indexOf("\r\n\r\n", at);
        if (start < 0) return null;
        int end = raw.indexOf("\r\n--", start + 4);
        return raw.substring(start + 4, end < 0 ? raw.length() : end);
    }

    /** The signed-in user named by the token header, or null. */
    public JsonObject userOrNull() {
        return state.userByToken(header(TOKEN_HEADER));
    }

    /** The signed-in user; a call without a valid token is refused with code 401. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw ApiError.login();
        return u;
    }
}
