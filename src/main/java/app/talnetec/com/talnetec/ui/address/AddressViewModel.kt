/*
 * Exposes the address repository's list, label-type, add, update, delete and default-address calls
 * to the UI as LiveData. Each method starts its repository call inside launchGo and returns a
 * field-held MutableLiveData right away, which gets the result once the call finishes. Callers
 * must observe the returned object rather than read it at once. Each operation reuses one
 * instance, so repeated calls deliver new results to observers already attached.
 */
package app.talnetec.com.talnetec.ui.address

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.ui.address.bean.AddressTypeEnum
import app.talnetec.com.talnetec.ui.address.bean.RequestAddressData
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.talnetec.base.base.BaseViewModel

import java.util.ArrayList

class AddressViewModel : BaseViewModel() {
    /**
     * Created on first use, so the repository is fetched only when a method first runs.
     */
    private val addressRepository by lazy { InjectorUtil.getAddressRepository() }

    private val mAddressList = MutableLiveData<ListData<Address>>()
    /**
     * When this returns, the LiveData may still hold the previous result or none at all.
     */
    fun getAddressList(refresh: Boolean = false): MutableLiveData<ListData<Address>> {
        launchGo {
            // Assigning value rather than using postValue requires this block to run on the main
            // thread.
            mAddressList.value = addressRepository.getAddressList()
        }
        return mAddressList
    }


    private val mAddressLabel = MutableLiveData<ArrayList<AddressTypeEnum>>()
    fun getAddressTypeEnum(refresh: Boolean = false): MutableLiveData<ArrayList<AddressTypeEnum>> {
        launchGo {
            mAddressLabel.value = addressRepository.getAddressTypeEnum()
        }
        return mAddressLabel
    }

    private val mAddAddress = MutableLiveData<Int>()
    /**
     * The Int delivered here is whatever the repository returns for the new address.
     */
    fun addAddress(refresh: Boolean = false,address: RequestAddressData): MutableLiveData<Int> {
        launchGo {
            mAddAddress.value = addressRepository.addAddress(address)
        }
        return mAddAddress
    }

    private val mUpdateAddress = MutableLiveData<String>()
    fun updateAddress(refresh: Boolean = false,id:Int,address: RequestAddressData): MutableLiveData<String> {
        launchGo {
            mUpdateAddress.value = addressRepository.updateAddress(id,address)
        }
        return mUpdateAddress
    }

    private val mDeleteAddress = MutableLiveData<String>()
    fun deleteAddress(refresh: Boolean = false,id:Int): MutableLiveData<String> {
        launchGo {
            mDeleteAddress.value = addressRepository.deleteAddress(id)
        }
        return mDeleteAddress
    }

    private val mDefaultAddress = MutableLiveData<Address>()
    fun getUserDefaultAddress(refresh: Boolean = false): MutableLiveData<Address> {
        launchGo {
            mDefaultAddress.value = addressRepository.getUserDefaultAddress()
        }
        return mDefaultAddress
    }
}
