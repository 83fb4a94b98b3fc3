/*
 * Sets up the application process: it registers page-state callbacks and configures screen
 * adaptation, the WeChat helper, the network host, module startup, location, logging,
 * pull-to-refresh, network monitoring, video-player event logging and toast placement. It also
 * starts and binds the step-counting service. When the binding connects, the service's binder is
 * stored so that getCurrentStepCurrent can read today's steps from it. MyUserActionStd turns
 * player events into log lines. The companion object keeps one process-wide value.
 */
package app.talnetec.com.talnetec

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.view.Gravity

import androidx.multidex.MultiDex

import cn.jzvd.JZUserAction
import cn.jzvd.JZUserActionStd
import cn.jzvd.Jzvd

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseApplication
import com.talnetec.base.loadsir.EmptyCallback
import com.talnetec.base.loadsir.ErrorCallback
import com.talnetec.base.loadsir.LoadingCallback
import com.talnetec.base.loadsir.TimeoutCallback
import com.talnetec.base.network.client.BaseClient
import com.talnetec.base.utils.GDLocationUtil
import com.talnetec.common.adapter.ScreenAutoAdapter
import com.talnetec.common.config.ModuleLifecycleConfig
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library_jbq.ISportStepInterface
import com.talnetec.library_jbq.TodayStepManager
import com.talnetec.library_jbq.TodayStepService
import com.kingja.loadsir.core.LoadSir
import com.kongqw.network.monitor.NetworkMonitorManager
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

/**
 * The application class; one instance exists per process, and its onCreate runs before any
 * activity or service of the app is created.
 */
class App : BaseApplication() {

    /**
     * Stays null until the step service connects; getCurrentStepCurrent treats null as zero steps.
     */
    private var iSportStepInterface: ISportStepInterface? = null

    override fun onCreate() {
        super.onCreate()

        // Registers the four page-state callbacks on LoadSir's global builder. After commit, later
        // LoadSir registrations can switch a view between error, empty, loading and timeout
        // states.
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(LoadingCallback())
            .addCallback(TimeoutCallback())
            .commit()

        //屏幕适配
        ScreenAutoAdapter.setup(this)

        //初始化微信SDK
        WeChatHelper.getInstance(applicationContext).init(true)


        // BaseClient receives this host together with the application before module initialization
        // runs below.
        val baseUrl = "https://web-service.example/web/"
        BaseClient.initHost(baseUrl, this)

        //MultiDex分包方法
        MultiDex.install(this)

        //模块初始化
        ModuleLifecycleConfig.getInstance().initModuleAhead(this)

        //初始化高德SDK
        GDLocationUtil.init(applicationContext)
        // Gives every LogUtils message this tag, so the app's log output can be filtered by it.
        LogUtils.getConfig().globalTag = "sample-tag"
        //刷新控件
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        })
        //检测网络状态
        NetworkMonitorManager.getInstance().init(this)

        //今日步数初始化
        TodayStepManager.init(this)
        // Starting the service and then binding to it keeps the service running even after the
        // binding ends. BIND_AUTO_CREATE creates the service if the start has not done so yet.
        Intent(this,TodayStepService::class.java).apply {
            startService(this)
            // mServiceConnection is a property initializer, so it already exists when onCreate
            // runs, even though it is declared further down.
            bindService(this, mServiceConnection, BIND_AUTO_CREATE)
        }

        // Sends every player action to MyUserActionStd, which only writes it to the log.
        Jzvd.setJzUserAction(MyUserActionStd())//视频播放事件

        // Toasts from ToastUtils' default maker appear centred, with no x or y offset.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0)

    }


    /**
     * Binding callback shared by the bindService call in onCreate; it only fills in
     * iSportStepInterface.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {}

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Wraps the raw binder in the step interface, so later calls go to the service through
            // it.
            iSportStepInterface = ISportStepInterface.Stub.asInterface(service)
        }
    }

    /**
     * Reading the step count is a binder call and can throw RemoteException. Before the service
     * connects, the method returns 0 without calling anything.
     */
    @Throws(RemoteException::class)
    fun getCurrentStepCurrent():Int{
        return iSportStepInterface?.currentTimeSportStep ?: 0


    }


    /**
     * Writes one USER_EVENT log line per player action. Each line holds the action name, the first
     * extra argument as the title (or an empty string when there are no extras), the url and the
     * screen value. For example, ON_CLICK_PAUSE with no extras logs "ON_CLICK_PAUSE title is :
     * url is : …". Any other type code logs "unknow".
     */
    class MyUserActionStd : JZUserActionStd {
        override fun onEvent(type: Int, url: Any?, screen: Int, vararg objects: Any?) {
            when (type) {
                JZUserAction.ON_CLICK_START_ICON -> Log.i(
                    "USER_EVENT",
                    "ON_CLICK_START_ICON title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_CLICK_START_ERROR -> Log.i(
                    "USER_EVENT",
                    "ON_CLICK_START_ERROR title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_CLICK_START_AUTO_COMPLETE -> Log.i(
                    "USER_EVENT",
                    "ON_CLICK_START_AUTO_COMPLETE title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_CLICK_PAUSE -> Log.i(
                    "USER_EVENT",
                    "ON_CLICK_PAUSE title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_CLICK_RESUME -> Log.i(
                    "USER_EVENT",
                    "ON_CLICK_RESUME title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_SEEK_POSITION -> Log.i(
                    "USER_EVENT",
                    "ON_SEEK_POSITION title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_AUTO_COMPLETE -> Log.i(
                    "USER_EVENT",
                    "ON_AUTO_COMPLETE title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_ENTER_FULLSCREEN -> Log.i(
                    "USER_EVENT",
                    "ON_ENTER_FULLSCREEN title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_QUIT_FULLSCREEN -> Log.i(
                    "USER_EVENT",
                    "ON_QUIT_FULLSCREEN title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_ENTER_TINYSCREEN -> Log.i(
                    "USER_EVENT",
                    "ON_ENTER_TINYSCREEN title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_QUIT_TINYSCREEN -> Log.i(
                    "USER_EVENT",
                    "ON_QUIT_TINYSCREEN title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME -> Log.i(
                    "USER_EVENT",
                    "ON_TOUCH_SCREEN_SEEK_VOLUME title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserAction.ON_TOUCH_SCREEN_SEEK_POSITION -> Log.i(
                    "USER_EVENT",
                    "ON_TOUCH_SCREEN_SEEK_POSITION title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                // These two constants come from JZUserActionStd rather than JZUserAction, but they
                // go through the same when.
                JZUserActionStd.ON_CLICK_START_THUMB -> Log.i(
                    "USER_EVENT",
                    "ON_CLICK_START_THUMB title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                JZUserActionStd.ON_CLICK_BLANK -> Log.i(
                    "USER_EVENT",
                    "ON_CLICK_BLANK title is : ${if (objects.isNotEmpty()) objects[0] else ""}" +
                            " url is : ${url}" +
                            " screen is : $screen"
                )
                else -> Log.i("USER_EVENT", "unknow")
            }
        }
    }


    /**
     * Holds values shared by the whole process through App rather than through an instance.
     */
    companion object{

        /**
         * Starts at -1 and is mutable from any caller of App.companyId.
         */
        var companyId = -1

    }


}
