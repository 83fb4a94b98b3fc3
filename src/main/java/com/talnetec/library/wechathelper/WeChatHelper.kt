/*
 * Wraps the WeChat OpenSDK for sign-in, payment and web-page sharing. Each request stores its
 * listener, calls the listener's start callback and sends the request. WeChat's answer later
 * reaches onResp, which passes it to the stored listener of the matching kind and clears that
 * listener. Only the latest listener of each kind is kept, so a second request of the same kind
 * takes over the first one's answer. getInstance keeps one helper per application context, and
 * init recreates the API and registers the app with WeChat.
 */
package com.talnetec.library.wechathelper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.talnetec.com.talnetec.R
import com.talnetec.library.wechathelper.enums.Scene
import com.talnetec.library.wechathelper.listener.IPaymentParams
import com.talnetec.library.wechathelper.listener.OnWeChatAuthLoginListener
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener
import com.talnetec.library.wechathelper.listener.OnWeChatShareListener
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * The app's one handle on WeChat: sign-in, pay and share go out through the OpenSDK, and WeChat's
 * answers come back through the app's wxapi entry activities ([onResp]) to the listener of the
 * request in flight.
 */
class WeChatHelper private constructor(private val context: Context) {

    /**
     * Read from the app's resources; init and every request use this same id.
     */
    private val appId = context.getString(R.string.wechat_app_id)
    /**
     * Created without the signature check so the field always has an API; init replaces it.
     */
    private var api: IWXAPI = WXAPIFactory.createWXAPI(context, appId, false)
    /**
     * The state sent with the latest sign-in request, compared with the state in WeChat's answer.
     */
    private var authState: String? = null
    private var authLoginListener: OnWeChatAuthLoginListener? = null
    private var paymentListener: OnWeChatPaymentListener? = null
    private var shareListener: OnWeChatShareListener? = null

    /** Registers the app with WeChat; checkSignature has WeChat check the app's signature. */
    fun init(checkSignature: Boolean) {
        api = WXAPIFactory.createWXAPI(context, appId, checkSignature)
        api.registerApp(appId)
    }

    /** Asks the user to sign in with WeChat; the state sent must come back with the code. */
    fun authLogin(listener: OnWeChatAuthLoginListener) {
        // The listener is stored before the request goes out, so the answer finds it. Each request
        // carries a fresh random state.
        authLoginListener = listener
        listener.onWeChatAuthLoginStart()
        val state = UUID.randomUUID().toString()
        authState = state
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            this.state = state
        })
    }

    /** Pays the prepay order the server signed. */
    fun payment(params: IPaymentParams, listener: OnWeChatPaymentListener) {
        // Every field is copied unchanged from params.
        paymentListener = listener
        listener.onWeChatPaymentStart()
        api.sendReq(PayReq().apply {
            appId = params.onAppId()
            partnerId = params.onPartnerId()
            prepayId = params.onPrepayId()
            packageValue = params.onPackageValue()
            nonceStr = params.onNonceStr()
            timeStamp = params.onTimeStamp()
            sign = params.onSign()
        })
    }

    /** Shares a web page with its title, description and a thumbnail of the bitmap. */
    fun shareWebPage(bitmap: Bitmap?, scene: Scene, url: String, title: String, description: String, listener: OnWeChatShareListener) {
        shareListener = listener
        listener.onWeChatShareStart()
        val message = WXMediaMessage(WXWebpageObject(url))
        message.title = title
        message.description = description
        if (bitmap != null) {
            val out = ByteArrayOutputStream()
            // The thumbnail is scaled to 150 by 150 whatever the picture's proportions, then
            // compressed as JPEG at quality 80. Without a bitmap, the page is shared with no
            // thumbnail.
            Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true).compress(Bitmap.CompressFormat.JPEG, 80, out)
            message.thumbData = out.toByteArray()
        }
        api.sendReq(SendMessageToWX.Req().apply {
            // The transaction string differs for requests sent in different milliseconds.
            transaction = "webpage" + System.currentTimeMillis()
            this.message = message
            // Scene.Timeline goes to WeChat's timeline scene; any other Scene goes to a chat
            // session.
            this.scene = if (scene == Scene.Timeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        })
    }

    /** Reads WeChat's answer from the Intent an entry activity received. */
    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler) = api.handleIntent(intent, handler)

    /** Turns WeChat's answer into the calls of the listener that waits for it. */
    fun onResp(resp: BaseResp) {
        val code = resp.errCode
        // Answers are routed by their type. Each branch clears its listener before calling it, so
        // an answer is delivered only once, and an answer with no waiting listener is ignored.
        when (resp) {
            is SendAuth.Resp -> authLoginListener?.let {
                authLoginListener = null
                when {
                    // Success counts only when the state matches the one last sent. A successful
                    // answer with any other state is reported as an error, and a null lang is
                    // passed on as an empty string.
                    code == BaseResp.ErrCode.ERR_OK && resp.state == authState ->
                        it.onWeChatAuthLoginSuccess(resp.code, resp.state, resp.lang ?: "")
                    code == BaseResp.ErrCode.ERR_OK -> it.onWeChatAuthLoginError(code, "state mismatch")
                    code == BaseResp.ErrCode.ERR_USER_CANCEL -> it.onWeChatAuthLoginCancel()
                    code == BaseResp.ErrCode.ERR_AUTH_DENIED -> it.onWeChatAuthLoginAuthDenied()
                    else -> it.onWeChatAuthLoginError(code, resp.errStr)
                }
            }
            is PayResp -> paymentListener?.let {
                paymentListener = null
                when (code) {
                    BaseResp.ErrCode.ERR_OK -> it.onWeChatPaymentSuccess()
                    BaseResp.ErrCode.ERR_USER_CANCEL -> it.onWeChatPaymentCancel()
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> it.onWeChatPaymentAuthDenied()
                    else -> it.onWeChatPaymentError(code, resp.errStr)
                }
            }
            is SendMessageToWX.Resp -> shareListener?.let {
                shareListener = null
                when (code) {
                    BaseResp.ErrCode.ERR_OK -> it.onWeChatShareSuccess(resp)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> it.onWeChatShareCancel(resp)
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> it.onWeChatShareAuthDenied(resp)
                    // Only share answers single out a failed send, and the share listener gets the
                    // whole response in every case.
                    BaseResp.ErrCode.ERR_SENT_FAILED -> it.onWeChatShareSentFailed(resp)
                    else -> it.onWeChatShareError(resp)
                }
            }
        }
    }

    companion object {
        private const val THUMB_SIZE = 150

        /**
         * getInstance stores the application context whenever the given context has one.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: WeChatHelper? = null

        /** The application's helper; an application started anew (as each test starts one) gets its own. */
        @JvmStatic
        fun getInstance(context: Context): WeChatHelper {
            // Falls back to the given context when it has no application context.
            val app = context.applicationContext ?: context
            // Double-checked: the volatile field is first read without the lock. Only a miss, or a
            // helper built for another application, leads to building a new helper under the lock,
            // which replaces the old one.
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: WeChatHelper(app).also { instance = it }
            }
        }
    }
}
