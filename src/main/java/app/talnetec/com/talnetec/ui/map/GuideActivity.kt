/*
 * Shows a merchant's guide on an AMap view. initData loads the guide info and lays its picture
 * over the map. It then loads the points and adds one marker per point, carrying the GuideItem as
 * the marker's object. Marker taps and "selectGuide" events from the search screen both go through
 * showPoint. One MediaPlayer at a time plays the selected point's first voice, and every lifecycle
 * call the map view needs is forwarded to it.
 */
package app.talnetec.com.talnetec.ui.map

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import kotlinx.android.synthetic.main.activity_guide.*

/**
 * A merchant's self-guided tour ("merchantId", "shopLatitude", "shopLongitude"): the guide's picture
 * laid over the map, a marker per point; a point (tapped, or picked on the search screen) shows its
 * card and plays its audio. Navigation drives to the merchant.
 */
class GuideActivity : BaseActivity<MapViewModel, ViewDataBinding>() {

    private var merchantId = 0
    // Null when either coordinate extra is missing or not a number; then the camera is not moved
    // and navigation does nothing.
    private var shop: LatLng? = null
    // Empty until the points arrive, so a search screen opened earlier gets an empty list.
    private var points = ArrayList<GuideItem>()
    // Null when no point is playing or the point had no voice; stopVoice releases it before each
    // replacement.
    private var mediaPlayer: MediaPlayer? = null

    override fun layoutId() = R.layout.activity_guide

    override fun initView(savedInstanceState: Bundle?) {
        merchantId = intent.getIntExtra("merchantId", 0)
        val lat = intent.getStringExtra("shopLatitude")?.toDoubleOrNull()
        val lon = intent.getStringExtra("shopLongitude")?.toDoubleOrNull()
        if (lat != null && lon != null) shop = LatLng(lat, lon)
        // MapView needs onCreate with the saved state before the map is used; the map calls below
        // depend on it.
        map_view.onCreate(savedInstanceState)
        shop?.let { map().moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(it, 16f, 0f, 0f))) }
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tv_title.text = "导览"
        map().setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                showPoint(marker.`object` as GuideItem)
                // Returning false keeps the map's default marker handling after the card is shown.
                return false
            }
        })
        tv_search.setOnClickListener {
            ARouter.getInstance().build("/guide/Search").withSerializable("guideList", points).navigation()
        }
        bt_guide_play.setOnClickListener {
            // Toggles between pause and resume; does nothing when no voice was loaded.
            mediaPlayer?.let { if (it.isPlaying) it.pause() else it.start() }
        }
        bt_guide_navigation.setOnClickListener {
            val end = shop ?: return@setOnClickListener
            AmapNaviPage.getInstance().showRouteActivity(this,
                AmapNaviParams(null, null, Poi(tv_title.text.toString(), end, ""), AmapNaviType.DRIVER),
                object : MyINaviInfoCallback() {})
        }
        dialog_guide_close.setOnClickListener {
            layout_point.visibility = View.GONE
            stopVoice()
        }
        LiveDatabus.getInstance().with("selectGuide", GuideItem::class.java).observe(this, Observer {
            // Zooms closer (18) than the shop view (16), with the picked point as the camera
            // target.
            map().moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition(LatLng(it.pointLatitude, it.pointLongitude), 18f, 0f, 0f)))
            showPoint(it)
        })
    }

    private fun map(): AMap = map_view.map

    override fun initData() {
        viewModel.getGuideInfo(true, merchantId).observe(this, Observer { info ->
            tv_title.text = info.name
            addOverlay(info)
            viewModel.getGuidePoint(true, info.id).observe(this, Observer { list ->
                points = list
                for (point in list) {
                    val marker = map().addMarker(MarkerOptions()
                        .position(LatLng(point.pointLatitude, point.pointLongitude))
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_jingqu)))
                    // Lets the click listener get the point back with a cast.
                    marker.`object` = point
                }
            })
        })
    }

    /** Lays the guide's picture over the box of its corner points. */
    private fun addOverlay(info: GuideInfo) {
        // Without corner points there is no box to fit, so no overlay is added.
        if (info.guideImgPointList.isEmpty()) return
        val builder = LatLngBounds.Builder()
        info.guideImgPointList.forEach { builder.include(LatLng(it.pointLatitude, it.pointLongitude)) }
        val bounds = builder.build()
        Glide.with(this).asBitmap().load(info.guideImgUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // With anchor 0.5, 0.5 and transparency 0, the opaque picture is stretched over
                // the corner points' bounding box.
                map().addGroundOverlay(GroundOverlayOptions().anchor(0.5f, 0.5f).transparency(0f)
                    .image(BitmapDescriptorFactory.fromBitmap(resource)).positionFromBounds(bounds))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun showPoint(point: GuideItem) {
        layout_point.visibility = View.VISIBLE
        tv_guide_title.text = point.name
        tv_guide_content.text = point.introduction
        Glide.with(this).load(point.pointImgUrl).into(img_guide_pic)
        // The previous point's audio is released before a new player is made, so two voices never
        // overlap.
        stopVoice()
        // Only the first voice is played; with none, the card still shows and no player exists.
        val url = point.guidePointVoiceList?.firstOrNull()?.voiceUrl ?: return
        mediaPlayer = MediaPlayer().apply {
            setDataSource(url)
            // prepareAsync returns at once, and playback begins when preparation completes.
            setOnPreparedListener { it.start() }
            prepareAsync()
        }
    }

    private fun stopVoice() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onResume() {
        super.onResume()
        map_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_view.onPause()
        // Pauses the audio only if it is playing; resuming the screen does not restart it, the
        // play button does.
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The audio is released and the map destroyed before super runs.
        stopVoice()
        map_view.onDestroy()
        super.onDestroy()
    }

    override fun onRetryBtnClick() {
    }
}
