/*
 * Holds one product review as immutable data; ids are Long, the star rating is Int, and pictures
 * arrive as plain Strings.
 */
package app.talnetec.com.talnetec.ui.commodity.data

data class ProductComment(
    val content: String,//评论内容
    val hasPicture: Boolean,//是否有图片
    val headImg: String,//用户头像
    val headImgUrl: String,//用户头像Url
    val id: Long,
    val nickName: String,//用户昵称
    val pictureUrls: String,
    val pictures: String,
    val productId: Long,
    val specId: Long,//规格ID
    val star: Int,//评分
    val userId: Long
)
