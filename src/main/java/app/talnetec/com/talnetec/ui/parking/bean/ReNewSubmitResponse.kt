package app.talnetec.com.talnetec.ui.parking.bean

/**
 *    <p>Description:
 *        续停提交订单的响应数据
 *    </p>
 */
data class ReNewSubmitResponse(
    val createdTime: Any,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Any,
    val id: Long,
    val orderParkingId: String,
    val payPrice: Double,
    val price: Double,
    val renewHours: Int,
    val renewTime: String,
    val status: Int,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
