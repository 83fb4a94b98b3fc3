/*
 * Wraps a response's code, message and list of Data items.
 */
package app.talnetec.com.talnetec.ui.live

import java.util.ArrayList

data class LiveRoomPageResponse(
        val code: String,
        val `data`: ArrayList<Data>,
        val msg: String
)
