package com.talnetec.library.citypickerview.bean

/**
 * A province of the region data, with its cities; id is the region code.
 */
class ProvinceBean(val id: String, val name: String, val cityList: List<CityBean>?)
