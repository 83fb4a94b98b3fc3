/*
 * Adapts the merchant adapter's choose callback to the fragment's switch listener, which is read
 * at each call.
 */
package app.talnetec.com.talnetec.ui.community.main

import app.talnetec.com.talnetec.ui.community.adapter.CommunityMerchantAdapter

class InitDataChooseListener(private val fragment: CommunityMerchantFragment) :
    CommunityMerchantAdapter.onChooseMerchantListener {

    override fun onChoose() {
        fragment.listener.onSwitch()
    }

}
