package com.tencent.mm.opensdk.constants;

/**
 * Stand-in for the WeChat OpenSDK (not served by a public registry; sign-in, share and pay are a
 * service that is not rebuilt): the command types a request and its response carry.
 */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
