/*
 * Hosts the main screen, where a five-tab bottom bar shows or hides fragments that are fetched by
 * route and kept in one tab-ordered list in a single container. Setup must fill that list before
 * the tab bar is built, because the tab listener and the first switch both index the list by tab
 * position. A version check, run again when the network reaches Wi-Fi or cellular, opens an
 * upgrade dialog that starts a download. On resume the screen may request location permissions
 * until a denial is stored, and on the first resume it reads the clipboard for a shared order
 * code; it also handles a scan result and double-back exit.
 */
package app.talnetec.com.talnetec.ui.main

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.KeyEvent
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.VersionData
import app.talnetec.com.talnetec.ui.community.order.AddGroupOrderActivity
import app.talnetec.com.talnetec.utils.cutString
import app.talnetec.com.talnetec.utils.getClipboardContent
import app.talnetec.com.talnetec.utils.TestUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.adapter.ScreenAutoAdapter
import com.gyf.immersionbar.ImmersionBar
import com.king.app.dialog.AppDialog
import com.king.app.dialog.AppDialogConfig
import com.king.app.updater.AppUpdater
import com.kongqw.network.monitor.NetworkMonitorManager
import com.kongqw.network.monitor.enums.NetworkState
import com.kongqw.network.monitor.interfaces.NetworkMonitor

import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

class MainActivity : BaseActivity<MainViewModel, ViewDataBinding>() {

    /**
     * Holds the last result from checkVersion and stays null until the first one arrives;
     * checkUpdate uses the null state to choose between fetching and showing the dialog.
     */
    private var mVersionData:VersionData?=null

    private var mAppUpdater:AppUpdater?=null

    override fun layoutId(): Int = R.layout.activity_main

    /**
     * A value of 0 means location permissions are still requested on resume; it becomes 1 and is
     * persisted once any requested permission is denied.
     */
    private var isNeedCheck: Int = 0

    /**
     * Request code matched in onActivityResult, which then treats the returned intent's
     * SCAN_RESULT as scanned text.
     */
    val REQUEST_CODE_SCAN = 1

    override fun initView(savedInstanceState: Bundle?) {
        ScreenAutoAdapter.match(this, 375F)
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(android.R.color.transparent)
            .init()

        // Runs before initFragment creates new fragment instances for the same container.
        removeRestoredFragments(savedInstanceState, R.id.fl_fragment_container)
        // The order matters: initView reads fragments[0] and the tab listener indexes fragments by
        // position, so the list must be filled first; initSwitchBusiness then relies on
        // mNavigationController, which initView builds.
        initFragment()
        initView()

        println("高德 = " + TestUtils.sHA1(this))

        initSwitchBusiness()
    }

    override fun initData() {
        // The result is stored so checkUpdate can reuse it later without fetching again, and the
        // dialog appears only when needUpdate is set.
        viewModel.checkVersion(false).observe(this, androidx.lifecycle.Observer {
            mVersionData = it

            if (it.needUpdate){
                update()
            }
        })
    }

    private fun initSwitchBusiness(){

        // Other screens can post a tab index on the "switchHome" channel to select that tab here;
        // the index must be 0 to 4 to match the items.
        LiveDatabus.getInstance().with("switchHome",Int::class.java).observe(this, androidx.lifecycle.Observer {
            mNavigationController!!.setSelect(it)
        })

    }

    override fun onRetryBtnClick() {
    }

    private var mNavigationController: NavigationController? = null

    /**
     * Builds one tab from its off and on icons; the checked text uses the opaque colour 0xFF009688
     * and the unchecked text is gray.
     */
    fun newItem(drawable: Int, checkedDrawable: Int, title: String): BaseTabItem {
        val normalItemView = NormalItemView(this)
        normalItemView.initialize(drawable, checkedDrawable, title)
        normalItemView.setTextDefaultColor(Color.GRAY)
        normalItemView.setTextCheckedColor(0xFF009688.toInt())
        return normalItemView
    }

