/*
 * Reads the Long stored under Constant.COMMUNITY_ID through MmkvHelper each time it is invoked.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

object CommunityIdLoader : () -> Long {

    override operator fun invoke() =
        MmkvHelper.getInstance().getLong(Constant.COMMUNITY_ID, Long::class.java)
}
