/*
 * Backs the shopping cart screen with one LiveData per cart operation: list, add, update, single
 * delete and batch delete. Each method hands launchGo a block that asks the repository for a
 * result and stores it in that operation's LiveData, then returns that LiveData at once. Because
 * the holders are fields, repeated calls share one instance and each new result replaces the last.
 */
package app.talnetec.com.talnetec.ui.shopingcart

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.shopingcart.bean.AddShopCartData
import app.talnetec.com.talnetec.ui.shopingcart.bean.GoodsBean
import app.talnetec.com.talnetec.ui.shopingcart.bean.ShopBean
import app.talnetec.com.talnetec.ui.shopingcart.bean.ShopCartToProductInfoData

import app.talnetec.com.talnetec.utils.InjectorUtil

import com.talnetec.base.base.BaseViewModel

import java.util.ArrayList

class ShoppingCartViewModel : BaseViewModel() {
    /**
     * Resolved through InjectorUtil only on first access, so creating the view model does no
     * repository lookup.
     */
    private val shoppingCartRepository by lazy { InjectorUtil.getShoppingCartRepository() }
    private val mShopCartList = MutableLiveData<ArrayList<ShopBean>>()
    private val mShopCartToProductInfoList = MutableLiveData<ShopCartToProductInfoData>()
    private val mAddShopCart = MutableLiveData<String>()
    private val mUpdateShopCart = MutableLiveData<String>()
    private val mDeleteShopCart = MutableLiveData<String>()
    private val mDeleteShopCartBatch = MutableLiveData<String>()
    fun getShopCart(refresh: Boolean = false): MutableLiveData<ArrayList<ShopBean>> {
        launchGo {
            mShopCartList.value = shoppingCartRepository.getShopCartList()
        }
        // This is returned before the block has set a value, so callers must observe it rather
        // than read it directly.
        return mShopCartList
    }

    fun addShopCart(
        refresh: Boolean = false,data: AddShopCartData
    ): MutableLiveData<String>{
        launchGo {
            mAddShopCart.value = shoppingCartRepository.addShopCart(data)

        }
        return mAddShopCart
    }
    fun updateShopCart(
        refresh: Boolean = false,id: Int,data: GoodsBean
    ): MutableLiveData<String>{
        launchGo {
            mUpdateShopCart.value = shoppingCartRepository.updateShopCart(id,data)

        }
        return mUpdateShopCart
    }

    fun deleteShopCart(
        refresh: Boolean = false,id: Int
    ): MutableLiveData<String>{
        launchGo {
            mDeleteShopCart.value = shoppingCartRepository.deleteShopCart(id)

        }
        return mDeleteShopCart
    }

    fun deleteShopCartBatch(
        refresh: Boolean = false,ids: String
    ): MutableLiveData<String>{
        // The ids string goes to the repository as given; it is not parsed or checked here.
        launchGo {
            mDeleteShopCartBatch.value = shoppingCartRepository.deleteShopCartBatch(ids)

        }
        return mDeleteShopCartBatch
    }



}
