/*
 * Stand-in back end (stubs/backend): the passport (sign-in) service on sso.example/api/. A plain
 * stand-in for the sign-in server and its SMS gateway and WeChat exchange: it prints each SMS code
 * and image captcha it issues. Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Users are registered and kept in the state's "users" (UserInfo shape plus "password", the
 * lower-case MD5 hex the app sends). SMS codes are kept per uuid and work once; after the setting
 * smsWithoutCaptcha codes to one phone (or passwordTriesWithoutCaptcha wrong passwords) a call
 * needs an image captcha, else it is answered 003008. WeChat auth codes name accounts in
 * "wechatAccounts"; a code never seen stands for a new WeChat account of its own.
 */
final class PassportApi {
    static final String NEED_CAPTCHA = "003008";
    static final String WECHAT_UNBOUND = "003000";
    static final String NO_USER = "003001";
    static final String BAD_PASSWORD = "003002";
    static final String BAD_SMS = "003003";
    static final String PHONE_TAKEN = "003004";
    static final String WECHAT_TAKEN = "003005";
    static final String BAD_PHONE = "003006";
    static final String BAD_WECHAT = "003007";

    /** The fields of the app's UserInfo bean. */
    private static final String[] USER_INFO = {"createdTime", "createdUser", "email", "enabled", "headImg", "id",
            "nickName", "phone", "realName", "sex", "source", "status", "unionId", "userName", "userType"};
    /** The fields of the app's WxMpUser bean (token added per answer). */
    private static final String[] WX_USER = {"city", "country", "headImgUrl", "language", "nickname", "openId",
            "province", "sex", "sexDesc", "unionId"};

    private final State s;
    private final Random random = new SecureRandom();

    PassportApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        String h = BackendServer.SSO;
        r.add("GET", h + "img_captcha", c -> imgCaptcha());
        r.add("POST", h + "sms_captcha", c -> sendSms(c, "login"));
        r.add("POST", h + "register/sms_captcha", c -> sendSms(c, "register"));
        r.add("POST", h + "login/mobile", this::loginMobile);
        r.add("POST", h + "login/password", this::loginPassword);
        r.add("POST", h + "register/mobile_pwd", this::registerMobile);
        r.add("POST", h + "oauth_token", this::oauthToken);
        r.add("PUT", h + "wechat/bind", this::wechatBind);
        r.add("POST", h + "wechat/register", this::wechatRegister);
        // UserService reads user_info through both the passport and the default client.
        r.add("GET", h + "user_info", c -> userInfo(c.user()));
        r.add("GET", BackendServer.WEB + "user_info", c -> userInfo(c.user()));
        r.add("PUT", h + "user_info", this::updateUser);
        r.add("PUT", h + "user_info/password", this::changePassword);
        r.add("PUT", h + "user_info/forget", this::forgetPassword);
        r.add("GET", h + "user_info/unionid", this::bindWechat);
        r.add("DELETE", h + "user_info/unionid", this::unbindWechat);
    }

    // ---- captchas and SMS codes

    /** ImgCaptcha: a new 4-digit captcha as a base64 PNG, kept under its uuid for one check. */
    private Object imgCaptcha() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(random.nextInt(10));
        String uuid = UUID.randomUUID().toString();
        s.captchas.put(uuid, code.toString());
        s.captchaIssued(code.toString());
        System.out.println("[backend] image captcha " + uuid + ": " + code);
        JsonObject out = new JsonObject();
        out.addProperty("code", "");
        out.addProperty("img", png(code.toString()));
        out.addProperty("uuid", uuid);
        return out;
    }

    /** sms_captcha (purpose login, also used to reset a password) and register/sms_captcha: the uuid of the code sent. */
    private Object sendSms(Call c, String purpose) {
        JsonObject b = c.body();
        String phone = phone(b);
        JsonObject user = s.userByPhone(phone);
        if (purpose.equals("login") && user == null) throw new ApiError(NO_USER, "该手机号未注册");
        if (purpose.equals("register") && user != null) throw new ApiError(PHONE_TAKEN, "该手机号已注册");
        int sent = s.smsSent.getOrDefault(phone, 0);
        if (sent >= s.setting("smsWithoutCaptcha")) checkCaptcha(b);
        String code = String.format("%06d", random.nextInt(1000000));
        String uuid = UUID.randomUUID().toString();
        JsonObject rec = new JsonObject();
        rec.addProperty("phone", phone);
        rec.addProperty("code", code);
        rec.addProperty("purpose", purpose);
        s.smsCodes.put(uuid, rec);
        s.smsSent.put(phone, sent + 1);
        s.smsIssued(phone, code);
        System.out.println("[backend] SMS to " + phone + " (" + purpose + "): " + code);
        return uuid;
    }

    /** A captcha answer is checked once: its uuid is dropped whether it matched or not. */
    private void checkCaptcha(JsonObject b) {
        String answer = Json.str(b, "captcha");
        String uuid = Json.str(b, "captchaUuid");
        if (Json.isEmpty(answer) || uuid == null) throw new ApiError(NEED_CAPTCHA, "需要图片验证码");
        String expected = s.captchas.remove(uuid);
        if (expected == null || !expected.equalsIgnoreCase(answer.trim())) {
            throw new ApiError(NEED_CAPTCHA, "图片验证码错误");
        }
    }

    /** Checks and uses up an SMS code issued for this phone and purpose. */
    private void useSms(String phone, String code, String uuid, String purpose) {
        JsonObject rec = uuid == null ? null : s.smsCodes.get(uuid);
        if (rec == null || !phone.equals(Json.str(rec, "phone")) || !purpose.equals(Json.str(rec, "purpose"))) {
            throw new ApiError(BAD_SMS, "验证码已失效，请重新获取");
        }
        if (code == null || !code.trim().equals(Json.str(rec, "code"))) throw new ApiError(BAD_SMS, "验证码错误");
        s.smsCodes.remove(uuid);
        s.smsSent.remove(phone);
    }

    // ---- sign-in and registration

    /** login/mobile {phone, smsCode, smsUuid}: a token. */
    private Object loginMobile(Call c) {
        JsonObject b = c.body();
        String phone = phone(b);
        JsonObject user = s.userByPhone(phone);
        if (user == null) throw new ApiError(NO_USER, "该手机号未注册");
        useSms(phone, Json.str(b, "smsCode"), Json.str(b, "smsUuid"), "login");
        return s.issueToken(Json.num(user, "id"));
    }

    /** login/password {phone, userPwd (md5), captcha, captchaUuid}: a token. */
    private Object loginPassword(Call c) {
        JsonObject b = c.body();
        String phone = phone(b);
        int fails = s.passwordFails.getOrDefault(phone, 0);
        if (fails >= s.setting("passwordTriesWithoutCaptcha")) checkCaptcha(b);
        JsonObject user = s.userByPhone(phone);
        if (user == null || !samePassword(user, Json.str(b, "userPwd"))) {
            s.passwordFails.put(phone, fails + 1);
            throw new ApiError(BAD_PASSWORD, "手机号或密码错误");
        }
        s.passwordFails.remove(phone);
        return s.issueToken(Json.num(user, "id"));
    }

    /** register/mobile_pwd {phone, userPwd (md5), smsCode, smsUuid, userType, source}: the new user's token. */
    private Object registerMobile(Call c) {
        JsonObject b = c.body();
        String phone = phone(b);
        if (s.userByPhone(phone) != null) throw new ApiError(PHONE_TAKEN, "该手机号已注册");
        String pwd = Json.str(b, "userPwd");
        if (Json.isEmpty(pwd)) throw new ApiError("400", "请输入密码");
        useSms(phone, Json.str(b, "smsCode"), Json.str(b, "smsUuid"), "register");
        JsonObject user = newUser(phone, pwd, b);
        return s.issueToken(Json.num(user, "id"));
    }

    private JsonObject newUser(String phone, String md5, JsonObject b) {
        JsonObject u = new JsonObject();
        u.addProperty("userName", phone);
        u.addProperty("phone", phone);
        u.addProperty("password", md5.toLowerCase());
        u.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("realName", "");
        u.addProperty("email", "");
        u.addProperty("headImg", "");
        u.addProperty("sex", 0);
        u.addProperty("source", b.has("source") ? Json.num(b, "source") : 3);
        u.addProperty("userType", b.has("userType") ? Json.num(b, "userType") : 1);
        u.addProperty("status", 1);
        u.addProperty("enabled", true);
        u.addProperty("createdUser", 0);
        u.addProperty("createdTime", State.now());
        return s.add("users", u);
    }

    // ---- WeChat

    /** The WeChat account an auth code stands for; a code never seen makes a new account. */
    private JsonObject wechatAccount(String code) {
        if (Json.isEmpty(code)) throw new ApiError(BAD_WECHAT, "微信授权失败");
        JsonObject acct = s.first("wechatAccounts", a -> code.equals(Json.str(a, "code")));
        if (acct != null) return acct;
        String id = Integer.toHexString(code.hashCode());
        acct = new JsonObject();
        acct.addProperty("code", code);
        acct.addProperty("openId", "o" + id);
        acct.addProperty("unionId", "u" + id);
        acct.addProperty("nickname", "微信用户" + id.substring(0, Math.min(4, id.length())));
        acct.addProperty("headImgUrl", "");
        acct.addProperty("city", "");
        acct.addProperty("province", "");
        acct.addProperty("country", "");
        acct.addProperty("language", "zh_CN");
        acct.addProperty("sex", 0);
        acct.addProperty("sexDesc", "未知");
        return s.add("wechatAccounts", acct);
    }

    private JsonObject wxUser(JsonObject acct, String token) {
        JsonObject o = Json.pick(acct, WX_USER);
        o.addProperty("token", token);
        return o;
    }

    private JsonObject userByUnionId(String unionId) {
        return s.first("users", u -> unionId.equals(Json.str(u, "unionId")));
    }

    /** oauth_token {code, ...}: WxMpUser with a token when the account is bound, else 003000 with the WxMpUser. */
    private Object oauthToken(Call c) {
        JsonObject acct = wechatAccount(Json.str(c.body(), "code"));
        JsonObject user = userByUnionId(Json.str(acct, "unionId"));
        if (user == null) throw new ApiError(200, WECHAT_UNBOUND, "该微信未绑定账号，请先绑定", wxUser(acct, ""));
        return wxUser(acct, s.issueToken(Json.num(user, "id")));
    }

    /** The WeChat account of the body's wxMpUser; it must have come through oauth_token. */
    private JsonObject boundAccount(JsonObject b) {
        String unionId = Json.str(b.getAsJsonObject("wxMpUser"), "unionId");
        JsonObject acct = unionId == null ? null
                : s.first("wechatAccounts", a -> unionId.equals(Json.str(a, "unionId")));
        if (acct == null) throw new ApiError(BAD_WECHAT, "微信授权已失效，请重新登录");
        JsonObject other = userByUnionId(unionId);
        if (other != null) throw new ApiError(WECHAT_TAKEN, "该微信已绑定其他账号");
        return acct;
    }

    /** wechat/bind {userName, phone, password (md5), wxMpUser}: binds the account to the user; a token. */
    private Object wechatBind(Call c) {
        JsonObject b = c.body();
        JsonObject acct = boundAccount(b);
        String name = Json.isEmpty(Json.str(b, "phone")) ? Json.str(b, "userName") : Json.str(b, "phone");
        JsonObject user = s.first("users", u -> name != null
                && (name.equals(Json.str(u, "phone")) || name.equals(Json.str(u, "userName"))));
        if (user == null || !samePassword(user, Json.str(b, "password"))) {
            throw new ApiError(BAD_PASSWORD, "账号或密码错误");
        }
        if (!Json.isEmpty(Json.str(user, "unionId"))) throw new ApiError(WECHAT_TAKEN, "该账号已绑定其他微信");
        user.addProperty("unionId", Json.str(acct, "unionId"));
        if (Json.isEmpty(Json.str(user, "headImg"))) user.addProperty("headImg", Json.str(acct, "headImgUrl"));
        return s.issueToken(Json.num(user, "id"));
    }

    /** wechat/register {phone, password (md5), smsCode, smsUuid, wxMpUser}: a new user bound to the account; RegisterResponse. */
    private Object wechatRegister(Call c) {
        JsonObject b = c.body();
        JsonObject acct = boundAccount(b);
        String phone = phone(b);
        if (s.userByPhone(phone) != null) throw new ApiError(PHONE_TAKEN, "该手机号已注册");
        if (Json.isEmpty(Json.str(b, "password"))) throw new ApiError("400", "请输入密码");
        useSms(phone, Json.str(b, "smsCode"), Json.str(b, "smsUuid"), "register");
        JsonObject user = newUser(phone, Json.str(b, "password"), b);
        user.addProperty("unionId", Json.str(acct, "unionId"));
        user.addProperty("nickName", Json.str(acct, "nickname"));
        user.addProperty("headImg", Json.str(acct, "headImgUrl"));
        JsonObject out = new JsonObject();
        out.addProperty("token", s.issueToken(Json.num(user, "id")));
        return out;
    }

    /** GET user_info/unionid?code&source: binds the WeChat account to the signed-in user; its unionId. */
    private Object bindWechat(Call c) {
        JsonObject user = c.user();
        JsonObject acct = wechatAccount(c.query("code"));
        String unionId = Json.str(acct, "unionId");
        JsonObject other = userByUnionId(unionId);
        if (other != null && other != user) throw new ApiError(WECHAT_TAKEN, "该微信已绑定其他账号");
        if (!Json.isEmpty(Json.str(user, "unionId")) && !unionId.equals(Json.str(user, "unionId"))) {
            throw new ApiError(WECHAT_TAKEN, "该账号已绑定其他微信");
        }
        user.addProperty("unionId", unionId);
        return unionId;
    }

    /** DELETE user_info/unionid?code: unbinds, when the code's account is the one bound. */
    private Object unbindWechat(Call c) {
        JsonObject user = c.user();
        JsonObject acct = wechatAccount(c.query("code"));
        if (Json.isEmpty(Json.str(user, "unionId")) || !Json.str(acct, "unionId").equals(Json.str(user, "unionId"))) {
            throw new ApiError(BAD_WECHAT, "与绑定的微信不一致");
        }
        user.remove("unionId");
        return "";
    }

    // ---- the signed-in user

    private Object userInfo(JsonObject user) {
        return Json.pick(user, USER_INFO);
    }

    /** PUT user_info?nickName&sex: the changed UserInfo. */
    private Object updateUser(Call c) {
        JsonObject user = c.user();
        String nick = c.query("nickName");
        if (nick != null) {
            if (Json.isEmpty(nick)) throw new ApiError("400", "昵称不能为空");
            user.addProperty("nickName", nick.trim());
        }
        if (c.query("sex") != null) user.addProperty("sex", c.intQuery("sex", 0));
        return userInfo(user);
    }

    /** PUT user_info/password {oldPassword, newPassword} (both md5). */
    private Object changePassword(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        if (!samePassword(user, Json.str(b, "oldPassword"))) throw new ApiError(BAD_PASSWORD, "原密码错误");
        String pwd = Json.str(b, "newPassword");
        if (Json.isEmpty(pwd)) throw new ApiError("400", "请输入新密码");
        user.addProperty("password", pwd.toLowerCase());
        return "";
    }

    /** PUT user_info/forget, form smsUuid&smsCode&phone&newPassword (md5): a new password with a login SMS code. */
    private Object forgetPassword(Call c) {
        String phone = c.form("phone");
        JsonObject user = s.userByPhone(phone);
        if (user == null) throw new ApiError(NO_USER, "该手机号未注册");
        String pwd = c.form("newPassword");
        if (Json.isEmpty(pwd)) throw new ApiError("400", "请输入新密码");
        useSms(phone, c.form("smsCode"), c.form("smsUuid"), "login");
        user.addProperty("password", pwd.toLowerCase());
        s.passwordFails.remove(phone);
        return "";
    }

    // ---- helpers

    private static String phone(JsonObject b) {
        String phone = Json.str(b, "phone");
        if (phone == null || !phone.trim().matches("1\\d{10}")) throw new ApiError(BAD_PHONE, "请输入正确的手机号");
        return phone.trim();
    }

    private static boolean samePassword(JsonObject user, String md5) {
        return md5 != null && md5.equalsIgnoreCase(Json.str(user, "password"));
    }

    /** The captcha text drawn as blocky digits on a noisy background, as a base64 PNG. */
    private String png(String text) {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
                "101101111001001", "111100111001111", "111100111101111", "111001010010010",
                "111101111101111", "111101111001111"};
        int cell = 4;
        BufferedImage img = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 100, 36);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)).brighter());
            g.drawLine(random.nextInt(100), random.nextInt(36), random.nextInt(100), random.nextInt(36));
        }
        g.setColor(new Color(0x1F3A93));
        for (int k = 0; k < text.length(); k++) {
            String bits = font[text.charAt(k) - '0'];
            int x0 = 10 + k * 22;
            int y0 = 6 + random.nextInt(6);
            for (int i = 0; i < 15; i++) {
                if (bits.charAt(i) == '1') g.fillRect(x0 + (i % 3) * cell, y0 + (i / 3) * cell, cell, cell);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
