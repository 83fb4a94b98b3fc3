/*
 * Builds a WeChat payment request from an order response, signs it with an MD5 digest, and
 * dispatches it through the injected IWXAPI. Callers construct it with an API instance and
 * activity, then call payByWechat per order.
 */
package app.talnetec.com.talnetec.utils;

import android.app.Activity;
import android.util.Log;

import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class PayUtils {

    private static final int SDK_PAY_FLAG = 0x001;
    private Activity activity;
    private IWXAPI api;

    public PayUtils(IWXAPI api, Activity activity) {
        this.activity = activity;
        this.api = api;
    }

    public void payByWechat(OrderWechatResponse response) {
        //判断微信是否安装或版本低
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 0x22000001) {
            ToastUtils.showLong("未安装微信或微信版本过低！");
            return;
        }
        if (response == null) {
            // A null response silently sends nothing. The install check runs first, so a missing
            // app is reported even then.
            return;
        }
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = response.getPartnerId();
        req.prepayId = response.getPrepayId();
        req.packageValue = response.getPackageValue();
        req.nonceStr = response.getNonceStr();
        req.timeStamp = response.getTimeStamp();
        //按照key=value字典排列加上商家secret
        String params = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId
                + "&timestamp=" + req.timeStamp;
        // Fields stay in ascending key order, appid through timestamp, because the signature
        // covers this exact string.
        String signSource = params + "&key=" + response.getParentSecert();

        Log.e("weixin", params);
        // Assigned after every other field so the digest covers their final values.
        req.sign = EncryptUtils.encryptMD5ToString(signSource);
        // The payment outcome is not returned here.
        api.sendReq(req);
    }

}
