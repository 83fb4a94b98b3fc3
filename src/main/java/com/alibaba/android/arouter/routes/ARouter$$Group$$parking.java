/*
 * Registers the parking screens with the router. loadInto fills the caller's atlas map with one
 * RouteMeta per path. Each RouteMeta ties a path to an activity class, the "parking" group and a
 * map from extra names to integer type codes. The caller owns the map and decides when to call
 * loadInto. Each put only adds or replaces a key, and nothing is removed.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.parking.ParkUserCarAddActivity;
import app.talnetec.com.talnetec.ui.parking.ParkingActivity;
import app.talnetec.com.talnetec.ui.parking.ParkingAddPayActivity;
import app.talnetec.com.talnetec.ui.parking.ParkingOrderDetailsActivity;
import app.talnetec.com.talnetec.ui.parking.ParkingOrderListActivity;
import app.talnetec.com.talnetec.ui.parking.ParkingPayActivity;
import app.talnetec.com.talnetec.ui.parking.ParkingShowActivity;
import app.talnetec.com.talnetec.ui.parking.PrakUserCarActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$parking implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each call passes, in order, the route type, target class, path, group and parameter map,
    // then -1 and Integer.MIN_VALUE (-2147483648) as the last two RouteMeta.build arguments. In
    // this group the atlas key and the stored path are the same lower-case string.
    atlas.put("/parking/addcar", RouteMeta.build(RouteType.ACTIVITY, ParkUserCarAddActivity.class, "/parking/addcar", "parking", new HashMap<String, Integer>() {{put("userCar", 9); put("type", 3); }}, -1, -2147483648));
    atlas.put("/parking/addpay", RouteMeta.build(RouteType.ACTIVITY, ParkingAddPayActivity.class, "/parking/addpay", "parking", new HashMap<String, Integer>() {{put("orderId", 8); put("merchantId", 3); }}, -1, -2147483648));
    atlas.put("/parking/car", RouteMeta.build(RouteType.ACTIVITY, PrakUserCarActivity.class, "/parking/car", "parking", null, -1, -2147483648));
    atlas.put("/parking/main", RouteMeta.build(RouteType.ACTIVITY, ParkingActivity.class, "/parking/main", "parking", new HashMap<String, Integer>() {{put("merchantId", 3); }}, -1, -2147483648));
    atlas.put("/parking/orderdetails", RouteMeta.build(RouteType.ACTIVITY, ParkingOrderDetailsActivity.class, "/parking/orderdetails", "parking", new HashMap<String, Integer>() {{put("orderId", 8); put("merchantId", 3); }}, -1, -2147483648));
    atlas.put("/parking/orderlist", RouteMeta.build(RouteType.ACTIVITY, ParkingOrderListActivity.class, "/parking/orderlist", "parking", new HashMap<String, Integer>() {{put("merchantId", 3); }}, -1, -2147483648));
    // The pay route declares thirteen extras. Extra names are case-sensitive map keys, so "Area"
    // and "area" would be separate entries. A name repeated inside one map would keep only its
    // last code.
    atlas.put("/parking/pay", RouteMeta.build(RouteType.ACTIVITY, ParkingPayActivity.class, "/parking/pay", "parking", new HashMap<String, Integer>() {{put("parkName", 8); put("carName", 8); put("startTimeStr", 8); put("stayTimeStr", 8); put("parkId", 3); put("carId", 3); put("Area", 8); put("layerId", 3); put("areaId", 3); put("stallId", 3); put("merchantId", 3); put("stayTime", 3); put("endTimeStr", 8); }}, -1, -2147483648));
    atlas.put("/parking/show", RouteMeta.build(RouteType.ACTIVITY, ParkingShowActivity.class, "/parking/show", "parking", new HashMap<String, Integer>() {{put("parkName", 8); put("merchantId", 3); put("parkId", 3); }}, -1, -2147483648));
  }
}
