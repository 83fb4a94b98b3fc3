/*
 * Wraps a list of cart lines so the list can be serialized.
 */
package app.talnetec.com.talnetec.ui.shopingcart.bean

import java.io.Serializable

data class RequestDataList(val settlementProductResponseList: List<RequestBodyData>):
    Serializable
