/*
 * Adds one activity route, "/user/UserInfo", to the "user" group for UserActivity. It stores the
 * lower-case path "/user/userinfo" and declares no typed extras.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.passport.user.UserActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/UserInfo", RouteMeta.build(RouteType.ACTIVITY, UserActivity.class, "/user/userinfo", "user", null, -1, -2147483648));
  }
}
