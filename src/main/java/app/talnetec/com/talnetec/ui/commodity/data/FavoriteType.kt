package app.talnetec.com.talnetec.ui.commodity.data

/**
 *  描述 收藏状态
 */

data class  FavoriteType(
    val favoriteId:Int,
    val isFavorite:Boolean
)
