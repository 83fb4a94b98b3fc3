/*
 * Reads the community notice text stored under a shared constant key, exposed as a no-argument
 * function returning String.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/**
 * 加载社区提示
 */
internal object NoticeLoader:()->String{
    override fun invoke(): String {
        return MmkvHelper.getInstance().getObject(Constant.COMMUNITY_NOTICE, String::class.java)
    }
}
