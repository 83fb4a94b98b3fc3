/*
 * Immutable record of an id, name, time text and people count.
 */
package app.talnetec.com.talnetec.data.community

data class pinTuanBean (val id: Int ,
                        val name: String,
                        val time: String,
                        val people:Int
)
