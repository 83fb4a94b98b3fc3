/*
 * Registers ten activity routes in the "userguid" group. Each is keyed by a mixed-case path, and
 * its lower-case form is stored in the RouteMeta. Routes that take input declare their extras with
 * integer type codes, and routes with a null map declare none.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.userGuide.AddUserGuidActivity;
import app.talnetec.com.talnetec.ui.userGuide.GuideBuyActivity;
import app.talnetec.com.talnetec.ui.userGuide.GuideMerchantActivity;
import app.talnetec.com.talnetec.ui.userGuide.GuideProductDetailsActivity;
import app.talnetec.com.talnetec.ui.userGuide.RestUserGudieActivity;
import app.talnetec.com.talnetec.ui.userGuide.UserGuideMainActivity;
import app.talnetec.com.talnetec.ui.userGuide.UserGuideOrderDetailsActivity;
import app.talnetec.com.talnetec.ui.userGuide.UserGuideOrderListActivity;
import app.talnetec.com.talnetec.ui.userGuide.UserGuideRefundActivity;
import app.talnetec.com.talnetec.ui.userGuide.UserGuideWalletDetailsActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$userguid implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The extra "id" has code 3 here and on the Product and WalletDetails routes, but code 8 on
    // Refound. The expected kind of an extra is therefore set by each route's own map, not by its
    // name.
    atlas.put("/userguid/Add", RouteMeta.build(RouteType.ACTIVITY, AddUserGuidActivity.class, "/userguid/add", "userguid", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/userguid/Buy", RouteMeta.build(RouteType.ACTIVITY, GuideBuyActivity.class, "/userguid/buy", "userguid", new HashMap<String, Integer>() {{put("product", 9); }}, -1, -2147483648));
    // orderId has code 8, the same code it has on the parking routes, while orderType has 3.
    atlas.put("/userguid/Details", RouteMeta.build(RouteType.ACTIVITY, UserGuideOrderDetailsActivity.class, "/userguid/details", "userguid", new HashMap<String, Integer>() {{put("orderType", 3); put("orderId", 8); }}, -1, -2147483648));
    atlas.put("/userguid/Main", RouteMeta.build(RouteType.ACTIVITY, UserGuideMainActivity.class, "/userguid/main", "userguid", null, -1, -2147483648));
    atlas.put("/userguid/Merchant", RouteMeta.build(RouteType.ACTIVITY, GuideMerchantActivity.class, "/userguid/merchant", "userguid", null, -1, -2147483648));
    atlas.put("/userguid/Product", RouteMeta.build(RouteType.ACTIVITY, GuideProductDetailsActivity.class, "/userguid/product", "userguid", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    // "Refound" is spelled this way in both the key and the path, so a lookup must use that
    // spelling.
    atlas.put("/userguid/Refound", RouteMeta.build(RouteType.ACTIVITY, UserGuideRefundActivity.class, "/userguid/refound", "userguid", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/userguid/Rest", RouteMeta.build(RouteType.ACTIVITY, RestUserGudieActivity.class, "/userguid/rest", "userguid", null, -1, -2147483648));
    // The key "/userguid/UserDetails" leads to UserGuideOrderListActivity. Only this put sets that
    // pairing, so renaming the class leaves the path as it is.
    atlas.put("/userguid/UserDetails", RouteMeta.build(RouteType.ACTIVITY, UserGuideOrderListActivity.class, "/userguid/userdetails", "userguid", null, -1, -2147483648));
    atlas.put("/userguid/WalletDetails", RouteMeta.build(RouteType.ACTIVITY, UserGuideWalletDetailsActivity.class, "/userguid/walletdetails", "userguid", new HashMap<String, Integer>() {{put("id", 3); put("status", 3); }}, -1, -2147483648));
  }
}
