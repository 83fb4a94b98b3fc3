/*
 * Gives the AMap navigation callback empty handlers and null custom views, so a subclass overrides
 * only the events it needs.
 */
package app.talnetec.com.talnetec.ui.map

import android.view.View
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapNaviLocation

/**
 * The class is open and has no abstract members, so it can be used directly as a do-nothing
 * listener or extended.
 */
open class MyINaviInfoCallback : INaviInfoCallback {
    override fun onInitNaviFailure() {

    }

    override fun onGetNavigationText(text: String?) {

    }

    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation?) {

    }

    override fun onArriveDestination(arrive: Boolean) {

    }

    override fun onStartNavi(naviType: Int) {

    }

    override fun onCalculateRouteSuccess(routeIds: IntArray?) {

    }

    override fun onStopSpeaking() {

    }

    /**
     * Nothing is done with errorCode here, so a subclass must override this method to react to a
     * failed route calculation.
     */
    override fun onCalculateRouteFailure(errorCode: Int) {

    }

    override fun onReCalculateRoute(type: Int) {

    }

    override fun onExitPage(pageType: Int) {

    }

    override fun onStrategyChanged(strategy: Int) {

    }

    override fun onArrivedWayPoint(wayPointIndex: Int) {

    }

    /**
     * Null means no custom bottom view is supplied; an override returns a View to provide one, and
     * the two getters below work the same way.
     */
    override fun getCustomNaviBottomView(): View? {
        return null
    }

    override fun getCustomNaviView(): View? {
        return null
    }

    override fun getCustomMiddleView(): View? {
        return null
    }

    override fun onScaleAutoChanged(isScaleAuto: Boolean) {

    }

    override fun onNaviDirectionChanged(direction: Int) {

    }

    override fun onDayAndNightModeChanged(mode: Int) {

    }

    override fun onBroadcastModeChanged(mode: Int) {

    }

    override fun onMapTypeChanged(mapType: Int) {

    }
}
