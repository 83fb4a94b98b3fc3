/*
 * Reads the saved community id as a Long from MmkvHelper under Constant.COMMUNITY_ID, exposed as a
 * no-argument function object.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/**
 * 获取社区id
 * [CommunityIdGetter]
 */
internal object CommunityIdGetter : () -> Long {
    override fun invoke(): Long {
        return MmkvHelper.getInstance().getLong(
            Constant.COMMUNITY_ID,
            Long::class.java
        )
    }
}
