/*
 * Fetches a product's details, images, comments, linked live rooms and group orders, and adds a
 * product to the shopping cart, with each request wrapped in noCacheNetCall from BaseModel. Four
 * service proxies are built lazily: three come from CommunityClient and one from LiveClicent, so
 * none is created until a method first needs it. The methods share no other state and can be
 * called in any order.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import app.talnetec.com.talnetec.data.community.CommunityGroupOrder
import app.talnetec.com.talnetec.data.community.ProductComments
import app.talnetec.com.talnetec.data.community.ProductDetails
import app.talnetec.com.talnetec.network.api.Community.CommunityOrderService
import app.talnetec.com.talnetec.network.api.Community.CommunityProductService
import app.talnetec.com.talnetec.network.api.Community.CommunityShopCarService
import app.talnetec.com.talnetec.network.api.Community.LiveUserService
import app.talnetec.com.talnetec.network.client.CommunityClient
import app.talnetec.com.talnetec.network.client.LiveClicent

import com.belvetia.community.android.bean.LiveRoomData
import com.belvetia.community.android.bean.ProductBannerNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

/**
 * 商品详情
 */
class CommunityProduceDetailRepository: BaseModel() {

    /**
     * Created on first use and then reused by this repository instance; Kotlin's lazy synchronizes
     * that first creation by default.
     */
    private val productService by lazy {
        CommunityClient.getInstance().create(CommunityProductService::class.java)
    }

    private val liveService by lazy {
        // Only the live-room lookup goes through LiveClicent; every other service comes from
        // CommunityClient.
        LiveClicent.getInstance().create(LiveUserService::class.java)
    }

    private val  orderService by lazy {
        CommunityClient.getInstance().create(CommunityOrderService::class.java)
    }

    private val carService by lazy {
        CommunityClient.getInstance().create(CommunityShopCarService::class.java)
    }


    //获取商品详情信息
    suspend fun  getProductDetails(productId:Int,specId:Long): ProductDetails {
        return noCacheNetCall {
            productService.getProductDetails(productId, specId)
        }
    }

    suspend fun getProductImage(productId: Int): java.util.ArrayList<ProductBannerNew> {
        return noCacheNetCall {
            productService.getProductImage(productId)
        }
    }

    suspend fun getLiveRoom(productId: Int): java.util.ArrayList<LiveRoomData> {
        return noCacheNetCall {
            liveService.getLiveRoom(productId)
        }
    }

    suspend fun addProduct(
        id: Int,
        specId: Long,
        platFormPrice: Double,
        productNum: Int,
        check: Boolean,
        communityId: Long
    ): Long {
        return noCacheNetCall {
            // The cart body is built inside the noCacheNetCall block, just before the request;
            // platFormPrice is sent under the key price and check under checked.
            val json = JsonObject()
            json.addProperty("productId", id)
            json.addProperty("specId", specId)
            json.addProperty("price", platFormPrice)
            json.addProperty("productNum", productNum)
            json.addProperty("checked", check)
            json.addProperty("communityId", communityId)
            carService.addProduct(json)
        }
    }

    suspend fun getProductComments(productId: Int): ProductComments {
        return noCacheNetCall {
            productService.getProductComments(productId)
        }
    }

    suspend fun getGroupOrder(specId: Long): CommunityGroupOrder {
        return noCacheNetCall {
            // Group orders are looked up by spec id alone, whereas the details call also needs the
            // product id.
            orderService.getGroupOrder(specId)
        }
    }
}
