package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat OpenSDK: creates the app's handle on the stand-in WeChat.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The appId and checkSignature arguments are ignored here, whereas the SDK checks WeChat's
        // signature when asked to.
        return new StandInWXApi(context, appId);
    }
}
