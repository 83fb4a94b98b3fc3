/*
 * Builds one Retrofit HomeService proxy and exposes one suspend function per home-screen endpoint,
 * each running its service call inside BaseModel's noCacheNetCall and returning the result. The
 * single shared repository comes from getInstance, so all callers reuse the same proxy.
 */
package app.talnetec.com.talnetec.ui.home

import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomeCompanyItem
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.HomeService
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class HomeRepository : BaseModel() {

    /**
     * Created on first use, so constructing the repository does no network setup; lazy's default
     * synchronized mode builds only one proxy even when threads race on first access.
     */
    private val mService by lazy {
        RetrofitClient.getInstance().create(HomeService::class.java)
    }

    suspend fun getHomeCompany(refresh: Boolean = false, lat: Double, lon: Double): HomeCompanyItem {
        return noCacheNetCall { mService.getHomeCompany(lat = lat, lon = lon) }
    }

    suspend fun getHomeCompanyList(refresh: Boolean = false): List<HomeCompanyItem> {
        return noCacheNetCall { mService.getHomeCompanyList() }
    }

    suspend fun getHomeBannerData(refresh: Boolean = false, mCityType: Int): List<HomeBannerBean> {
        // mCityType is sent to the server as the company id. The panel calls below pass it the same
        // way.
        return noCacheNetCall { mService.getHomeBanner(type = mCityType) }
    }


    suspend fun getHomePanelPage(refresh: Boolean = false, mCityType: Int): ListData<HomePanelPage> {
        return noCacheNetCall { mService.getHomePanelPage(type = mCityType) }
    }

    suspend fun getHomePanelExt(refresh: Boolean = false, mCityType: Int): List<HomeBannerBean> {
        return noCacheNetCall { mService.getHomePanelExt(type = mCityType) }
    }

    /**
     * The service's type parameter receives mPanelPageId, not a city type, and pageNo receives
     * merchantPage, so the caller picks which page of merchants is loaded.
     */
    suspend fun getHomeMerchant(refresh: Boolean = false, mPanelPageId: Int,merchantPage:Int):ListData<HomeMerchantBean>{
        return noCacheNetCall { mService.getHomeMerchant(type = mPanelPageId, pageNo = merchantPage) }
    }

    suspend fun getSkillList(companyId: Int):ArrayList<SkillProductBeanItem>{
        return noCacheNetCall { mService.getSkillList(companyId) }
    }

    suspend fun getHotPanelPage(companyId:Int):ArrayList<HotPanelBean>{
        return noCacheNetCall {
            mService.getHotPanelPage(companyId)
        }
    }


    companion object {

        /**
         * Volatile makes an instance written under the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: HomeRepository? = null

        fun getInstance(): HomeRepository =
                (INSTANCE ?: synchronized(this) {
                    // A second null check inside the lock stops two threads that both saw null
                    // from each creating a repository.
                    INSTANCE ?: HomeRepository().also { INSTANCE = it }
                })
    }

}
