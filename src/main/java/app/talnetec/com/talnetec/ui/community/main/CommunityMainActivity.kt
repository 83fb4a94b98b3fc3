/*
 * Hosts the community section: a five-tab bottom bar kept in step with a ViewPager of five
 * fragments, plus a cart summary bar. Startup stores a fixed default location and then builds the
 * fragments. Each granted location permission result replaces the stored location with the
 * device's and rebuilds them. Tab taps move the pager and pager swipes select the tab. Three
 * fragments switch tabs through callbacks. Cart updates arrive as ShopCarEvent messages on the
 * main thread, are persisted under "carData", and are re-read whenever a tab at index 0–2 is
 * selected.
 */
package app.talnetec.com.talnetec.ui.community.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.ViewPagerAdapter

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.belvetia.community.android.bean.ShopCarEvent
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.base.utils.GDLocationUtil
import com.talnetec.common.contract.Constant
import com.gyf.immersionbar.ImmersionBar

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.android.synthetic.main.activity_community_main.*

import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class CommunityMainActivity : BaseActivity<CommunityMainViewModle, ViewDataBinding>() {

    private var mNavigationController: NavigationController? = null


    private lateinit var viewPagerAdapter: ViewPagerAdapter

    private var fragments: ArrayList<Fragment> = ArrayList()

    override fun layoutId() = R.layout.activity_community_main


    override fun initView(savedInstanceState: Bundle?) {
        removeRestoredFragments(savedInstanceState, R.id.viewPager)
        ImmersionBar.with(this).keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.holo_red_light)
            .init()
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        // This must run before subMitAddress, because initFragment uses the lateinit
        // viewPagerAdapter and the navigation controller created here.
        initView()

        subMitAddress()
    }

    private fun subMitAddress() {
        // Seeds the four location keys with fixed default values before any device fix. The
        // permission callback later overwrites the same keys.
        MmkvHelper.getInstance().putObject(Constant.LAT, 40.197643)
        MmkvHelper.getInstance().putObject(Constant.LON, 117.948350)
        MmkvHelper.getInstance().putObject(Constant.AD_CODE, "130281")
        MmkvHelper.getInstance().putObject(Constant.ADDRESS, "河北省唐山市遵化市")
        initFragment()
    }

    private val MY_PERMISSIONS_REQUEST: Int = 4

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将结果转发到 EasyPermissions
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults, this
        )
        // Each entry of grantResults is handled on its own. Any denied entry shows a toast and
        // finishes the activity. Each granted entry starts a separate location request, whose
        // result overwrites the stored location.
        for (i in grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("定位权限请求失败")
                finish()
            } else {
                GDLocationUtil.init(applicationContext)
                GDLocationUtil.getLocation(object : GDLocationUtil.MyLocationListener {
                    override fun result(location: AMapLocation) {
                        MmkvHelper.getInstance().putObject(Constant.LAT, location.latitude)
                        MmkvHelper.getInstance().putObject(Constant.LON, location.longitude)
                        MmkvHelper.getInstance().putObject(Constant.AD_CODE, location.adCode)
                        MmkvHelper.getInstance()
                            .putObject(Constant.ADDRESS, location.address)
                        // Rebuilds the fragment list and resets the pager to page 0 once the
                        // device location is stored.
                        initFragment()
                    }
                })
            }
        }
    }

    private fun initFragment() {

        // A fresh list is made each time, since this method runs once from startup and again for
        // each location result.
        fragments = ArrayList()
        // The home and nearby pages' callbacks select tab 2, the category page. The cart page's
        // callback returns to tab 0.
        val index = CommunityMainFragment(object: CommunityMainFragment.onSwitchListener{
            override fun onSwitch() {
                mNavigationController?.setSelect(2)
            }

        })
        val merchantMain = CommunityMerchantFragment(object: CommunityMerchantFragment.onSwitchListener{
            override fun onSwitch() {
                mNavigationController?.setSelect(2)
            }

        })
        val communityProductFragment = CommunityProductFragment()
        val shopFragment =CommunityShopCarFragment(object:CommunityMerchantFragment.onSwitchListener{
            override fun onSwitch() {
                mNavigationController?.setSelect(0)
            }
        })
        val mineFragment = CommunityMineFragment()
        // The add order must match the tab order in initView, because page indexes and tab indexes
        // are used interchangeably.
        fragments.add(index)
        fragments.add(merchantMain)
        fragments.add(communityProductFragment)
        fragments.add(shopFragment)
        fragments.add(mineFragment)
        viewPagerAdapter.list = fragments
        viewPager.adapter = viewPagerAdapter
        viewPager.offscreenPageLimit = 0
        viewPager.currentItem = 0
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the bottom bar in step with swiped pages.
                mNavigationController!!.setSelect(position)
            }
        })

    }

    override fun initData() {}


    /**
     * Ignores a null event. Otherwise it stores the event under "carData" so later tab switches
     * can redraw the bar from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(carData: ShopCarEvent?) {
        if (carData != null) {
            MmkvHelper.getInstance().putObject("carData", carData)
            // With at least one item, the bar shows the item count and the rounded price. With a
            // size of zero or less, it is hidden.
            if (carData.size > 0) {
                tv_view_carShop_size.text = "已选" + carData.size + "件"
                val value = carData.price.toString()
                val bigDecimal =
                    BigDecimal(value)
                // Building the BigDecimal from the String keeps the printed decimal digits. For
                // example, "12.345" becomes 12.35 and "5.0" becomes 5.00.
                val decimal = bigDecimal.setScale(2, RoundingMode.HALF_UP)
                tv_view_carShop_price.text = "￥$decimal"
                // TYPE_CAR hides the bar even when the cart has items, and any other type shows
                // it.
                if (carData.type == TYPE_CAR) {
                    view_carShop.visibility = View.GONE
                } else {
                    view_carShop.visibility = View.VISIBLE
                }
            } else {
                view_carShop.visibility = View.GONE
            }
        }
    }

    private fun initView() {
        viewPagerAdapter =
            ViewPagerAdapter(
                supportFragmentManager
            )

        //關鍵代碼，调用Material方法
        mNavigationController = bottom_view.material()
            .addItem(R.mipmap.tab_icon_home_normal, R.mipmap.tab_icon_home_sel, "首页", ColorUtils.getColor(R.color.red_text))
            .addItem(R.mipmap.tab_icon_merchant_normal, R.mipmap.tab_icon_merchant_sel, "附近", ColorUtils.getColor(R.color.red_text))
            .addItem(
                    R.mipmap.tab_icon_fenlei_normal,
                    R.mipmap.tab_icon_fenlei_sel,
                    "分类",
                    ColorUtils.getColor(R.color.red_text)
            )
            .addItem(R.mipmap.tab_icon_shop_normal, R.mipmap.tab_icon_shop_sel, "购物车", ColorUtils.getColor(R.color.red_text))
            .addItem(R.mipmap.tab_icon_my_normal, R.mipmap.tab_icon_my_sel, "我的", ColorUtils.getColor(R.color.red_text))
            .setDefaultColor(ColorUtils.getColor(R.color.gray999999))
            .build() //创建导航栏
        mNavigationController!!
            .addTabItemSelectedListener(object : OnTabItemSelectedListener {
                override fun onSelected(
                    index: Int,
                    old: Int
                ) {
                    // Tabs 3 and 4 (cart and mine) always hide the cart bar. Tabs 0–2 redraw it
                    // from the last stored event through onGetMessage, which leaves the bar alone
                    // if that read gives null.
                    if (index > 2) {
                        view_carShop.visibility = View.GONE
                    } else {
                        onGetMessage(
                            MmkvHelper.getInstance()
                                .getObject("carData", ShopCarEvent::class.java)
                        )
                    }
                    // The selected tab index is used directly as the pager page.
                    viewPager.currentItem = index
                }

                override fun onRepeat(index: Int) {
                }
            })
        // Opens the cart tab, index 3.
        bt_main_goShop.setOnClickListener {
            mNavigationController!!.setSelect(3)
        }


    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Compares resultCode against REQUEST_CAR (the cart tab, 3) and REQUEST_MAIN (the home
        // tab, 0). Any other value leaves the selection unchanged.
        if (resultCode == REQUEST_CAR) {
            mNavigationController?.setSelect(3)
        } else if (resultCode == REQUEST_MAIN) {
            mNavigationController?.setSelect(0)
        }
    }


    override fun onRetryBtnClick() {
        initData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The REQUEST_ values equal the tab indexes they select. TYPE_CAR is the event type that hides
     * the cart bar.
     */
    companion object {
        //购物回传
        const val REQUEST_MAIN = 0
        const val REQUEST_CAR = 3
        //购物按钮状态
        const val TYPE_SHOP = 0
        const val TYPE_CAR = 1
    }
}
