/*
 * Entry screen that the WeChat SDK starts with a result. onCreate hands the intent to WeChatHelper
 * with this activity as the handler, so onResp forwards the answer, and then the screen finishes
 * without showing a view.
 */
package app.talnetec.com.talnetec.wxapi

import android.app.Activity
import android.os.Bundle
import com.talnetec.library.wechathelper.WeChatHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat starts this screen with its answer to a sign-in or a share; the answer goes to
 * WeChatHelper's waiting listener and the screen closes.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent calls back onReq or onResp on this activity before finish runs.
        WeChatHelper.getInstance(this).handleIntent(intent, this)
        finish()
    }

    /**
     * Requests that WeChat starts are ignored.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        WeChatHelper.getInstance(this).onResp(resp)
    }
}
