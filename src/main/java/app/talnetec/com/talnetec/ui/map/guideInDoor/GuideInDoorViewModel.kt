/*
 * Supplies an indoor guide screen with guide info for a merchant, guide points for a guide and a
 * fixed list of exhibition halls, each exposed as a MutableLiveData. The two fetch methods pass
 * their repository call to launchGo and return their LiveData right away, so callers should
 * observe it rather than read its value.
 */
package app.talnetec.com.talnetec.ui.map.guideInDoor

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.data.GuideInDoor
import app.talnetec.com.talnetec.ui.map.GuideInfo
import app.talnetec.com.talnetec.ui.map.GuideItem
import app.talnetec.com.talnetec.ui.map.GuideRepository
import app.talnetec.com.talnetec.utils.InjectorUtil
import com.talnetec.base.base.BaseViewModel

class GuideInDoorViewModel : BaseViewModel() {
    /**
     * Resolved on first access, so the repository is first obtained on the first fetch call.
     */
    private val guideRepository:GuideRepository by lazy {
        InjectorUtil.getGuideRepository()
    }

    private val mGuideInfo:MutableLiveData<GuideInfo> = MutableLiveData()
    private val mGuidePoint:MutableLiveData<ArrayList<GuideItem>> = MutableLiveData()
    private val mHomeBean = MutableLiveData<List<GuideInDoor>>()

    /**
     * Repeated calls reuse the same LiveData, so observers receive each new result.
     */
    fun getGuideInfo(refresh:Boolean = false,merchantId:Int):MutableLiveData<GuideInfo>{
        launchGo{
            mGuideInfo.value = guideRepository.getGuideInfo(merchantId)
        }
        return mGuideInfo
    }

    fun getGuidePoint(refresh:Boolean = false,guideId:Int):MutableLiveData<ArrayList<GuideItem>>{
        launchGo{
            mGuidePoint.value = guideRepository.getGuidePoint(guideId)
        }
        return mGuidePoint
    }

    /**
     * Each call rebuilds five halls with ids 0 to 4 and sets the value directly, which requires
     * calling from the main thread.
     */
    fun getHomeData(): MutableLiveData<List<GuideInDoor>> {
        val list = ArrayList<GuideInDoor>()
        list.add(GuideInDoor(0,"序厅","标志文物", ""))
        list.add(GuideInDoor(1,"古象化石展厅","古象化石和亚热带丛林", ""))
        list.add(GuideInDoor(2,"历史文物一厅","旧石器至春秋战国文物", ""))
        list.add(GuideInDoor(3,"历史文物二厅","秦汉至明清时期文物", ""))
        list.add(GuideInDoor(4,"民俗风情展厅","民俗文物", ""))
        mHomeBean.value = list
        return mHomeBean
    }

}
