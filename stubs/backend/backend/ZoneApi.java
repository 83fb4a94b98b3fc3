/*
 * Stand-in back end (stubs/backend): the travel community's posts on live-service.example/api/glw_live/. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Posts ("articles", zone Data shape; status 1 being written, 2 published), their pieces ("articleContents": type 0
 * text, 1 picture, 2 video) and comments ("articleComments", parentId 0 or the comment answered); a video goes to the OSS
 * bucket with an STS token of web-service.example/web/oss/sts_token ("ossTokens"), the object kept in "ossObjects".
 */
final class ZoneApi {
    private final State s;

    ZoneApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        String h = BackendServer.LIVE;
        r.add("POST", h + "article/list", this::list);
        r.add("POST", h + "article/support/{id}", this::support);
        r.add("POST", h + "article/comment", this::comment);
        r.add("POST", h + "article/add", this::add);
        r.add("POST", h + "article/add/content", this::addContent);
        r.add("POST", h + "article/submit/{id}", this::submit);
        r.add("POST", h + "article/delete/{id}", this::delete);
        r.add("POST", h + "article/delete/content/{id}", this::deleteContent);
        r.add("GET", BackendServer.WEB + "oss/sts_token", this::stsToken);
        r.add("PUT", OSS + "{bucket}/{day}/{name}", this::putObject);
    }

    /** The OSS endpoint OssUtils uploads to, served under api.root as the other hosts. */
    static final String OSS = "oss-cn-beijing.aliyuncs.com/";

    /** article/delete/{id}: the user's post being written is dropped with its pieces; its id. */
    private Object delete(Call c) {
        JsonObject a = draft(c, c.longParam("id"));
        for (JsonObject x : s.where("articleContents", x -> Json.num(x, "articleid") == Json.num(a, "id"))) s.remove("articleContents", x);
        s.remove("articles", a);
        return Json.num(a, "id");
    }

    /** article/delete/content/{id}: a piece of the user's post being written is dropped; its id. */
    private Object deleteContent(Call c) {
        JsonObject x = s.byId("articleContents", c.longParam("id"));
        if (x == null) throw ApiError.notFound("内容");
        JsonObject a = draft(c, Json.num(x, "articleid"));
        if (Json.num(x, "type") == 1) a.addProperty("imageCount", Json.num(a, "imageCount") - 1);
        s.remove("articleContents", x);
        return Json.num(x, "id");
    }

    /** oss/sts_token: a short-lived OSS credential (OssToken) for the signed-in user, valid for an hour. */
    private Object stsToken(Call c) {
        JsonObject t = new JsonObject();
        t.addProperty("userId", Json.num(c.user(), "id"));
        t.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        t.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        t.addProperty("securityToken", UUID.randomUUID().toString());
        t.addProperty("expiration", Instant.now().plusSeconds(3600).toString());
        return s.add("ossTokens", t);
    }

    /** PUT {bucket}/{key} on the OSS host, signed "OSS accessKeyId:signature" with an issued STS token: the object is kept. */
    private Object putObject(Call c) {
        // Only the "OSS accessKeyId:" prefix and the token's expiry are checked; the signature
        // after the colon is never verified. Aliyun OSS recomputes and checks that HMAC signature
        // with the accessKeySecret, and for STS credentials it also requires the securityToken in
        // the x-oss-security-token header, which this stub ignores.
        String auth = c.header("Authorization");
        JsonObject t = auth == null ? null : s.first("ossTokens", x -> auth.startsWith("OSS " + Json.str(x, "accessKeyId") + ":")
                && Instant.parse(Json.str(x, "expiration")).isAfter(Instant.now()));
        if (t == null) throw new ApiError(403, "AccessDenied", "STS token invalid", null);
        JsonObject o = new JsonObject();
        o.addProperty("bucket", c.param("bucket"));
        o.addProperty("key", c.param("day") + "/" + c.param("name"));
        // Only the length of the body is recorded. The uploaded bytes are dropped, unlike OSS,
        // which stores the object's content under its key.
        o.addProperty("size", c.rawBody().length());
        o.addProperty("userId", Json.num(t, "userId"));
        o.addProperty("createdTime", State.now());
        s.add("ossObjects", o);
        return new Router.Raw("text/plain", new byte[0]);
    }

    /** article/add {cover, title}: a new post of the signed-in user, being written; its id. */
    private Object add(Call c) {
        JsonObject u = c.user();
        JsonObject b = c.body();
        String name = Json.isEmpty(Json.str(u, "nickName")) ? Json.str(u, "userName") : Json.str(u, "nickName");
        JsonObject a = new JsonObject();
        a.addProperty("title", Json.str(b, "title"));
        a.addProperty("cover", Json.str(b, "cover"));
        a.addProperty("status", 1);
        a.addProperty("surpport", 0);
        a.addProperty("imageCount", 0);
        a.addProperty("createdUser", Json.num(u, "id"));
        a.addProperty("createdUserName", name);
        a.addProperty("userName", name);
        a.addProperty("userHeader", Json.str(u, "headImg"));
        a.addProperty("createdTime", State.now());
        a.addProperty("updatedTime", State.now());
        a.addProperty("updatedUser", Json.num(u, "id"));
        a.addProperty("updatedUserName", name);
        a.addProperty("enabled", true);
        return Json.num(s.add("articles", a), "id");
    }

    /** The signed-in user's post being written. */
    private JsonObject draft(Call c, long id) {
        JsonObject a = s.byId("articles", id);
        if (a == null || Json.num(a, "createdUser") != Json.num(c.user(), "id")) throw ApiError.notFound("文章");
        if (Json.num(a, "status") != 1) throw new ApiError("010002", "文章已发表");
        return a;
    }

    /** article/add/content {articleId, type, content | url, urlKey}: a piece of the user's post being written; its id. */
    private Object addContent(Call c) {
        JsonObject b = c.body();
        JsonObject a = draft(c, Json.num(b, "articleId"));
        long type = Json.num(b, "type");
        if (type == 0 ? Json.isEmpty(Json.str(b, "content")) : Json.isEmpty(Json.str(b, "url"))) throw new ApiError("400", "内容为空");
        JsonObject x = new JsonObject();
        x.addProperty("articleid", Json.num(a, "id"));
        x.addProperty("type", type);
        x.addProperty("content", type == 0 ? Json.str(b, "content") : "");
        x.addProperty("url", type == 0 ? "" : Json.str(b, "url"));
        x.addProperty("urlKey", type == 0 ? "" : Json.str(b, "urlKey"));
        x.addProperty("createdUser", Json.num(a, "createdUser"));
        x.addProperty("createdTime", State.now());
        x.addProperty("enabled", true);
        if (type == 1) a.addProperty("imageCount", Json.num(a, "imageCount") + 1);
        return Json.num(s.add("articleContents", x), "id");
    }

    /** article/submit/{id}: the user's post, with at least one piece, is published; its id. */
    private Object submit(Call c) {
        JsonObject a = draft(c, c.longParam("id"));
        if (s.first("articleContents", x -> Json.num(x, "articleid") == Json.num(a, "id")) == null) throw new ApiError("010003", "内容为空不能发表");
        a.addProperty("status", 2);
        a.addProperty("updatedTime", State.now());
        return Json.num(a, "id");
    }

    private JsonObject published(long id) {
        JsonObject a = s.byId("articles", id);
        if (a == null || Json.num(a, "status") != 2) throw ApiError.notFound("文章");
        return a;
    }

    /** article/list?pageNo&pageSize: a page of the published posts, newest first, with their pieces and comments; the list itself as data. */
    private Object list(Call c) {
        List<JsonObject> rows = State.sorted(s.where("articles", a -> Json.num(a, "status") == 2), "id");
        Collections.reverse(rows);
        JsonArray out = new JsonArray();
        for (JsonObject a : State.slice(rows, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10))) {
            JsonObject v = Json.without(a, "supporters");
            v.add("contentList", Json.array(State.sorted(s.where("articleContents", x -> Json.num(x, "articleid") == Json.num(a, "id")), "id")));
            v.add("commentList", Json.array(State.sorted(s.where("articleComments", x -> Json.num(x, "articleId") == Json.num(a, "id")), "id")));
            out.add(v);
        }
        return out;
    }

    /** article/support/{id}: the signed-in user likes the post once; the post's like count. */
    private Object support(Call c) {
        JsonObject u = c.user();
        JsonObject a = published(c.longParam("id"));
        if (Json.has(a, "supporters", Json.num(u, "id"))) throw new ApiError("010001", "已点过赞");
        if (!a.has("supporters")) a.add("supporters", new JsonArray());
        a.getAsJsonArray("supporters").add(Json.num(u, "id"));
        a.addProperty("surpport", Json.num(a, "surpport") + 1);
        return Json.num(a, "surpport");
    }

    /** article/comment {articleId, parentId, content}: a comment on the post, or an answer to one of its comments; its id. */
    private Object comment(Call c) {
        JsonObject u = c.user();
        JsonObject b = c.body();
        JsonObject a = published(Json.num(b, "articleId"));
        String text = Json.str(b, "content");
        if (Json.isEmpty(text)) throw new ApiError("400", "请输入评论内容");
        long parentId = Json.num(b, "parentId");
        JsonObject parent = parentId == 0 ? null : s.first("articleComments",
                x -> Json.num(x, "id") == parentId && Json.num(x, "articleId") == Json.num(a, "id"));
        if (parentId != 0 && parent == null) throw ApiError.notFound("评论");
        JsonObject m = new JsonObject();
        m.addProperty("articleId", Json.num(a, "id"));
        m.addProperty("parentId", parentId);
        m.addProperty("content", text);
        m.addProperty("userName", Json.isEmpty(Json.str(u, "nickName")) ? Json.str(u, "userName") : Json.str(u, "nickName"));
        m.addProperty("userHeader", Json.str(u, "headImg"));
        if (parent != null) m.addProperty("answerUserName", Json.str(parent, "userName"));
        m.addProperty("createdUser", Json.num(u, "id"));
        m.addProperty("createdTime", State.now());
        m.addProperty("enabled", true);
        return Json.num(s.add("articleComments", m), "id");
    }
}
