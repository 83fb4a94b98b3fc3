/*
 * Holds one product image record: its image and URL, product, spec, language, sort order, show and
 * enabled flags, and who created and last updated it.
 */
package app.talnetec.com.talnetec.data.community

/**
 * Being a data class, equality, hashing and copy cover all seventeen fields; the three typed Any
 * take any non-null value.
 */
data class ProductImg  (
    val createdTime: String,
    val createdUser: Long,
    val createdUserName: Any,
    val defaultShow: Boolean,
    val enabled: Boolean,
    val id: Long,
    val image: String,
    val imageUrl: String,
    val languageId: Long,
    val productId: Long,
    val sortNo: Long,
    val specId: Long,
    val specs: Any,
    val status: Long,
    val updatedTime: String,
    val updatedUser: Long,
    val updatedUserName: Any
)
