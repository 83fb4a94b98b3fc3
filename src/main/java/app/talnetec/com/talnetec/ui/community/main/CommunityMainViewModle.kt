/*
 * Loads community home-page data (banners, categories, hot products, merchants, communities), the
 * shopping cart, user info and a skill product list through two repositories, and hands each
 * result to the UI as LiveData. Each method starts a launchGo or launchGo2 block that sets the
 * LiveData's value, then returns that LiveData for the caller to observe. Banners, hot products
 * and merchants reuse one LiveData held in a field, while every other method creates a fresh one
 * per call.
 */
package app.talnetec.com.talnetec.ui.community.main

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem

import com.belvetia.community.android.bean.HotProductNew
import com.belvetia.community.android.bean.MainBannerNew
import com.belvetia.community.android.bean.MerchantNew
import com.belvetia.community.android.bean.ProductData
import com.belvetia.community.android.bean.ProductTypeNew
import com.belvetia.community.android.bean.SelectCommunityeanNew
import com.belvetia.community.android.bean.ShopCarProductNew
import com.belvetia.community.android.bean.UserInfoNew
import com.talnetec.base.base.BaseViewModel

class CommunityMainViewModle : BaseViewModel() {

    /**
     * mainRepository serves the home page, product and cart requests; mineRepository serves user
     * info and the skill list.
     */
    private var mainRepository = CommunityMainRepository()
    private var mineRepository = CommunityMineRepository()


    /**
     * Created once per view model and reused, so each later call overwrites the value and reaches
     * observers attached by earlier calls.
     */
    private var banners = MutableLiveData<ArrayList<MainBannerNew>>()
    private var hotProducts = MutableLiveData<ArrayList<HotProductNew>>()
    private var merchantData = MutableLiveData<ArrayList<MerchantNew>>()





    /**
     * 获取banner
     */
    fun getMainBanner(companyId: Int): MutableLiveData<ArrayList<MainBannerNew>> {
        launchGo {
            banners.value=mainRepository.getMainBanner(companyId)
        }
        return banners
    }

    /**
     * 获取首页分类
     */
    fun getProductType(typeId: Int) : MutableLiveData<ArrayList<ProductTypeNew>>{
        // A new LiveData per call keeps results of different typeId queries apart.
        var data = MutableLiveData<ArrayList<ProductTypeNew>>()
        launchGo {
            data.value=mainRepository.getProductType(typeId)
        }

        return data

    }

    /**
     * Sends the same repository request as getProductType, passing position as the type id.
     */
    fun getProductAllType(position: Int): MutableLiveData<ArrayList<ProductTypeNew>> {
        var data = MutableLiveData<ArrayList<ProductTypeNew>>()
        launchGo {
            data.value=mainRepository.getProductType(position)
        }
        return data
    }

    fun getHotProduct(companyId: Int): MutableLiveData<ArrayList<HotProductNew>> {
        launchGo {
            hotProducts.value=mainRepository.getHotProduct(companyId)
        }
        return hotProducts
    }

    /**
     * Runs through launchGo2 rather than launchGo, as addProduct and deleteProduct also do.
     */
    fun getMainProduct(merchantId: Long, catId: Int,page:Int): MutableLiveData<ProductData> {
        var data = MutableLiveData<ProductData>()
        launchGo2 {
                data.value=mainRepository.getMainProduct(merchantId, catId,page)
        }
        return data
    }

    fun getCompany(adCode: String) {

    }

    fun getmCommunity(latitude: Double, longitude: Double, adCode: String): MutableLiveData<SelectCommunityeanNew> {
        // Fresh per call, so each location lookup gets its own result holder.
        var data = MutableLiveData<SelectCommunityeanNew>()
        launchGo {
             data.value= mainRepository.getmCommunity(latitude, longitude, adCode)
        }
        return data
    }

    fun getmMerchant(lat: Double, lon: Double, adCode: String): MutableLiveData<ArrayList<MerchantNew>> {
        // Writes to the shared merchantData, so the most recent location query replaces earlier
        // results.
        launchGo {
            merchantData.value= mainRepository.getmMerchant(lat, lon, adCode)
        }
        return merchantData
    }

    /**
     *  购物车商品列表
     */
    fun getProducts(): MutableLiveData<ArrayList<ShopCarProductNew>> {
        // Each call yields a separate LiveData holding the cart list from mainRepository.
        var data = MutableLiveData<ArrayList<ShopCarProductNew>>()
        launchGo{
            data.value= mainRepository.getProducts()
        }
        return data
    }

    /**
     *  增加商品
     */
    fun addProduct(id: Int,
                   specId: Long, platFormPrice: Double,
                   productNum: Int,
                   check: Boolean,
                   communityId: Long): MutableLiveData<Long> {
        var data = MutableLiveData<Long>()
        launchGo2{
            // The Long returned by the repository is passed to observers unchanged.
            data.value= mainRepository.addProduct(id, specId, platFormPrice, productNum,check,communityId)
        }
        return data
    }
    /**
     *  删除商品
     */
    fun deleteProduct(shopCardId: Long, specId: Long, num: Int, check: Boolean):  MutableLiveData<Boolean> {
        var data = MutableLiveData<Boolean>()
        launchGo2 {
            // The Boolean result from the repository is handed to observers as is.
            data.value=mainRepository.deleteProduct(shopCardId, specId, num,check)
        }
        return data
    }

    /**
     * 获取用户信息
     */
    fun checkLogin():MutableLiveData<UserInfoNew>{
        var data = MutableLiveData<UserInfoNew>()
        launchGo {
            // User info comes from mineRepository, not mainRepository, even though this method
            // lives with the home-page calls.
            data.value=mineRepository.getUsernfo()
        }
        return data
    }

    fun getSkillList(companyId: Int):MutableLiveData<ArrayList<SkillProductBeanItem>>{
        var data = MutableLiveData<ArrayList<SkillProductBeanItem>>()
        launchGo {
            // The skill list also comes from mineRepository, with companyId passed through
            // unchanged.
            data.value=mineRepository.getSkillList(companyId)
        }
        return data
    }

}
