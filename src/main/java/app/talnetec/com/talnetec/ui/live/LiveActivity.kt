/*
 * Runs a broadcaster's live-stream screen: it shows a camera preview with hardware video filters,
 * lets the user pick a camera position, a template and a title, and starts a live session or a
 * push-only stream through the view model. initView wires every button, and onResume calls
 * initDataa, which loads the user id, the live id, then the products and cameras for that live id,
 * plus the template list, filling the shared lists the pickers read. A successful start switches
 * to the playing layout, loads on-line products, creates the gift animation helper and then opens
 * the socket, whose messages feed the comment list. finishActivity stops the preview stream, takes
 * products offline, issues stop calls chosen by playStatus, disconnects the socket and finishes.
 * svgaUtils must be assigned before initSocket, because gift messages use it.
 */
package app.talnetec.com.talnetec.ui.live

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.live.bean.LiveComment
import app.talnetec.com.talnetec.ui.community.adapter.LiveCommonAdapter
import app.talnetec.com.talnetec.utils.MyWsManager
import app.talnetec.com.talnetec.utils.SvgaUtils
import app.talnetec.com.talnetec.view.BottomSelectDialog

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ToastUtils
import com.example.mylive.bean.Cameras
import com.example.mylive.bean.MuBan
import com.example.mylive.bean.Product
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.utils.GDLocationUtil
import com.talnetec.base.utils.GsonUtils
import com.gyf.immersionbar.ImmersionBar

import java.util.LinkedList

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter

import kotlinx.android.synthetic.main.activity_live.*

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter
import me.lake.librestreaming.filter.hardvideofilter.HardVideoGroupFilter
import me.lake.librestreaming.ws.StreamAVOption
import me.lake.librestreaming.ws.filter.hardfilter.FishEyeFilterHard
import me.lake.librestreaming.ws.filter.hardfilter.GPUImageBeautyFilter
import me.lake.librestreaming.ws.filter.hardfilter.extra.GPUImageCompatibleFilter

/**
 * Screen backed by the LiverViewModle view model; the binding type is left as plain
 * ViewDataBinding, and views are reached through the synthetic layout properties.
 */
class LiveActivity : BaseActivity<LiverViewModle, ViewDataBinding>() {


    /**
     * Assigned only in the start-live success path, just before initSocket; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var svgaUtils: SvgaUtils
    /**
     * The same list instance is handed to the adapter, so socket messages appended here appear
     * after notifyDataSetChanged.
     */
    private var comments: ArrayList<LiveComment> = ArrayList()
    private lateinit var adapter: LiveCommonAdapter
    var singleCamer: Boolean = false//是否单机位
    /**
     * 0 means nothing was started, 1 means startLive succeeded and 2 means a push-only stream;
     * finishActivity picks its stop calls by this value.
     */
    var playStatus: Int = 0//直播状态 0 1 2
    private var userId: Long = 0
    var liveId: Long = 0
    /**
     * Holds the posIndex of the chosen camera; 0 means none chosen, and the start and push buttons
     * reject 0.
     */
    var cameraId: Int = 0
    /**
     * Id of the chosen template; 0 means none chosen, and start refuses to run.
     */
    var mUbanId: Int = 0
    /**
     * Shared by the setup and playing filter buttons, so both buttons continue the same
     * alternation.
     */
    var isFilter = false
    /**
     * Shared by both mirror buttons in the same way as isFilter.
     */
    var isMirror = false
    /**
     * Ids of products whose status is true, rebuilt in initDataa; passed to the product dialogs
     * and to offLineProduct on exit.
     */
    var onLineProductIds: ArrayList<Long> = ArrayList()


    var mubans: ArrayList<MuBan> = ArrayList()
    var cameras: ArrayList<Cameras> = ArrayList()
    var products: ArrayList<Product> = ArrayList()
    var onLineProducts: ArrayList<Product> = ArrayList()

