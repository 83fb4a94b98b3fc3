/*
 * Stand-in back end (stubs/backend): the wallet on web-service.example/web/ and the cashier on
 * cashier-service.example/. WeChat Pay and Alipay are not here: their payments wait for a paid
 * notice (BackendServer.paidNotice, as the payment gateway would send). Not part of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

/**
 * A user's balance is its "wallet" field and its pay password "walletPassword" (the lower-case MD5
 * hex the app sends when paying). Each change is logged in "walletLogs" (the app's wallet Result
 * shape; changeType 1 top-up, 2 payment, 3 withdrawal). Gateway payments wait in "payments":
 * {prepayId, userId, orderId (or "0" for a top-up), amount, payType, paid}.
 */
final class WalletApi {
    static final String NO_PASSWORD = "007001";
    static final String BAD_PASSWORD = "007002";
    static final String NO_MONEY = "007003";
    static final String[] CHANGE = {"", "充值", "消费", "提现"};

    private final State s;
    private final OrderApi orders;

    WalletApi(State s, OrderApi orders) {
        this.s = s;
        this.orders = orders;
    }

    void register(Router r) {
        String h = BackendServer.WEB, pay = BackendServer.CASHIER;
        r.add("GET", h + "user_wallet", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("wallet", Json.dbl(c.user(), "wallet"));
            return o;
        });
        r.add("POST", h + "user_wallet/page_list", this::logs);
        r.add("POST", h + "user/face/set/sms", this::sms);
        r.add("POST", h + "user/face/set/password", this::password);
        r.add("GET", pay + "cashier/payment_type", c -> State.sorted(s.where("paymentTypes", t -> true), "sortNo"));
        r.add("POST", pay + "cashier/pay", this::pay);
        // OrderService.returnWallet is written with the absolute path /api/user_wallet/cash.
        r.add("PUT", pay + "api/user_wallet/cash", this::cash);
    }

    /** user_wallet/page_list?pageNo&pageSize: the user's wallet changes, newest first. */
    private Object logs(Call c) {
        long user = Json.num(c.user(), "id");
        List<JsonObject> rows = State.sorted(s.where("walletLogs", l -> Json.num(l, "userId") == user), "id");
        java.util.Collections.reverse(rows);
        return State.page(rows, c.intQuery("pageNo", 1), c.intQuery("pageSize", 10));
    }

    /** user/face/set/sms: an SMS code to the user's phone for setting the pay password (printed, as a gateway would). */
    private Object sms(Call c) {
        JsonObject u = c.user();
        String phone = Json.str(u, "phone");
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        JsonObject rec = new JsonObject();
        rec.addProperty("phone", phone);
        rec.addProperty("code", code);
        rec.addProperty("purpose", "wallet");
        s.smsCodes.put("wallet-" + Json.num(u, "id"), rec);
        s.smsIssued(phone, code);
        System.out.println("[backend] SMS to " + phone + " (wallet): " + code);
        return "发送成功";
    }

    /** user/face/set/password {verifyCode, newPassword}: the code sent last (used once) sets the pay password. */
    private Object password(Call c) {
        JsonObject u = c.user();
        JsonObject b = c.body();
        String pw = Json.str(b, "newPassword");
        if (Json.isEmpty(pw)) throw new ApiError("400", "请输入密码");
        JsonObject rec = s.smsCodes.get("wallet-" + Json.num(u, "id"));
        if (rec == null || !Json.str(rec, "code").equals(Json.str(b, "verifyCode"))) {
            throw new ApiError(PassportApi.BAD_SMS, "验证码错误");
        }
        s.smsCodes.remove("wallet-" + Json.num(u, "id"));
        u.addProperty("walletPassword", md5(pw));
        return "设置成功";
    }

    /**
     * cashier/pay {payType, orderId, payPassword, type}: type 2 is a top-up of payPrice (orderId "0");
     * else the user's order to pay, for the order's own payPrice. wallet_pay checks the pay password
     * and the balance and pays at once; wechat_pay and ali_pay answer the prepay parameters and the
     * order (or top-up) waits for the paid notice.
     */
    private Object pay(Call c) {
        JsonObject u = c.user();
        JsonObject b = c.body();
        String payType = Json.str(b, "payType");
        boolean topUp = Json.num(b, "type") == 2;
        JsonObject order = null;
        double amount;
        if (topUp) {
            amount = Json.money(Json.dbl(b, "payPrice"));
            if (amount <= 0) throw new ApiError("400", "金额错误");
        } else {
            order = payable(Json.str(b, "orderId"));
            if (order == null || Json.num(order, "userId") != Json.num(u, "id")) throw ApiError.notFound("订单");
            if (Json.num(order, "orderStatus") != 1) throw new ApiError("006002", "订单不是待支付状态");
            amount = Json.dbl(order, "payPrice");
        }
        if (s.first("paymentTypes", t -> String.valueOf(payType).equals(Json.str(t, "code"))) == null) {
            throw new ApiError("400", "不支持的支付方式");
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", BackendServer.SUCCESS);
        if ("wallet_pay".equals(payType)) {
            if (topUp) throw new ApiError("400", "余额不能充值余额");
            if (Json.isEmpty(Json.str(u, "walletPassword"))) throw new ApiError(NO_PASSWORD, "请先设置支付密码");
            if (!Json.str(u, "walletPassword").equals(Json.str(b, "payPassword"))) throw new ApiError(BAD_PASSWORD, "支付密码错误");
            if (Json.dbl(u, "wallet") < amount) throw new ApiError(NO_MONEY, "余额不足");
            change(u, 2, -amount, Json.str(order, "id"));
            paid(order, payType);
            out.addProperty("msg", "支付成功");
            return out;
        }
        // The prepay id is made up here with a "wx" prefix and a random UUID; with WeChat Pay, the
        // prepay_id comes back from the unified order call to the gateway.
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        JsonObject p = new JsonObject();
        p.addProperty("prepayId", prepayId);
        p.addProperty("userId", Json.num(u, "id"));
        p.addProperty("orderId", topUp ? "0" : Json.str(order, "id"));
        p.addProperty("amount", amount);
        p.addProperty("payType", payType);
        p.addProperty("paid", false);
        s.list("payments").add(p);
        System.out.println("[backend] " + payType + " " + prepayId + " for " + amount + " awaits the paid notice");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        out.addProperty("msg", "待支付");
        out.addProperty("prepayId", prepayId);
        // A fixed partner id is sent for every payment, while WeChat Pay gives each merchant its
        // own partner id.
        out.addProperty("partnerId", "1900000109");
        out.addProperty("nonceStr", nonce);
        out.addProperty("packageValue", "Sign=WXPay");
        out.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // parentSecert is only the MD5 of the prepay id and the nonce. A WeChat Pay app-pay
        // signature is computed over all the signed parameters together with the merchant's API
        // key.
        out.addProperty("parentSecert", md5(prepayId + nonce));
        // This order string has a fixed app_id and no sign, sign_type or biz_content. Alipay's
        // app-pay order string is signed by the merchant and carries out_trade_no and total_amount
        // inside biz_content.
        out.addProperty("htmlStr", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + prepayId
                + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + Json.str(b, "productName"));
        return out;
    }

    /**
     * The payment gateway's paid notice for a prepay id (the out_trade_no of Alipay): the order is
     * paid, or the top-up is added to the wallet. False when the id is unknown or already paid.
     */
    boolean paidNotice(String prepayId) {
        JsonObject p = s.first("payments", x -> prepayId.equals(Json.str(x, "prepayId")));
        if (p == null || Json.bool(p, "paid")) return false;
        p.addProperty("paid", true);
        JsonObject u = s.byId("users", Json.num(p, "userId"));
        if ("0".equals(Json.str(p, "orderId"))) {
            change(u, 1, Json.dbl(p, "amount"), prepayId);
        } else {
            JsonObject o = payable(Json.str(p, "orderId"));
            if (o == null || Json.num(o, "orderStatus") != 1) return false;
            paid(o, Json.str(p, "payType"));
        }
        return true;
    }

    /** The order (web or community), or the parking renewal, that a payment names. */
    private JsonObject payable(String id) {
        JsonObject o = s.first("orders", x -> String.valueOf(id).equals(Json.str(x, "id")));
        if (o == null) o = s.first("communityOrders", x -> String.valueOf(id).equals(Json.str(x, "id")));
        return o != null ? o : s.first("parkRenews", x -> String.valueOf(id).equals(Json.str(x, "id")));
    }

    private void paid(JsonObject order, String payType) {
        if (order.has("orderParkingId")) ParkApi.renewed(s, order);
        // a community order then waits to be sent (3, 待发货); a web order is paid (2)
        order.addProperty("orderStatus", s.list("communityOrders").contains(order) ? 3 : 2);
        order.addProperty("payType", payType);
        order.addProperty("payTime", State.now());
    }

    /** PUT /api/user_wallet/cash {changeWallet}: withdraws that much from the balance; answers true. */
    private Object cash(Call c) {
        JsonObject u = c.user();
        double amount = Json.money(Json.dbl(c.body(), "changeWallet"));
        if (amount <= 0) throw new ApiError("400", "金额错误");
        if (Json.dbl(u, "wallet") < amount) throw new ApiError(NO_MONEY, "余额不足");
        change(u, 3, -amount, null);
        return true;
    }

    /** Changes a balance by delta and logs it. */
    private void change(JsonObject u, int type, double delta, String paymentId) {
        u.addProperty("wallet", Json.money(Json.dbl(u, "wallet") + delta));
        JsonObject l = new JsonObject();
        l.addProperty("userId", Json.num(u, "id"));
        l.addProperty("changeType", type);
        l.addProperty("changeTypeDesc", CHANGE[type]);
        l.addProperty("changeWallet", Json.money(delta));
        l.addProperty("createdTime", State.now());
        l.addProperty("createdUser", Json.num(u, "id"));
        l.addProperty("enabled", true);
        l.addProperty("isRefund", false);
        l.addProperty("paymentId", paymentId);
        s.add("walletLogs", l);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
