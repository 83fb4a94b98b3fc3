/*
 * Holds the map screen's guide data: each getter starts a load from GuideRepository through the
 * base class's launch helpers and returns a LiveData that receives the result once the load
 * finishes. Merchant loads are numbered so only the newest one publishes.
 */
package app.talnetec.com.talnetec.ui.map

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.utils.InjectorUtil
import com.talnetec.base.base.BaseViewModel

class MapViewModel : BaseViewModel() {

    /**
     * Obtained from InjectorUtil on first use, not when the view model is constructed.
     */
    private val guideRepository: GuideRepository by lazy { InjectorUtil.getGuideRepository() }

    private val mGuidePanel = MutableLiveData<ArrayList<GuidePanel>>()
    private val mGuideMerchant = MutableLiveData<ArrayList<MerchantBean>>()
    /**
     * Number of the latest merchant request; getGuideMerchant compares its own number against this
     * before publishing.
     */
    private var mMerchantRequest = 0
    private val mGuideInfo = MutableLiveData<GuideInfo>()
    private val mGuidePoint = MutableLiveData<ArrayList<GuideItem>>()

    //推荐的
    fun getGuidePanel(refresh: Boolean = false): MutableLiveData<ArrayList<GuidePanel>> {
        launchGo({
            mGuidePanel.value = guideRepository.getGuidePanel()
        })
        // Returned before the load finishes and the same instance on every call, so callers
        // observe it rather than read its value right away.
        return mGuidePanel
    }
    //商户
    fun getGuideMerchant(refresh: Boolean = false,panelId:Int): MutableLiveData<ArrayList<MerchantBean>> {
        // Example: calls for panel 1 then panel 2 set this to 1 then 2, so if panel 1's merchants
        // arrive last, 1 != 2 and they are dropped.
        val request = ++mMerchantRequest
        launchGo({
            val merchants = guideRepository.getGuideMerchant(panelId)
            if (request == mMerchantRequest) mGuideMerchant.value = merchants
        })
        return mGuideMerchant
    }
    //获取商户信息
    fun getGuideInfo(refresh: Boolean = false,merchantId:Int): MutableLiveData<GuideInfo> {
        launchGo({
            mGuideInfo.value = guideRepository.getGuideInfo(merchantId)
        })
        return mGuideInfo
    }

    //获取点
    fun getGuidePoint(refresh: Boolean = false,guideId:Int): MutableLiveData<ArrayList<GuideItem>> {
        launchGo2({
            mGuidePoint.value = guideRepository.getGuidePoint(guideId)
        })
        return mGuidePoint
    }

}
