/*
 * Stand-in back end (stubs/backend): the server's data, in memory, seeded from seed.json. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections of JSON objects by name ("users", "merchants", ...), shaped like the app's beans, plus
 * the passport's sessions: tokens, SMS codes and image captchas. The server runs each call under
 * this object's lock; tests read and change it through the same synchronized methods.
 */
public final class State {
    /** The seed on the class path, beside this class. */
    public static final String SEED = "backend/seed.json";

    private final JsonObject db;
    final Map<String, Long> tokens = new HashMap<>();
    /** SMS codes by the uuid the app sends back: {phone, code, purpose}. Removed when used. */
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    /** Codes sent to a phone since its last successful check; past the setting a captcha is asked. */
    final Map<String, Integer> smsSent = new HashMap<>();
    /** Wrong passwords per phone since its last login; past the setting a captcha is asked. */
    final Map<String, Integer> passwordFails = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private String lastCaptcha;

    State(JsonObject db) {
        this.db = db;
    }

    static State load(String resource) {
        InputStream in = State.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("seed not on the class path: " + resource);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live array of a collection (created empty when absent); changes to it are the state. */
    public synchronized JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public synchronized JsonObject first(String name, Predicate<JsonObject> p) {
        for (JsonElement e : list(name)) {
            if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    public synchronized JsonObject byId(String name, long id) {
        return first(name, o -> Json.num(o, "id") == id);
    }

    /** Adds an item to a collection, giving it the next id when it has none; returns it. */
    public synchronized JsonObject add(String name, JsonObject item) {
        if (!item.has("id")) item.addProperty("id", nextId(name));
        list(name).add(item);
        return item;
    }

    /** Parses the JSON text of an item and adds it (for tests). */
    public synchronized JsonObject add(String name, String json) {
        return add(name, JsonParser.parseString(json).getAsJsonObject());
    }

    public synchronized boolean remove(String name, JsonObject item) {
        return list(name).remove(item);
    }

    public synchronized long nextId(String name) {
        long max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, Json.num(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    /** A number from the seed's "settings" object. */
    public synchronized long setting(String name) {
        return Json.num(db.getAsJsonObject("settings"), name);
    }

    public synchronized void setSetting(String name, long value) {
        if (!db.has("settings")) db.add("settings", new JsonObject());
        db.getAsJsonObject("settings").addProperty(name, value);
    }

    // ---- passport sessions

    /** Signs a user in: a new token for the x-glw-token header. */
    public synchronized String issueToken(long userId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public synchronized JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    public synchronized JsonObject userByPhone(String phone) {
        return phone == null ? null : first("users", u -> phone.equals(Json.str(u, "phone")));
    }

    synchronized void smsIssued(String phone, String code) {
        lastSms.put(phone, code);
    }

    synchronized void captchaIssued(String code) {
        lastCaptcha = code;
    }

    /** The last SMS code sent to a phone, as the gateway printed it; null when none. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The text of the last image captcha issued; null when none. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    // ---- helpers for the handlers

    /** One page of items as the app's ListData: {currentPage, pageSize, resultList, totalCount, totalPage}. */
    public static JsonObject page(List<JsonObject> items, int pageNo, int pageSize) {
        int size = Math.max(pageSize, 1);
        int no = Math.max(pageNo, 1);
        JsonObject out = new JsonObject();
        out.addProperty("currentPage", no);
        out.addProperty("pageSize", size);
        out.add("resultList", Json.array(slice(items, no, size)));
        out.addProperty("totalCount", items.size());
        out.addProperty("totalPage", (items.size() + size - 1) / size);
        return out;
    }

    /** Items of page pageNo (from 1) of pageSize items. */
    public static List<JsonObject> slice(List<JsonObject> items, int pageNo, int pageSize) {
        int from = (Math.max(pageNo, 1) - 1) * Math.max(pageSize, 1);
        if (from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + Math.max(pageSize, 1))));
    }

    /** Sorted copy by a numeric field, smallest first. */
    public static List<JsonObject> sorted(List<JsonObject> items, String field) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(Comparator.comparingDouble(o -> Json.dbl(o, field)));
        return out;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