    /**
     * Indices 0 to 4 line up with the five items added in initView, so a tab index picks its
     * fragment directly.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf()

    private fun initView() {
        // Registers this activity so the annotated onNetWorkStateChange receives network changes;
        // onDestroy removes the registration.
        NetworkMonitorManager.getInstance()
            .register(this)

        mNavigationController = findViewById<PageNavigationView>(R.id.bottom_view).custom()
            .addItem(newItem(R.mipmap.icon_main_home_off, R.mipmap.icon_main_home_on, "首页"))
            .addItem(newItem(R.mipmap.icon_main_guide_off, R.mipmap.icon_main_guide_on, "景区 "))
            .addItem(newItem(R.mipmap.icon_main_live_off, R.mipmap.icon_main_live_on, "直播"))
            .addItem(newItem(R.mipmap.icon_main_car_off, R.mipmap.icon_main_car_on, "购物车"))
            .addItem(newItem(R.mipmap.icon_main_mine_off, R.mipmap.icon_main_mine_0n, "我的"))
            .enableAnimateLayoutChanges()
            .build()

        mNavigationController!!.addTabItemSelectedListener(object : OnTabItemSelectedListener {
            override fun onSelected(index: Int, old: Int) {
                // Tab 2, the third item, switches to a light status-bar font, and every other tab
                // goes back to the dark font with the 0.2f setting used in initView.
                if (index == 2){
                    ImmersionBar.with(this@MainActivity)
                        .keyboardEnable(false)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.colorPrimary)
                        .init()
                } else {
                    ImmersionBar.with(this@MainActivity)
                        .keyboardEnable(false)
                        .statusBarDarkFont(true, 0.2f)
                        .navigationBarColor(R.color.colorPrimary)
                        .init()
                }

                switchFragment(fragments[index])
            }
            override fun onRepeat(index: Int) {
            }
        })
        // Shows the first tab at startup; nothing is current yet, so this call takes the add
        // branch.
        switchFragment(fragments[0])
    }

    private var currentFragment: Fragment? = null

    /**
     * Shows one fragment and hides the previous one in a single transaction, keeping fragments
     * added rather than replacing them so their state survives tab changes. Selecting the fragment
     * that is already current returns early without a transaction.
     */
    private fun switchFragment(fragment: Fragment) {
        if (currentFragment == fragment) return
        val ft = supportFragmentManager.beginTransaction()

        // A fragment not yet added is added after the current one is hidden, and on the first call
        // there is no current fragment to hide. The else branch expects a current fragment, which
        // holds because a list fragment can only have been added by an earlier call.
        if (!fragment.isAdded) {
            currentFragment?.let(ft::hide)
            ft.add(R.id.fl_fragment_container, fragment, fragment::class.java.name)
        } else {
            ft.hide(currentFragment!!).show(fragment)
        }
        currentFragment = fragment

        for (item in fragments) {
            if (item != currentFragment && item.isAdded) {
                // Every other fragment already added is capped to STARTED while hidden; the
                // RESUMED call below applies to the incoming fragment.
                ft.setMaxLifecycle(item, Lifecycle.State.STARTED)
            }
        }
        // Only the shown fragment may reach RESUMED, so only the visible tab gets resume
        // callbacks.
        ft.setMaxLifecycle(currentFragment!!, Lifecycle.State.RESUMED)
        ft.commit()
    }






