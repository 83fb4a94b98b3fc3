package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * Stand-in for the WeChat app behind the OpenSDK. It answers each request the way WeChat does, by
 * starting the app's {@code <package>.wxapi.WXEntryActivity} (sign-in, share) or
 * {@code WXPayEntryActivity} (pay) with the answer in the Intent: sign-in answers an auth code (a
 * fresh one, a WeChat account never seen, unless a test's own call to {@link #setAuthCode(String)}
 * names the account signed in), a share answers sent, and a payment answers cancelled (not paid)
 * unless a test's own call to {@link #setPayPaid(boolean)} says the user pays.
 */
public class StandInWXApi implements IWXAPI {

    private static volatile boolean payPaid = false;
    private static volatile String authCode = null;

    /** For tests only: the auth code sign-in answers (null: a fresh code each time). */
    public static void setAuthCode(String code) {
        authCode = code;
    }

    /** For tests only: whether the next payments answer paid (true) or cancelled (false). */
    public static void setPayPaid(boolean paid) {
        payPaid = paid;
    }

    private final Context context;

    StandInWXApi(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true in this stub, whereas the SDK reports whether WeChat is actually installed
        // on the device.
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        // A fixed value in this stub, whereas the SDK reports the API level that the installed
        // WeChat supports.
        return 0x27000D00;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        BaseResp resp;
        String entry = "WXEntryActivity";
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = authCode != null ? authCode : UUID.randomUUID().toString().replace("-", "");
            auth.state = ((SendAuth.Req) req).state;
            auth.lang = "zh_CN";
            resp = auth;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
        } else if (req instanceof PayReq) {
            PayResp pay = new PayResp();
            pay.prepayId = ((PayReq) req).prepayId;
            pay.errCode = payPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp = pay;
            entry = "WXPayEntryActivity";
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + entry)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(extras);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Only answers are passed on here, always to onResp, whereas the SDK also hands requests
        // that WeChat sends to the app to onReq.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("wx_type")) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt("wx_type")) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp();
                break;
            default:
                return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
