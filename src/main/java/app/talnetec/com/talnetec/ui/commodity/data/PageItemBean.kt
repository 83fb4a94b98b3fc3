package app.talnetec.com.talnetec.ui.commodity.data

/**
 *  描述 图文页面要显示的数据
 */

data class PageItemBean (
    val name:String,
    val resourceId:Int,
    val merchantId:Int
)
