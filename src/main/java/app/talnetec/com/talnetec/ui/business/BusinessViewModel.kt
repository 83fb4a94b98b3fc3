/*
 * Loads business-category data from a repository obtained lazily from InjectorUtil and publishes
 * the results on LiveData holders owned by this view model. Each fetch method passes its
 * repository call to launchGo and returns the holder that the call's block assigns, so callers
 * observe that holder for the result. getPanelProduct and getProductListByCatId both write to one
 * product holder, so observers of either call see whichever assignment happened last.
 */
package app.talnetec.com.talnetec.ui.business

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.business.bean.BusinessData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.talnetec.base.base.BaseViewModel

class BusinessViewModel : BaseViewModel() {

    /**
     * The repository is resolved on first use rather than when the view model is built.
     */
    private val businessRepository by lazy {
        InjectorUtil.getBusinessRepository()
    }

    //全部业态接口
    private val mBusinessData = MutableLiveData<List<BusinessData>>()

    //业态商品列表接口
    private val mProductListData = MutableLiveData<ListData<CommodityProductInfo>>()

    //商家列表
    private val mMerchantListData = MutableLiveData<ListData<HomeMerchantBean>>()

    fun getAllRootCategory(refresh: Boolean = false): MutableLiveData<List<BusinessData>> {
        launchGo({
            mBusinessData.value = businessRepository.getAllRootCategory(refresh)
        })
        return mBusinessData
    }

    fun getPanelProduct(
        refresh: Boolean = false,
        panelId: Int,
        categoryId: Int,
        pageNo: Int
    ): MutableLiveData<ListData<CommodityProductInfo>> {

        launchGo({
            mProductListData.value =
                businessRepository.getPanelProduct(panelId = panelId, categoryId = categoryId, pageNo = pageNo)
        })
        return mProductListData
    }


    //商家列表
    fun getMerchantListByCatId(
        refresh: Boolean = false,
        panelId: Int,
        catId: Int,
        pageNo: Int
    ): MutableLiveData<ListData<HomeMerchantBean>> {
        launchGo({
            mMerchantListData.value =
                businessRepository.getMerchantListByCatId(refresh, panelId, catId, pageNo)
        })
        // The same holder comes back on every call, so a later pageNo replaces the earlier page's
        // value instead of adding to it.
        return mMerchantListData
    }

    //商品列表
    fun getProductListByCatId(
        refresh: Boolean = false,
        panelId: Int,
        catId: Int,
        pageNo: Int
    ): MutableLiveData<ListData<CommodityProductInfo>> {
        launchGo({
            mProductListData.value =
                businessRepository.getProductListByCatId(refresh, panelId, catId, pageNo)
        })
        return mProductListData
    }

}
