/*
 * Exposes the repository's coupon request to the UI as `LiveData` filled asynchronously through
 * `launchGo`.
 */
package app.talnetec.com.talnetec.ui.coupon

import androidx.lifecycle.MutableLiveData

import com.talnetec.base.base.BaseViewModel

class CouponViewModle : BaseViewModel() {

    private var couponRepository: CouponRepository = CouponRepository()

    /**
     * Returns a fresh, empty `LiveData` at once; its value is set only after the repository call
     * inside `launchGo` completes.
     */
    fun getCouPon(id: Int, type: String): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()
        launchGo({
            val response = couponRepository.getCouPon(id, type)
            data.value = response
        })

        return data
    }

}
