/*
 * Exposes shop category, merchant and product data to the UI as LiveData. Each method starts a
 * repository call inside launchGo and returns its LiveData at once, and the fetched result is
 * assigned later. Repeated calls reuse the same LiveData instance, so observers attached once see
 * every later result.
 */
package app.talnetec.com.talnetec.ui.mall

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.business.bean.BusinessData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.talnetec.base.base.BaseViewModel

class ShoppingMallViewModel : BaseViewModel() {
    /**
     * Built on first access through InjectorUtil, so no repository exists until a fetch method
     * runs.
     */
    private val businessRepository by lazy { InjectorUtil.getShoppingMallRepository() }
    /**
     * Shared by getAllCategory and getAllRootCategory, so whichever call finishes last sets what
     * observers see.
     */
    private val mBusinessData = MutableLiveData<List<BusinessData>>()
    private val mProductListData = MutableLiveData<ListData<CommodityProductInfo>>()
    private val mMerchantListData = MutableLiveData<ListData<HomeMerchantBean>>()

    /**
     * The returned value may still hold an older result, so callers should observe it rather than
     * read it right away.
     */
    fun getAllCategory(refresh: Boolean = false, panelId: Int): MutableLiveData<List<BusinessData>> {
        launchGo {
            mBusinessData.value = businessRepository.getAllCategory(panelId)
        }
        return mBusinessData
    }

    fun getAllRootCategory(refresh: Boolean = false): MutableLiveData<List<BusinessData>> {
        launchGo {
            mBusinessData.value = businessRepository.getAllRootCategory(refresh)
        }
        return mBusinessData
    }

    /**
     * Each page replaces the previous value, so callers must add pages to their own list.
     */
    fun getMerchantListByCatId(refresh: Boolean = false, panelId: Int, catId: Int, pageNo: Int): MutableLiveData<ListData<HomeMerchantBean>> {
        launchGo {
            mMerchantListData.value = businessRepository.getMerchantListByCatId(refresh, panelId, catId, pageNo)
        }
        return mMerchantListData
    }

    /**
     * Works like getMerchantListByCatId, using its own LiveData for product pages.
     */
    fun getProductListByCatId(refresh: Boolean = false, panelId: Int, catId: Int, pageNo: Int): MutableLiveData<ListData<CommodityProductInfo>> {
        launchGo {
            mProductListData.value = businessRepository.getProductListByCatId(refresh, panelId, catId, pageNo)
        }
        return mProductListData
    }
}
