/*
 * Stand-in back end (stubs/backend): small readers for Gson trees. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Null-safe field readers for the JSON objects the state holds. */
public final class Json {
    private Json() {
    }

    public static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static long num(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return (long) e.getAsDouble();
        }
    }

    public static double dbl(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    public static boolean bool(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True when the array field f of o holds the number v. */
    public static boolean has(JsonObject o, String f, long v) {
        JsonElement e = o.get(f);
        if (e == null || !e.isJsonArray()) return false;
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.getAsLong() == v) return true;
        }
        return false;
    }

    /** A copy of o without the named fields. */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) c.remove(f);
        return c;
    }

    /** A copy of o with only the named fields. */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject c = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) c.add(f, o.get(f).deepCopy());
        }
        return c;
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    public static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** A money amount rounded to the cent. */
    public static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The call's JSON body as an array (a list request); empty when the body is no array. */
    public static JsonArray bodyArray(Call c) {
        String raw = c.rawBody();
        if (raw == null || raw.trim().isEmpty()) return new JsonArray();
        JsonElement e = com.google.gson.JsonParser.parseString(raw);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
