/*
 * Holds one shipment tracking result: identifiers, carrier code, state, success flag and a list of
 * Trace entries.
 */
package app.talnetec.com.talnetec.ui.order.bean

data class LogisticsBean(
    val EBusinessID: String,
    val LogisticCode: String,
    val OrderCode: String,
    val Reason: Any,
    val ShipperCode: String,
    val State: String,
    val Success: Boolean,
    val Traces: List<Trace>
)
