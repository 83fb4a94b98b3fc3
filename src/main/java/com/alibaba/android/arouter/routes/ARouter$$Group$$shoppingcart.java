/*
 * Registers the shopping cart twice in the "shoppingcart" group: once as a fragment route and once
 * as an activity route under a longer path.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.shopingcart.ShoppingCartActivity;
import app.talnetec.com.talnetec.ui.shopingcart.ShoppingCartFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$shoppingcart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.FRAGMENT marks this target as a fragment class rather than an activity. The two
    // keys differ only by the "/Activity" suffix, so they stay separate entries.
    atlas.put("/shoppingcart/ShoppingCart", RouteMeta.build(RouteType.FRAGMENT, ShoppingCartFragment.class, "/shoppingcart/shoppingcart", "shoppingcart", null, -1, -2147483648));
    atlas.put("/shoppingcart/ShoppingCart/Activity", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartActivity.class, "/shoppingcart/shoppingcart/activity", "shoppingcart", null, -1, -2147483648));
  }
}
