package com.talnetec.library.citypickerview.bean

/**
 * A city of the region data, with its districts; id is the region code.
 */
class CityBean(val id: String, val name: String, val cityList: List<DistrictBean>?)
