/*
 * Adds one fragment route to the "sort" group. Its key "/sort/Sort" leads to NewHomeFragment, the
 * stored path is "/sort/sort", and no extras are declared.
 */
package com.alibaba.android.arouter.routes;

import app.talnetec.com.talnetec.ui.newhomeRec.NewHomeFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$sort implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sort/Sort", RouteMeta.build(RouteType.FRAGMENT, NewHomeFragment.class, "/sort/sort", "sort", null, -1, -2147483648));
  }
}
