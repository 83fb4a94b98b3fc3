/*
 * Shows a scrolling community feed whose rows come from a paged data source, and lets the user
 * like posts, comment on them, preview photos, start a new article or record and upload a video.
 * onResume calls initData2 on every return to this screen, which loads the user header and swaps
 * in a fresh PagedList. That list loads pages on the single-thread fetchExecutor and posts its
 * notifications to the main thread. The video flow spans two calls that share the fileName field:
 * shootVideo picks the file the camera writes to, and onActivityResult re-reads that field to
 * upload the file and publish it as an article.
 */
package app.talnetec.com.talnetec.ui.zone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.OssUtils
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.view.BottomSelectDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.android.tu.loadingdialog.LoadingDailog
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.talnetec.base.base.BaseActivity
import com.talnetec.common.adapter.ScreenAutoAdapter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_zone.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Which view-model methods exist and what their LiveData emit is defined by ZoneViewModle; this
 * screen only observes them with itself as lifecycle owner.
 */
class ZoneActivity : BaseActivity<ZoneViewModle, ViewDataBinding>() {


    /**
     * Assigned near the end of initView; the scroll listener registered before that only reads it
     * when a scroll event arrives.
     */
    private lateinit var adapter: ZoneAdapterr
    /**
     * Reassigned on every add-button click, and the choice callback dismisses through this field,
     * so it always refers to the dialog most recently shown.
     */
    private lateinit var dialog: BottomSelectDialog
    private lateinit var linearLayoutManager: LinearLayoutManager
    //分页数据源相关，预加载距离阈值，预加载的项目个数
    val config = PagedList.Config.Builder()
        .setPageSize(10)
        .setPrefetchDistance(5)
        .setInitialLoadSizeHint(10)
        .setEnablePlaceholders(false)
        .build()
    /**
     * A single thread makes page fetches run one at a time in submission order; both PagedList
     * builders share it, and onDestroy shuts it down.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(1)

    /**
     * Closing the activity is the whole up-navigation behaviour; the super call only supplies the
     * return value.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        // The toolbar must be installed before supportActionBar is read below, otherwise ab would
        // be null and the up indicator would not be set.
        setSupportActionBar(findViewById(R.id.tool_bar))
        ARouter.getInstance().inject(this)
        ScreenAutoAdapter.match(this, 375f)
        val ab = supportActionBar
        ab?.setHomeAsUpIndicator(android.R.drawable.ic_input_delete)
        ab?.setDisplayHomeAsUpEnabled(true)
        setLoadSir(findViewById(R.id.activity_addzone))
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        collapsingToolbarLayout.setTitle("旅行社区")
        // Kept as a field because the scroll listener asks it for the first and last visible
        // positions.
        linearLayoutManager = LinearLayoutManager(this)
        recyclerView_zone.layoutManager = linearLayoutManager
        Glide.with(applicationContext)
            .load(R.mipmap.ceshi2)
            .transform(RoundedCorners(10, 10, 10, 10))
            .into(img_zome_people)
        // The dialog options are handled by position, so reordering the three labels changes which
        // action each one triggers.
        img_zone_addZone.setOnClickListener {
            var mUserinfo1: ArrayList<String> = ArrayList()
            mUserinfo1.add("相册或照片")
            mUserinfo1.add("拍摄视频")
            mUserinfo1.add("取消")
            dialog = BottomSelectDialog(
                false, this,
                mUserinfo1, object : BottomSelectDialog.onChooseListener {
                    override fun onChoose(data: String, itemPosition: Int) {
                        // Position 2 closes the dialog; position 0 creates an article and opens
                        // the "/zone/Add" route with its id; any other position, which here can
                        // only be 1, starts the camera.
                        when (itemPosition) {
                            2 -> dialog.dismiss()
                            0 -> {
                                // Navigation runs on each emission of this LiveData, so every
                                // value it delivers opens the add screen again.
                                viewModel.createArticle()
                                    .observe(this@ZoneActivity, Observer {
                                        ARouter.getInstance().build("/zone/Add")
                                            .withInt("articleId", it)
                                            .navigation()
                                    })

                            }
                            else -> shootVideo()
                        }
                    }
                })
            dialog.show()
        }

        recyclerView_zone.layoutManager = linearLayoutManager
        recyclerView_zone.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Any scroll closes an open comment bar and its keyboard.
                    if (ll_comment.visibility == View.VISIBLE) {
                        val inputManager =
                            applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(activity_addzone.windowToken, 0)
                        ll_comment.visibility = View.GONE
                    }
                    val firstVisibleItemPosition =
                        linearLayoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                    //大于0说明有播放
                    if (GSYVideoManager.instance().playPosition >= 0) {
                        //当前播放的位置
                        val position = GSYVideoManager.instance().playPosition
                        // Example: with rows 5 to 12 visible and playback at row 3, 3 < 5, so
                        // playback is released unless the player is full screen.
                        if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                            //如果滑出去了上面和下面
                            //是否全屏
                            if (GSYVideoManager.isFullState(this@ZoneActivity)) {
                                return
                            }
                            GSYVideoManager.releaseAllVideos()
                            // Rebinds every row so the released player's row is redrawn without
                            // playback.
                            this@ZoneActivity.adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }

        adapter = ZoneAdapterr(this, object : ZoneAdapterr.onPicClickListener {
            override fun onPicClick(picList: ArrayList<String>, position: Int) {
                // The preview screen receives the list inside a Bundle under "photo" and the
                // starting index under "firstCode".
                val i = Intent(this@ZoneActivity, PhotoActivity::class.java)//图片预览界面
                val bundle = Bundle()
                bundle.putStringArrayList("photo", picList)//存储图片所存放集合
                i.putExtra("photo", bundle)
                i.putExtra("firstCode", position)//跳转到图片预览对应位置
                this@ZoneActivity.startActivity(i)
            }

            // The count shown is updated locally after zanZone emits, not re-read: a placeholder
            // label becomes "1", and a numeric label such as "7" becomes "8". Any other text makes
            // toInt throw.
            override fun onZan(i: Int,textview:TextView,img:ImageView,surpport:Int) {
                viewModel.zanZone(i).observe(this@ZoneActivity, Observer {
                    if (textview.text=="点赞"){
                        textview.text="1"
                    }else {
                        var nums:Int=(textview.text.toString().trim()).toInt()+1
                        textview.text=""+nums
                    }
                    // A 500 ms fade-in that stays at full opacity because of fillAfter, while the
                    // icon is swapped to the liked image.
                    val animationSet = AnimationSet(true);//当参数为true，表示动画集合内的所有动画共用一个插值器【这里指AlphaAnimation的几何变换】
                    //第一个透明动画
                    val alphaAnimation = AlphaAnimation(0f, 1f);//透明度由0变为1

                    animationSet.addAnimation(alphaAnimation);//动画集合ps:顺序添加
                    animationSet.duration = 500;//动画集合标签显示时间500毫秒
                    animationSet.fillAfter = true;//停留在最后状
                    img.startAnimation(animationSet);//view开始加载动画
                    Glide.with(applicationContext)
                        .load(
                            R.mipmap.icon_zan1
                        ).into(img)
                })

            }

            // A parentId of 0 gets the plain comment hint; any other value gets the reply hint.
            // The input is cleared first so text from an earlier target is not sent.
            override fun onCommon(i: Int, parentId: Int) {
                findViewById<EditText>(R.id.ed_comment).setText("")
                if (parentId != 0) {
                    findViewById<EditText>(R.id.ed_comment).hint = "回复些什么好呢？"
                } else {
                    findViewById<EditText>(R.id.ed_comment).hint = "说点什么吧。。"

                }
                ll_comment.visibility = View.VISIBLE
                ll_comment.requestFocus()
                //弹出软键盘
                val inputManager =
                    applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Toggling shows the keyboard when it is hidden, which is the state after the bar
                // was gone.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                //让评论栏贴在可见区域底部（软键盘上方）
                activity_addzone.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val r = Rect()

                        activity_addzone.getWindowVisibleDisplayFrame(r)
                        ll_comment.layout(0, r.height() - ll_comment.height, ll_comment.width, r.height())
                    }
                })
                // The click listener is replaced on every onCommon call, so it sends using the
                // latest first argument and parentId.
                bt_zone_commonsSend.setOnClickListener {
                    /**
                     * 发送评论，成功后关闭软键盘并刷新列表
                     */
                    if (i>0){
                        if (parentId>=0){
                            val commons = ed_comment.text.toString().trim()
                            if (commons.length>0){

                                viewModel.sendCommons(i,parentId,commons)
                                    .observe(this@ZoneActivity, Observer {
                                        if (ll_comment.visibility == View.VISIBLE) {
                                            val inputManager =
                                                applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                            inputManager.hideSoftInputFromWindow(activity_addzone.windowToken, 0)
                                            ll_comment.visibility = View.GONE
                                        }
                                        // Reloads the whole feed, and the header, so the new
                                        // comment appears.
                                        initData2()
                                        ToastUtils.showShort("评论成功")
                                    })


                            }
                        }
                    }

                }
            }
        })
        recyclerView_zone.adapter = adapter
    }

    override fun layoutId(): Int {
        return R.layout.activity_zone
    }

    /**
     * Empty because loading happens in onResume through initData2, which also refreshes the feed
     * whenever this screen comes back into view, for example after the add screen closes.
     */
    override fun initData() {

    }


    override fun onPause() {
        super.onPause()
        // Stops any playing video when the screen leaves the foreground; the scroll listener only
        // covers rows scrolled out of view.
        GSYVideoManager.releaseAllVideos()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the fetch thread; a PagedList built afterwards could not load pages on it.
        fetchExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        initData2()
    }

    override fun onRetryBtnClick() {}

    /**
     * Each call builds a new data source and PagedList rather than invalidating the old one.
     * showLoading and showContent run back to back, so the content state is set before the first
     * page has arrived.
     */
    fun initData2() {
        // Observed afresh on every call, filling the header avatar and nickname from the user
        // object.
        viewModel.getUserInfo().observe(this,
            Observer { user ->
                Glide.with(applicationContext)
                    .load(
                        user.headImg
                    )
                    .into(img_zome_people)
                zone_user_nickname.text = user.nickName

            })
        showLoading()
        val mdataSource = PagedList.Builder(ZonePageListDataSouce(), config)
            .setNotifyExecutor { command ->
                Handler(Looper.getMainLooper()).post {
                    command.run()
                }
            }
            //设置数据加载异步执行的线程池
            .setFetchExecutor(fetchExecutor)
            .build()
        adapter.submitList(mdataSource)
        adapter.notifyDataSetChanged()
        showContent()
    }

    //视频相关
    var fileName = ""
    //拍视频
    fun shootVideo(): String {
        // Stored in a field because onActivityResult rebuilds the same path from it; a random UUID
        // gives each recording its own file name.
        fileName = UUID.randomUUID().toString() + ".mp4"
        val file = Environment.getExternalStorageDirectory()
        // Recordings go in a folder under the external storage root, created on first use.
        val filePath = file.absolutePath + "/Glwvideo" //可以单独创建一个文件夹放置视频
        val imgFile = File(filePath)
        if (!imgFile.exists()) {
            imgFile.mkdirs()
        }
        val fileFullPath = File(imgFile, fileName)
        var imageUri = Uri.fromFile(fileFullPath)
        // From Android N, passing a file Uri to another app throws, so a FileProvider content Uri
        // is used and read access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "app.talnetec.com.talnetec.fileProvider", fileFullPath)
        }
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.action = MediaStore.ACTION_VIDEO_CAPTURE
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // 1002 is the request code onActivityResult checks before starting an upload.
        startActivityForResult(intent, 1002)
        return fileName
    }

    //拍摄视频监听
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //视频 result
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            val loadingDailog = LoadingDailog.Builder(this)
                .setMessage("上传中...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create()
            //获取到SD卡的路径
            val file = Environment.getExternalStorageDirectory()
            // The same folder and fileName that shootVideo used, so this is the file the camera
            // wrote.
            val filePath = file.absolutePath + "/Glwvideo/" + fileName
            if (!TextUtils.isEmpty(filePath)) {
                // Order: create an article, fetch temporary upload credentials, upload the file,
                // attach it as content, then commit the article.
                viewModel.createArticle()
                    .observe(this, Observer { articleId ->
                        viewModel.getOssToken().observe(this@ZoneActivity, Observer {
                            val date = Date()
                            // The object key is a yyyyMMdd folder plus the current epoch
                            // milliseconds, so two uploads in the same millisecond would share a
                            // key.
                            val text = SimpleDateFormat("yyyyMMdd").format(date) + "/" + date.time + ".mp4"
                            // The client is built from the temporary credentials and expiry just
                            // returned by getOssToken.
                            val oss = OssUtils(this.applicationContext, it.accessKeyId, it.accessKeySecret, it.securityToken, it.expiration).oss
                            // subscribeOn runs the blocking putObject on an io thread; observeOn
                            // delivers results on the main thread so the dialog and LiveData calls
                            // are made there.
                            Observable.create(ObservableOnSubscribe<String> { e ->
                                val put = PutObjectRequest("glw-file-test", text, filePath)
                                try {
                                    oss.putObject(put)
                                    // The emitted object key is what onNext passes into the
                                    // article content.
                                    e.onNext(text)
                                    e.onComplete()
                                } catch (e1: ClientException) {
                                    e.onError(e1)
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                .subscribe(object : io.reactivex.Observer<String> {
                                    override fun onComplete() {
                                        loadingDailog.dismiss()
                                    }

                                    // Called before the upload starts, so the non-cancelable
                                    // dialog covers the whole upload.
                                    override fun onSubscribe(d: Disposable) {
                                        loadingDailog.show()
                                    }

                                    override fun onNext(t: String) {
                                        // articleId!! throws if the created article id arrived as
                                        // null; the uploaded key is passed twice.
                                        viewModel.addContent(articleId!!,2,"",t,t).observe(this@ZoneActivity, Observer {
                                            viewModel.commitArticle(articleId)
                                                .observe(this@ZoneActivity, Observer {
                                                    ToastUtils.showShort("视频上传成功")
                                                    // The same list rebuild as in initData2, without
                                                    // reloading the header or toggling the loading
                                                    // state.
                                                    val mdataSource = PagedList.Builder(ZonePageListDataSouce(), config)
                                                        .setNotifyExecutor { command ->
                                                            Handler(Looper.getMainLooper()).post {
                                                                command.run()
                                                            }
                                                        }
                                                        //设置数据加载异步执行的线程池
                                                        .setFetchExecutor(fetchExecutor)
                                                        .build()
                                                    adapter.submitList(mdataSource)
                                                    adapter.notifyDataSetChanged()
                                                })
                                        })

                                    }

                                    // Hides the dialog and only logs; the created article is not
                                    // committed on this path.
                                    override fun onError(e: Throwable) {
                                        loadingDailog.dismiss()

                                        Log.e("ErrorCode", e.toString())

                                    }
                                })
                        })
                    })


            }

        }
    }


}
