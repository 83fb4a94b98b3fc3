/*
 * Turns profile actions (user info, nickname and sex edits, WeChat bind and unbind, guide state,
 * face upload) into LiveData fed by passport repository calls. Each block passed to launchGo
 * stores the result in the LiveData that the method returns. The first four methods reuse one
 * field each, so repeated calls post to the same observers; the last two build a new LiveData on
 * every call.
 */
package app.talnetec.com.talnetec.ui.me

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.ui.passport.PassportRepository
import app.talnetec.com.talnetec.ui.passport.user.UserRepository
import app.talnetec.com.talnetec.ui.userGuide.Abean.usreGuideBean
import app.talnetec.com.talnetec.utils.InjectorUtil
import com.talnetec.base.base.BaseViewModel
import java.io.File

class MeViewModel : BaseViewModel() {
	private val userRepository: UserRepository by lazy { InjectorUtil.getUserRepository() }
	/**
	 * Resolved from InjectorUtil on first access; every request below goes through this
	 * repository.
	 */
	private val passportRepository: PassportRepository by lazy { InjectorUtil.getPassportRepository() }

	private val mUserLiveData = MutableLiveData<UserInfo>()     //用户信息
	private val mBindLiveData = MutableLiveData<String>()       //绑定微信
	private val mUnBindLiveData = MutableLiveData<String>()     //解绑微信
	private val mUpdateUserInfoLiveData = MutableLiveData<UserInfo>()       //用户信息更改

	/**
	 * 获取用户信息
	 */
	fun getUserInfo(): MutableLiveData<UserInfo> = launchGo({
		// Writes into the shared field, so observers from earlier calls also receive this result.
		mUserLiveData.value = passportRepository.getUserInfo()
	}, isShowDialog = false).let { mUserLiveData }

	/**
	 * 修改用户信息
	 */
	fun updateUserInfo(nickName: String, sex: Int): MutableLiveData<UserInfo> = launchGo({
		mUpdateUserInfoLiveData.value = passportRepository.updateUserInfo(nickName, sex)
	}, isShowDialog = false).let { mUpdateUserInfoLiveData }

	/**
	 * 绑定微信
	 */
	fun bindWechat(code: String): MutableLiveData<String> = launchGo({
		mBindLiveData.value = passportRepository.bindWechat(code)
	}, isShowDialog = false).let { mBindLiveData }

	/**
	 * 解绑微信
	 */
	fun unBindWechat(code: String): MutableLiveData<String> = launchGo({
		mUnBindLiveData.value = passportRepository.ubBindWechat(code)
	}, isShowDialog = false).let { mUnBindLiveData }

	/**
	 * 获取用户引导状态
	 */
	fun getGuideState(): MutableLiveData<usreGuideBean> = MutableLiveData<usreGuideBean>().let { liveData ->
		launchGo({
			// This LiveData is created per call, so only this caller observes this result.
			liveData.value = passportRepository.getGuideState()
		}, isShowDialog = false)
		return@let liveData
	}

	//上传人脸照片
	fun uploadFace(
		file:File
	):MutableLiveData<FaceData> = MutableLiveData<FaceData>().let { liveData ->
		launchGo({
			// Unlike the other methods, launchGo gets no isShowDialog = false here, so its default
			// applies.
			liveData.value = passportRepository.uploadFace(file)
		})
		return@let liveData
	}
}
