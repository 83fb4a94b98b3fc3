/*
 * Stand-in back end (stubs/backend): group buying over one collection of orders ("orders" for the web
 * mall, "communityOrders" for the community's). Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** A group is its opener's order (parentId its own id) and the orders whose parentId names it. */
final class Groups {
    private final State s;
    private final String orders;

    Groups(State s, String orders) {
        this.s = s;
        this.orders = orders;
    }

    /** The opener's order of the open group [parent] of the spec that [user] joins, or null when [parent] is empty or "0" (a new group). */
    JsonObject join(JsonObject user, String parent, long specId) {
        if (Json.isEmpty(parent) || "0".equals(parent)) return null;
        JsonObject leader = s.first(orders, o -> parent.equals(Json.str(o, "id")) && parent.equals(Json.str(o, "parentId")));
        if (leader == null || !open(leader) || specId(leader) != specId) throw new ApiError("006003", "拼团不存在或已结束");
        for (JsonObject o : members(parent)) {
            if (Json.num(o, "userId") == Json.num(user, "id")) throw new ApiError("006007", "已参加该拼团");
        }
        return leader;
    }

    private static long specId(JsonObject order) {
        return Json.num(Json.objects(order.getAsJsonArray("products")).get(0), "specId");
    }

    /** The orders of a group (not cancelled or refunded), the opener first. */
    private List<JsonObject> members(String groupId) {
        return State.sorted(s.where(orders, o -> groupId.equals(Json.str(o, "parentId"))
                && Json.num(o, "orderStatus") != 6 && Json.num(o, "orderStatus") != 10), "id");
    }

    /** A group's terms: the "group" of its spec. */
    private JsonObject terms(JsonObject leader) {
        JsonObject[] ps = Catalog.spec(s, specId(leader));
        return ps == null || !ps[1].has("group") ? new JsonObject() : ps[1].getAsJsonObject("group");
    }

    /** A group is open while it has fewer members than it needs and its time (duration minutes from the opening, as the app counts it) runs. */
    private boolean open(JsonObject leader) {
        JsonObject g = terms(leader);
        java.time.LocalDateTime end = java.time.LocalDateTime.parse(Json.str(leader, "orderTime").replace(' ', 'T')).plusMinutes(Json.num(g, "duration"));
        return members(Json.str(leader, "id")).size() < Json.num(g, "limitPeos") && java.time.LocalDateTime.now().isBefore(end);
    }

    /** The members of group [groupId] as the app lists them. */
    JsonArray users(String groupId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : members(groupId)) {
            JsonObject u = s.byId("users", Json.num(o, "userId"));
            JsonObject x = new JsonObject();
            x.addProperty("imgUrl", Json.str(u, "headImg"));
            x.addProperty("nickName", Json.str(u, "nickName"));
            x.addProperty("orderTime", Json.str(o, "orderTime"));
            x.addProperty("userId", Json.num(u, "id"));
            out.add(x);
        }
        return out;
    }

    /** product/group_order/{specId}: CommunityGroupOrder, the spec's group terms and its open groups with their members (no orderList when none is open); templateId 1, the template whose groups take members in the app. */
    Object list(Call c) {
        JsonObject[] ps = Catalog.spec(s, c.longParam("specId"));
        if (ps == null || !ps[1].has("group")) throw ApiError.notFound("拼团商品");
        JsonObject g = ps[1].getAsJsonObject("group");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.where(orders, o -> Json.num(o, "orderScene") == 6 && Json.str(o, "id").equals(Json.str(o, "parentId")))) {
            if (specId(o) != Json.num(ps[1], "id") || !open(o)) continue;
            JsonObject x = new JsonObject();
            x.addProperty("orderId", Json.str(o, "id"));
            x.addProperty("orderTime", Json.str(o, "orderTime"));
            x.add("users", users(Json.str(o, "id")));
            list.add(x);
        }
        JsonObject out = new JsonObject();
        out.addProperty("duration", Json.num(g, "duration"));
        out.addProperty("limitPeos", Json.num(g, "limitPeos"));
        if (!list.isEmpty()) out.add("orderList", Json.array(list));
        out.addProperty("templateId", 1);
        return out;
    }
}
