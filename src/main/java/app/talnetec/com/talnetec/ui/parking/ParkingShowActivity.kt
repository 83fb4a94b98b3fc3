/*
 * Runs a stall booking step by step. initData fills the floor and car tabs from the park details,
 * and the tab listeners keep the current picks in layer, area and car. queryStalls turns the start
 * and hours into a time range, snapshots the picks and loads the area's map and stalls. A tap on a
 * stall icon stores and prices it, and submit forwards everything to the pay screen only if the
 * picks still match the last query.
 */
package app.talnetec.com.talnetec.ui.parking

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.parking.bean.ParkArea
import app.talnetec.com.talnetec.ui.parking.bean.ParkCarMap
import app.talnetec.com.talnetec.ui.parking.bean.ParkDetails
import app.talnetec.com.talnetec.ui.parking.bean.ParkLayer
import app.talnetec.com.talnetec.ui.parking.bean.UserCar
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_parking_show.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Books a stall in one car park ("parkName", "merchantId", "parkId"): pick a floor, an area, one of
 * my cars, a start time and hours, find the free stalls on the area's map, pick one to see the price,
 * then go on to pay.
 */
class ParkingShowActivity : BaseActivity<ParkingViewModel, ViewDataBinding>() {

    private var parkName: String? = null
    private var merchantId = 0
    private var parkId = 0
    private var details: ParkDetails? = null
    private var layer: ParkLayer? = null
    private var area: ParkArea? = null
    private var car: UserCar? = null
    private var stall: ParkCarMap? = null
    /**
     * Picks as they were at the last queryStalls; submit compares them by identity with the
     * current picks.
     */
    private var queriedLayer: ParkLayer? = null
    private var queriedArea: ParkArea? = null
    private var queriedCar: UserCar? = null
    /**
     * Start and end of the last query in PARK_TIME form, reused for pricing and sent to the pay
     * screen.
     */
    private var startTime = ""
    private var endTime = ""
    private var hours = 0

    override fun layoutId() = R.layout.activity_parking_show

    override fun initView(savedInstanceState: Bundle?) {
        parkName = intent.getStringExtra("parkName")
        merchantId = intent.getIntExtra("merchantId", 0)
        parkId = intent.getIntExtra("parkId", 0)
        parkTitle(parkName ?: "停车场")
        // The start field begins at the current time, formatted with the pattern queryStalls
        // parses.
        et_start_time.setText(SimpleDateFormat(PARK_TIME, Locale.CHINA).format(Date()))
        // Tab positions match list indices because each tab bar is filled in list order from the
        // same list, and TabLayout selects the first tab added, which sets the first pick.
        tab_layer.addOnTabSelectedListener(selected { showLayer(details!!.parkLayerList[it]) })
        tab_area.addOnTabSelectedListener(selected { area = layer!!.parkAreaList[it] })
        tab_car.addOnTabSelectedListener(selected { car = details!!.userCarList[it] })
        park_dot.setOnIconClickListener { carMap ->
            stall = carMap
            // Pricing uses the model of the car picked now, with the times of the last query.
            viewModel.getParkPrice(merchantId, car!!.carModel, startTime, endTime).observe(this, Observer {
                tv_park_price.text = getString(R.string.rmb_X, it.price)
            })
        }
        bt_park_query.setOnClickListener { queryStalls() }
        bt_park_submit.setOnClickListener { submit() }
    }

    private fun selected(block: (Int) -> Unit) = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = block(tab.position)
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private fun showLayer(parkLayer: ParkLayer) {
        layer = parkLayer
        // The area is cleared before the area tabs are rebuilt, so a floor with no areas leaves
        // none picked and queryStalls refuses.
        area = null
        tab_area.removeAllTabs()
        parkLayer.parkAreaList.forEach { tab_area.addTab(tab_area.newTab().setText(it.areaName)) }
    }

    /** Reads the start and hours, then loads the area's map and its stalls for that time and car. */
    private fun queryStalls() {
        val start = try {
            SimpleDateFormat(PARK_TIME, Locale.CHINA).parse(et_start_time.text.toString().trim())
        } catch (e: Exception) {
            null
        }
        // Hours that aren't a number become 0 and are refused with the rest.
        hours = et_stay_hours.text.toString().trim().toIntOrNull() ?: 0
        if (area == null || car == null || start == null || hours <= 0) {
            ToastUtils.showLong("请选择区域、车辆和停车时间")
            return
        }
        startTime = SimpleDateFormat(PARK_TIME, Locale.CHINA).format(start)
        // End is start plus hours in milliseconds, so 3 hours adds 10,800,000 ms; the start is
        // formatted again so both strings share one form.
        endTime = SimpleDateFormat(PARK_TIME, Locale.CHINA).format(Date(start.time + hours * 3600_000L))
        // A new query drops the earlier stall and its price.
        stall = null
        queriedLayer = layer
        queriedArea = area
        queriedCar = car
        tv_park_price.text = ""
        val areaId = area!!.id
        viewModel.getParkMap(areaId).observe(this, Observer { park_dot.setImage(it.areaPic) })
        viewModel.getCarMap(areaId, layer!!.id, startTime, endTime, car!!.carModel).observe(this, Observer {
            // Keeps the first child and removes every view after it, so icons from an earlier
            // query don't pile up.
            if (park_dot.childCount > 1) park_dot.removeViews(1, park_dot.childCount - 1)
            park_dot.addIcons(it)
        })
    }

    private fun submit() {
        val stall = stall
        // Identity checks mean that switching floor, area or car after the query blocks submission
        // until stalls are queried again.
        if (stall == null || layer !== queriedLayer || area !== queriedArea || car !== queriedCar) {
            ToastUtils.showLong("请选择车位")
            return
        }
        ARouter.getInstance().build("/parking/pay")
            .withString("parkName", parkName)
            .withString("carName", car!!.carPlate)
            .withString("startTimeStr", startTime)
            .withString("stayTimeStr", "${hours}小时")
            .withString("endTimeStr", endTime)
            .withInt("parkId", parkId)
            .withInt("carId", car!!.id)
            .withString("Area", layer!!.layerName + " " + area!!.areaName + " " + stall.stallNumber + "号")
            .withInt("layerId", layer!!.id)
            .withInt("areaId", area!!.id)
            .withInt("stallId", stall.id)
            .withInt("merchantId", merchantId)
            .withInt("stayTime", hours)
            .navigation()
    }

    override fun initData() {
        viewModel.getParkDetails(parkId).observe(this, Observer {
            details = it
            // One tab per floor and per car; adding the first of each selects it, which shows that
            // floor's areas and picks the first car.
            it.parkLayerList.forEach { l -> tab_layer.addTab(tab_layer.newTab().setText(l.layerName)) }
            it.userCarList.forEach { c -> tab_car.addTab(tab_car.newTab().setText(c.carPlate)) }
        })
    }

    override fun onRetryBtnClick() {
    }
}
