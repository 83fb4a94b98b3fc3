/*
 * Holds one payment option as a code paired with its description text.
 */
package app.talnetec.com.talnetec.ui.order.bean

data class Payment(
        val code: String,
        val desc: String
)
