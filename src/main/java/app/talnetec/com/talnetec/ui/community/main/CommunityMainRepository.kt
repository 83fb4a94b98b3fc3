/*
 * Provides suspend functions for the community home screen that fetch banners, product types, hot
 * products, paged products, nearby communities and merchants, and that read and change the
 * shopping cart. Four service interfaces are each created from the shared CommunityClient instance
 * on first use and then cached for this repository's lifetime. Every method runs its service call
 * inside BaseModel's noCacheNetCall and returns its result, so callers must be in a coroutine.
 */
package app.talnetec.com.talnetec.ui.community.main

import app.talnetec.com.talnetec.network.api.Community.CommunityMineService
import app.talnetec.com.talnetec.network.api.Community.CommunityProductService
import app.talnetec.com.talnetec.network.api.Community.CommunityShopCarService
import app.talnetec.com.talnetec.network.api.Community.CommunityTypeService
import app.talnetec.com.talnetec.network.client.CommunityClient

import com.belvetia.community.android.bean.HotProductNew
import com.belvetia.community.android.bean.MainBannerNew
import com.belvetia.community.android.bean.MerchantNew
import com.belvetia.community.android.bean.ProductData
import com.belvetia.community.android.bean.ProductTypeNew
import com.belvetia.community.android.bean.SelectCommunityeanNew
import com.belvetia.community.android.bean.ShopCarProductNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

class CommunityMainRepository : BaseModel() {
    /**
     * Because of by lazy, a service is only created the first time one of its methods is called.
     */
    private val mainService: CommunityMineService by lazy {
        CommunityClient.getInstance().create(CommunityMineService::class.java)
    }
    private val typeService: CommunityTypeService by lazy {
        CommunityClient.getInstance().create(CommunityTypeService::class.java)
    }
    private val carService: CommunityShopCarService by lazy {
        CommunityClient.getInstance().create(CommunityShopCarService::class.java)
    }
    private val productService: CommunityProductService by lazy {
        CommunityClient.getInstance().create(CommunityProductService::class.java)
    }

   suspend fun getMainBanner(companyId: Int): ArrayList<MainBannerNew> = noCacheNetCall { mainService.getMainBanner(companyId) }

    suspend fun getProductType(typeId: Int): ArrayList<ProductTypeNew> = noCacheNetCall { typeService.getProductType(typeId) }

    suspend fun getHotProduct(companyId: Int): ArrayList<HotProductNew> = noCacheNetCall { mainService.getHotProduct(companyId)}

    // Page size is fixed at 5
    suspend fun getMainProduct(merchantId: Long, catId: Int, page: Int): ProductData = noCacheNetCall { productService.getMainProducts(merchantId, catId, page, 5)
    }

    /**
     * adCode may be null and is passed to the service unchanged, along with the coordinates.
     */
    suspend fun getmCommunity(latitude: Double, longitude: Double, adCode: String?): SelectCommunityeanNew = noCacheNetCall { mainService.getmCommunity(latitude, longitude, adCode) }
    suspend fun getmMerchant(lat: Double, lon: Double, adCode: String?): ArrayList<MerchantNew> = noCacheNetCall {  mainService.getmMerchant(lat, lon, adCode) }

    suspend fun getProducts(): ArrayList<ShopCarProductNew> = noCacheNetCall { carService.getProducts() }

    /**
     * Builds the JSON body here. platFormPrice is sent under "price" and check under "checked",
     * and the Long returned by the cart service becomes this method's result.
     */
    suspend fun addProduct(
        id: Int, specId: Long, platFormPrice: Double,productNum:Int,
        check: Boolean,communityId:Long): Long = noCacheNetCall {
        val json = JsonObject()
        json.addProperty("productId",id)
        json.addProperty("specId",specId)
        json.addProperty("price",platFormPrice)
        json.addProperty("productNum",productNum)
        json.addProperty("checked",check)
        json.addProperty("communityId",communityId)
        carService.addProduct(json)
    }

    /**
     * This method makes no delete request. It sends num as the new productNum through
     * changeProduct, so num = 0 and num = 3 use the same call.
     */
    suspend fun deleteProduct(shopCardId: Long, specId: Long, num: Int, check: Boolean): Boolean = noCacheNetCall {
        val json = JsonObject()
        json.addProperty("productNum",num)
        json.addProperty("specId",specId)
        json.addProperty("checked",check)
        // The cart entry id is passed as a separate argument converted to Int, while specId, count
        // and checked state go in the body.
        carService.changeProduct(shopCardId.toInt(),json)
    }
}
