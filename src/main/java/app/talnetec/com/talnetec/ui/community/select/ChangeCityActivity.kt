/*
 * Lets the user pick a place on an AMap map and returns it to the caller. Three sources fill the
 * same address list: the device location on start, the map centre after each finished camera move,
 * and input tips for typed text. Each result replaces the adapter and resets the selection to
 * index 0. Tapping a row moves the camera and sets a flag so that this move does not start a new
 * search. Confirm returns the selected row's coordinates plus the current cityCode.
 */
package app.talnetec.com.talnetec.ui.community.select

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunityCityAddressAdapter

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.belvetia.community.android.bean.PoItem
import com.talnetec.base.utils.GDLocationUtil
import com.talnetec.library.citypickerview.Interface.OnCityItemClickListener
import com.talnetec.library.citypickerview.bean.CityBean
import com.talnetec.library.citypickerview.bean.DistrictBean
import com.talnetec.library.citypickerview.bean.ProvinceBean
import com.talnetec.library.citypickerview.style.cityjd.JDCityConfig
import com.talnetec.library.citypickerview.style.cityjd.JDCityPicker
import com.gyf.immersionbar.ImmersionBar

import android.content.Intent
import kotlinx.android.synthetic.main.activity_change_city.*

class ChangeCityActivity : AppCompatActivity(), GDLocationUtil.MyLocationListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, TextWatcher, Inputtips.InputtipsListener {
    // Index of the row marked as chosen in the current list. It is reset to 0 whenever a new list
    // arrives, so confirming without a tap returns the first row.
    private var oldChoosePosition = 0
    // Area code sent with every search and returned on confirm. It is overwritten by the located
    // adCode in result and by the district id from the picker.
    private var cityCode: String = "130281"
    // When true, a finished camera move searches around the new centre. onChoose clears it so that
    // its own camera move only sets it back to true.
    private var isStartMoveListener: Boolean = true
    // Recreated by each search callback. Confirm checks isInitialized because no result may have
    // arrived yet.
    private lateinit var adapter: CommunityCityAddressAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_city)

        // Dark status-bar font on a red status bar, with the layout fitting system windows.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.holo_red_light)
                .init()
        tv_title.text = "选择地区"
        bt_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        rv_cityChange_address.layoutManager = LinearLayoutManager(applicationContext)
        // The map view must receive onCreate before its map is used below. The other lifecycle
        // calls are forwarded at the end of the class.
        mMapView.onCreate(savedInstanceState)
        // Starts the location request. The answer arrives in result, which centres the map and
        // runs the first nearby search.
        GDLocationUtil.getCurrentLocation(this)
        mMapView.map.addOnCameraChangeListener(this)
        //文本框
        ed_changeCity_address.addTextChangedListener(this)
        //地图缩放按钮去掉
        val uiSetting = mMapView.map.uiSettings
        uiSetting.isZoomControlsEnabled = false

        bt_citySelect_city.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //地址选择
                val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard before the picker opens.
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(bt_citySelect_city.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
                }
                selectAddress()
            }

        })
        bt_citySelect_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                // Nothing is returned when no list exists yet or the last search came back empty,
                // and the screen then stays open.
                if (!this@ChangeCityActivity::adapter.isInitialized || adapter.data.isEmpty()) return
                // The name extra carries the row's address field.
                intent.putExtra("name", adapter.data.get(oldChoosePosition).address)
                intent.putExtra("lat", adapter.data.get(oldChoosePosition).lat)
                intent.putExtra("lng", adapter.data.get(oldChoosePosition).lng)
                intent.putExtra("cityCode",cityCode)
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, intent)
                finish()
            }
        })
    }

    private fun selectAddress() {
        //地址选择
        val cityPicker = JDCityPicker()
        val cityConfig = JDCityConfig.Builder().build()
        // The picker shows province, city and district levels.
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS)
        cityPicker.init(this)
        cityPicker.setConfig(cityConfig)
        cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                bt_citySelect_city.setText(city.name.toString())
                // The button shows the city name, but the code becomes the district id, so later
                // searches and the confirmed result use the district.
                cityCode = district.id
            }

            // Cancelling leaves the button text and cityCode unchanged.
            override fun onCancel() {
            }
        })
        //显示
        cityPicker.showCityPicker()
    }

    // Unused TextWatcher callbacks. The work is done in onTextChanged.
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }


    override fun result(location: AMapLocation) {
        val cameraUpdate =
                CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(location.latitude, location.longitude), 16f, 0f, 0f))
        mMapView.map.moveCamera(cameraUpdate)
        cityCode = location.adCode
        bt_citySelect_city.text = location.city
        serchAddress(LatLng(location.latitude,location.longitude))

    }

    // Every text change starts a new asynchronous tips request limited to cityCode. Each reply
    // replaces the list, so the reply that arrives last is the one shown.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val inputQuery = InputtipsQuery(s.toString(), cityCode)
        // 限制获得城市范围
        inputQuery.cityLimit = true
        val inputTip = Inputtips(this, inputQuery)
        inputTip.setInputtipsListener(this)
        inputTip.requestInputtipsAsyn()
    }

    // Required by the listener interface. Single-item searches are never started here.
    override fun onPoiItemSearched(p0: PoiItem, p1: Int) {
    }

    override fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int) {
        val list = ArrayList<PoItem>()
        // A null tip list returns at once and keeps the current list.
        for (item in tipList ?: return) {
            // A tip that comes back without coordinates is skipped.
            val point = item.point ?: continue
            // The second argument joins district and address with no separator.
            val poItem = PoItem(item.name, item.district + item.address, point.latitude, point.longitude, false)
            list.add(poItem)
        }
        // Reset to match the new list, in which no row is flagged as chosen.
        oldChoosePosition = 0
        adapter = CommunityCityAddressAdapter(list, object : CommunityCityAddressAdapter.onChoonsAddresslistener {
            override fun onChoose(position: Int, data: PoItem) {
                // Example: with row 0 chosen, tapping row 3 clears row 0, flags row 3 and stores
                // 3, then all rows are redrawn.
                list.get(oldChoosePosition).isChoos = false
                list.get(position).isChoos = true
                oldChoosePosition = position
                adapter.notifyDataSetChanged()
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(data.lat, data.lng), 16f, 0f, 0f))
                // Set before moving the camera so that onCameraChangeFinish skips this move
                // instead of replacing the list with a new nearby search.
                isStartMoveListener = false
                mMapView.map.moveCamera(cameraUpdate)
            }

        })
        rv_cityChange_address.adapter = adapter
    }

    override fun onPoiSearched(p0: PoiResult?, p1: Int) {
        val list = ArrayList<PoItem>()
        // A failed code or a missing result leaves the current list as it is. A null poi list does
        // the same.
        if (p1 != AMapException.CODE_AMAP_SUCCESS || p0 == null) return

        val iterator = (p0.pois ?: return).iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The second argument joins province, city, area and snippet without separators.
            val poItem = PoItem(item.title, (item.provinceName + item.cityName + item.adName + item.snippet), item.latLonPoint.latitude, item.latLonPoint.longitude, false)
            list.add(poItem)
        }
        // Same selection handling as for input tips, bound to this list.
        oldChoosePosition = 0
        adapter = CommunityCityAddressAdapter(list, object : CommunityCityAddressAdapter.onChoonsAddresslistener {
            override fun onChoose(position: Int, data: PoItem) {
                list.get(oldChoosePosition).isChoos = false
                list.get(position).isChoos = true
                oldChoosePosition = position
                adapter.notifyDataSetChanged()
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(data.lat, data.lng), 16f, 0f, 0f))
                isStartMoveListener = false
                mMapView.map.moveCamera(cameraUpdate)
            }

        })
        rv_cityChange_address.adapter = adapter
    }

    // Runs after every camera move, whether it comes from a drag, from result or from onChoose.
    override fun onCameraChangeFinish(position: CameraPosition?) {
        if (isStartMoveListener) {
            val mapCenterPoint = getMapCenterPoint()
            serchAddress(mapCenterPoint)
        } else {
            // Uses up the skip set by onChoose, so the next move searches again.
            isStartMoveListener = true
        }
    }

    // Only the finished move matters, so intermediate changes are ignored.
    override fun onCameraChange(position: CameraPosition?) {
    }

    fun getMapCenterPoint(): LatLng {
        val left: Int = mMapView.getLeft()
        val top: Int = mMapView.getTop()
        val right: Int = mMapView.getRight()
        val bottom: Int = mMapView.getBottom()
        // 地图中心点的屏幕坐标
        val x = (mMapView.x + (right - left) / 2).toInt()
        val y = (mMapView.y + (bottom - top) / 2).toInt()
        // Converts that screen point to the map's latitude and longitude.
        val position = mMapView.map.projection.fromScreenLocation(Point(x, y))
        return position
    }

    private fun serchAddress(latLng: LatLng) {
        // Query limited to cityCode, asking for the first page of 10 results.
        val query = PoiSearch.Query("", "", cityCode)
        query.pageSize = 10
        query.pageNum = 1
        val poiSearch = PoiSearch(this, query)
        var start: LatLng = latLng
        // Circle of radius 3000 around the given point. Results arrive in onPoiSearched.
        poiSearch.setBound(PoiSearch.SearchBound(LatLonPoint(start.latitude, start.longitude), 3000))
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    // Lifecycle events are forwarded to the map view here and in the methods below.
    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map view store its own state in the bundle that onCreate later passes back to
        // it.
        mMapView.onSaveInstanceState(outState)
    }
}