    /**
     * Creates each tab fragment from its route path and casts it to Fragment; the order of the add
     * calls sets the tab order.
     */
    private fun initFragment(){
        fragments = arrayListOf()


        val moreFragment = ARouter.getInstance().build("/more/More").navigation() as Fragment
        val guideFragment = ARouter.getInstance().build("/guide/Home").navigation() as Fragment
        val liveFragment = ARouter.getInstance().build("/live/Main").navigation() as Fragment
        val shoppingCartFragment = ARouter.getInstance().build("/shoppingcart/ShoppingCart").navigation() as Fragment
        val meFragment = ARouter.getInstance().build("/me/Me").navigation() as Fragment
        fragments.add(moreFragment)
        fragments.add(guideFragment)
        fragments.add(liveFragment)
        fragments.add(shoppingCartFragment)
        fragments.add(meFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result that carries data is handled; cancelled results and other
        // request codes are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN){
                val scanResult = data.getStringExtra("SCAN_RESULT")
                if (scanResult != null){
                    // Web URLs open through the web view route, and any other text is checked for
                    // a product id.
                    if (scanResult.startsWith("https://") || scanResult.startsWith("http://")){
                        ARouter.getInstance()
                            .build("/webview/WebView")
                            .withString("url", scanResult)
                            .navigation()
                    } else {
                        if (scanResult.contains("productId=")){
                            val productId = kotlin.run {
                                // The id is taken from everything after the first '=' in the whole
                                // text. For example, "shop?productId=42" gives 42, but
                                // "a=b&productId=5" gives "b&productId=5", which fails toInt and
                                // yields -1.
                                val index = scanResult.indexOf("=",0) + 1
                                val id = try {
                                    scanResult.substring(index).toInt()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    -1
                                }
                                id
                            }

                            // A value of -1 marks a parse failure and shows the toast instead of
                            // navigating.
                            if (productId != -1){
                                ARouter.getInstance()
                                    .build("/business/Business")
                                    .withInt("productId",productId)
                                    .navigation()
                            } else {
                                ToastUtils.showLong("未找到可用商家")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the upgrade dialog from mVersionData's description with the cancel button hidden;
     * pressing OK starts the download from packageUrl and dismisses the dialog. Both callers reach
     * it only after mVersionData has been set.
     */
    private fun update() {
        val config = AppDialogConfig()
        config.setLayoutId(R.layout.dialog_update)
            .setOk("升级")
            .setHideCancel(true)
            .setTitle("版本升级").setContent(mVersionData!!.versionDesc)
        config.setOnClickOk {
            mAppUpdater = AppUpdater.Builder().serUrl(mVersionData!!.packageUrl).build(this)
            mAppUpdater!!.start()

            AppDialog.dismissDialog()
        }
        AppDialog.showDialog(this, AppDialog.createAppDialogView(this, config), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkMonitorManager.getInstance().unregister(this)
    }

    @NetworkMonitor
    fun onNetWorkStateChange(networkState: NetworkState) {
        // Only Wi-Fi and cellular trigger an update check; every other state does nothing.
        when(networkState){
            NetworkState.WIFI -> {
                checkUpdate()
            }
            NetworkState.CELLULAR -> {
                checkUpdate()
            }
            else -> {
            }
        }
    }

    /**
     * Without version data it fetches again through initData; with data it shows the dialog again
     * whenever needUpdate is set, so each reconnect can bring it back.
     */
    private fun checkUpdate(){
        if (mVersionData == null){
            initData()
        } else {
            if (mVersionData!!.needUpdate){
                update()
            }
        }
    }



    /**
     * Time of the last back press that showed the exit hint; 0 means no hint has been shown yet.
     */
    private var exitTime: Long = 0
    private val BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION"
    // 是否检测后台定位权限
    private val needCheckBackLocation = false
    /**
     * Matches the code 0 passed to requestPermissions in checkPermissions, and
     * onRequestPermissionsResult handles only this code.
     */
    private var PERMISSON_REQUESTCODE = 0
    /**
     * 需要进行检测的权限数组
     */
    protected var needPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            BACK_LOCATION_PERMISSION, BACK_LOCATION_PERMISSION)

    /**
     * Limits clipboard reading to the first onResume of this activity instance.
     */
    private var isFirstRun = true

    override fun onResume() {
        try {
            super.onResume()
            //判读版本是否在6.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The stored flag decides whether to ask again; once it is 1, later resumes skip
                // the request.
                isNeedCheck = MmkvHelper.getInstance().getLong("isNeedCheck",Long::class.java).toInt()
                // 如果需要检测权限
                if (isNeedCheck == 0) {
                    checkPermissions(*needPermissions)
                }
            }

            if (isFirstRun){
                getClipboardData()
                isFirstRun = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 获取剪切板内容
     * */
    private fun getClipboardData(){
        // Posted to the decor view so the read runs after the current frame instead of inside
        // onResume.
        window.decorView.post {
            val clip = getClipboardContent(applicationContext)
            // Only text that contains the share marker and both corner brackets is treated as an
            // order code; anything else is ignored.
            if (clip.contains("我正在过来玩购买")){
                if (clip.contains("「") && clip.contains("」")){
                    val orderId = cutString(clip,"「","」")
                    // The text between the corner brackets is Base64 decoded into the order id; an
                    // invalid payload is ignored.
                    val baseOrderId = try {
                        Base64.decode(orderId!!.toByteArray(), Base64.DEFAULT)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        return@post
                    }
                    // The decoded bytes are read as UTF-8 to form the order id that is passed to
                    // AddGroupOrderActivity.
                    val utf8Decode = baseOrderId.toString(charset = Charsets.UTF_8)

                    val intent = Intent(this, AddGroupOrderActivity::class.java)
                    intent.putExtra("orderId",utf8Decode)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 申请尚未授权的权限
     */
    @TargetApi(23)
    private fun checkPermissions(vararg permissions: String) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                // A null list, which comes from an exception in findDeniedPermissions, or an empty
                // list means no request is made.
                val needRequestPermissonList = findDeniedPermissions(permissions)
                if (null != needRequestPermissonList
                        && needRequestPermissonList.isNotEmpty()) {
                    try {
                        val array = needRequestPermissonList.toTypedArray()
                        // requestPermissions is found and called by reflection with request code
                        // 0, and any failure here is swallowed without logging.
                        val method = javaClass.getMethod("requestPermissions",*arrayOf<Class<*>>(Array<String>::class.java, Int::class.javaPrimitiveType!!))
                        method.invoke(this,array,0)
                    } catch (e: Throwable) {
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private fun findDeniedPermissions(permissions: Array<out String>): List<String>? {
        try {
            var needRequestPermissonList: MutableList<String> = ArrayList()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                for (perm in permissions) {
                    // A permission is requested if it is not granted or if a rationale is due.
                    // Background location is skipped while needCheckBackLocation is false, so with
                    // the current array only the coarse and fine location permissions can be
                    // requested.
                    if (checkMySelfPermission(perm) != PackageManager.PERMISSION_GRANTED
                            || shouldShowMyRequestPermissionRationale(perm)) {
                        if (!needCheckBackLocation
                                && BACK_LOCATION_PERMISSION == perm) {
                            continue
                        }
                        needRequestPermissonList.add(perm)
                    }
                }
            }
            return needRequestPermissonList
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 检查权限是否授权
     */
    private fun checkMySelfPermission(perm: String?): Int {
        try {
            // Called by reflection; on failure it returns -1, the value of
            // PackageManager.PERMISSION_DENIED, so the permission counts as not granted.
            val method = javaClass.getMethod("checkSelfPermission",*arrayOf<Class<*>>(String::class.java))
            val ret = method.invoke(this,perm) as Int
            return ret
        } catch (e: Throwable) {
        }
        return -1
    }

    /**
     * 检查权限是否需要显示理由
     */
    private fun shouldShowMyRequestPermissionRationale(perm: String): Boolean {
        try {
            // On failure it returns false, so only the grant state decides whether the permission
            // is requested.
            val method = javaClass.getMethod("shouldShowRequestPermissionRationale",*arrayOf<Class<*>>(String::class.java))
            val ret = method.invoke(this,perm) as Boolean
            return ret
        } catch (e: Throwable) {
        }
        return false
    }

    /**
     * 确认所有的申请的权限都已经授权
     */
    private fun verifyPermissions(grantResults: IntArray): Boolean {
        // Returns true only when every result is granted; an empty array also returns true because
        // the loop never runs.
        try {
            // 至少一个权限没有授予
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (requestCode == PERMISSON_REQUESTCODE) {
                    // 有权限未授予时，之后不再检测
                    if (!verifyPermissions(grantResults)) {
                        // Storing 1 stops onResume from requesting permissions again.
                        isNeedCheck = 1
                        MmkvHelper.getInstance().putObject("isNeedCheck",isNeedCheck)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 显示提示信息
     */
    private fun showMissingPermissionDialog() {
        try {
            // The positive button opens the app's system settings page, and setCancelable(false)
            // means the dialog closes only through a button.
            val builder = AlertDialog.Builder(this)
            builder.setTitle("提示")
            builder.setMessage("当前应用缺少必要权限。")

            builder.setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            builder.setPositiveButton("设置") { dialog, which ->
                try {

                    startAppSettings()

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            builder.setCancelable(false)
            builder.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 启动应用的设置
     */
    private fun startAppSettings() {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Points the settings screen at this app's own details page through its package URI.
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Auto-repeat events, with repeatCount above 0, fall through and return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // 双击退出
            if ((System.currentTimeMillis() - exitTime) > 1500) {
                Toast.makeText(this, "再点击一次返回", Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            } else {
                finish()
                // After finish, the whole process is ended as well.
                System.exit(0)
            }
            return true
        }
        return false
    }
}
