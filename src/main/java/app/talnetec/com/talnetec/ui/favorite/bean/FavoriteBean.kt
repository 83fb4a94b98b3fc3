/*
 * Immutable record of one favorited or visited entry; it is the item type for the favorite list
 * pages and the footprint list pages.
 */
package app.talnetec.com.talnetec.ui.favorite.bean

data class FavoriteBean(val id: Int,
                        val valueId: Int,
                        val valueImage: String,
                        val valueName: String,
                        val productType: Int?,
                        val bizType: Int?,
                        val starScore: Float,
                        val createdTime: String,
                        val specId: Long?)
