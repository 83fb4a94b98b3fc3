/*
 * Holds an immutable key and URL pair with value-based equality.
 */
package app.talnetec.com.talnetec.data

data class CommitPicResponse(val key: String,val url: String)
