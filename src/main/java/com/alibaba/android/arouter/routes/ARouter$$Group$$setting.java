/*
 * Adds one activity route for the settings screen in the "setting" group. The atlas key
 * "/setting/Setting" and the lower-case path inside the RouteMeta differ only in case, and the
 * route declares no extras.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.setting.SettingActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/Setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/setting", "setting", null, -1, -2147483648));
  }
}
