package app.talnetec.com.talnetec.ui.order.bean

import java.io.Serializable

/**
门票的信息
 */
data class OrderProductTicketResponses (
        val bookingDate: String,
        val id: Int,
        val isRealName: Boolean,
        val orderId: String,
        val orderProductId: Int,
        val phone: String,
        val qrCode: String,
        val qrCodeStatus: Int,
        val userCardNo: String,
        val userName: String) : Serializable
