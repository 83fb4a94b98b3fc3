/*
 * Immutable data class with generated equals, hashCode, toString and copy; none of its fields
 * accept null.
 */
package app.talnetec.com.talnetec.ui.map

data class GuideVoice(
    val createdTime: String,
    val createdUser: Int,
    val enabled: Boolean,
    val guideId: Int,
    val id: Int,
    val isDefault: Boolean,
    val voiceKey: String,
    val voiceLanguage: Int,
    val voiceLanguageDesc: String,
    val voiceType: Int,
    val voiceTypeDesc: String,
    val voiceUrl: String
)
