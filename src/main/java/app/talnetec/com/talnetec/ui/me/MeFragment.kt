/*
 * Drives the account screen: it binds the header, order, service and settings rows to click
 * handling and routes each tap to an ARouter path. Taps on login-gated rows go to the login route
 * while isLogin is false. isLogin is read from PassPortUtils when the view is set up, then kept in
 * step with Boolean events on the "login_success" LiveDatabus key. A true value makes the fragment
 * observe viewModel.getUserInfo(), and setUserInfo writes each result into the header and into
 * MMKV. Every onResume re-observes the guide state and rebinds the guide row to the route that
 * matches its status, while a face picture picked with request code 21 is compressed and uploaded
 * in onActivityResult.
 */
package app.talnetec.com.talnetec.ui.me

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.utils.FileUtils
import app.talnetec.com.talnetec.utils.ShareUtils
import app.talnetec.com.talnetec.utils.mask
import app.talnetec.com.talnetec.view.CallPhoneDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseFragment
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay
import com.talnetec.common.router.PassPortUtils
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import kotlinx.android.synthetic.main.fragment_my.*

import java.io.File

/**
 * Views are reached through synthetic accessors from fragment_my, and the fragment is its own
 * View.OnClickListener, so most rows share the single onClick dispatch.
 */
class MeFragment : BaseFragment<MeViewModel, ViewDataBinding>(), View.OnClickListener {


    override fun onRetryBtnClick() {
    }


    override fun layoutId(): Int = R.layout.fragment_my
    companion object {
        fun newInstance(): MeFragment = MeFragment()
    }

    /**
     * Read by onClickToUser and onClick to choose between a feature route and the login route;
     * written in initView and by each login_success event.
     */
    internal var isLogin = false;
    private var nickName: String? = ""
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The name, level line and avatar share onClickToUser, so all three open the profile page,
        // or the login page when logged out.
        tv_tel.setOnClickListener(onClickToUser)
        tv_name.setOnClickListener(onClickToUser)
        iv_header_icon.setOnClickListener(onClickToUser)
        ll_all_order.setOnClickListener(this)
        ll_order_pay.setOnClickListener(this)
        ll_order_harvest.setOnClickListener(this)
        ll_order_evaluate.setOnClickListener(this)
        ll_order_refund.setOnClickListener(this)

        tv_favorite.setOnClickListener(this)
        tv_address.setOnClickListener(this)
        tv_my_face.setOnClickListener(this)
        tv_footprint.setOnClickListener(this)
        tv_share.setOnClickListener(this)
        tv_phone.setOnClickListener(this)
        tv_my_wallelt.setOnClickListener(this)
        tv_my_guide.setOnClickListener(this)
        // tv_my_guide gets the shared listener here, but onClick has no branch for its id, so a
        // tap does nothing until initData rebinds the row from the guide state.
        tv_my_coupon.setOnClickListener(this)

        tv_message.setOnClickListener {
            ARouter.getInstance().build("/message/Message").navigation()
        }
        iv_message.setOnClickListener {
            ARouter.getInstance().build("/setting/Setting").navigation()
        }

        tv_version.text = "当前版本 v" + AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode()
        isLogin = PassPortUtils.newInstance().isLogin();
        LogUtils.e("isLOgin = " + isLogin)
        // Only a logged-in start loads the profile here; a later login is picked up by the bus
        // observer below.
        if (isLogin) {
            viewModel.getUserInfo().observe(this, Observer {
                setUserInfo(it)
            })
        }

