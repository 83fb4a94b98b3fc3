package app.talnetec.com.talnetec.ui.parking.bean

/**
 * Every field is non-null, so an instance can only be built when all of them are supplied. Fields
 * typed Any carry no type check, so callers must cast before use, and a wrong cast fails at
 * runtime. Equality and hashing compare all fields, so two spots with the same id but different
 * timestamps are unequal.
 */
data class ParkCarMap(
    val carModelDesc: Any,              //车位车型描述
    val carModelId: Int,                //车位车型Id
    val carModelName: Any,              //车位车型名称
    val coordinateX: Int,               //X坐标
    val coordinateY: Int,               //Y坐标
    val count: Any,                     //数量
    val createdTime: String,            //创建时间
    val createdUser: Int,               //创建用户ID
    val createdUserName: Any,           //创建用户名称

    val enabled: Boolean,               //是否可用状态
    val id: Int,                        //停车位Id
    val orderParkingId: Any,            //订单Id
    val parkAreaId: Int,                //停车区域Id
    val parkAreaName: Any,              //停车区域名称
    val parkBillingRuleList: Any,       //收费规则
    val parkInfoId: Int,                //停车场ID
    val parkInfoName: Any,              //停车场名称
    val parkLayerId: Any,               //层id
    val parkLayerName: Any,             //层名称
    val price: Any,                     //价格
    val restCount: Any,                 //车位剩余量
    val stallNumber: Int,               //车位编号
    val stallStatus: Int,               //车位状态
    val stallStatusDesc: Any,           //车位状态描述
    val startTime: Any,                 //开始时间
    val unitPrice: Any,                 //单价
    val updatedTime: String,            //更新时间
    val updatedUser: Int,               //修改用户Id
    val updatedUserName: Any            //修改用户名
)
