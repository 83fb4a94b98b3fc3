/*
 * Holds a user profile with location, nickname, avatar URL, sex as code and text, open and union
 * ids, and a token.
 */
package app.talnetec.com.talnetec.ui.passport

import java.io.Serializable

/**
 * Serializable, so the profile can be passed as one object.
 */
data class WxMpUser(
    val city: String,
    val country: String,
    val headImgUrl: String,
    val language: String,
    val nickname: String,
    val openId: String,
    val province: String,
    val sex: Int,
    val sexDesc: String,
    val token: String,
    val unionId: String
):Serializable
