/*
 * Runs an indoor audio guide. The room id from the intent picks a heading, an image, a background
 * colour and the first point id to wait for. Guide info and then its points are loaded through the
 * view model, and only the points on this floor are kept. A low-latency BLE scan then checks
 * device names: when the awaited point is heard above its signal threshold, a detail panel opens,
 * its first voice clip streams, and the awaited id moves on to that item's next point. finishSafe
 * stops the scan and releases the player on back or destroy.
 */
package app.talnetec.com.talnetec.ui.map.guideInDoor

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.content.Intent

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.map.GuideItem

import com.android.tu.loadingdialog.LoadingDailog
import com.bumptech.glide.Glide
import com.talnetec.base.base.BaseActivity
import com.king.zxing.CaptureActivity

import kotlinx.android.synthetic.main.activity_guide_indoor_home.*

class GuideHomeActivity:BaseActivity<GuideInDoorViewModel,ViewDataBinding>() {
    // roomId also serves as the floor filter in initData: points whose floor differs are dropped.
    var roomId = 0
    private val REQUEST_CODE_SCAN = 2
    private var merchantId = 0
    private var isPlaying = false


    //扫描
    /**
     * 蓝牙相关
     */
    private lateinit var mBluetoothAdapter: BluetoothAdapter
    private var mBLEScanner: BluetoothLeScanner? = null
    // Id of the only point that may trigger next; in-range results for any other id are ignored.
    // Room 5 and unknown rooms leave it at 0.
    private var nextPoint = 0

    private var device = ""
    override fun initView(savedInstanceState: Bundle?) {
        roomId = intent.getIntExtra("id",0)
        merchantId = intent.getIntExtra("merchantId",0)

        when(roomId){
            0->{
                nextPoint = 104
                title_home.text = "序厅"
                view_guide_home_photo.setImage(R.mipmap.bg_5)
                view_guide_home_photo.setBackgroundColor(Color.parseColor("#FFFEBD"))
            }
            1->{
                nextPoint = 111
                title_home.text = "古象化石展厅"
                view_guide_home_photo.setImage(R.mipmap.bg_1)
                view_guide_home_photo.setBackgroundColor(Color.parseColor("#BFEE9D"))
            }
            2->{
                nextPoint = 117
                title_home.text = "历史文物一厅"
                view_guide_home_photo.setImage(R.mipmap.bg_2)
                view_guide_home_photo.setBackgroundColor(Color.parseColor("#A8E1D9"))
            }
            3->{
                nextPoint = 138
                title_home.text = "历史文物二厅"
                view_guide_home_photo.setImage(R.mipmap.bg_3)
                view_guide_home_photo.setBackgroundColor(Color.parseColor("#FFD5B6"))
            }
            4->{
                nextPoint = 170
                title_home.text = "民俗风情展厅"
                view_guide_home_photo.setImage(R.mipmap.bg_4)
                view_guide_home_photo.setBackgroundColor(Color.parseColor("#FCDDFF"))
            }
            5->{
                title_home.text = "迁安博物馆讲解点预览"
                view_guide_home_photo.setImage(R.mipmap.back_qabwg)
                view_guide_home_photo.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }
        bt_guide_home_back.setOnClickListener { onBackPressed() }
        iv_title_scan.setOnClickListener {
            val intent = Intent(this@GuideHomeActivity, CaptureActivity::class.java)
            startActivityForResult(intent,REQUEST_CODE_SCAN)
        }
        // Completion and the close button share the same teardown, and reset returns the player to
        // idle so initMediaPlayer can set a new data source for the next point.
        mediaPlayer.setOnCompletionListener {
            mediaPlayer.stop()
            mediaPlayer.reset()
            dismissMediaDialog()
        }

        dialog_guide_close.setOnClickListener {
            mediaPlayer.stop()
            mediaPlayer.reset()
            dismissMediaDialog()
        }
    }

    override fun onRetryBtnClick() {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 is the Bluetooth enable request from initBluetooth, so scanning restarts once the
        // user enables it; REQUEST_CODE_SCAN results are not handled here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initBluetooth()
        }
    }

    override fun onDestroy() {
        finishSafe()
        super.onDestroy()
    }

    override fun initData() {
        showLoading()
        // The point list is fetched only after guide info arrives, using its id. Each emission
        // rebuilds guideList and calls initBluetooth again.
        viewModel.getGuideInfo(true,417).observe(this, Observer {
            viewModel.getGuidePoint(false, it.id).observe(this@GuideHomeActivity, Observer {
                guideList.clear()
                it.forEach {item ->
                    if (item.floor == roomId){
                        guideList.add(item)
                    }
                }
                initBluetooth()
            })
        })
    }