    override fun onRetryBtnClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(android.R.color.transparent)
            .init()
        setLoadSir(activity_live)
        // The adapter wraps comments directly rather than a copy, which is why later adds to
        // comments show up.
        adapter = LiveCommonAdapter(comments)
        ry_live_pinglun.layoutManager = LinearLayoutManager(applicationContext)
        ry_live_pinglun.adapter = adapter
        // initLiveConfig calls init on the preview view, so it has to run before any
        // startStreaming call on that view.
        initLiveConfig()
        initAddress()
        bt_back.setOnClickListener {
            finishActivity()
        }
        // The setup and playing flip buttons do the same work: spin their icon once and swap the
        // camera.
        bt_live_fanzhuan.setOnClickListener {
            val objectAnimator = ObjectAnimator.ofFloat(img_fz, "rotation", 0f, 360f)
            objectAnimator.duration = 800
            objectAnimator.start()
            stream_previewView.swapCamera()
        }
        bt_playing_fz.setOnClickListener {
            val objectAnimator = ObjectAnimator.ofFloat(img_playing_fz, "rotation", 0f, 360f)
            objectAnimator.duration = 800
            objectAnimator.start()
            stream_previewView.swapCamera()
        }
        bt_live_jingxiang.setOnClickListener {
            val objectAnimator = ObjectAnimator.ofFloat(img_jx, "rotationY", 0f, 180f)
            objectAnimator.duration = 800
            objectAnimator.start()
            // Alternates the arguments: with isMirror false the call passes true, true, true and
            // the flag becomes true, and the next tap passes true, false, false.
            if (isMirror) {
                stream_previewView.setMirror(true, false, false)
            } else {
                stream_previewView.setMirror(true, true, true)
            }
            isMirror = !isMirror
        }
        bt_playing_jx.setOnClickListener {
            val objectAnimator = ObjectAnimator.ofFloat(img_playing_jx, "rotationY", 0f, 180f)
            objectAnimator.duration = 800
            objectAnimator.start()
            if (isMirror) {
                stream_previewView.setMirror(true, false, false)
            } else {
                stream_previewView.setMirror(true, true, true)
            }
            isMirror = !isMirror
        }
        bt_live_lvjing.setOnClickListener {
            val objectAnimator = ObjectAnimator.ofFloat(img_lj, "alpha", 0f, 1f)
            objectAnimator.duration = 800
            objectAnimator.start()
            var fitler: BaseHardVideoFilter
            // The first tap finds isFilter false and replaces the two-filter group from
            // initLiveConfig with FishEyeFilterHard; the next tap sets the beauty filter alone,
            // and the taps keep alternating.
            if (isFilter) {
                fitler = GPUImageCompatibleFilter(GPUImageBeautyFilter())
            } else {
                fitler = FishEyeFilterHard()
            }
            stream_previewView.hardVideoFilter = fitler
            isFilter = !isFilter
        }

        bt_playing_lj.setOnClickListener {
            val objectAnimator = ObjectAnimator.ofFloat(img_playing_lj, "alpha", 0f, 1f)
            objectAnimator.duration = 800
            objectAnimator.start()
            var fitler: BaseHardVideoFilter
            if (isFilter) {
                fitler = GPUImageCompatibleFilter(GPUImageBeautyFilter())
            } else {
                fitler = FishEyeFilterHard()
            }
            stream_previewView.hardVideoFilter = fitler
            isFilter = !isFilter
        }

