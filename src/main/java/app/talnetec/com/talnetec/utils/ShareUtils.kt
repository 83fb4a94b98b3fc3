/*
 * Shows a bottom-sheet share dialog and sends a fixed web page link with the app logo to WeChat,
 * either to a chat or to Moments, and reports the result as toasts. The object itself is the share
 * listener, so every outcome from either button comes back through its callbacks. Each share
 * button closes the dialog right after handing the request to WeChatHelper, without waiting for
 * the result.
 */
package app.talnetec.com.talnetec.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.LinearLayout
import android.widget.TextView
import app.talnetec.com.talnetec.R
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.enums.Scene
import com.talnetec.library.wechathelper.listener.OnWeChatShareListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

object ShareUtils : OnWeChatShareListener {

    /**
     * 分享弹框   分享微信
     */
    fun showDialog(context: Context, text: String) {
        // Opens the dialog as a bottom sheet sized to its content instead of the default modal
        // behavior.
        showCustomViewDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
    }

    /**
     * Inflates dialog_share_bottom_view into the dialog, shows it, and then wires its three
     * buttons through the dialog's custom view. lifecycleOwner ties the dialog to the context's
     * lifecycle so it is dismissed when that owner is destroyed.
     */
    private fun showCustomViewDialog(
        context: Context,
        dialogBehavior: DialogBehavior = ModalDialog
    ) {
        val dialog = MaterialDialog(context, dialogBehavior).apply {
            customView(
                R.layout.dialog_share_bottom_view,
                scrollable = true, noVerticalPadding = true,
                horizontalPadding = true
            )
            lifecycleOwner()
        }
        dialog.show()
        val customView = dialog.getCustomView()
        customView.findViewById<LinearLayout>(R.id.ll_share_chat).setOnClickListener {
            context.resources.getIdentifier(
                "logo",
                "drawable",
                context.applicationInfo.packageName
            )
            // Scene.Session sends to a single chat; the other button sends the same page, title
            // and description to Moments.
            WeChatHelper.getInstance(context)
                .shareWebPage(
                    BitmapFactory.decodeResource(context.resources, R.mipmap.img_logo),
                    Scene.Session,
                    "https://sso.travel.example/register?clientId=YOUR_CLIENT_ID&systemId=2&userType=1&state=M8ls7zJA&loginType=wechat&redirectUrl=https%3A%2F%2Fwechat.travel.example%2F%23%2F",
                    "畅游华夏,尽在示例旅行",
                    "联系电话\n555-0100000/0100001",
                    this
                )

            dialog.dismiss()

        }
        customView.findViewById<LinearLayout>(R.id.ll_share_circle).setOnClickListener {
            // Scene.Timeline posts to Moments; this is the only difference from the chat button.
            WeChatHelper.getInstance(context)
                .shareWebPage(
                    BitmapFactory.decodeResource(context.resources, R.mipmap.img_logo),
                    Scene.Timeline,
                    "https://sso.travel.example/register?clientId=YOUR_CLIENT_ID&systemId=2&userType=1&state=M8ls7zJA&loginType=wechat&redirectUrl=https%3A%2F%2Fwechat.travel.example%2F%23%2F",
                    "畅游华夏,尽在示例旅行",
                    "联系电话\n555-0100000/0100001",
                    this
                )
            dialog.dismiss()

        }

        // Cancel just closes the dialog and shares nothing.
        customView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }


    //分享回调
    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {
        ToastUtils.showLong("分享成功")
        //分享成功

    }

    override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {
        ToastUtils.showLong("取消分享")
        //分享取消

    }

    override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {
        ToastUtils.showLong("授权拒绝")
        //分享拒绝

    }

    override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {
        ToastUtils.showLong("分享失败")
        //分享发送失败

    }

    override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {
        ToastUtils.showLong("分享异常")
        //分享异常

    }

    /**
     * No action on start; user feedback comes only from the result callbacks.
     */
    override fun onWeChatShareStart() {

    }

}
