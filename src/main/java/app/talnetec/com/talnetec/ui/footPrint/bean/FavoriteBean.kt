/*
 * Immutable record of one favorited item, with nullable product type, business type and spec id.
 */
package app.talnetec.com.talnetec.ui.footPrint.bean

data class FavoriteBean(
    val id: Int,
    val valueId: Int,
    val valueImage: String,
    val valueName: String,
    val productType: Int?,
    val bizType: Int?,
    val starScore: Float,
    val specId: Int?
)
