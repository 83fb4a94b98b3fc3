/*
 * Holds one guide's record, nesting its GuideImgPoint coordinates and GuideVoice entries as lists.
 */
package app.talnetec.com.talnetec.ui.map

/**
 * Data-class equality also compares both nested lists, which standard List implementations do
 * element by element.
 */
data class GuideInfo(
    val createdTime: String,
    val createdUser: Int,
    val enabled: Boolean,
    val guideImgKey: String,
    val guideImgPointList: List<GuideImgPoint>,
    val guideImgUrl: String,
    val guideVoiceList: List<GuideVoice>,
    val id: Int,
    val indoor: Boolean,
    val introduction: String,
    val merchantId: Int,
    val multiStorey: Boolean,
    val name: String,
    val scaling: Float
)
