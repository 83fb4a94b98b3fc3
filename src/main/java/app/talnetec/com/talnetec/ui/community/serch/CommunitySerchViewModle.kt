/*
 * Backs the search screen's cart actions by forwarding add and delete requests to
 * CommunityMainRepository. Each method creates its own MutableLiveData, starts the repository call
 * through launchGo2, and returns the LiveData straight away; the value is set from inside the
 * launched block.
 */
package app.talnetec.com.talnetec.ui.community.serch

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.ui.community.main.CommunityMainRepository
import com.talnetec.base.base.BaseViewModel

class CommunitySerchViewModle: BaseViewModel() {

    private  var mainRepository = CommunityMainRepository()

    /**
     * Each call returns a new LiveData, so callers must observe the instance returned for that
     * specific add.
     */
    fun addProduct(id: Int, specId: Long, platFormPrice: Double, productNum: Int, check: Boolean, communityId: Long): MutableLiveData<Long> {
        val addApply = MutableLiveData<Long>()
        launchGo2({
            addApply.value =
                mainRepository.addProduct(id, specId, platFormPrice, productNum, check, communityId)
        })
        return addApply
    }

    fun deleteProduct(shopCardId: Long, specId: Long, num: Int, check: Boolean): MutableLiveData<Boolean> {

        // As with addProduct, each call returns a separate LiveData that receives the repository's
        // Boolean result.
        val deleteApply = MutableLiveData<Boolean>()
        launchGo2({
            deleteApply.value =
                mainRepository.deleteProduct(shopCardId, specId, num, check)
        })
        return deleteApply
    }
}
