/*
 * Serializable wrapper that keeps one unavailable date as a plain string.
 */
package app.talnetec.com.talnetec.ui.commodity.data

import java.io.Serializable

data class UnAvailableDate(
        val unAvailableDate: String
) : Serializable
