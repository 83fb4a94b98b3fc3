/*
 * Holds one panel's id, name, subtitle, icon, icon URL, style, type and sort number, all required
 * non-null.
 */
package app.talnetec.com.talnetec.ui.map

data class GuidePanel(val icon: String,
                      val iconUrl: String,
                      val id: Int,
                      val name: String,
                      val sortNo: Int,
                      val style: String,
                      val subtitle: String,
                      val type: Int) {
}
