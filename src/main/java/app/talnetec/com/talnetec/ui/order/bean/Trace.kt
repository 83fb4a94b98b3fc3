/*
 * Holds one tracking step: where, when and a remark.
 */
package app.talnetec.com.talnetec.ui.order.bean

data class Trace(val AcceptStation: String, val AcceptTime: String, val Remark: String)
