/*
 * Retrofit calls for the article square and for article editing. getZoonData returns a Call that
 * the caller must execute or enqueue, while the rest are suspend functions returning BaseResult.
 * commitFile uploads one multipart part, and the article calls select content and articles by an
 * integer id in the path. For commitArticle and cancleAryicle, a null articleId makes Retrofit
 * reject the call, since path values cannot be null.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.data.OssToken
import app.talnetec.com.talnetec.ui.zone.ZoonData
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 网络相关
 */
interface FileService {
    //获取广场列表
    @JvmSuppressWildcards
    @POST("article/list")
    fun getZoonData(@Body jsonObject: JsonObject, @Query("pageNo") pageNo:Int, @Query("pageSize") pageSize:Int): Call<ZoonData>

    /**
     * 上传文件
     */
    @Multipart
    @POST("article/upload")
    suspend fun commitFile(@Part body:MultipartBody.Part): BaseResult<CommitPicResponse>


    @GET("oss/sts_token")
    suspend fun getOssToken():BaseResult<OssToken>

    // 增加文章内容
    @POST("article/add/content")
    suspend fun addContent(@Body jsonObject: JsonObject):BaseResult<Int>

    /**
     * Uses POST rather than DELETE, and the Kotlin id fills the articleId path segment.
     */
    @POST("article/delete/content/{articleId}")
    suspend fun deleteContent(@Path("articleId") id:Int):BaseResult<Int>

    // 增加文章
    @POST("article/add")
    suspend fun createArticle(@Body jsonObject: JsonObject):BaseResult<Int>

    // 发表评论
    @POST("article/comment")
    suspend fun sendCommons(@Body jsonObject: JsonObject):BaseResult<Int>

    // 提交文章
    @POST("article/submit/{articleId}")
    suspend fun commitArticle(@Path("articleId") articleId:Int?):BaseResult<Int>

    // 删除文章
    @POST("article/delete/{articleId}")
    suspend fun cancleAryicle(@Path("articleId") articleId:Int?):BaseResult<Int>

    /**
     * Sends no body, so the id in the path alone selects the article.
     */
    @POST("article/support/{id}")
    suspend fun zanZone(@Path("id") id:Int):BaseResult<Int>
}
