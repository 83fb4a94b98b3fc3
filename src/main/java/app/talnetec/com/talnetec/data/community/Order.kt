/*
 * Holds one activity order: its code, creation date and participating users.
 */
package app.talnetec.com.talnetec.data.community

data class Order(
    val orderId: String,//	活动编码,
    val orderTime: String,//	创建日期,
    val users: List<User>
)
