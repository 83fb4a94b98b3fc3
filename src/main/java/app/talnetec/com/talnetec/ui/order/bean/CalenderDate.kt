/*
 * Holds two mutable, non-null strings with generated value equality and copy.
 */
package app.talnetec.com.talnetec.ui.order.bean

data class CalenderDate(
    var date: String,
    var data: String
) {
}
