/* Stand-in for the AMap navigation SDK's AMapNaviLocation (com.amap.api.navi, native navigation engine not runnable here): a position during navigation, which this stand-in never reports. */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
