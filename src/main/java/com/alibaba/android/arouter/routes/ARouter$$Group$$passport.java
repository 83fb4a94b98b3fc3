/*
 * Registers the passport screens (bind, password change and reset, login, register) as activity
 * routes in the caller's atlas, all in the "passport" group.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.passport.bind.BindActivity;
import app.talnetec.com.talnetec.ui.passport.login.LoginActivity;
import app.talnetec.com.talnetec.ui.passport.password.ChangePassword;
import app.talnetec.com.talnetec.ui.passport.password.ForgetPasswordActivity;
import app.talnetec.com.talnetec.ui.passport.register.RegisterActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$passport implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The atlas key keeps its capitals ("/passport/Bind") while the path stored in the RouteMeta
    // is lower case ("/passport/bind"). In a case-sensitive map the lower-case form is a different
    // key and does not find this entry.
    atlas.put("/passport/Bind", RouteMeta.build(RouteType.ACTIVITY, BindActivity.class, "/passport/bind", "passport", new HashMap<String, Integer>() {{put("mWxMpUser", 9); }}, -1, -2147483648));
    // A null parameter map means the route declares no typed extras.
    atlas.put("/passport/Change/Password", RouteMeta.build(RouteType.ACTIVITY, ChangePassword.class, "/passport/change/password", "passport", null, -1, -2147483648));
    atlas.put("/passport/Forget/Password", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/passport/forget/password", "passport", null, -1, -2147483648));
    atlas.put("/passport/Login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/passport/login", "passport", null, -1, -2147483648));
    atlas.put("/passport/Register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/passport/register", "passport", null, -1, -2147483648));
  }
}
