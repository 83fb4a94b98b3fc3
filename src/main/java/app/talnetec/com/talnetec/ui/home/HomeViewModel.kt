/*
 * Exposes home-screen data (company, company list, banners, panel pages, panel extensions,
 * merchants, skill products and hot panels) to the UI, each as LiveData. Every getter follows one
 * pattern: it creates a new MutableLiveData, starts a launchGo block that awaits the matching
 * HomeRepository call, and returns the LiveData at once, before it holds a value. Callers must
 * observe the returned instance, since calling a getter again yields a separate LiveData.
 */
package app.talnetec.com.talnetec.ui.home

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomeCompanyItem
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseViewModel

class HomeViewModel : BaseViewModel() {

    /**
     * Fetched from InjectorUtil only on the first getter call, then shared by all getters for the
     * life of this view model.
     */
    private val homeRepository: HomeRepository by lazy { InjectorUtil.getHomeRepository() }

    fun getHomeCompany(
        refresh: Boolean = false,
        lat: Double,
        lon: Double
    ): MutableLiveData<HomeCompanyItem> {
        // Created per call, so two calls with the same coordinates give two independent streams,
        // each filled once.
        val data = MutableLiveData<HomeCompanyItem>()
        launchGo {
            // Assigning value (setValue) rather than postValue requires the launchGo block to
            // resume on the main thread; otherwise LiveData throws.
            data.value = homeRepository.getHomeCompany(refresh, lat, lon)
        }
        return data
    }

    fun getHomeCompanyList(refresh: Boolean = false): MutableLiveData<List<HomeCompanyItem>> {
        val data = MutableLiveData<List<HomeCompanyItem>>()
        launchGo {
            data.value = homeRepository.getHomeCompanyList(refresh)
        }
        return data
    }

    fun getBanner(refresh: Boolean = false, mCityType: Int): MutableLiveData<List<HomeBannerBean>> {
        val data = MutableLiveData<List<HomeBannerBean>>()
        launchGo {
            data.value = homeRepository.getHomeBannerData(refresh, mCityType)
        }
        return data
    }

    fun getHomePanelPage(refresh: Boolean = false, mCityType: Int): MutableLiveData<ListData<HomePanelPage>> {
        val data = MutableLiveData<ListData<HomePanelPage>>()
        launchGo {
            data.value = homeRepository.getHomePanelPage(refresh, mCityType)
        }
        return data
    }

    fun getHomePanelExt(refresh: Boolean = false, mCityType: Int): MutableLiveData<List<HomeBannerBean>> {
        val data = MutableLiveData<List<HomeBannerBean>>()
        launchGo {
            data.value = homeRepository.getHomePanelExt(refresh, mCityType)
        }
        return data
    }

    fun getMerchantBean(
        refresh: Boolean = false,
        mPanelPageId: Int,
        merchantPage: Int
    ): MutableLiveData<ListData<HomeMerchantBean>> {
        val data = MutableLiveData<ListData<HomeMerchantBean>>()
        launchGo {
            // Logs the panel id and page number at error level before each merchant request.
            LogUtils.e("getMerchantBean 333333- $mPanelPageId---$merchantPage")
            // Page id and page number pass to the repository unchanged; no bounds check happens
            // here.
            data.value = homeRepository.getHomeMerchant(refresh, mPanelPageId, merchantPage)
        }
        return data
    }

    fun getSkillList(companyId: Int): MutableLiveData<ArrayList<SkillProductBeanItem>> {
        val data = MutableLiveData<ArrayList<SkillProductBeanItem>>()
        launchGo {
            data.value = homeRepository.getSkillList(companyId)
        }
        return data
    }

    fun getHotPanelPage(companyId:Int): MutableLiveData<ArrayList<HotPanelBean>> {
        val data = MutableLiveData<ArrayList<HotPanelBean>>()
        launchGo {
            data.value = homeRepository.getHotPanelPage(companyId)
        }
        return data
    }
}
