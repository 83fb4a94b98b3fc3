/*
 * Exposes address operations for the current user and their community to the UI as LiveData, and
 * hands the work to three repositories. Each method starts its repository call inside launchGo and
 * returns a LiveData at once; that LiveData gets its value only when the call completes. The read
 * methods and the add method reuse one LiveData field each, so repeated calls feed the same
 * observers. The delete and update methods create a fresh LiveData on each call.
 */
package com.belvetia.community.android.ui.Address

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.community.CommunityAddress
import app.talnetec.com.talnetec.ui.community.address.CommunityAddressMangerRespositoy
import app.talnetec.com.talnetec.ui.community.address.CommunityHeadAddressRepository

import com.belvetia.community.android.bean.CommunityBeanNew2
import com.belvetia.community.android.bean.UserAddressNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseViewModel

import java.util.ArrayList

class CommunityAddressViewModle:BaseViewModel() {
    private var userAddressRepository = app.talnetec.com.talnetec.ui.community.address.CommunityAddressRepository()
    private var headAddressRepository = CommunityHeadAddressRepository()
    var addressMangerRespositoy = CommunityAddressMangerRespositoy()
    /**
     * Every getUserAddress call hands out this same instance.
     */
    private var addressList = MutableLiveData<UserAddressNew>()
    var communityList = MutableLiveData<ArrayList<CommunityBeanNew2>>()
    var addAddresssResponse = MutableLiveData<Int>()
    private var communityHeadAddressList = MutableLiveData<CommunityAddress>()

    /**
     * 获取当前用户所有地址
     */
    fun getUserAddress(): MutableLiveData<UserAddressNew> {
        // LiveData only lets value be assigned on the main thread, so launchGo's block must run
        // there. Until the block finishes, the returned LiveData holds no value.
        launchGo {
            addressList.value = userAddressRepository.getUserAddress()
        }
        return addressList
    }

    /**
     * 删除用户地址
     */
    fun deleteAddress(id:Int): MutableLiveData<Int> {
        // A new LiveData on each call keeps each deletion's result apart from the results for
        // other ids.
        var response=MutableLiveData<Int>()
        launchGo {
            response.value = userAddressRepository.deleteAddress(id)
        }
        return response
    }

    /**
     * 地址管理获取所有套小区列表
     */
    fun getCommunity(id: String):MutableLiveData<ArrayList<CommunityBeanNew2>>{
        launchGo{
            communityList.value=addressMangerRespositoy.getCommunity(id)
        }
        return communityList
    }

    /**
     * 地址管理添加一个地址
     */
    fun addUserAddress(addressJson: JsonObject):MutableLiveData<Int>{
        launchGo{
            // addAddresssResponse is public and reused, so an observer from an earlier add also
            // receives the results of later adds.
            addAddresssResponse.value=addressMangerRespositoy.addUserAddress(addressJson)
        }
        return addAddresssResponse
    }

    /**
     * 更新用户地址
     */
    fun updateUserAddress(addressJson: JsonObject, id:Int):MutableLiveData<Int>{
        var updateAddresssResponse=MutableLiveData<Int>()
        launchGo{
            updateAddresssResponse.value=addressMangerRespositoy.updateUserAddress(addressJson,id)
        }
        return updateAddresssResponse
    }

    /**
     * 获取当前用户的小区地址
     */
    fun getCommunityAddress(): MutableLiveData<CommunityAddress> {
        launchGo {
            communityHeadAddressList.value = headAddressRepository.getCommunityAddress()
        }
        return communityHeadAddressList
    }

    /**
     * 删除当前用户的小区地址
     */
    fun deleteCommunityAddress(id:Int):MutableLiveData<Int>{
        var deleteAddressResponse=MutableLiveData<Int>()
        launchGo{
            deleteAddressResponse.value=headAddressRepository.deleteCommunityAddress(id)
        }
        return deleteAddressResponse
    }

}
