/*
 * Maps each route group name to the class whose loadInto supplies that group's routes, filling the
 * caller's routes map. The key equals the group string in that class's RouteMeta entries, for
 * example "parking" for ARouter$$Group$$parking and "wallte" for ARouter$$Group$$wallte. Group
 * classes are passed as Class objects, not instances, so this call builds none of the groups'
 * routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are case-sensitive group names, so "Favorite" and "favorite" would be separate groups.
    // A repeated key would replace the earlier class, because Map.put keeps the last value.
    routes.put("Favorite", ARouter$$Group$$Favorite.class);
    routes.put("FootPrint", ARouter$$Group$$FootPrint.class);
    routes.put("Mall", ARouter$$Group$$Mall.class);
    routes.put("address", ARouter$$Group$$address.class);
    routes.put("business", ARouter$$Group$$business.class);
    routes.put("calender", ARouter$$Group$$calender.class);
    routes.put("commodity", ARouter$$Group$$commodity.class);
    routes.put("community", ARouter$$Group$$community.class);
    routes.put("contacts", ARouter$$Group$$contacts.class);
    routes.put("guide", ARouter$$Group$$guide.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("live", ARouter$$Group$$live.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("me", ARouter$$Group$$me.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("more", ARouter$$Group$$more.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("parking", ARouter$$Group$$parking.class);
    routes.put("passport", ARouter$$Group$$passport.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("shoppingcart", ARouter$$Group$$shoppingcart.class);
    routes.put("sort", ARouter$$Group$$sort.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("userguid", ARouter$$Group$$userguid.class);
    routes.put("wallte", ARouter$$Group$$wallte.class);
    routes.put("webview", ARouter$$Group$$webview.class);
    routes.put("zone", ARouter$$Group$$zone.class);
  }
}
