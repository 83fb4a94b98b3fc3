/*
 * Loads product-page data through CommunityProduceDetailRepository and hands each result back as
 * LiveData. Each method passes a block to launchGo or launchGo2 from BaseViewModel; that block
 * calls one repository method and writes the result into a LiveData. The method returns that
 * LiveData at once, before the value arrives. The banner and live-room requests reuse fields,
 * while every other request creates a fresh LiveData.
 */
package com.belvetia.community.android.ui.ProductDetails

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.community.CommunityGroupOrder
import app.talnetec.com.talnetec.data.community.ProductComments
import app.talnetec.com.talnetec.data.community.ProductDetails
import app.talnetec.com.talnetec.ui.community.productDetails.CommunityProduceDetailRepository

import com.belvetia.community.android.bean.LiveRoomData
import com.belvetia.community.android.bean.ProductBannerNew
import com.talnetec.base.base.BaseViewModel

class CommunityProduceDetailsViewModle : BaseViewModel() {

    /**
     * One repository instance serves every request this view model makes.
     */
    private var produceDetailRepository =
        CommunityProduceDetailRepository()

    /**
     * Shared by all getProductImage calls, so every caller gets this same object and earlier
     * observers also receive later banner lists.
     */
    private var ProductBanners = MutableLiveData<ArrayList<ProductBannerNew>>()
    /**
     * Shared by all getLiveRoom calls in the same way as ProductBanners.
     */
    private var liveResponse = MutableLiveData<ArrayList<LiveRoomData>>()

    fun getProductDetails(productId: Int, specId: Long): MutableLiveData<ProductDetails> {
        // New on each call, so an observer only sees the result of this one request.
        val liveData = MutableLiveData<ProductDetails>()
        launchGo {
            val result = produceDetailRepository.getProductDetails(productId, specId)
            liveData.value = result
        }
        // Returned before the block finishes, so observers get nothing until the repository result
        // is assigned.
        return liveData
    }

    fun getProductImage(productId: Int): MutableLiveData<ArrayList<ProductBannerNew>> {
        launchGo {
            val result = produceDetailRepository.getProductImage(productId)
            ProductBanners.value = result
        }
        return ProductBanners
    }

    fun getLiveRoom(productId: Int): MutableLiveData<ArrayList<LiveRoomData>> {
        launchGo {
            val result = produceDetailRepository.getLiveRoom(productId)
            liveResponse.value = result
        }
        return liveResponse
    }

    /**
     * @param communityId   社区Id long 类型
     */
    fun addProduct(
        id: Int,
        specId: Long,
        platFormPrice: Double,
        productNum: Int,
        check: Boolean,
        communityId: Long
    ): MutableLiveData<Long> {
        val liveData = MutableLiveData<Long>()
        // Runs through launchGo2 rather than launchGo, like getGroupOrder.
        launchGo2 {
            val result = produceDetailRepository.addProduct(
                id,
                specId,
                platFormPrice,
                productNum,
                check,
                communityId
            )
            liveData.value = result
        }
        return liveData
    }

    fun getProductComments(productId: Int): MutableLiveData<ProductComments> {
        val liveData = MutableLiveData<ProductComments>()
        launchGo {
            val result = produceDetailRepository.getProductComments(productId)


            liveData.value = result
        }
        return liveData
    }

    /**
     * Each specId lookup gets its own LiveData, filled by the launchGo2 block.
     */
    fun getGroupOrder(specId: Long):MutableLiveData<CommunityGroupOrder>{
        val liveData = MutableLiveData<CommunityGroupOrder>()
        launchGo2 {
            val result = produceDetailRepository.getGroupOrder(specId)


            liveData.value = result
        }

        return liveData
    }


}
