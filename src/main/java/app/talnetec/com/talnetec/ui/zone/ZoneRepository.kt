/*
 * Sends article, comment, like, file-upload and user requests through three Retrofit service
 * proxies, each created lazily from a different client singleton. Every public suspend method
 * builds its request body if needed and then runs the service call inside noCacheNetCall,
 * inherited from BaseModel, which supplies the returned value.
 */
package app.talnetec.com.talnetec.ui.zone

import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.data.OssToken
import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.network.api.FileService
import app.talnetec.com.talnetec.network.api.PassportService
import app.talnetec.com.talnetec.network.client.LiveClicent
import app.talnetec.com.talnetec.network.client.PossPortClient
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ZoneRepository : BaseModel() {
    /**
     * Created on first access. Serves uploads, article editing, comments and likes.
     */
    private val service by lazy {
        LiveClicent.getInstance().create(FileService::class.java)
    }

    /**
     * Same FileService interface but built from RetrofitClient. Only getOssToken uses it.
     */
    private val webService by lazy {
        RetrofitClient.getInstance().create(FileService::class.java)
    }

    /**
     * Only getUserInfo uses this PassportService proxy.
     */
    private val mService by lazy {
        PossPortClient.getInstance().create(PassportService::class.java)
    }

    suspend fun commitFile(file: File): CommitPicResponse =
        noCacheNetCall {
            // The form holds one part named "file" with the file's own name. So part(0) below is
            // exactly that part, sent without the rest of the multipart body.
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            val  body = RequestBody.create(MediaType.parse("image/*"), file)
            builder.addFormDataPart("file", file.name, body)
            service.commitFile(builder.build().part(0))
        }

    suspend fun createArticle(): Int =
            noCacheNetCall {
                val obj = JsonObject()
                // Cover and title are fixed literals. No caller input reaches this request.
                obj.addProperty("cover","jhklk")
                obj.addProperty("title","文章3")
                service.createArticle(obj)
            }

    suspend fun addContent(articleId:Int,type:Int,content:String,url:String,key:String): Int =
            noCacheNetCall {
                val obj = JsonObject()
                // type 0 is text content, anything else is a file reference
                if (type==0) {
                    obj.addProperty("content", content)
                } else {
                    obj.addProperty("url",url)
                    obj.addProperty("urlKey",key)
                }
                // Added in both branches. For example, type 2 sends url, urlKey, type and
                // articleId, and the content argument is dropped.
                obj.addProperty("type",type)
                obj.addProperty("articleId",articleId)
                service.addContent(obj)
            }

    /**
     * A null articleId is passed to the service unchanged.
     */
    suspend fun commitArticle(articleId: Int?): Int = noCacheNetCall {service.commitArticle(articleId)}

    suspend fun cancleAryicle(articleId: Int?): Int = noCacheNetCall {service.cancleAryicle(articleId)}

    suspend fun deleteContent(id:Int): Int = noCacheNetCall {service.deleteContent(id)}

    suspend fun getUserInfo(): UserInfo = noCacheNetCall {mService.getUserInfo()}

    suspend fun zanZone(id:Int): Int = noCacheNetCall {service.zanZone(id)}

    suspend fun sendCommons(articleId: Int,commonsParentId:Int,commons:String): Int = noCacheNetCall {
        val obj = JsonObject()
        obj.addProperty("content",commons)
        obj.addProperty("articleId",articleId)
        // The parent comment id is sent as "parentId", and the comment text goes out as "content".
        obj.addProperty("parentId",commonsParentId)
        service.sendCommons(obj)
    }

    suspend fun getOssToken(): OssToken = noCacheNetCall {webService.getOssToken()}

}
