/*
 * Connects the live-streaming screens to two repositories. Each public method creates or reuses a
 * MutableLiveData, starts a coroutine through launchGo or launchGo2 from BaseViewModel, awaits one
 * repository call and stores the result as the LiveData value. The LiveData is returned at once,
 * so callers observe it before the result arrives. Most methods create a fresh LiveData per call,
 * but the offline, registration and live-type calls write into fields that last as long as the
 * ViewModel. Request bodies for templates, starting a live and registration are built here as Gson
 * JsonObjects.
 */
package app.talnetec.com.talnetec.ui.live

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.live.bean.LiveComment
import app.talnetec.com.talnetec.ui.community.live.LiveRoomRepository

import com.example.mylive.bean.AddProductSpec
import com.example.mylive.bean.Cameras
import com.example.mylive.bean.LiveType
import com.example.mylive.bean.MuBan
import com.example.mylive.bean.OnLineResponse
import com.example.mylive.bean.Product
import com.belvetia.community.android.bean.UserInfoNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseViewModel

class LiverViewModle : BaseViewModel() {

    /**
     * Created on first access through getInstance and used by every method except getComment and
     * getUserInfo.
     */
    private val liveRepository: LiverRepository by lazy { LiverRepository.getInstance() }
    /**
     * Shared by every offLineProduct call, so each result overwrites the same LiveData. Observers
     * from earlier calls also receive later codes, and an observer attached later at once gets the
     * last stored value.
     */
    private var offLineResponse = MutableLiveData<Int>()
    /**
     * Reused across commitLiveRegist calls in the same way as offLineResponse, so a later
     * registration's code replaces an earlier one for all observers.
     */
    private var registCode= MutableLiveData<Int>()
    /**
     * Holds the latest getLiveType result; repeated calls refresh this one LiveData instead of
     * creating new ones.
     */
    private var liveTypeList= MutableLiveData<List<LiveType>>()
    /**
     * Created on first access; it serves only getComment and getUserInfo.
     */
    private val liveRoomRepository: LiveRoomRepository by lazy { LiveRoomRepository.getInstance() }




    fun getLiveId(): MutableLiveData<Long> {
        val data = MutableLiveData<Long>()
        // The returned LiveData stays empty until this coroutine finishes. Assigning value
        // requires the main thread, so the launcher's block must run there; the same holds for
        // every launchGo and launchGo2 block below.
        launchGo{
            data.value= liveRepository.getLiveId()
        }
        return  data

    }

    fun getMineProducts(livaId: Long): MutableLiveData<ArrayList<Product>> {
        val data = MutableLiveData<ArrayList<Product>>()
        launchGo{
            data.value= liveRepository.getMineProducts(livaId)
        }
        return  data
    }

