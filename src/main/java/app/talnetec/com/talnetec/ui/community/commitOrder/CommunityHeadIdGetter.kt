/*
 * Reads the saved head id as a Long from MmkvHelper under Constant.COMMUNITY_HEAD_ID, exposed as a
 * no-argument function object.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/**
 * 获取团长id
 * [CommunityHeadIdGetter]
 */
internal object CommunityHeadIdGetter : () -> Long {
  override fun invoke(): Long {
    return MmkvHelper.getInstance().getLong(
      Constant.COMMUNITY_HEAD_ID,
      Long::class.java
    )
  }
}
