/*
 * Checks the installed app version through MainRepository and puts the VersionData result into one
 * LiveData that every call returns, so callers observe it instead of reading a return value.
 */
package app.talnetec.com.talnetec.ui.main

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.data.VersionData
import app.talnetec.com.talnetec.utils.InjectorUtil
import com.blankj.utilcode.util.AppUtils
import com.talnetec.base.base.BaseViewModel

class MainViewModel : BaseViewModel() {

    private val mainRepository: MainRepository by lazy { InjectorUtil.getMainRepository() }
    private val mVersionData = MutableLiveData<VersionData>()

    fun checkVersion(refresh: Boolean = false): MutableLiveData<VersionData> {
        // The LiveData is returned before this block finishes, so observers get the result only
        // once it is set.
        launchGo {
            val versionName = AppUtils.getAppVersionName()
            // Assigning value, not postValue, needs this block to resume on the main thread.
            mVersionData.value = mainRepository.checkVersion(versionName)
        }
        return mVersionData
    }
}
