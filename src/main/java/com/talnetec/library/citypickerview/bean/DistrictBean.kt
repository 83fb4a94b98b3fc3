package com.talnetec.library.citypickerview.bean

/**
 * A district of the region data; id is the region code.
 */
class DistrictBean(val id: String, val name: String)
