/*
 * Wraps a serializable ArrayList of ShopCart items under shopCartResponseList.
 */
package com.belvetia.community.android.bean

import java.io.Serializable
import java.util.ArrayList

data class ShopCarProduct(val shopCartResponseList: ArrayList<ShopCart>) : Serializable
