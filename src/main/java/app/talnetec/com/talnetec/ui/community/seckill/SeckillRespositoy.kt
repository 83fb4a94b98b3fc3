/*
 * Fetches seckill product lists for a company through two Retrofit services, one created from
 * CommunityClient and one from RetrofitClient. Each suspend method wraps its service call in
 * noCacheNetCall, inherited from BaseModel, and returns the list it yields.
 */
package app.talnetec.com.talnetec.ui.community.seckill

import app.talnetec.com.talnetec.network.api.Community.CommunityService
import app.talnetec.com.talnetec.network.api.HomeService
import app.talnetec.com.talnetec.network.client.CommunityClient
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class SeckillRespositoy: BaseModel() {

     /**
      * Lazy, so no service is created until a method first needs it.
      */
     private val couumnityService: CommunityService by lazy {
        CommunityClient.getInstance().create(CommunityService::class.java)
    }

    private val mService: HomeService by lazy {
        RetrofitClient.getInstance().create(HomeService::class.java)
    }

    suspend fun getSkillList(companyId: Int):ArrayList<SkillProductBeanItem>{
       return noCacheNetCall { couumnityService.getSkillList(companyId) }
    }



    suspend fun getRSkillList(companyId: Int):ArrayList<SkillProductBeanItem>{
        return noCacheNetCall { mService.getSkillList(companyId) }
    }


}
