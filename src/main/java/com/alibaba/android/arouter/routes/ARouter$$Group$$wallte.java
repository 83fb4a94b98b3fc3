/*
 * Registers four activity routes for the wallet screens in the group spelled "wallte". That
 * spelling appears in every key, path and group string here, and it is also the key the root table
 * uses for this class.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.wallet.AddWalletActivity;
import app.talnetec.com.talnetec.ui.wallet.DeleteWallteActivity;
import app.talnetec.com.talnetec.ui.wallet.WalletDetailsActivity;
import app.talnetec.com.talnetec.ui.wallet.WalletMainActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$wallte implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wallte/Add", RouteMeta.build(RouteType.ACTIVITY, AddWalletActivity.class, "/wallte/add", "wallte", null, -1, -2147483648));
    // Delete is the only route in this group with a declared extra: "price", with code 7. No other
    // route here uses that code.
    atlas.put("/wallte/Delete", RouteMeta.build(RouteType.ACTIVITY, DeleteWallteActivity.class, "/wallte/delete", "wallte", new HashMap<String, Integer>() {{put("price", 7); }}, -1, -2147483648));
    atlas.put("/wallte/Details", RouteMeta.build(RouteType.ACTIVITY, WalletDetailsActivity.class, "/wallte/details", "wallte", null, -1, -2147483648));
    atlas.put("/wallte/Main", RouteMeta.build(RouteType.ACTIVITY, WalletMainActivity.class, "/wallte/main", "wallte", null, -1, -2147483648));
  }
}