        // Each Boolean on this key replaces isLogin; false only resets the avatar to the default
        // image and leaves the name and level text as they were.
        LiveDatabus.getInstance().withSticky("login_success", Boolean::class.java)
            .observe(this, Observer {
                isLogin = it
                if (it) {
                    viewModel.getUserInfo().observe(this, Observer {
                        setUserInfo(it)
                    })
                } else {
                    iv_header_icon.setImageResource(R.mipmap.default_user_icon)
                }
            })


    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just once, so the guide row follows a status changed on
        // another screen; each run calls observe again on what getGuideState returns.
        initData()
    }


    private fun initData() {

        viewModel.getGuideState().observe(this, Observer { usreGuideBean ->


            if (usreGuideBean == null) {
                tv_my_guide.setOnClickListener {
                    ARouter.getInstance().build("/userguid/Add")
                        .navigation()
                }

            } else {
                when (usreGuideBean.status) {
                    // For status 2 the label changes only when the row is tapped, and the form is
                    // opened with the record's id.
                    2 -> {
                        tv_my_guide.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                tv_my_guide.text = "导游管理(申请失败)"
                                ARouter.getInstance().build("/userguid/Add").withInt("id", usreGuideBean.id).navigation()
                            }

                        })

                    }
                    // Status 0 shows the pending label and a toast on each resume and makes the
                    // row unclickable, so a listener bound on an earlier pass stays attached but
                    // no longer fires.
                    0 ->//审核中
                    {
                        tv_my_guide.text = "导游管理(申请中)"
                        ToastUtils.showShort("导游申请审核中。。")
                        tv_my_guide.setClickable(false)
                    }


                    // These four statuses open the guide main route; a status outside 0 to 5
                    // leaves the row's current listener untouched.
                    1,
                    3,
                    4,
                    5 -> {
                        tv_my_guide.setOnClickListener {
                            ARouter.getInstance().build("/userguid/Main").navigation()
                        }
                    }

                }
            }

        })

    }

    /**
     * Picks the display name in the order nickname, user name, phone, each passed through mask();
     * e.g. a null nickname and a userName of "" fall through to phone.
     */
    internal fun setUserInfo(userInfo: UserInfo) {
        nickName = userInfo.nickName
        if (nickName != null && nickName != "") {
            tv_name.text = (nickName as String).mask()
        } else {
            // 没有昵称 就用户名
            val userName = userInfo.userName
            val phone = userInfo.phone
            if (userName != null && userName != "") {
                tv_name.text = userName.mask()
            } else {
                tv_name.text = (phone as String).mask()
            }

        }
        // The second header line is the fixed level prefix followed by userInfo.sex.
        tv_tel.text = "过来玩LV." + userInfo.sex
        CommonBindingAdapters.loadCircleImage(iv_header_icon, userInfo.headImg)
        //入库
        MmkvHelper.getInstance().putObject("UserInfo", userInfo)

    }


    /**
     * Held as a property so the one listener instance serves all three header views.
     */
    private val onClickToUser = View.OnClickListener {

        if (isLogin) {
            ARouter.getInstance().build("/user/UserInfo").navigation()
        } else {
            ARouter.getInstance().build("/passport/Login").navigation()
        }
    }

    /**
     * The favorite, address, footprint and order rows check isLogin first and send logged-out
     * users to the login route; the coupon, wallet, face, share and phone rows skip that check.
     */
    override fun onClick(v: View) {

        when (v?.id) {
            2131362206 -> {
                viewModel
            }
            R.id.tv_favorite -> {
                if (isLogin) {
                    ARouter.getInstance().build("/Favorite/Favorite").navigation()
                } else {
                    ARouter.getInstance().build("/passport/Login").navigation()
                }
            }
            R.id.tv_address -> {
                if (isLogin) {
                    ARouter.getInstance().build("/address/Address").navigation()
                } else {
                    ARouter.getInstance().build("/passport/Login").navigation()
                }
            }
            R.id.tv_footprint -> {
                if (isLogin) {
                    ARouter.getInstance().build("/FootPrint/FootPrintPage").navigation()
                } else {
                    ARouter.getInstance().build("/passport/Login").navigation()
                }
            }

            R.id.tv_my_coupon -> {
                ARouter.getInstance().build("/community/Mine").withString("type","main").navigation()
            }
            // All order rows open the same list route: index picks the starting tab, 0 to 3 for
            // the all, pay, harvest and evaluate rows, while the refund row sets orderType to 1
            // and passes no index.
            R.id.ll_all_order -> {
                if (isLogin) {
                    ARouter.getInstance().build("/order/OrderList").withInt("orderType", 0).withInt("index", 0).navigation()
                } else {
                    ARouter.getInstance().build("/passport/Login").navigation()
                }
            }

            R.id.ll_order_pay -> {
                if (isLogin) {
                    ARouter.getInstance().build("/order/OrderList").withInt("orderType", 0).withInt("index", 1).navigation()
                } else {
                    ARouter.getInstance().build("/passport/Login").navigation()
                }
            }
            R.id.ll_order_harvest -> {
                if (isLogin) {
                    ARouter.getInstance().build("/order/OrderList").withInt("orderType", 0).withInt("index", 2).navigation()
                } else {
                    ARouter.getInstance().build("/passport/Login").navigation()
                }
            }
            R.id.ll_order_evaluate -> {
                if (isLogin) {
                    ARouter.getInstance().build("/order/OrderList").withInt("orderType", 0).withInt("index", 3).navigation()

                } else {
                    ARouter.getInstance().build("/passport/Login").navigation()
                }
            }
            R.id.ll_order_refund -> {
                if (isLogin) {

                    ARouter.getInstance().build("/order/OrderList").withInt("orderType", 1).navigation()

                } else {
                    ARouter.getInstance().build("/passport/Login").navigation()
                }
            }
            R.id.tv_my_face -> {
                // Request code 21 is the value onActivityResult matches to recognise the returned
                // picture.
                PictureSelector
                    .create(this, 21)
                    .selectPicture(false)
            }

            R.id.tv_share -> {
                // The share dialog opens only while context is non-null, that is while the
                // fragment is attached.
                v.clickDelay {
                    context?.let {
                        ShareUtils.showDialog(it, "过来玩APP分享链接")
                    }
                }
            }
            R.id.tv_phone -> {
                CallPhoneDialog(requireActivity(), "0000-0000000").show()
            }

            R.id.tv_my_wallelt -> {
                ARouter.getInstance().build("/wallte/Main").navigation()
            }

            2131363590 -> {
                ARouter.getInstance().build("/passport/Login").navigation()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any non-null data Intent with request code 21 starts
        // compression and upload.
        if (requestCode == 21 && data != null) {
            val picture = data.getParcelableExtra<PictureBean>(PictureSelector.PICTURE_RESULT)
            var compressImage = FileUtils.compressImage(picture.path)
            val file = File(compressImage)
            // A toast is shown for each value the upload LiveData emits.
            viewModel.uploadFace(file).observe(this, Observer {
                ToastUtils.showShort("上传成功")
            })

        }
    }


    private fun callPhone(phoneNum: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself, so it needs no call permission.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }


}
