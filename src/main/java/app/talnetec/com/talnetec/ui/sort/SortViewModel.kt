/*
 * Exposes category data to the UI. Each method starts a repository request through launchGo and
 * returns a LiveData right away, and that LiveData receives the result when the request finishes.
 * Each kind of result has one LiveData that lasts as long as the view model, so repeated calls
 * overwrite the same value and all its observers see the latest response.
 */
package app.talnetec.com.talnetec.ui.sort

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.sort.bean.AllRootCategory

import com.talnetec.base.base.BaseViewModel

import app.talnetec.com.talnetec.utils.InjectorUtil

class SortViewModel : BaseViewModel() {

    /**
     * The repository comes from InjectorUtil and is looked up on the first request.
     */
    private val mSortRepository: SortRepository by lazy { InjectorUtil.getSortRepository() }
    private val mSortAll: MutableLiveData<ArrayList<AllRootCategory>> = MutableLiveData()
    private val mSortMerchant: MutableLiveData<ListData<HomeMerchantBean>> = MutableLiveData()
    private val mSortCommodity: MutableLiveData<ListData<CommodityProductInfo>> = MutableLiveData()

    /**
     * 获取全部分类
     */
    fun getAllRootCategory(refresh: Boolean = false): MutableLiveData<ArrayList<AllRootCategory>> {
        // mSortAll is returned before the coroutine assigns its value, so callers get the
        // categories only by observing it.
        launchGo({ mSortAll.value = mSortRepository.getAllRootCategory(refresh) })
        return mSortAll
    }

    /**
     * 获取商家分类列表
     */
    fun getMerchantListByCatId(refresh: Boolean = false,id:Int): MutableLiveData<ListData<HomeMerchantBean>> {
        launchGo({ mSortMerchant.value = mSortRepository.getMerchantListByCatId(refresh,id) })
        return mSortMerchant
    }

    /**
     * 获取商品分类列表
     */
    fun getProductListByCatId(refresh: Boolean = false,id:Int): MutableLiveData<ListData<CommodityProductInfo>> {
        launchGo({ mSortCommodity.value = mSortRepository.getProductListByCatId(refresh,id) })
        return mSortCommodity
    }
}
