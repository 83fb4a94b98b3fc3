/*
 * Fetches the community user profile, the header data and a skill product list for the mine
 * screen. Each method is a suspend call that runs one service request through the inherited
 * noCacheNetCall wrapper.
 */
package app.talnetec.com.talnetec.ui.community.main

import app.talnetec.com.talnetec.network.api.Community.CommunityService
import app.talnetec.com.talnetec.network.api.UserService
import app.talnetec.com.talnetec.network.client.CommunityClient
import app.talnetec.com.talnetec.network.client.PossPortClient
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import com.belvetia.community.android.bean.HeaderNew
import com.belvetia.community.android.bean.UserInfoNew
import com.talnetec.base.base.BaseModel

class CommunityMineRepository: BaseModel() {
    /**
     * Built on first use from the passport client, so it serves only the user-info call;
     * communityService below comes from the community client instead.
     */
    private val loginService by lazy {
        PossPortClient.instance.create(UserService::class.java)

    }
    private val communityService by lazy {
        CommunityClient.instance.create(CommunityService::class.java)

    }
    suspend fun getUsernfo(): UserInfoNew {
        return noCacheNetCall {
            loginService.getCommunityUserInfo()
        }
    }
    suspend fun getHead(): HeaderNew {
        return noCacheNetCall {
            communityService.getHead()
        }
    }
    /**
     * The companyId is passed unchanged to the service request.
     */
    suspend fun getSkillList(companyId:Int):ArrayList<SkillProductBeanItem>
    {
        return noCacheNetCall {
            communityService.getSkillList(companyId)
        }
    }
}
