/*
 * Immutable home panel entry carrying icons, labels, sort number and type; also a
 * BaseAdapterItemTypeInfo and Java-Serializable.
 */
package app.talnetec.com.talnetec.data

import app.talnetec.com.talnetec.ui.me.BaseAdapterItemTypeInfo
import java.io.Serializable

data class HomePanelPage(
    val icon: String,
    val iconUrl: String,
    val id: Int,
    val name: String,
    val sortNo: Int,
    val style: String,
    val subtitle: String,
    val type: Int
):BaseAdapterItemTypeInfo, Serializable
