/*
 * Immutable holder for one live room's listing fields: cover, header image, names, heat count and
 * status.
 */
package app.talnetec.com.talnetec.ui.live

data class Data(
    //类型id
    val column: String,
    //封面图片
    val cover: String,
    //头像封面
    val headerImage: String,
    val hotCount: Int,
    val id: Long,
    //直播间的名字
    val liveName: String,
    //用户的名字
    val name: String,
    val status: Boolean
)
