/*
 * Holds one panel record whose two Any-typed fields need casting before use.
 */
package app.talnetec.com.talnetec.ui.home

data class HotPanelBean(
    val icon: String,
    val iconUrl: String,
    val id: Int,
    val merchantResponseList: Any,
    val name: String,
    val panelContentResponse: Any,
    val sortNo: Int,
    val style: String,
    val subtitle: String,
    val type: Int
)
