/*
 * Reads the saved community name string from MmkvHelper under Constant.COMMUNITY_NAME, exposed as
 * a no-argument function object.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/**
 * 获取社区名称
 * [CommunityNameGetter]
 */
internal object CommunityNameGetter : () -> String {
    override fun invoke(): String {
        return  MmkvHelper.getInstance().getObject(
            Constant.COMMUNITY_NAME,
            String::class.java
        )
    }

}
