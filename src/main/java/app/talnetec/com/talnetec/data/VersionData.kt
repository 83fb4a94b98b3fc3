/*
 * Immutable record pairing two update flags with a package URL and version description.
 */
package app.talnetec.com.talnetec.data

data class VersionData(
    val needUpdate: Boolean,
    val forceUpdate: Boolean,
    val packageUrl: String,
    val versionDesc: String
)
