/*
 * Exposes article, file-upload, user, like, comment and OSS-token operations to the UI by
 * forwarding each one to a single ZoneRepository. Every method creates a new MutableLiveData,
 * starts the repository call inside launchGo or launchGo2 from BaseViewModel, and returns the
 * LiveData straight away. Callers must observe it, because the result arrives only when the block
 * assigns it. Each call gets its own LiveData, so an observer of one call never receives another
 * call's result.
 */
package app.talnetec.com.talnetec.ui.zone

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.data.OssToken
import app.talnetec.com.talnetec.data.UserInfo

import com.talnetec.base.base.BaseViewModel

import java.io.File

class  ZoneViewModle: BaseViewModel() {
    /**
     * One repository instance serves every method of this view model.
     */
    private var zoneRepository = ZoneRepository()
    //文件上传
    fun commitFile(file: File): MutableLiveData<CommitPicResponse>{
        var commitfile = MutableLiveData<CommitPicResponse>()
        // The block runs after the method has returned, so the returned LiveData stays empty until
        // the repository result is assigned.
        launchGo ({
            commitfile.value = zoneRepository.commitFile(file)
        })
        return commitfile
    }
    //创建文章
    fun createArticle(): MutableLiveData<Int>{
        var createarticle = MutableLiveData<Int>()
        launchGo ({
             createarticle.value = zoneRepository.createArticle()
        })
        return createarticle
    }
    //添加详情
    fun addContent(articleId: Int, type: Int, content: String, url: String, key: String): MutableLiveData<Int>{
        var addContent = MutableLiveData<Int>()
        launchGo ({
            // All five arguments go to the repository unchanged, and nothing here checks type, url
            // or key.
            addContent.value = zoneRepository.addContent(articleId, type, content, url, key)
        })
        return addContent
    }
    //发布文章
     fun commitArticle(articleId: Int?): MutableLiveData<Int>{
        var commitArticle = MutableLiveData<Int>()
        launchGo({
            // A null articleId is passed on as is, without being checked first.
            commitArticle.value = zoneRepository.commitArticle(articleId)
        })
        return commitArticle
    }
    //取消发布文章
    fun cancleAryicle(articleId: Int?): MutableLiveData<Int>{
        var cancleAryicle = MutableLiveData<Int>()
        launchGo({
            cancleAryicle.value = zoneRepository.cancleAryicle(articleId)
        })
        return cancleAryicle
    }
    //删除详情
    fun deleteContent(id: Int): MutableLiveData<Int>{
        var deleteContent = MutableLiveData<Int>()
        launchGo({
            deleteContent.value = zoneRepository.deleteContent(id)
        })
        return deleteContent
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): MutableLiveData<UserInfo>{
        var userInfo=MutableLiveData<UserInfo>()
        // isShowDialog is turned off for this call only, while every other launchGo call here
        // keeps its default.
        launchGo({
            userInfo.value=zoneRepository.getUserInfo()

        }, isShowDialog = false)
        return userInfo
    }

    /**
     * 点赞
     */
    fun zanZone(id:Int): MutableLiveData<Int>{
        var userInfo=MutableLiveData<Int>()
        // Uses launchGo2 instead of launchGo, as the comment and OSS-token methods below also do.
        launchGo2({
            userInfo.value=zoneRepository.zanZone(id)

        })
        return userInfo
    }

    /**
     * 发送评论
     */
    fun sendCommons(articleId:Int,commonsParentId:Int,commons:String): MutableLiveData<Int>{
        var userInfo=MutableLiveData<Int>()
        launchGo2({
            userInfo.value=zoneRepository.sendCommons(articleId,commonsParentId,commons)


        })
        return userInfo
    }

    /**
     * 获取OSS TOKEN
     */
    fun getOssToken(): MutableLiveData<OssToken>{
        var ossToken=MutableLiveData<OssToken>()
        launchGo2({
            ossToken.value=zoneRepository.getOssToken()
        })
        return ossToken
    }
}
