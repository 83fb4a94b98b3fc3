/*
 * Registers two activity routes in the "zone" group. Add declares an articleId extra with code 3,
 * and Main declares none.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.zone.AddZoneActivity;
import app.talnetec.com.talnetec.ui.zone.ZoneActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$zone implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the other groups, the key keeps its capitals ("/zone/Add") while the RouteMeta path is
    // lower case ("/zone/add").
    atlas.put("/zone/Add", RouteMeta.build(RouteType.ACTIVITY, AddZoneActivity.class, "/zone/add", "zone", new HashMap<String, Integer>() {{put("articleId", 3); }}, -1, -2147483648));
    atlas.put("/zone/Main", RouteMeta.build(RouteType.ACTIVITY, ZoneActivity.class, "/zone/main", "zone", null, -1, -2147483648));
  }
}
