/*
 * A single data-free callback signalling that a price recalculation is needed.
 */
package app.talnetec.com.talnetec.ui.order.suborder

interface ICalculateListener {
    fun onNeedCalculate()
}
