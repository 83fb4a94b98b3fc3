/*
 * Runs the indoor guide screen. It shows a banner of four images and a list filled from the view
 * model's home data. It also scans for Bluetooth LE devices while the screen is in the foreground.
 * Scanning starts in onResume, or when the enable-Bluetooth request returns. It stops in onPause,
 * when the button is tapped, or when a nearby device's name maps to a room. At that point
 * GuideHomeActivity opens with that room id and merchantId. mBLEScanner and builder are shared by
 * every start and stop path.
 */
package app.talnetec.com.talnetec.ui.map.guideInDoor

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.GlideImageLoader
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_guide_indoormain.*

class GuideMainActivity : BaseActivity<GuideInDoorViewModel, ViewDataBinding>()  {
    override fun initView(savedInstanceState: Bundle?) {
        // Reads merchantId from the launching intent and keeps 0 if the extra is missing. This
        // must run before the list's adapter is first touched below.
        ARouter.getInstance().inject(this)
        title = "博物馆导览"
        bt_all.setOnClickListener {
            var intent = Intent(this, GuideHomeActivity::class.java)
            // Uses the same "id" and "merchantId" keys as changeRoom, here with the fixed id 5.
            intent.putExtra("id", 5)
            intent.putExtra("merchantId",merchantId)
            startActivity(intent)
            // The scan is only stopped if one has started and set mBLEScanner.
            if (::mBLEScanner.isInitialized) {
                mBLEScanner.stopScan(mScanCallback)
            }
        }
        guide_main_banner.setImageLoader(GlideImageLoader())
        rv_guide_main_home.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(applicationContext)
        rv_guide_main_home.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = linearLayoutManager
            adapter = guideAdapter
        }
    }
    @Autowired
    @JvmField
    var merchantId:Int=0

    override fun onResume() {
        super.onResume()
        // Starts a fresh scan each time the screen returns to the foreground, pairing with the
        // stop in onPause.
        initBluetooth()
    }
    var images = ArrayList<Int>()
    override fun layoutId() = R.layout.activity_guide_indoormain
    // Built on first use, after ARouter has injected merchantId.
    private val guideAdapter by lazy { GuideMainHomeAdapter(merchantId) }
    override fun initData() {
        images.add(R.mipmap.lb_1)
        images.add(R.mipmap.lb_2)
        images.add(R.mipmap.lb_3)
        images.add(R.mipmap.lb_4)
        guide_main_banner.setImages(images)
        guide_main_banner.start()
        viewModel.getHomeData().observe(this, Observer {
            guideAdapter.setNewInstance(it.toMutableList())
        })
    }



    /**
     * 手机蓝牙搜索处理
     * */
    lateinit var mBLEScanner: BluetoothLeScanner// 蓝牙扫描设备
    // Low-latency settings reused and changed by both scan-start paths. build() is called on each
    // start, so every scan gets the current values.
    private var builder = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
    private fun initBluetooth() {
        var mBluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        var mBluetoothAdapter: BluetoothAdapter? = mBluetoothManager.adapter
        // With no adapter or Bluetooth off, asks the user to enable it with request code 1. The
        // outcome arrives in onActivityResult.
        if (mBluetoothAdapter==null||!mBluetoothAdapter.isEnabled){
            var mInent:Intent =  Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(mInent, 1)
        }else{
            // Callback type and match mode are only set on API 23 and up; the scanner itself needs
            // API 21.
            if (Build.VERSION.SDK_INT>=23) {
                builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            }
            if (Build.VERSION.SDK_INT >= 21) {
                mBLEScanner = mBluetoothAdapter.bluetoothLeScanner
                // A null filter list means every advertising device nearby is passed to
                // mScanCallback.
                mBLEScanner.startScan(null, builder.build(), mScanCallback)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var mBluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        var mBluetoothAdapter:BluetoothAdapter= mBluetoothManager.adapter
        // Checks neither the request code nor the result code. It only asks whether an LE scanner
        // is now available, and that is null while Bluetooth is off.
        if (mBluetoothAdapter?.bluetoothLeScanner != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            }
            if (Build.VERSION.SDK_INT >= 21) {
                mBLEScanner = mBluetoothAdapter.bluetoothLeScanner
                mBLEScanner.startScan(null, builder.build(), mScanCallback)
            }
        } else {
            ToastUtils.showShort("请打开手机蓝牙")
            finish()
        }
    }


    var mScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // Example: "ROOM-3" heard at -65 dBm becomes room 3. At -75 dBm it is ignored, since
            // -75 is not above -70.
            if (result.device.name != null && result.device.name.contains("ROOM")) {
                if(result.rssi> -70){
                    // A name holding "ROOM" but not starting "ROOM-" leaves text that is not a
                    // number and is ignored; the number left over is passed on as the room id.
                    var changeId:Int?=result.device.name.replace("ROOM-","").toIntOrNull()
                   if (changeId != null) changeRoom(changeId)
                }
            } else if (result.device.name != null && result.device.name.contains("QABWG")) {
                // A badly formed "QABWG" name is ignored.
                val beaconNumber:Int=result.device.name.replace("QABWG-","").toIntOrNull() ?: return
                // Uses a slightly stricter signal floor than ROOM devices. Example: "QABWG-108" at
                // -60 dBm calls changeRoom(1); a number not listed does nothing.
                if (result.rssi>-68){
                    when(beaconNumber){
                        104,105,106,107-> changeRoom(0)
                        108->changeRoom(1)
                        117->changeRoom(2)
                        138->changeRoom(3)
                        170->changeRoom(4)
                    }
                }
            }
        }

        // Batched results are only logged and never change the room.
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            Log.e("BlueToothSS", "$results")
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Log.e("BlueToothSSS", "$errorCode")
        }
    };

    // Scan callbacks are not guaranteed to arrive on the main thread, so starting the activity is
    // posted to the UI thread. The scan is then stopped, so this scan reports no further matches.
    private fun changeRoom(id:Int){
        runOnUiThread {
            var intent =Intent(this,GuideHomeActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("merchantId",merchantId)
            startActivity(intent)
            mBLEScanner.stopScan(mScanCallback)
        }

    }

    // Stops scanning while the screen is not in the foreground; onResume starts it again.
    override fun onPause() {
        super.onPause()
        if (::mBLEScanner.isInitialized){
            Log.e("蓝牙","stop")
            if (::mBLEScanner.isInitialized){
                mBLEScanner.stopScan(mScanCallback)
            }
        }
    }

    // No retry action on this screen.
    override fun onRetryBtnClick() {

    }

}
