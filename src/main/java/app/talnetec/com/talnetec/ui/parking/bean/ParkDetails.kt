/*
 * Bundles a list of ParkLayer values with a list of UserCar values.
 */
package app.talnetec.com.talnetec.ui.parking.bean

import java.util.ArrayList

/**
 * Equality compares both lists element by element.
 */
data class ParkDetails(
    val parkLayerList:ArrayList<ParkLayer>,
    val userCarList: ArrayList<UserCar>
)
