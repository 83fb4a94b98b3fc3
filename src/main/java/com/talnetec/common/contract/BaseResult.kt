/*
 * Presents a server reply in the IBaseResponse shape. isSuccess is decided by code alone, so a
 * reply whose success flag disagrees with its code follows the code.
 */
package com.talnetec.common.contract

import com.talnetec.base.base.IBaseResponse

/**
 * The envelope of every answer: code "000000" is a success, any other code carries its msg.
 */
data class BaseResult<T>(
    val code: String,
    val msg: String,
    val data: T,
    val success: Boolean
) : IBaseResponse<T> {
    override fun code() = code
    override fun msg() = msg
    override fun data() = data
    override fun isSuccess() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = "000000"
    }
}
