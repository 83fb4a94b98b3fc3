/*
 * Exposes the repository's two seckill list requests as LiveData. Each call creates a new
 * MutableLiveData, starts the request through launchGo and returns right away; the list is set
 * once the request completes, so callers must observe the returned object, and every call issues a
 * fresh request.
 */
package app.talnetec.com.talnetec.ui.community.seckill

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import com.talnetec.base.base.BaseViewModel

class SeckillViewModle :BaseViewModel(){

    var seckillRespositoy = SeckillRespositoy()

    fun getSkillList(companyId: Int): MutableLiveData<ArrayList<SkillProductBeanItem>> {
        val data = MutableLiveData<ArrayList<SkillProductBeanItem>>()
        launchGo {
            data.value=seckillRespositoy.getSkillList(companyId)
        }
        return data
    }

    fun getRSkillList(companyId: Int): MutableLiveData<ArrayList<SkillProductBeanItem>> {
        val data = MutableLiveData<ArrayList<SkillProductBeanItem>>()
        launchGo {
            data.value=seckillRespositoy.getRSkillList(companyId)
        }
        return data
    }
}
