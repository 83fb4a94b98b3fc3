package app.talnetec.com.talnetec.adapter.demo

/**
 * One row of the demo list: type "title" makes it a full-width title row, des is the text shown.
 */
data class DataItemBean(
    val type: String?,
    val des: String?
)
