/*
 * Runs shopping-cart repository calls inside launchGo or launchGo2 blocks and writes each result
 * into a LiveData the caller observes. Product lists share one LiveData, while change and delete
 * calls each get a fresh one.
 */
package app.talnetec.com.talnetec.ui.community.main

import androidx.lifecycle.MutableLiveData

import com.belvetia.community.android.bean.ShopCarProductNew
import com.talnetec.base.base.BaseViewModel

import java.util.ArrayList

class CommunityShopCarViewModle : BaseViewModel() {

    private lateinit var deleteResponse: MutableLiveData<Boolean>
    private lateinit var changeResponse: MutableLiveData<Boolean>
    private var shopCarRepository: CommunityShopCarRepository
    private var products: MutableLiveData<ArrayList<ShopCarProductNew>>

    init {
        shopCarRepository = CommunityShopCarRepository()
        products = MutableLiveData()
    }

    /**
     * Returns the same instance on each call, so observers added earlier also receive every
     * reloaded list.
     */
    fun getProducts(): MutableLiveData<ArrayList<ShopCarProductNew>> {
        launchGo {
            products.value = shopCarRepository.getProducts()
        }
        return products
    }

    fun changeProduct(id: Int, specId: Long, productNum: Int, checked: Boolean): MutableLiveData<Boolean> {
        changeResponse = MutableLiveData()
        // The local copy ties the block to this call's LiveData, so a later changeProduct call
        // that replaces changeResponse cannot redirect this result.
        val response = changeResponse
        launchGo2 {
            response.value = shopCarRepository.changeProduct(id, specId, productNum, checked)
        }
        return changeResponse
    }

    fun deleteProduct(id: Int) {

    }

    fun deleteAllProduct(ids: String): MutableLiveData<Boolean> {
        deleteResponse = MutableLiveData()
        // As in changeProduct, the local copy keeps this result on the LiveData returned here.
        val response = deleteResponse
        launchGo {
            response.value = shopCarRepository.deleteAllProduct(ids)
        }
        return deleteResponse
    }

}
