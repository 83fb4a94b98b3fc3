/*
 * Reads the merchant id stored under a shared constant key, exposed as a no-argument function
 * returning Long.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/**
 * 加载商家id
 */
internal object MerchantIdLoader:()->Long{
    override fun invoke(): Long {
        return MmkvHelper.getInstance().getObject(Constant.MERCHANT_ID, Long::class.java)
    }
}
