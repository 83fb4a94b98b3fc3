/*
 * Shows a map with a tab per guide panel and that panel's merchants as markers. Panels load once:
 * each one is appended to mGuidePanels and gets a tab in the same order, so a tab's position
 * indexes its panel. Selecting a tab requests that panel's merchants. Each emitted list clears the
 * map, draws a marker for each merchant from one reused marker layout, and lays the image overlay
 * back over the map. The map view's lifecycle calls are forwarded from the fragment's callbacks.
 */
package app.talnetec.com.talnetec.ui.newhome

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.guide.GuideCardDialog
import app.talnetec.com.talnetec.ui.map.GuidePanel
import app.talnetec.com.talnetec.ui.map.MapViewModel
import app.talnetec.com.talnetec.ui.map.MerchantBean
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseFragment
import com.talnetec.common.expand.clickDelay
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_map.*

class GuideFragment : BaseFragment<MapViewModel, ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_map
    override fun onRetryBtnClick() {
    }

    val ZUNHUA = LatLng(40.18741, 117.96444)
    private lateinit var markerView: View
    // The list is only ever appended to, so its order matches the tabs' order. If the panel list
    // emits again, both the list and the tabs grow by a second copy.
    private var mGuidePanels: ArrayList<GuidePanel> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The map view has to receive onCreate with the saved state before the map property is
        // used below.
        map_view.onCreate(savedInstanceState)
        ImmersionBar.setTitleBar(this, toolbar)
        // Starts at ZUNHUA with zoom 11, tilt 0 and bearing 0.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(ZUNHUA, 11f, 0f, 0f)))
        map.uiSettings.logoBottomMargin = -100

        tv_search.clickDelay {
            ARouter.getInstance().build("/search/Search").navigation()
        }
        initMarkerView()
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Guards against a selected tab whose panel is not in the list.
                if (mGuidePanels.size > position) {
                    val id = mGuidePanels[position].id
                    getGuideMerchant(id)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
        // This initData is not an override, so it runs only because of this call. It runs after
        // the tab listener is attached.
        initData()
    }

    // Looks up the map from the view each time the property is read.
    private val map: AMap
        get() = (map_view as TextureMapView).map

    fun initData() {
        viewModel.getGuidePanel(true).observe(this, object : Observer<ArrayList<GuidePanel>> {
            override fun onChanged(t: ArrayList<GuidePanel>) {
                // The panels are stored before the tabs are added. TabLayout selects the first tab
                // added to an empty layout, which fires onTabSelected for position 0. At that
                // point mGuidePanels[0] already exists, so the first panel's merchants load
                // without any tap.
                mGuidePanels.addAll(t)
                for (panel in t) {
                    tab_layout.addTab(tab_layout.newTab().setText(panel.name))
                }
            }

        })
    }

    // One observer object serves every panel request. Any exception from drawing markers is logged
    // instead of propagating, and a null list fails the cast and also ends up in the log.
    val observer = object : Observer<ArrayList<MerchantBean>> {
        override fun onChanged(t: ArrayList<MerchantBean>?) {
            try {
                addMarkersToMap(t as ArrayList<MerchantBean>)
            } catch (e: Exception) {
                LogUtils.e("observer ----- GuideMerchant e:  $e")
            }

        }
    }
    /**
     * guide界面Marker
     */
    private fun getGuideMerchant(panelId: Int) {
        viewModel.getGuideMerchant(false, panelId).observe(this, observer)
    }

    private fun initMarkerView() {
        // Inflated once with no parent. It is reused as the template that every marker bitmap is
        // drawn from.
        markerView = LayoutInflater.from(context).inflate(R.layout.marker_layout, null)
    }

    private fun addMarkersToMap(merchantList: ArrayList<MerchantBean>) {
        // Clearing also removes the ground overlay, which is why addOverlayToMap runs again at the
        // end.
        map.clear(true)
        // Returning false leaves the map's own marker click handling in place as well. The
        // merchant comes back from the object attached to the marker at creation.
        map.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                GuideCardDialog(activity as Context, marker.`object` as MerchantBean).show()
                return false
            }
        })
        // The same two child views are rewritten for each merchant. Each bitmap is snapshotted
        // right after they are filled, so it keeps that merchant's name and icon before the next
        // loop overwrites them.
        val mTextView: TextView = markerView.findViewById(R.id.text)
        val mImageView: ImageView = markerView.findViewById(R.id.iv_img)
        for (bean in merchantList) {
            // Merchants missing either coordinate get no marker.
            if (bean.shopLongitude != null && bean.shopLatitude != null) {
                val latitude = bean.shopLatitude!!.toDouble()
                val longitude = bean.shopLongitude!!.toDouble()
                mTextView.text = bean.name
                // Any bizType other than 1 to 5 keeps the launcher icon.
                var mIcon = R.mipmap.ic_launcher
                when (bean.bizType) {
                    1 -> mIcon = R.mipmap.ic_shangcheng
                    2 -> mIcon = R.mipmap.ic_jingqu
                    3 -> mIcon = R.mipmap.ic_canyin
                    4 -> mIcon = R.mipmap.ic_jiudian
                    5 -> mIcon = R.mipmap.ic_shenghuo
                }
                mImageView.setImageResource(mIcon)
                val markerOptions = MarkerOptions()
                val bitmap = convertViewToBitmap(markerView)
                markerOptions.position(LatLng(latitude, longitude)).draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                val marker: Marker = map.addMarker(markerOptions)
                // Attaching the bean lets the click listener open its card.
                marker.`object` = bean
            }
        }
        addOverlayToMap()
    }


    // The inflated layout is never attached to a window, so it has no size until this code
    // measures it unconstrained and lays it out at its measured width and height. Only then can
    // its drawing cache be turned into a bitmap.
    fun convertViewToBitmap(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.measure(
            MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.UNSPECIFIED
            ), MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.UNSPECIFIED
            )
        )
        view.layout(
            0, 0, view.measuredWidth,
            view.measuredHeight
        )
        return Bitmap.createBitmap(view.getDrawingCache(true))
    }

    private fun addOverlayToMap() {
        // The builder grows to the smallest box holding all four points: north 40.353956, south
        // 39.924335, east 118.22896 and west 117.575552. The image is stretched over that box.
        val builder = LatLngBounds.Builder()
        val NORTHWEST = LatLng(40.353956, 118.094649)
        val SOUTHEAST = LatLng(40.19072, 117.575552)
        val CENTER11 = LatLng(40.061181, 118.22896)
        val CENTER12 = LatLng(39.924335, 117.956753)
        builder.include(NORTHWEST)
        builder.include(SOUTHEAST)
        builder.include(CENTER11)
        builder.include(CENTER12)
        val bounds = builder.build()

        map.addGroundOverlay(
            GroundOverlayOptions()
                .anchor(0.5f, 0.5f)
                .transparency(0f)
                .image(
                    BitmapDescriptorFactory
                        .fromResource(R.mipmap.src_zunhua)
                )
                .positionFromBounds(bounds)
        )

    }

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

    // The map view's onDestroy can be called from both this callback and onDestroy. The ?. skips
    // the call whenever the view reference is null.
    override fun onDestroyView() {
        map_view?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        map_view?.onDestroy()
        super.onDestroy()
    }
}
