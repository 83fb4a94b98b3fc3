/*
 * Reports whether the user is logged in by checking MMKV for a non-empty token.
 */
package com.talnetec.common.router;

import android.text.TextUtils;

import com.talnetec.base.storage.MmkvHelper;

/**
 * 登录状态: logged in while a token is stored (login stores x-glw-token, logout clears it).
 */
public class PassPortUtils {
    public static PassPortUtils newInstance() {
        return new PassPortUtils();
    }

    public boolean isLogin() {
        // A missing or empty value counts as logged out.
        return !TextUtils.isEmpty(MmkvHelper.getInstance().getObject("x-glw-token", String.class));
    }
}
