/*
 * Reads the bundled province list with Gson each time the picker opens, then steps through three
 * levels in a single ListView. The local province and city variables hold the choices made so far
 * and decide what a tapped row means. Each show function resets the deeper levels and refreshes
 * the tabs. init must be called before showCityPicker, and the listener gets either the final
 * choice or a cancel.
 */
package com.talnetec.library.citypickerview.style.cityjd

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.talnetec.com.talnetec.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnetec.library.citypickerview.Interface.OnCityItemClickListener
import com.talnetec.library.citypickerview.bean.CityBean
import com.talnetec.library.citypickerview.bean.ProvinceBean

/**
 * A bottom dialog that picks a province, then one of its cities, then one of its districts, from
 * the region data the app ships (assets/city_picker_region.json). The tabs show what is chosen so
 * far; tapping one goes back to that level.
 */
class JDCityPicker {

    /**
     * Set by init; showCityPicker fails if init has not run first.
     */
    private lateinit var context: Context
    private var config: JDCityConfig = JDCityConfig.Builder().build()
    private var listener: OnCityItemClickListener? = null

    fun init(context: Context) {
        this.context = context
    }

    fun setConfig(config: JDCityConfig) {
        this.config = config
    }

    fun setOnCityItemClickListener(listener: OnCityItemClickListener) {
        this.listener = listener
    }

    fun showCityPicker() {
        // The whole file is read and parsed on every call, and a missing asset throws.
        val provinces: List<ProvinceBean> = context.assets.open(REGION_FILE).reader().use {
            Gson().fromJson(it, object : TypeToken<List<ProvinceBean>>() {}.type)
        }
        // Inflated with no parent, because the dialog takes it as its content afterwards.
        val view = LayoutInflater.from(context).inflate(R.layout.city_picker_jd, null)
        val tabProvince = view.findViewById<TextView>(R.id.city_picker_province)
        val tabCity = view.findViewById<TextView>(R.id.city_picker_city)
        val tabDistrict = view.findViewById<TextView>(R.id.city_picker_district)
        val list = view.findViewById<ListView>(R.id.city_picker_list)
        val dialog = Dialog(context)
        // A null province means the province list is showing. A province with a null city means
        // its cities are showing. Both set means districts are showing.
        var province: ProvinceBean? = null
        var city: CityBean? = null

        fun show(names: List<String>) {
            list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, names)
        }

        fun showProvinces() {
            province = null
            city = null
            tabProvince.text = "请选择"
            tabCity.text = ""
            tabDistrict.text = ""
            show(provinces.map { it.name })
        }

        fun showCities(chosen: ProvinceBean) {
            province = chosen
            city = null
            tabProvince.text = chosen.name
            tabCity.text = "请选择"
            tabDistrict.text = ""
            // A province or city without a list shows no rows, so the taps below never index into
            // a null list.
            show(chosen.cityList.orEmpty().map { it.name })
        }

        fun showDistricts(chosen: CityBean) {
            city = chosen
            tabCity.text = chosen.name
            tabDistrict.text = "请选择"
            show(chosen.cityList.orEmpty().map { it.name })
        }

        list.setOnItemClickListener { _, _, position, _ ->
            val p = province
            val c = city
            when {
                p == null -> showCities(provinces[position])
                // position indexes the rows on screen, which were built from this same list in the
                // same order.
                c == null -> showDistricts(p.cityList!![position])
                else -> {
                    // Clears the cancel callback before closing, then reports the three choices;
                    // the district is the tapped row.
                    dialog.setOnCancelListener(null)
                    dialog.dismiss()
                    listener?.onSelected(p, c, c.cityList!![position])
                }
            }
        }
        // The province tab starts over. The city tab reopens the chosen province's cities and does
        // nothing before a province is chosen. The district tab has no action.
        tabProvince.setOnClickListener { showProvinces() }
        tabCity.setOnClickListener { province?.let { showCities(it) } }
        showProvinces()

        dialog.setContentView(view)
        // Back or a touch outside cancels the dialog, which reports onCancel.
        dialog.setOnCancelListener { listener?.onCancel() }
        // Once the content is set, the window is pinned to the bottom at full width.
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }

    companion object {
        private const val REGION_FILE = "city_picker_region.json"
    }
}
