/*
 * Reads the saved community address string from MmkvHelper under Constant.COMMUNITY_ADDRESS,
 * exposed as a no-argument function object.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/**
 * 获取社区地址
 * [CommunityAddressGetter]
 */
internal object CommunityAddressGetter : () -> String {
    override fun invoke(): String {
        return  MmkvHelper.getInstance().getObject(
            Constant.COMMUNITY_ADDRESS,
            String::class.java
        )
    }

}