    private val mediaPlayer = MediaPlayer()
    // Built once at construction; each playback creates a fresh dialog from it.
    private val loadBuilder = LoadingDailog.Builder(this) //创建LoadBuiler对象
            .setMessage("加载中...") //设置提示内容
            .setCancelable(false) //是否可取消
            .setCancelOutside(false) //是否可以点击外部取消
    // The player must be idle here. Preparation is async: onPrepared starts playback and hides the
    // dialog. On error the player is reset and true is returned, so the completion listener is not
    // called and the panel stays open.
    private fun initMediaPlayer(url:String){
        mediaPlayer.setDataSource(url)
        mediaPlayer.prepareAsync()
        val dialog = loadBuilder.create()
        dialog.show()
        mediaPlayer.setOnErrorListener { mp, _, _ ->
            dialog.dismiss()
            mp.reset()
            true
        }
        mediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener{
            override fun onPrepared(mp: MediaPlayer?) {
                mediaPlayer.start()
                dialog.dismiss()
            }

        })
    }

    private val builder = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
    val guideList = ArrayList<GuideItem>()
    fun initBluetooth() {
        //获取本地蓝牙适配器
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = bluetoothManager.adapter
        //打开蓝牙
        if (!mBluetoothAdapter.isEnabled) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(intent, 1)
        }
        // The all-matches callback type and sticky match mode are only set on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY)
        }

        //API21以上的初始化
        if (Build.VERSION.SDK_INT >= 21) {
            mBLEScanner = mBluetoothAdapter.bluetoothLeScanner
            // A null filter reports every advertiser; filtering by name happens in the callback.
            mBLEScanner?.startScan(null,builder.build(),mScanCallback)
        }
    }

    private var mScanCallback: ScanCallback?  = object : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // While the panel is open, results are dropped so a beacon still in range cannot
            // reopen it.
            if (!isPlaying){
                if (result.device.name != null && result.device.name.contains("QABWG")){
                    // Beacon names are expected as "QABWG-<number>"; any other name is ignored.
                    val id = result.device.name.replace("QABWG-", "").toIntOrNull() ?: return
                    var bean:GuideItem? = null
                    // Linear search by id; if ids repeat, the last match wins.
                    guideList.forEach {
                        if (id == it.id)
                            bean = it
                    }

                    val scope = bean?.scope
                    // RSSI is in negative dBm, so scope acts as a floor. With scope -70, a reading
                    // of -60 opens the panel and -80 does not.
                    if (id == nextPoint && bean!=null && scope!! < result.rssi ) {
                        showMediaDialog(bean!!)
                    }
                }
            }
        }
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
        }
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
        }
    }

    fun showMediaDialog(bean: GuideItem){
        // Advancing nextPoint here arms the following beacon as soon as the panel closes.
        nextPoint = bean.nextPoint
        Glide.with(applicationContext).load(bean.pointImgUrl).into(img_guide_pic)
        tv_guide_title.text = bean.name
        tv_guide_content.text = bean.introduction
        // Only the first voice entry is used. Without a URL the panel still opens, but it stays
        // until the close button is pressed.
        if (bean.guidePointVoiceList?.getOrNull(0)?.voiceUrl!=null){
            initMediaPlayer(bean.guidePointVoiceList?.getOrNull(0)?.voiceUrl?:"")
        }
        layout_ItemDetails.visibility = View.VISIBLE
        isPlaying = true
    }

    fun dismissMediaDialog(){
        layout_ItemDetails.visibility = View.GONE
        isPlaying = false
        // A nextPoint of 0 ends the chain, so closing the last point leaves the screen.
        if (nextPoint == 0){
            onBackPressed()
        }

    }

    // finishSafe runs first so scanning and playback stop before the activity finishes.
    override fun onBackPressed() {
        finishSafe()
        finish()
        super.onBackPressed()
    }

    // Reached from both onBackPressed and onDestroy. Nulling mScanCallback lets stopScan run only
    // once, and an IllegalStateException from stopping the player is caught before release.
    private fun finishSafe() {
        try {
            device = ""
            if (mBLEScanner != null && mScanCallback != null){
                Log.e("蓝牙", "stop");
                mBLEScanner?.stopScan(mScanCallback)
                mScanCallback = null
            }
            if (mediaPlayer.isPlaying){
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        }catch (e2:IllegalStateException){
            print(e2.message)
            mediaPlayer.release()
        }finally {
            try{
                mediaPlayer.release()
            }catch (e:Exception){
                Log.e("eeeee",e.toString())
                e.printStackTrace()
            }
        }
    }
    override fun layoutId(): Int {
        return R.layout.activity_guide_indoor_home
    }
}
