/*
 * Serializable wrapper carrying a list of cart request lines as a single object.
 */
package com.example.mylive.bean

import java.io.Serializable

data class RequestDataList(
    val settlementProductResponseList: List<RequestBodyData>,
):Serializable
