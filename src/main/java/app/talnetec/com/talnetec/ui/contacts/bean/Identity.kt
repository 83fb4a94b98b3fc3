/*
 * Maps identityType codes to display names; any code outside 1 to 5 gets the name of code 1.
 */
package app.talnetec.com.talnetec.ui.contacts.bean

/**
 * Names of the tourists' document types by their identityType code.
 */
object Identity {
    private val names = mapOf(1 to "身份证", 2 to "护照", 3 to "港澳通行证", 4 to "台胞证", 5 to "军官证")

    @JvmStatic
    fun getDec(type: Int): String = names[type] ?: "身份证"
}
