/*
 * Adds the single search route to the caller's atlas. The key "/search/Search" keeps its capital
 * while the stored path is "/search/search", and the route declares no typed extras.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.search.SearchActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/Search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/search", "search", null, -1, -2147483648));
  }
}
