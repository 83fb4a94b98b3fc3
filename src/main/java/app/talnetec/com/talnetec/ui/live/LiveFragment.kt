/*
 * Drives the live screen: a banner, a grid of live types and a two-column room list that switches
 * between the tv_zhubo and tv_zizhi tabs. Every resume resets to the tv_zhubo tab and calls
 * initData, which observes banner and live-type data from the view model. Each live-type emission
 * rebuilds icons, installs a TypeAdapter on the grid and prepares a paged list for the first type.
 * That list is shown only when an Int arrives on the LiveDatabus key "getLiveRoom" while
 * anchorTabSelected is true. Paged loads run on the shared two-thread pool and report back on the
 * main thread.
 */
package app.talnetec.com.talnetec.ui.live

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.TypeAdapter
import app.talnetec.com.talnetec.ui.live.adapter.LiveRoomAdapter
import app.talnetec.com.talnetec.ui.live.adapter.LiveRoomDataSouce
import app.talnetec.com.talnetec.ui.live.adapter.LiveRoomZizhiAdapter
import app.talnetec.com.talnetec.utils.MyLoader
import com.example.mylive.bean.LiveType
import com.belvetia.community.android.bean.ProductTypeNew
import com.talnetec.base.base.BaseFragment
import com.talnetec.base.livedatabus.LiveDatabus
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.fragment_live.*
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Two tabs share one RecyclerView: anchorTabSelected true shows rooms of the selected live type
 * (LiveRoomAdapter), false shows the list from getLiveRoom (LiveRoomZizhiAdapter).
 */
class LiveFragment : BaseFragment<LiveFragmentModelView, ViewDataBinding>() {
    override fun layoutId() = R.layout.fragment_live
    /**
     * Replaced by a new instance on every positive "getLiveRoom" value while anchorTabSelected is
     * true; being lateinit, reading it before the first such value throws.
     */
    lateinit var adapter: LiveRoomAdapter
    /**
     * Set only inside getZizhiRoom's observer, once per getLiveRoom emission.
     */
    private lateinit var adapter2: LiveRoomZizhiAdapter
    /**
     * The same list object is handed to TypeAdapter and LiveRoomZizhiAdapter; it is cleared and
     * refilled on every live-type emission.
     */
    val icons = arrayListOf<ProductTypeNew>()

