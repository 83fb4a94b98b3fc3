/*
 * Shows a tour guide's profile and order list, and lets the guide verify an order by scanning a
 * code. The view model supplies the data as observed streams: initData binds the profile and the
 * order list, and initView wires the toolbar and buttons. The "验单" button asks for camera
 * permission through Dexter, then startScan opens the scanner for a result. onActivityResult sends
 * the scanned text to viewModel.scanOrder. If that reports success, the order list is fetched
 * again and a new adapter replaces the old one.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.adapter.UserGuideOrderAdapter
import app.talnetec.com.talnetec.utils.setTextPrice

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.king.zxing.CaptureActivity

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Views are looked up with findViewById on every update rather than through the binding type
 * parameter, so each id must exist in activity_user_guide_main.
 */
class UserGuideMainActivity : BaseActivity<UserGuideViewModle, ViewDataBinding>() {
    lateinit var adapter:UserGuideOrderAdapter
    /**
     * Never reassigned in this class, so every scan request carries false under KEY_IS_CONTINUOUS.
     */
    private var isContinuousScan = false

    override fun layoutId(): Int {
        return R.layout.activity_user_guide_main
    }
    @SuppressLint("FragmentLiveDataObserve")
    override fun initData() {
    // Each emission rewrites all header fields, so a later profile update fully replaces the
    // earlier one.
    val data=viewModel.getGuideState()
        data.observe(this, Observer{
            findViewById<TextView>(R.id.tv_userguide_name).text = "代称：${it.name}"
            findViewById<TextView>(R.id.tv_userguide_phone).text = "联系电话：${it.guidePhone}"
            findViewById<TextView>(R.id.tv_userguide_orderCount).text = it.totalAmt.toString()
            // Price and income are formatted by the setTextPrice extension, while the order count
            // is shown as its raw string.
            findViewById<TextView>(R.id.tv_userguide_orderPrice).setTextPrice(it.totalPrice)
            findViewById<TextView>(R.id.tv_userguide_orderIncome).setTextPrice(it.income)
            Glide.with(applicationContext)
                    .load(it.headImgUrl)
                    .into(findViewById<CircleImageView>(R.id.img_userguide_image))

            // A null remark shows "个人评价：无" instead of the text "null" that string interpolation
            // would produce.
            if (it.remark == null) {
                findViewById<TextView>(R.id.tv_userguide_sign).text = "个人评价：无"
            } else {
                findViewById<TextView>(R.id.tv_userguide_sign).text = "个人评价：${it.remark}"
            }

        })
        viewModel.getOrderList().observe(this, Observer{
            // Every emission builds a fresh adapter and reattaches it, so the list is rebuilt from
            // the new resultList rather than diffed.
            adapter= UserGuideOrderAdapter()
            adapter.setList(it.resultList)
            findViewById<RecyclerView>(R.id.ry_userguide_order).adapter=adapter
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_green)
                .titleBar(findViewById<Toolbar>(R.id.toolbar))
                .init()
        setLoadSir(findViewById<LinearLayout>(R.id.activity_guide_main))
        findViewById<TextView>(R.id.tv_title).text = "导游管理"
        findViewById<TextView>(R.id.tv_right).text = "验单"
        findViewById<ImageView>(R.id.bt_back).visibility = View.VISIBLE
        // The layout manager is set here, before any order-list emission attaches an adapter, so
        // the list can lay out its items as soon as they arrive.
        findViewById<RecyclerView>(R.id.ry_userguide_order).layoutManager = LinearLayoutManager(applicationContext)
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.bt_guideMain_kaoqin).setOnClickListener {
            ARouter.getInstance().build("/userguid/Rest")
                    .navigation()
        }
        // The right toolbar text, labelled "验单", starts order verification through the camera
        // scanner.
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            Dexter.withContext(applicationContext).withPermissions(Manifest.permission.CAMERA)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // Runs once Dexter reports the check, without reading the report, so
                            // it opens the scanner whatever the report contains.
                            startScan(CaptureActivity::class.java, "扫一扫")
                        }
                        override fun onPermissionRationaleShouldBeShown(requests: List<PermissionRequest>, token: PermissionToken) {
                            showPermissionRationale(token)
                        }
                    }).check()
        }

        findViewById<LinearLayout>(R.id.bt_user_orderDetails).setOnClickListener {
            ARouter.getInstance().build("/userguid/UserDetails")
                    .navigation()
        }
    }
    /**
     * Lets the user continue or cancel the pending permission request through the token Dexter
     * passed in.
     */
    fun showPermissionRationale(token: PermissionToken) {
        AlertDialog.Builder(this).setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.permission_rationale_message)
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    token.cancelPermissionRequest()
                }
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    token.continuePermissionRequest()
                }
                .setOnDismissListener {
                    token.cancelPermissionRequest()
                }
                .show()
    }
    /**
     * The extras use the KEY_ names below. The result returns to onActivityResult under
     * REQUEST_CODE_SCAN.
     */
    internal fun startScan(cls: Class<*>, title: String) {
        val options = ActivityOptionsCompat
                .makeCustomAnimation(this@UserGuideMainActivity, R.anim.`in`, R.anim.out)
        val intent = Intent(this@UserGuideMainActivity, cls)
        intent.putExtra(KEY_TITLE, title)
        intent.putExtra(KEY_IS_CONTINUOUS, isContinuousScan)
        // ActivityCompat passes the custom in/out animation bundle along with the result request.
        ActivityCompat.startActivityForResult(this@UserGuideMainActivity, intent, REQUEST_CODE_SCAN, options.toBundle())
    }
    val KEY_TITLE = "key_title"
    val KEY_IS_CONTINUOUS = "key_continuous_scan"
    /**
     * Equals 1. onActivityResult matches this value to recognise the scanner's reply.
     */
    val REQUEST_CODE_SCAN = 0X01

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and replies without an intent end here, before the request code is
        // checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) {
            return
        }
        if (requestCode == REQUEST_CODE_SCAN) {
            // The scanned text is read from the "SCAN_RESULT" extra, and nothing is sent to the
            // view model when it is absent.
            val result = data.getStringExtra("SCAN_RESULT")
            if (result != null) {
                viewModel.scanOrder(result).observe(this, Observer{
                    // Compared with true so that both false and null count as not verified and
                    // show no toast.
                    if (it==true){
                        ToastUtils.showShort("验单成功")
                        // Re-observes the order list after a successful scan so the verified
                        // order's new state is shown, replacing the adapter as initData does.
                        viewModel.getOrderList().observe(this, Observer{
                            adapter= UserGuideOrderAdapter()
                            adapter.setList(it.resultList)
                            findViewById<RecyclerView>(R.id.ry_userguide_order).adapter=adapter
                        })
                    }
                })
            }
            return
        }
    }

    override fun onRetryBtnClick() {

    }
}