        bt_live_camera.setOnClickListener {
            var cameraTitles = ArrayList<String>()
            // Titles are built in the same order as cameras, so the dialog position indexes
            // cameras directly; cameras is filled only in the multi-camera branch of initDataa.
            cameras.map { item ->
                if (item.status) {
                    cameraTitles.add("机位" + item.posIndex + "（推流中）")
                } else {
                    cameraTitles.add("机位" + item.posIndex)
                }
            }
            BottomSelectDialog(false, this@LiveActivity, cameraTitles, object : BottomSelectDialog.onChooseListener {
                override fun onChoose(data: String, position: Int) {
                    cameraId = cameras[position].posIndex
                    // Stops any running stream before starting on the chosen pubName, so the
                    // preview sends only one stream at a time.
                    if (stream_previewView.isStreaming) {
                        stream_previewView.stopStreaming()
                    }
                    stream_previewView.startStreaming(cameras[position].pubName)
                    Log.e("camera", cameras[position].pubName)
                    tv_live_camera.text = data
                }

            }).show()
        }
        bt_playing_camera.setOnClickListener {
            // Refetches the cameras while playing, and every tap adds a new observer on the
            // LiveData that is returned.
            viewModel.getCameras(liveId).observe(this, androidx.lifecycle.Observer {
                var cameraTitles = ArrayList<String>()
                var cameraIds = ArrayList<Int>()
                // Only cameras with status true are listed, and cameraIds is kept parallel to
                // cameraTitles, so a dialog position maps to the right posIndex.
                it.map { item ->
                    if (item.status) {
                        cameraTitles.add("机位" + item.posIndex + "（推流中）")
                        cameraIds.add(item.posIndex)
                    }
                }
                BottomSelectDialog(
                    false,
                    this@LiveActivity,
                    cameraTitles,
                    object : BottomSelectDialog.onChooseListener {
                        override fun onChoose(data: String, position: Int) {
                            viewModel.changeCamera(liveId, cameraIds[position])
                                .observe(this@LiveActivity, androidx.lifecycle.Observer {
                                    // cameraId changes only once the change request emits a
                                    // result.
                                    cameraId = cameraIds[position]
                                })
                        }
                    }).show()
            })

        }
        bt_live_muban.setOnClickListener {
            var mubantitles = ArrayList<String>()
            // With no templates the user is sent to the template manager; on return, onResume
            // reloads the template list.
            if (mubans.isEmpty()) {
                ToastUtils.showShort("请创建模板")
                startActivity(Intent(this@LiveActivity, MubanManagerActivity::class.java))
                return@setOnClickListener
            }
            mubans.map { item ->
                mubantitles.add(item.name)
            }
            BottomSelectDialog(false, this@LiveActivity, mubantitles, object : BottomSelectDialog.onChooseListener {
                override fun onChoose(data: String, position: Int) {
                    tv_live_muban.text = data
                    mUbanId = mubans[position].id
                }

            }).show()

        }
        layout_live_product.setOnClickListener {
            // Opened with mode 1 and the full product list; the playing-layout button opens the
            // same dialog with mode 2 and onLineProducts.
            LiveProductOnlineDialog(
                1,
                viewModel,
                this@LiveActivity,
                products,
                onLineProductIds,
                liveId
            ).show()
        }
        bt_live_start.setOnClickListener {
            // Checks run in order (camera, template, then title); the first one that fails shows a
            // toast and stops the click.
            if (cameraId == 0) {
                ToastUtils.showShort("请选择机位")
                return@setOnClickListener
            }
            if (mUbanId == 0) {
                ToastUtils.showShort("请选择直播模板")
                return@setOnClickListener
            }
            var title = tv_live_name.text.toString().trim()
            if (title.isEmpty()) {
                ToastUtils.showShort("请输入标题")
                return@setOnClickListener
            }
            // The push result is not awaited or used, and startLive is issued right after it.
            viewModel.pushLive(liveId, cameraId).observe(this, androidx.lifecycle.Observer { })
            viewModel.startLive(liveId, mUbanId, title).observe(this, androidx.lifecycle.Observer {
                // Any positive result counts as success and switches to the playing layout.
                if (it > 0) {
                    playStatus = 1
                    bt_live_start.visibility = View.GONE
                    layout_live_setting.visibility = View.GONE
                    layout_live_playing.visibility = View.VISIBLE
                    viewModel.getOnLineProducts(liveId)
                        .observe(this@LiveActivity, androidx.lifecycle.Observer {
                            // A null or empty result hides the on-line product button; otherwise
                            // onLineProducts is replaced and its count shown.
                            if (it == null || it.size <= 0) {
                                bt_playing_sp.visibility = View.GONE
                            } else {
                                onLineProducts.clear()
                                onLineProducts.addAll(it)
                                tv_playing_sp.text = "" + it.size
                            }
                        })
                    // Created before initSocket so the gift branch of onMessage finds it assigned.
                    svgaUtils = SvgaUtils(this, liveSvgaImage)
                    svgaUtils.initAnimator()
                    initSocket()
                }

            })
        }
        bt_playing_sp.setOnClickListener {
            LiveProductOnlineDialog(
                2,
                viewModel,
                this@LiveActivity,
                onLineProducts,
                onLineProductIds,
                liveId
            ).show()
        }
        bt_live_push.setOnClickListener {
            if (cameraId == 0) {
                ToastUtils.showShort("请选择机位")
                return@setOnClickListener
            }
            // The push-only path sets playStatus to 2 and shows the pushing layout; it does not
            // open the socket or the comment feed.
            viewModel.pushLive(liveId, cameraId).observe(this, androidx.lifecycle.Observer {
                playStatus = 2
                layout_live_setting.visibility = View.GONE
                layout_live_pushing.visibility = View.VISIBLE
            })
        }
        bt_live_close.setOnClickListener { finishActivity() }
        bt_live_close2.setOnClickListener { finishActivity() }
    }

    private fun initAddress() {
        GDLocationUtil.init(applicationContext)
        GDLocationUtil.getLocation(object : GDLocationUtil.MyLocationListener {
            override fun result(location: AMapLocation) {
                // Shows city and district joined by one space.
                tv_live_city.text = location.city + " " + location.district
            }
        })
    }

    /**
     * Uses liveId and userId as initDataa left them; if its observers have not emitted yet, both
     * are still 0.
     */
    fun initSocket() {
        MyWsManager.getInstance()?.init(
            applicationContext,
            liveId,
            userId,
            object : MyWsManager.SocketConnetListener {
                override fun onConnect() {
                }


                override fun onSendMessageSuccess() {
                }

                override fun onSendMessageFail() {
                }

                // Each text frame is parsed as a LiveComment; type "gift" plays an animation and
                // is turned into a thank-you line, type "message" is appended unchanged, and any
                // other type is dropped.
                override fun onMessage(text: String) {
                    Log.e("log", text)
                    val commentBean = GsonUtils.fromLocalJson(text, LiveComment::class.java)
                    if (commentBean.type == "gift") {
                        // Six known gift names map to the animations sv1 through sv6; any other
                        // name plays nothing but still gets the thank-you line.
                        when (commentBean.content) {

                            "礼物1" -> svgaUtils.startAnimator("sv1")
                            "礼物2" -> svgaUtils.startAnimator("sv2")
                            "礼物3" -> svgaUtils.startAnimator("sv3")
                            "礼物4" -> svgaUtils.startAnimator("sv4")
                            "礼物5" -> svgaUtils.startAnimator("sv5")
                            "礼物6" -> svgaUtils.startAnimator("sv6")

                            else -> {
                            }
                        }

                        // For userName "A" and content "礼物2" the content becomes "感谢A送来的礼物2!", and
                        // the sender name is then replaced by the assistant name.
                        commentBean.content = "感谢" + commentBean.userName + "送来${"的"}${commentBean.content}!"
                        commentBean.userName = "过来玩小助理"
                        comments.add(commentBean)
                        adapter.notifyDataSetChanged()
                        // Scrolls to index itemCount - 1, the entry just added.
                        ry_live_pinglun.scrollToPosition(adapter.itemCount - 1)


                    } else if (commentBean.type == "message") {
                        comments.add(commentBean)
                        adapter.notifyDataSetChanged()
                        ry_live_pinglun.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            })
    }

    override fun layoutId(): Int {
        return R.layout.activity_live
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        finishActivity()
    }

    /**
     * Stops the preview stream first, then issues the server-side stop calls, then disconnects and
     * finishes.
     */
    fun finishActivity() {
        stream_previewView.stopStreaming()
        // Products are taken offline only when at least one id is recorded.
        if (onLineProductIds.size > 0) {
            viewModel.offLineProduct(onLineProductIds, liveId)
        }
        // State 1 stops both push and live, finishing when stopLive returns true; state 2 stops
        // only the push; state 0 makes neither call.
        when (playStatus) {
            1 -> {
                viewModel.stopPushLive(liveId, cameraId)
                    .observe(this@LiveActivity, androidx.lifecycle.Observer { })
                viewModel.stopLive(liveId).observe(this@LiveActivity, androidx.lifecycle.Observer {
                    if (it == true) finish()


                })
            }
            2 -> {
                viewModel.stopPushLive(liveId, cameraId)
                    .observe(this@LiveActivity, androidx.lifecycle.Observer {
                        finish()
                    })
            }
        }
        // These run right away, so finish() is called without waiting for the stop calls above.
        MyWsManager.getInstance()?.disconnect()
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, for example after coming back from the template manager.
        initDataa()
    }

    fun initDataa() {
        // Each run adds fresh observers on newly returned LiveData objects.
        viewModel.getUserInfo().observe(this, Observer {
            userId = it.id
        })
        viewModel.getLiveId().observe(this, Observer {
            // A null or non-positive id skips the product and camera loading.
            if (it != null && it > 0) {
                liveId = it
                // Each delivery clears products before refilling it, so repeated deliveries do
                // not add duplicate entries; onLineProductIds is likewise cleared and
                // rebuilt.
                viewModel.getProducts(liveId).observe(this, Observer {
                    if (it != null && it.size > 0) {
                        products.clear()
                        products.addAll(it)
                        tv_live_productNum.text = it.size.toString() + ""
                        tv_playing_sp.text = it.size.toString() + ""
                        //给已上线商品列表赋值
                        onLineProductIds.clear()
                        for (product in it) {
                            if (product.status) {
                                onLineProductIds.add(product.id.toLong())
                            }
                        }
                    } else {
                        // An empty or null product list hides the product entry in the setup
                        // layout.
                        layout_live_product.visibility = View.GONE
                    }

                })
                viewModel.getCameras(liveId).observe(this, Observer {
                    // With exactly one camera it is chosen automatically: the pickers and the
                    // push-only button are hidden and streaming starts on its pubName.
                    if (it.size == 1) {
                        singleCamer = true
                        cameraId = it[0].posIndex
                        bt_live_camera.visibility = View.GONE
                        bt_playing_camera.visibility = View.GONE
                        bt_live_push.visibility = View.GONE
                        if (stream_previewView.isStreaming) {
                            stream_previewView.stopStreaming()
                        }
                        stream_previewView.startStreaming(it[0].pubName)
                        tv_live_camera.text = "机位" + it[0].posIndex
                    } else {
                        var availableCameras = ArrayList<Cameras>()
                        it.map { item ->
                            if (item.status) {
                                availableCameras.add(item)
                            }
                        }
                        // Shows the total camera count, including cameras whose status is false.
                        tv_camera.text = "" + it.size
                        // cameras is cleared before it is refilled, so a repeated delivery
                        // does not add the same camera positions to the picker again.
                        cameras.clear()
                        cameras.addAll(it)
                    }

                })
            }
        })
        viewModel.getMubanList().observe(this, Observer {
            // The template list is replaced as a whole on every delivery.
            mubans.clear()
            mubans.addAll(it)

        })
    }

    /**
     * 直播推流配置
     */
    private fun initLiveConfig() {
        // Initializes the preview with the option, then installs a group of two hardware filters:
        // beauty and add-blend.
        val option = StreamAVOption()
        option.streamUrl = ""
        stream_previewView.init(this, option)
        val filters: LinkedList<BaseHardVideoFilter> = LinkedList<BaseHardVideoFilter>()
        filters.add(GPUImageCompatibleFilter(GPUImageBeautyFilter()))
        filters.add(GPUImageCompatibleFilter(GPUImageAddBlendFilter()))
        stream_previewView.setHardVideoFilter(HardVideoGroupFilter(filters))

    }
}
