/*
 * One start callback and five outcomes. Every outcome gets the SDK's SendMessageToWX.Resp, which
 * may be null, so a listener can read its fields beyond the kind of outcome.
 */
package com.talnetec.library.wechathelper.listener

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * Answers of a WeChat share; each carries WeChat's response.
 */
interface OnWeChatShareListener {
    fun onWeChatShareStart()

    fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?)

    fun onWeChatShareCancel(resp: SendMessageToWX.Resp?)

    fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?)

    fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?)

    fun onWeChatShareError(resp: SendMessageToWX.Resp?)
}
