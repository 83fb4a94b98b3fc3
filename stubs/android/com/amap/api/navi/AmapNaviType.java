/* Stand-in for the AMap navigation SDK's AmapNaviType (com.amap.api.navi, native navigation engine not runnable here). */
package com.amap.api.navi;

public enum AmapNaviType {
    /**
     * Only driving here, unlike the SDK's enum.
     */
    DRIVER
}