    fun addProducts(liveId: Long,productId:Int): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()
        launchGo{
            data.value= liveRepository.addProducts(liveId,productId)
        }
        return  data

    }

    fun getProductSpec(id: Int): MutableLiveData<ArrayList<AddProductSpec>> {
        val data = MutableLiveData<ArrayList<AddProductSpec>>()
        launchGo{
            data.value= liveRepository.getProductSpec(id)
        }
        return  data
    }

    fun getMubanList(): MutableLiveData<ArrayList<MuBan>> {
        val data = MutableLiveData<ArrayList<MuBan>>()
        launchGo{
            data.value= liveRepository.getMubanList()
        }
        return  data
    }

    fun deleteMuban(id: Long): MutableLiveData<Boolean> {
        var successId = MutableLiveData<Boolean>()
        launchGo{
            successId.value= liveRepository.deleteMuban(id)
        }
        return successId
    }


    fun addTemplate(
        name: String,
        resolution: String,
        bitrate: String,
        fps: String,
        ratio: String,
        subtitleTop: String,
        subtitleBotttom: String,
        fileName: String,
        fileUrl: String,
        stationLogo: String
    ): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()
        launchGo{
            val jsonObject = JsonObject()
            jsonObject.addProperty("name", name)
            jsonObject.addProperty("resolution", resolution)
            jsonObject.addProperty("bitrate", bitrate)
            jsonObject.addProperty("fps", fps)
            jsonObject.addProperty("ratio", ratio)
            jsonObject.addProperty("fileName", fileName)
            // fileUrl is sent under the key backfile, while the other properties use keys equal to
            // their parameter names.
            jsonObject.addProperty("backfile", fileUrl)
            jsonObject.addProperty("stationLogo", stationLogo)
            jsonObject.addProperty("subtitleTop", subtitleTop)
            jsonObject.addProperty("subtitleBotttom", subtitleBotttom)

            data.value = liveRepository.addTemplate(jsonObject)
        }
        return data

    }

    fun getCameras(liveId: Long): MutableLiveData<ArrayList<Cameras>> {
        var data = MutableLiveData<ArrayList<Cameras>>()
        // This method uses launchGo2 rather than launchGo, as do stopPushLive, stopLive,
        // onLineProduct, offLineProduct and getComment.
        launchGo2 {
            data.value = liveRepository.getCameras(liveId)
        }
        return data
    }

    fun  pushLive(liveId: Long,cameraId:Int): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()
        launchGo{
            data.value= liveRepository.pushLive(liveId,cameraId)
        }
        return  data
    }

    fun startLive(liveId: Long, mUbanId: Int,title:String): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()
        launchGo{
            // Only title comes from the caller, sent as name. Position, longitude, latitude and
            // cover are fixed values written identically on every call.
            val jsonObject = JsonObject()
            jsonObject.addProperty("position", "河北")
            jsonObject.addProperty("longitude", "137.00")
            jsonObject.addProperty("latitude", "64.00")
            jsonObject.addProperty("name",title)
            jsonObject.addProperty("cover", "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=289242819,1108609261&fm=26&gp=0.jpg")
            // liveId and mUbanId are passed beside the body, not inside it.
            data.value= liveRepository.startLive(liveId,mUbanId,jsonObject)
        }
        return  data
    }

    fun stopPushLive(liveId: Long, cameraId:Int): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        launchGo2 {
            data.value= liveRepository.stopPushLive(liveId,cameraId)
        }
        return  data
    }

    fun stopLive(liveId: Long): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        launchGo2 {
            data.value= liveRepository.stopLive(liveId)
        }
        return  data
    }

    fun getProducts(liveId: Long): MutableLiveData<ArrayList<Product>> {
        val data = MutableLiveData<ArrayList<Product>>()
        launchGo{
            data.value= liveRepository.getProducts(liveId)
        }
        return  data

    }

    fun onLineProduct(productId: Long, liveId: Long): MutableLiveData<ArrayList<OnLineResponse>> {
        val data = MutableLiveData<ArrayList<OnLineResponse>>()
        launchGo2{
            data.value= liveRepository.onLineProduct(productId,liveId)
        }
        return  data
    }

    /**
     * Several online ids go in one request and the code lands in the shared offLineResponse. With
     * overlapping calls, whichever coroutine assigns last sets the value that observers keep.
     */
    fun offLineProduct(onLineProductIds: ArrayList<Long>, liveId: Long): MutableLiveData<Int> {
        launchGo2{
            offLineResponse.value = liveRepository.offLineProduct(onLineProductIds,liveId)
        }
        return offLineResponse
    }

    fun changeCamera(liveId: Long, cameraId: Int): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        launchGo{
            data.value= liveRepository.changeCamera(liveId,cameraId)
        }
        return  data
    }

    fun getOnLineProducts(liveId: Long): MutableLiveData<ArrayList<Product>> {
        val data = MutableLiveData<ArrayList<Product>>()
        launchGo{
            data.value= liveRepository.getOnLineProducts(liveId)
        }
        return  data
    }

    fun onSetProduct(productId: Long, liveId: Long): MutableLiveData<ArrayList<Product>> {
        val data = MutableLiveData<ArrayList<Product>>()
        launchGo{
            data.value= liveRepository.onSetProduct(productId,liveId)
        }
        return  data

    }

    fun commitLiveRegist(
        nickName: String,
        headImg: String,
        name: String,
        phone: String,
        type: Int,
        jiWei: Boolean,
        jiweiNum: Int,
        shangJia: Boolean,
        bankBank: String,
        bankNum: String,
        peopleCardZ: String,
        peopleCardF: String
    ): MutableLiveData<Int> {
        // The result is written into the shared registCode rather than a per-call LiveData.
        launchGo {
            val jsonObject = JsonObject()
            jsonObject.addProperty("nickName", nickName)
            jsonObject.addProperty("headImg", headImg)
            jsonObject.addProperty("name", name)
            // Location fields are sent as empty strings, unlike startLive, which sends fixed
            // values for them.
            jsonObject.addProperty("position", "")
            jsonObject.addProperty("longitude", "")
            jsonObject.addProperty("latitude", "")
            // Several keys differ from the parameter names: phone becomes peopleNum, jiweiNum
            // becomes equipNum, and bankBank and bankNum become cardType and cardNum.
            jsonObject.addProperty("peopleNum", phone)
            jsonObject.addProperty("liveType", type)
            jsonObject.addProperty("equipNum", jiweiNum)
            jsonObject.addProperty("cardType", bankBank)
            jsonObject.addProperty("cardNum", bankNum)
            jsonObject.addProperty("peopleCardImageZ", peopleCardZ)
            jsonObject.addProperty("peopleCardImageF", peopleCardF)
            // The Booleans are sent as 1 or 0. For example, jiWei=true and shangJia=false yield
            // isMoreEquip=1 and isMerchant=0.
            if (jiWei) {
                jsonObject.addProperty("isMoreEquip", 1)
            } else {
                jsonObject.addProperty("isMoreEquip", 0)
            }
            if (shangJia) {
                jsonObject.addProperty("isMerchant", 1)
            } else {
                jsonObject.addProperty("isMerchant", 0)
            }
            registCode.value = liveRepository.liverRegiste(jsonObject)



        }
        return registCode
    }

    fun getLiveType(): MutableLiveData<List<LiveType>> {
        // Each call refetches and overwrites liveTypeList. An observer attached after an earlier
        // fetch first sees the previous list until the new one arrives.
        launchGo {
            liveTypeList.value = liveRepository.getLiveType()
        }
        return liveTypeList
    }

    fun getComment(liveRoomId :Long): MutableLiveData<ArrayList<LiveComment>> {
        val data = MutableLiveData<ArrayList<LiveComment>>()
        // Comments are read from liveRoomRepository for the given room id, with a fresh LiveData
        // each call.
        launchGo2{
            data.value= liveRoomRepository.getComment(liveRoomId)
        }
        return  data
    }

    fun getUserInfo(): MutableLiveData<UserInfoNew> {
        var data = MutableLiveData<UserInfoNew>()
        // The user profile also comes from liveRoomRepository, so this is the only other method
        // that does not use liveRepository.
        launchGo {
            data.value = liveRoomRepository.getUsernfo()
        }
        return data
    }
}
