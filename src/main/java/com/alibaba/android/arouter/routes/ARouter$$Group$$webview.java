/*
 * Adds one activity route for WebViewActivity in the "webview" group, declaring two extras, title
 * and url, both with code 8. The key keeps its capitals while the stored path is lower case.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.WebViewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$webview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/webview/WebView", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/webview/webview", "webview", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
