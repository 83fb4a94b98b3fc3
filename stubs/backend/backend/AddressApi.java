/*
 * Stand-in back end (stubs/backend): addresses and tourists (contacts) on web-service.example/web/. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Addresses ("addresses", the app's Address shape with userId; region names by id from the app's
 * own city picker list, src/main/assets/city_picker_region.json on the class path)
 * and tourists ("contacts", ContactsBean shape with userId) of the signed-in user. One address is
 * the default: setting another default clears it, and the first one added is the default.
 */
final class AddressApi {
    private static final String[] FIELDS = {"addressType", "addressTitle", "isDefault", "receiverAddress", "receiverCity",
            "receiverDistrict", "receiverName", "receiverPhone", "receiverMobile", "receiverState", "receiverZip"};
    private static final String[] CONTACT = {"name", "phone", "idCardNo", "identityType", "default"};

    /** Region names by id: the provinces, cities and districts the city picker offers. */
    private static final Map<Long, String> REGIONS = new HashMap<>();

    static {
        regions(JsonParser.parseReader(new InputStreamReader(AddressApi.class.getClassLoader()
                .getResourceAsStream("city_picker_region.json"), StandardCharsets.UTF_8)).getAsJsonArray());
    }

    private static void regions(JsonArray list) {
        for (JsonElement e : list) {
            REGIONS.put(Json.num(e.getAsJsonObject(), "id"), Json.str(e.getAsJsonObject(), "name"));
            if (e.getAsJsonObject().has("cityList")) regions(e.getAsJsonObject().getAsJsonArray("cityList"));
        }
    }

    private final State s;

    AddressApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("POST", h + "address", c -> Json.num(save(c, new JsonObject()), "id"));
        r.add("PUT", h + "address/{id}", c -> {
            save(c, mine(c, "addresses"));
            return "修改成功";
        });
        r.add("DELETE", h + "address/{id}", this::deleteAddress);
        r.add("POST", h + "address/page_list", c -> page(c, "addresses", true));
        r.add("GET", h + "address/default", c -> {
            long user = Json.num(c.user(), "id");
            JsonObject a = s.first("addresses", x -> Json.num(x, "userId") == user && Json.bool(x, "isDefault"));
            return a == null ? null : view(s, a);
        });
        r.add("GET", h + "common/user/enum/AddressTypeEnum", c -> s.list("addressTypes"));
        r.add("POST", h + "user_contacts", c -> String.valueOf(Json.num(saveContact(c, new JsonObject()), "id")));
        r.add("PUT", h + "user_contacts/{id}", c -> {
            saveContact(c, mine(c, "contacts"));
            return "修改成功";
        });
        r.add("DELETE", h + "user_contacts/{id}", c -> {
            s.remove("contacts", mine(c, "contacts"));
            return "删除成功";
        });
        r.add("POST", h + "user_contacts/page_list", c -> page(c, "contacts", false));
        r.add("GET", h + "user_contacts/identity", c -> s.list("identities"));
    }

    /** Address of an address row: the row with its type and region names. */
    static JsonObject view(State s, JsonObject a) {
        JsonObject v = Json.without(a, "userId");
        JsonObject type = s.first("addressTypes", t -> Json.num(t, "value") == Json.num(a, "addressType"));
        v.addProperty("addressTypeDesc", type == null ? "" : Json.str(type, "name"));
        for (String f : new String[]{"receiverState", "receiverCity", "receiverDistrict"}) {
            v.addProperty(f + "Name", REGIONS.getOrDefault(Json.num(a, f), ""));
        }
        return v;
    }

    /** Sets an address from a RequestAddressData body and keeps one default. */
    private JsonObject save(Call c, JsonObject a) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        for (String f : new String[]{"receiverName", "receiverAddress"}) {
            if (Json.isEmpty(Json.str(b, f))) throw new ApiError("400", "请填写" + ("receiverName".equals(f) ? "收货人" : "详细地址"));
        }
        String phone = Json.str(b, "receiverMobile") != null ? Json.str(b, "receiverMobile") : Json.str(b, "receiverPhone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError("400", "手机号格式错误");
        for (String f : FIELDS) {
            if (!b.has(f)) continue;
            if (f.startsWith("receiver") && (f.endsWith("State") || f.endsWith("City") || f.endsWith("District"))) {
                a.addProperty(f, Json.isEmpty(Json.str(b, f)) ? 0 : Long.parseLong(Json.str(b, f).trim()));
            } else {
                a.add(f, b.get(f));
            }
        }
        return keep(s, user, a);
    }

    /** Stores a new address for the user; the first one, or one marked default, is the user's only default. */
    static JsonObject keep(State s, long user, JsonObject a) {
        boolean first = s.first("addresses", x -> Json.num(x, "userId") == user) == null;
        if (!a.has("id")) {
            a.addProperty("userId", user);
            s.add("addresses", a);
        }
        if (first) a.addProperty("isDefault", true);
        if (Json.bool(a, "isDefault")) {
            for (JsonObject x : s.where("addresses", x -> Json.num(x, "userId") == user && x != a)) x.addProperty("isDefault", false);
        }
        return a;
    }

    /** DELETE address/{id}: when the default goes, the user's oldest address left becomes the default. */
    private Object deleteAddress(Call c) {
        JsonObject a = mine(c, "addresses");
        s.remove("addresses", a);
        long user = Json.num(a, "userId");
        List<JsonObject> left = State.sorted(s.where("addresses", x -> Json.num(x, "userId") == user), "id");
        if (Json.bool(a, "isDefault") && !left.isEmpty()) left.get(0).addProperty("isDefault", true);
        return "删除成功";
    }

    /** Sets a tourist from a ContactsBean body; a default tourist clears the others' default. */
    private JsonObject saveContact(Call c, JsonObject t) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        if (Json.isEmpty(Json.str(b, "name"))) throw new ApiError("400", "请填写姓名");
        String card = Json.str(b, "idCardNo");
        if (Json.num(b, "identityType") <= 1 && !Json.isEmpty(card) && !card.matches("\\d{17}[\\dXx]")) throw new ApiError("400", "身份证号格式错误");
        for (String f : CONTACT) if (b.has(f)) t.add(f, b.get(f));
        if (!t.has("id")) {
            t.addProperty("userId", user);
            s.add("contacts", t);
        }
        if (Json.bool(t, "default")) {
            for (JsonObject x : s.where("contacts", x -> Json.num(x, "userId") == user && x != t)) x.addProperty("default", false);
        }
        return t;
    }

    /** The signed-in user's row {id} of a collection, or 404. */
    private JsonObject mine(Call c, String name) {
        long user = Json.num(c.user(), "id");
        long id = c.longParam("id");
        JsonObject o = s.first(name, x -> Json.num(x, "id") == id && Json.num(x, "userId") == user);
        if (o == null) throw ApiError.notFound("addresses".equals(name) ? "地址" : "联系人");
        return o;
    }

    /** A ListData page of the user's rows, the default first. */
    private Object page(Call c, String name, boolean address) {
        long user = Json.num(c.user(), "id");
        String flag = address ? "isDefault" : "default";
        List<JsonObject> rows = State.sorted(s.where(name, x -> Json.num(x, "userId") == user), "id");
        rows.sort((x, y) -> Boolean.compare(Json.bool(y, flag), Json.bool(x, flag)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) out.add(address ? view(s, x) : Json.without(x, "userId"));
        return State.page(out, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }
}
