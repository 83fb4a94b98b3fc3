/*
 * Receives the city picker's outcome: onSelected with all three levels, or onCancel when the
 * dialog is cancelled.
 */
package com.talnetec.library.citypickerview.Interface

import com.talnetec.library.citypickerview.bean.CityBean
import com.talnetec.library.citypickerview.bean.DistrictBean
import com.talnetec.library.citypickerview.bean.ProvinceBean

/**
 * Answer of the city picker: the chosen province, city and district, or a cancel.
 */
abstract class OnCityItemClickListener {
    abstract fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean)

    abstract fun onCancel()
}
