/*
 * Holds a group activity's duration, minimum headcount to form the group, template ID and its
 * orders.
 */
package app.talnetec.com.talnetec.data.community

data class CommunityGroupOrder(
    val duration: Int,//	活动时长,
    val limitPeos: Int,//	成团所需的最小人数,
    val orderList: List<Order>,//	订单list,
    val templateId: Int//	活动模板ID
)
