/*
 * Describes one guide category from the category-list call, with its language, sort order, status,
 * type and created or updated audit fields.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

data class GuideAddTypeBean(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: String,
    val enabled: Boolean,
    val id: Int,
    val languageId: Int,
    val languageName: String,
    val name: String,
    val sortNo: Int,
    val status: Int,
    val statusDesc: String,
    val type: Int,
    val typeDesc: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: String
)
