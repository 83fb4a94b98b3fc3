/*
 * Reads the community notice string stored under Constant.COMMUNITY_NOTICE in MMKV.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

object CommunityNoticeReader: () -> String?{
    override fun invoke(): String? {
        return MmkvHelper.getInstance().getObject(Constant.COMMUNITY_NOTICE, String::class.java)
    }
}
