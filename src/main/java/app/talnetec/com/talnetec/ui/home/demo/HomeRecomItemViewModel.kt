/*
 * Loads the merchants of a panel page from the home repository and exposes them through a single
 * LiveData holder.
 */
package app.talnetec.com.talnetec.ui.home.demo

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseViewModel

class HomeRecomItemViewModel : BaseViewModel() {
    private val homeRepository by lazy { InjectorUtil.getHomeRepository() }
    private val mMerchantBean = MutableLiveData<ListData<HomeMerchantBean>>()

    /**
     * The holder is returned at once, and its value is set inside the block passed to launchGo, so
     * results reach callers only by observing. Every call writes into this same holder.
     */
    fun getMerchantBean(refresh: Boolean = false, mPanelPageId: Int, merchantPage: Int): MutableLiveData<ListData<HomeMerchantBean>> {
        launchGo {
            LogUtils.e("getMerchantBean 333333- $mPanelPageId---$merchantPage")
            mMerchantBean.value = homeRepository.getHomeMerchant(refresh, mPanelPageId, merchantPage)
        }
        return mMerchantBean
    }
}
