package app.talnetec.com.talnetec.data

/**
 * 引导页
 */
data class GuideInDoor (var id: Int,var name: String, var describe: String,var picUrl:String)
