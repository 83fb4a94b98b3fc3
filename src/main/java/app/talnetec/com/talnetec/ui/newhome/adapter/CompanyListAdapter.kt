/*
 * Lists companies on the home screen with each one's name, icon, straight-line distance from the
 * adapter's lat/lng, and weather fetched separately for each row. Tapping a row stores the company
 * id in MMKV and in App.companyId, then calls onItemClick with the company name. Tapping the
 * bt_company button opens the AMap route page for driving to the company. lat and lng are mutable,
 * so a caller can move the origin, and the new distances appear on the next bind.
 */
package app.talnetec.com.talnetec.ui.newhome.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.talnetec.com.talnetec.App
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.HomeCompanyItem
import app.talnetec.com.talnetec.data.WeatherFree
import app.talnetec.com.talnetec.ui.map.MyINaviInfoCallback
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talnetec.base.storage.MmkvHelper
import interfaces.heweather.com.interfacesmodule.bean.Lang
import interfaces.heweather.com.interfacesmodule.bean.weather.Weather
import interfaces.heweather.com.interfacesmodule.view.HeConfig
import interfaces.heweather.com.interfacesmodule.view.HeWeather
import java.math.BigDecimal
import java.util.ArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class CompanyListAdapter(
        var lat: Double,
        var lng: Double,
        data: ArrayList<HomeCompanyItem>,
        var onItemClick: ((String) -> Unit)
) : HFRecyclerAdapter<HomeCompanyItem>(data, R.layout.item_companylist)
{
    override fun onBind(holder: ViewHolder, position: Int, data: HomeCompanyItem) {
        holder.setText(R.id.tv_company, data.companyName)
        val tvWeather = holder.bind(R.id.tv_wendu) as TextView
        val imgCompany = holder.bind(R.id.img_company) as ImageView

        // A failed or missing icon load falls back to the company mipmap.
        Glide.with(context).load(data.iconUrl).error(R.mipmap.company).into(imgCompany)

        val dis = getDis(lat, lng, data.lat, data.lon)
        // getDis returns metres, so dividing by 1000 gives kilometres, rounded half-up to two
        // places; for example, 1234.5 m becomes 1.2345 and is shown as "1.23Km".
        holder.setText(R.id.tv_juli, "" + BigDecimal(dis / 1000f).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "Km")
        holder.itemView.setOnClickListener {
            // The id is saved under "glw-company" and copied to App.companyId before the callback
            // runs, so the handler already sees the new selection.
            MmkvHelper.getInstance().putObject("glw-company", data.id)
            App.companyId = data.id

            onItemClick(data.companyName)
        }
        (holder.bind(R.id.bt_company) as LinearLayout).setOnClickListener {
            val endPoint = Poi(data.companyName, LatLng(data.lat, data.lon), "")
            // Only the end point is given, because the start and waypoint arguments are null; the
            // anonymous callback adds nothing to MyINaviInfoCallback.
            AmapNaviPage.getInstance().showRouteActivity(context, AmapNaviParams(null, null, endPoint, AmapNaviType.DRIVER), object : MyINaviInfoCallback() {})
        }

        initWeather(data.lat, data.lon, tvWeather)
    }

    private fun initWeather(lat: Double, lng: Double, tianqi: TextView) {
        HeConfig.init("YOUR_HEWEATHER_USER_ID", "YOUR_HEWEATHER_KEY")
        HeConfig.switchToFreeServerNode()
        val location = lat.toString()+","+lng.toString()
        // Rows are recycled, so the view is tagged with this request's location. Both callbacks
        // below return early if a later bind has retagged the view, which stops a slow reply from
        // overwriting another company's weather.
        tianqi.tag = location
        HeWeather.getWeather(context, location,
                Lang.CHINESE_SIMPLIFIED,
                interfaces.heweather.com.interfacesmodule.bean.Unit.METRIC,
                object: HeWeather.OnResultWeatherDataListBeansListener {
                    override fun onError(e: Throwable) {
                        if (tianqi.tag != location) return
                        tianqi.text = "未知"
                    }

                    override fun onSuccess(dataObject: MutableList<out Weather>) {
                        if (tianqi.tag != location) return
                        val gson = Gson()
                        // The library beans are serialized back to JSON and read as WeatherFree,
                        // so only fields whose JSON names match that class get filled.
                        val value = gson.toJson(dataObject)
                        // strip the surrounding JSON array brackets
                        val weatherStr = value.substring(1, value.length - 1)

                        // A null parse result shows the unknown text instead of throwing.
                        val bean: WeatherFree = gson.fromJson(weatherStr, WeatherFree::class.java) ?: run {
                            tianqi.text = "未知"
                            return
                        }
                        // The first daily forecast entry supplies today's range, and now supplies
                        // the current condition, temperature and wind.
                        val tmp_min = bean.daily_forecast[0].tmp_min
                        val tmp_max = bean.daily_forecast[0].tmp_max
                        val now = bean.now
                        val cond_txt = now.cond_txt
                        val tmp = now.tmp
                        val wind_dir = now.wind_dir
                        val wind_sc = now.wind_sc
                        tianqi.text = "今日温度: $tmp_min ~ $tmp_max℃ $cond_txt\n当前温度: ${tmp}℃\n风向风力: $wind_dir ${wind_sc}级"
                    }
                })
    }

    /**
     * 计算两个经纬度之间的距离
     *
     * @param lat1 纬度1
     * @param lon1 经度1
     * @param lat2 纬度2
     * @param lon2 经度2
     * @return 返回米
     */
    private fun getDis(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Haversine formula on a sphere with the equatorial radius in metres; a and b are the
        // latitude and longitude differences in radians.
        val EARTH_RADIUS = 6378137.0
        val lat1Rad = lat1 * Math.PI / 180
        val lat2Rad = lat2 * Math.PI / 180
        //纬度1与纬度2的差值
        val a = lat1Rad - lat2Rad
        //经度1与经度2的差值
        val b = lon1 * Math.PI / 180 - lon2 * Math.PI / 180
        val result = 2 * asin(sqrt(sin(a / 2).pow(2)
                + cos(lat1Rad) * cos(lat2Rad) * sin(b / 2).pow(2)))
        return result * EARTH_RADIUS
    }
}
