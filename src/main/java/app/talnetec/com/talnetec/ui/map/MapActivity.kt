/*
 * Shows an AMap map centred on ZUNHUA, loads guide panels from the view model as tabs, and when a
 * tab is selected fetches that panel's merchants and draws them as markers. Each marker icon comes
 * from one shared inflated layout: it is filled with the merchant's name and a type icon, then
 * rendered to a bitmap. The merchant is attached to its marker. Tapping a marker fills the info
 * panel, whose buttons open the guide screen or start driving navigation. The map view's lifecycle
 * is driven from the activity's callbacks, and initView must create the map view before any getMap
 * use.
 */
package app.talnetec.com.talnetec.ui.map

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_map.*

class MapActivity : BaseActivity<MapViewModel, ViewDataBinding>() {

    private lateinit var markerImageView: ImageView
    private lateinit var markerNameView: TextView
    private lateinit var markerView: View
    // Tab position indexes into this list, so it is replaced whole when new panel data arrives.
    private var mGuidePanels: ArrayList<GuidePanel> = arrayListOf()
    val ZUNHUA = LatLng(40.18741, 117.96444)
    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the getMap calls below. The saved state lets the map restore itself.
        map_view.onCreate(savedInstanceState)
        // Start at ZUNHUA with zoom 10 and no tilt or bearing.
        getMap().moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    ZUNHUA,
                    10f, 0f, 0f
                )
            )
        )
        // A negative bottom margin moves the map logo below its default spot.
        getMap().uiSettings.setLogoBottomMargin(-100)

        // Two ImmersionBar passes: the first sets a translucent status bar with light text, the
        // second lays the toolbar out under the status bar.
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarColor(R.color.translucent)
            .statusBarDarkFont(false)
            .init()
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .init()

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        clickDelay(tv_search) {
            ARouter.getInstance().build("/search/Search").navigation()
        }

        // Must run before any merchant data arrives, because addMarkersToMap renders markerView.
        initMarkerView();

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Positions past the end of the list are ignored; for example, with 3 panels,
                // position 3 fetches nothing.
                if (mGuidePanels.size > position) {
                    val id = mGuidePanels[position].id
                    getGuideMerchant(id)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun getMap(): AMap {
        return map_view.map
    }

    override fun initData() {
        viewModel.getGuidePanel(true).observe(this@MapActivity, Observer {
            // Assigned before the tabs are added, because adding the first tab selects it and the
            // tab listener then reads this list.
            mGuidePanels = it
            for (guidePanel in it) {
                tab_layout.addTab(tab_layout.newTab().setText(guidePanel.name))
            }
        })
    }

    private fun getGuideMerchant(panelId: Int) {
        // Every tab selection observes a new getGuideMerchant result with the shared observer.
        // Each result redraws the markers.
        viewModel.getGuideMerchant(false, panelId).observe(this@MapActivity, observer)
    }

    override fun onRetryBtnClick() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_map
    }

    private fun initMarkerView() {
        markerView = LayoutInflater.from(this).inflate(R.layout.marker_layout, null)
    }

    private fun addMarkersToMap(merchantList: ArrayList<MerchantBean>) {
        // Removes the previous panel's markers, so only the selected panel's merchants remain.
        getMap().clear(true)

        // Re-set on each redraw. Returning false keeps the map's default marker-click handling in
        // addition to filling the panel.
        getMap().setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                setMarkerView(marker.`object` as MerchantBean)
                return false
            }

        })

        // One view serves every marker. Its text and image are overwritten for each merchant and
        // captured as a bitmap before moving to the next.
        val textView = markerView!!.findViewById<TextView>(R.id.text)
        val imageView = markerView!!.findViewById<ImageView>(R.id.iv_img)
        for (merchantBean in merchantList) {

            if (merchantBean.shopLongitude != null && merchantBean.shopLatitude != null) {
                val la = merchantBean.shopLatitude!!.toDouble()
                val lo = merchantBean.shopLongitude!!.toDouble()
                textView.text = merchantBean.name
                // bizType values 1 to 5 pick a category icon; any other value, for example 0,
                // falls back to the launcher icon.
                val imgRes = when (merchantBean.bizType) {
                    1 -> R.mipmap.ic_shangcheng
                    2 -> R.mipmap.ic_jingqu
                    3 -> R.mipmap.ic_canyin
                    4 -> R.mipmap.ic_jiudian
                    5 -> R.mipmap.ic_shenghuo
                    else -> R.mipmap.ic_launcher
                }
                LogUtils.e("${merchantBean.name}   ==  ${textView.text}")
                imageView.setImageResource(imgRes)

                val markerOptions = MarkerOptions()
                val bitmap = convertViewToBitmap(markerView)
                markerOptions
                    .position(LatLng(la, lo))
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                val marker = getMap().addMarker(markerOptions)
                // The click listener reads this attached object back to fill the info panel.
                marker.`object` = merchantBean
            }
        }
    }

    private fun setMarkerView(merchantBean: MerchantBean) {
        // The panel is shown on the first marker tap and stays visible afterwards.
        if (clGuideInfo.visibility == View.GONE) clGuideInfo.visibility = View.VISIBLE

        tvName.text = merchantBean.name

        ratingBar.rating = merchantBean.starScore

        tvAddress.text = "地址：${merchantBean.address}"

        CommonBindingAdapters.loadWrapImage(ivStoreImage, merchantBean.headImgUrl)

        // The guide button appears only for merchants whose guide flag is true. It passes the id
        // and the raw coordinate strings to /guide/Guide.
        if (merchantBean.guide) {
            btnGuide.visibility = View.VISIBLE
            btnGuide.setOnClickListener{
                ARouter.getInstance().build("/guide/Guide")
                    .withInt("merchantId", merchantBean.id)
                    .withString("shopLatitude", merchantBean.shopLatitude)
                    .withString("shopLongitude", merchantBean.shopLongitude)
                    .navigation()
            }
        } else {
            btnGuide.visibility = View.GONE
        }

        tvPhoneNum.text = merchantBean.linkPhone

        // Coordinates are parsed at click time. The shop becomes the end point, null is passed for
        // the first two arguments, and driver mode is used.
        btnNavigation.setOnClickListener{
            val la = merchantBean.shopLatitude!!.toDouble()
            val lo = merchantBean.shopLongitude!!.toDouble()
            val poi = Poi(merchantBean.name, LatLng(la, lo), "");
            AmapNaviPage.getInstance().showRouteActivity(this, AmapNaviParams(null, null, poi, AmapNaviType.DRIVER),
                object : MyINaviInfoCallback() {}
            )
        }
    }

    // Any exception while drawing is logged rather than rethrown, so markers added before a bad
    // record stay on the map.
    val observer =
        Observer<ArrayList<MerchantBean>> {
            try {
                addMarkersToMap(it as ArrayList<MerchantBean>)
            } catch (e: Exception) {
                LogUtils.e("observer ----- GuideMerchant e:  $e")
            }
        }

    // Renders the view off-screen into a bitmap, used as the marker icon.
    fun convertViewToBitmap(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        // A size of 0 with UNSPECIFIED lets the detached view take its natural size. The layout
        // call then gives the drawing cache something to capture.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.getDrawingCache(true))
        return bitmap
    }


    // Each lifecycle callback is forwarded to the map view so it can resume, pause, save and
    // release its state.
    override fun onResume() {
        super.onResume()
        map_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_view.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The map view is released before the activity's own teardown runs.
        map_view.onDestroy()
        super.onDestroy()
    }
}
