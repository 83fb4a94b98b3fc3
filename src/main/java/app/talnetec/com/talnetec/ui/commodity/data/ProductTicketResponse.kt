/*
 * Serializable holder for a product's ticket settings. Start and end dates stay plain strings, and
 * each unavailable date comes in its own UnAvailableDate wrapper.
 */
package app.talnetec.com.talnetec.ui.commodity.data

import java.io.Serializable

data class ProductTicketResponse(
        val availableDay: Int,
        val availableType: Int,
        val bookingDays: Int,
        val endDate: String,
        val id: Int,
        val isBooking: Boolean,
        val isRealName: Boolean,
        val productId: Int,
        val startDate: String,
        val unAvailableDateList: List<UnAvailableDate>
) : Serializable