    /**
     * Loaded on first use through context, so the first access must come while the fragment is
     * attached.
     */
    val big_right: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.big_right)
    }
    private val small_right: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.small_right)
    }
    private val big_left: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.big_left)
    }
    private val small_left: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.small_left)
    }

    /**
     * Both bus observers return early when this is false, so a late "getLiveRoom" value cannot
     * replace what tv_zizhi's tab is showing.
     */
    var anchorTabSelected = true

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, livetoolbar)
        tv_live_start.setOnClickListener {
            val intent = Intent(activity, LiverManagerActivity::class.java)
            startActivity(intent)
        }

        // fillAfter keeps each label at its animation's end state; without it both labels would
        // snap back and look alike once an animation ends.
        big_right.fillAfter = true
        small_left.fillAfter = true
        small_right.fillAfter = true
        big_left.fillAfter = true

        // Starts in the selected look, matching the initial anchorTabSelected of true.
        tv_zhubo.startAnimation(big_right)
        tv_zhubo.setOnClickListener {
            // Clicking the tab that is already selected does nothing: no replayed animation and no
            // reload.
            if (!anchorTabSelected) {
                tv_zhubo.startAnimation(big_right)
                tv_zizhi.startAnimation(small_left)
                anchorTabSelected = true
                // Reloads the banner and the live types as well, not only the room list.
                initData()
            }
        }
        tv_zizhi.setOnClickListener {
            if (anchorTabSelected) {
                tv_zhubo.startAnimation(small_right)
                tv_zizhi.startAnimation(big_left)
                anchorTabSelected = false
                getZizhiRoom()
            }
        }

        main_view_baner.setImageLoader(MyLoader())
        // Empty listener, so banner taps have no effect.
        main_view_baner.setOnBannerListener { }

        // Two columns; nested scrolling is off so the list moves with its scrolling parent instead
        // of scrolling on its own.
        main_recy_liveroom.layoutManager = GridLayoutManager(context, 2)
        main_recy_liveroom.isNestedScrollingEnabled = false
        setLoadSir(main_recy_liveroom)
    }

    /**
     * Left empty, so a retry click triggers no reload here.
     */
    override fun onRetryBtnClick() {

    }


    private fun getZizhiRoom() {
        // Each call adds another observer owned by this fragment; every emission builds a new
        // adapter from the list and the current icons and shows the list, with no empty-state
        // branch.
        viewModel.getLiveRoom().observe(this, Observer {
            adapter2 = LiveRoomZizhiAdapter(it, icons)
            main_recy_liveroom.adapter = adapter2
            main_recy_liveroom.visibility = View.VISIBLE
            layout_null.visibility = View.GONE
        })
    }


    /**
     * Runs on every return to the fragment, so it always comes back on the tv_zhubo tab with fresh
     * data, whichever tab was open before.
     */
    override fun onResume() {
        super.onResume()

        tv_zhubo.startAnimation(big_right)
        tv_zizhi.startAnimation(small_left)
        anchorTabSelected = true
        initData()
    }

    private fun initData() {
        //获取上部banner
        viewModel.getBanner().observe(this, Observer {
            // Covers may be null and are passed on as they are, e.g. three banners where the
            // second has no cover give [cover1, null, cover3].
            val iconsUrl = arrayListOf<String?>()
            it.forEach {
                iconsUrl.add(it.cover)
            }
            main_view_baner.setImages(iconsUrl)
            main_view_baner.start()
        })

        viewModel.getLiveType().observe(this, object : Observer<ArrayList<LiveType>> {
            override fun onChanged(it: java.util.ArrayList<LiveType>?) {
                // Clearing first keeps a repeated emission from doubling the grid entries.
                icons.clear()
                // The `!!` throws on a null emission; an empty list skips the loop and leaves
                // icons empty.
                if (it!!.size > 0) {
                    it.forEach {
                        val productTypeNew = ProductTypeNew(
                            null,
                            "",
                            it.cover,
                            it.id,
                            0,
                            it.name,
                            0,
                            "",
                            0,
                            true
                        )
                        icons.add(productTypeNew)
                    }
                }

                val typeAdapter =
                    TypeAdapter(context, icons, object : TypeAdapter.TypeSelectListener {
                        override fun onSelect(typeId: Int, position: Int) {
                            // Restores the tv_zhubo look and flag but, unlike tv_zhubo's click,
                            // does not call initData.
                            if (!anchorTabSelected) {
                                tv_zhubo.startAnimation(big_right)
                                tv_zizhi.startAnimation(small_left)
                                anchorTabSelected = true
                            }
                            //获取直播间列表
                            val pageList = PagedList.Builder(
                                LiveRoomDataSouce(
                                    typeId,
                                    position
                                ), config
                            )// 设置缓存配置，包含页面大小、预加载的数量、提前多远加载等
                                .setNotifyExecutor(object : Executor {
                                    // 指定在主线程执行回调
                                    override fun execute(command: Runnable) {
                                        // A new Handler per callback; posting to the main looper
                                        // makes PagedList callbacks run on the UI thread, where
                                        // adapter updates are allowed.
                                        Handler(Looper.getMainLooper()).post(command)
                                    }
                                })
                                .setFetchExecutor(
                                    fetchExecutor
                                )//指定IO线程去读取数据
                                .build()

                            // The paged list built above is captured here and shown only when a
                            // positive count arrives; e.g. selecting a type whose key then carries
                            // 0 hides the list and shows layout_null.
                            LiveDatabus.getInstance().with("getLiveRoom", Int::class.java)
                                .observe(this@LiveFragment, Observer {
                                    if (!anchorTabSelected) return@Observer
                                    if (it > 0) {
                                        main_recy_liveroom.visibility = View.VISIBLE
                                        layout_null.visibility = View.GONE
                                        adapter = LiveRoomAdapter(context!!)
                                        main_recy_liveroom.adapter = adapter
                                        adapter.submitList(pageList)
                                    } else {
                                        main_recy_liveroom.visibility = View.GONE
                                        layout_null.visibility = View.VISIBLE
                                    }
                                })
                        }
                    })

                // The values 1 and 5 are passed on as they stand.
                main_view_grid.setAdapter(typeAdapter, 1, 5)

                // 没有直播类型时无需加载直播间
                if (it.isEmpty()) return

                //获取直播间列表
                val pageList = PagedList.Builder(
                    LiveRoomDataSouce(
                        it[0].id!!,
                        0
                    ), config
                )// 设置缓存配置，包含页面大小、预加载的数量、提前多远加载等
                    .setNotifyExecutor(object : Executor {
                        // 指定在主线程执行回调
                        override fun execute(command: Runnable) {
                            Handler(Looper.getMainLooper()).post(command)
                        }
                    })
                    .setFetchExecutor(
                        fetchExecutor
                    )//指定IO线程去读取数据
                    .build()

                // Default load for the first type at position 0, under the same rule as the
                // selection observer: ignored when anchorTabSelected is false, list on a positive
                // count, layout_null otherwise.
                LiveDatabus.getInstance().with("getLiveRoom", Int::class.java)
                    .observe(this@LiveFragment, Observer {
                        if (!anchorTabSelected) return@Observer
                        if (it > 0) {
                            main_recy_liveroom.visibility = View.VISIBLE
                            layout_null.visibility = View.GONE
                            adapter = LiveRoomAdapter(context!!)
                            main_recy_liveroom.adapter = adapter
                            adapter.submitList(pageList)
                        } else {
                            main_recy_liveroom.visibility = View.GONE
                            layout_null.visibility = View.VISIBLE
                        }
                    })
            }

        })


    }

    /**
     * Property initialisers run at construction, so config is ready before initView or onResume
     * despite being declared below them. With page size 10 and prefetch 5, the first load brings
     * 10 items, and binding the item at index 5 requests the next 10.
     */
    val config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(10) // 配置分页加载的数量
        .setPrefetchDistance(5) // 距底部还有几条数据时开始预加载.
        .setInitialLoadSizeHint(10) //首次加载的数据量
        .setEnablePlaceholders(false)  // 关闭占位符效果
        .build()

    /**
     * One pool per class load, shared by every LiveFragment instance and every paged list they
     * build; two threads allow at most two fetches at once.
     */
    private companion object {
        // One IO pool shared by every paged list built here.
        val fetchExecutor: Executor = Executors.newFixedThreadPool(2)
    }

}
