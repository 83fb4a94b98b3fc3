/*
 * Records one transport type attached to a product, with enabled and default flags, and is
 * Serializable like the ticket bean.
 */
package app.talnetec.com.talnetec.ui.order.bean

import java.io.Serializable

data class ProductTransport(
        val createdTime: String,
        val createdUser: Int,
        val enabled: Boolean,
        val id: Int,
        val isDefault: Boolean,
        val productId: Int,
        val transportType: Int
):Serializable
