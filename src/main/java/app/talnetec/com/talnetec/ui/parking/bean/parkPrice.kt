/*
 * Carries a parking price as a total plus per-unit UnitPrice entries.
 */
package app.talnetec.com.talnetec.ui.parking.bean

data class parkPrice(
    val errand: Int,
    val price: Double,
    val unitPrice: List<UnitPrice>
)
