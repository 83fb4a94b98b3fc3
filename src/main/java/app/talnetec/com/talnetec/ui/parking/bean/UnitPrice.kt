package app.talnetec.com.talnetec.ui.parking.bean

/**
 *    <p>Description:
 *        停车场的单价实体类
 *    </p>
 */
data class UnitPrice(
    val beginTime: String,
    val beginTimeDesc: Any,
    val carModel: Int,
    val carModelDesc: Any,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val endTime: String,
    val endTimeDesc: Any,
    val id: Int,
    val merchantId: Int,
    val merchantName: Any,
    val title: String,
    val type: Int,
    val typeDesc: Any,
    val unitPrice: Double,
    val unitPriceByHour: Int,
    val unitTime: Int,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
