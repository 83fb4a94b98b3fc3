/*
 * Provides user data from the network through a lazily created Retrofit UserService, reached
 * through one shared instance.
 */
package app.talnetec.com.talnetec.ui.passport.user

import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.network.api.UserService

import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class UserRepository : BaseModel() {

    /**
     * Built on first use, so creating the repository does not touch Retrofit.
     */
    private val mUserService:UserService by lazy {
        RetrofitClient.getInstance().create(UserService::class.java)
    }

    /**
     * A suspend call, so it must run inside a coroutine. The request goes through BaseModel's
     * noCacheNetCall.
     */
    suspend fun getUserInfo(): UserInfo = noCacheNetCall { mUserService.getUserInfo() }

    companion object {

        @Volatile
        private var instance: UserRepository? = null

        fun getInstance(): UserRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = UserRepository()
                    }
                }
            }
            return instance!!
        }

    }
}
