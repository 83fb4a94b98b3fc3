/*
 * Carries the server's WeChat payment reply and hands it to the payment helper through
 * IPaymentParams. Each getter returns its field unchanged, while onSign builds the request
 * signature locally from those same fields plus parentSecert.
 */
package app.talnetec.com.talnetec.ui.order.bean

import com.blankj.utilcode.util.EncryptUtils
import com.talnetec.library.wechathelper.listener.IPaymentParams

data class OrderWechatResponse(
        val code: String,
        val htmlStr: String,
        val msg: String,
        val prepayId: String,
        val partnerId: String,
        val nonceStr: String,
        val packageValue:String,
        val timeStamp: String,
        val parentSecert:String):IPaymentParams{
    override fun onPartnerId(): String? {
        return partnerId
    }

    override fun onPrepayId(): String? {
        return prepayId
    }

    override fun onPackageValue(): String? {
        return packageValue
    }

    override fun onNonceStr(): String? {
        return nonceStr
    }

    override fun onTimeStamp(): String? {
       return timeStamp
    }

    /**
     * Joins the parameters as key=value pairs in ascending key order, appends the key last, and
     * returns the MD5 hex digest. Changing the order or any value changes the signature.
     */
    override fun onSign(): String {
       val builder= StringBuilder()
       builder.append("appid=")
        // Must equal the value returned by onAppId, or the signature will not match the request it
        // signs.
        builder.append("WECHAT_APP_ID")
        builder.append("&noncestr=")
        builder.append(nonceStr)
        builder.append("&package=")
        builder.append(packageValue)
        builder.append("&partnerid=")
        builder.append(partnerId)
        builder.append("&prepayid=")
        builder.append(prepayId)
        builder.append("&timestamp=")
        builder.append(timeStamp)
        builder.append("&key=")
        builder.append(parentSecert)
       return EncryptUtils.encryptMD5ToString(builder.toString())
    }

    override fun onAppId(): String {
        return "WECHAT_APP_ID"
    }
}
