/*
 * Runs merchant and product searches through the search repository inside launchGo and publishes
 * each result on a LiveData for the caller to observe. Each search kind has one LiveData that
 * every call reuses, so repeated searches arrive as successive values on the same object.
 */
package app.talnetec.com.talnetec.ui.search.business

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.talnetec.base.base.BaseViewModel

class BusinessViewModel : BaseViewModel() {
    /**
     * The repository is obtained from InjectorUtil on first use, when the first search runs.
     */
    private val searchRepository by lazy {
        InjectorUtil.getSearchRepository()
    }


    private val mMerchantBean = MutableLiveData<ListData<HomeMerchantBean>>()

    private val mCommodityBean = MutableLiveData<ListData<CommodityProductInfo>>()


    /**
     * 搜索商家
     */
    fun searchBusiness(
        refresh: Boolean = false,
        searchContent: String,
        type: Int,
        panelId: String? = null,
        merchantId: String? = null,
        pageNo: Int
    ):
            MutableLiveData<ListData<HomeMerchantBean>> {
        // The LiveData is returned at once, before the repository result is set; observers receive
        // the value only when the launched work assigns it.
        launchGo {
            mMerchantBean.value = searchRepository.searchBusiness(
                refresh,
                searchContent, type, panelId, merchantId, pageNo
            )
        }
        return mMerchantBean
    }


    /**
     * 搜索商品
     */
    fun searchCommodity(
        refresh: Boolean = false,
        searchContent: String,
        type: Int,
        panelId: String? = null,
        merchantId: String? = null,
        pageNo: Int
    ):
            MutableLiveData<ListData<CommodityProductInfo>> {
        // Same pattern as searchBusiness, publishing product results on mCommodityBean instead.
        launchGo {
            mCommodityBean.value = searchRepository.searchCommodity(
                refresh,
                searchContent, type, panelId, merchantId, pageNo
            )
        }
        return mCommodityBean
    }
}
