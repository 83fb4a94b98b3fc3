/*
 * Shows one guide order: ARouter injection fills orderId and orderType from the intent, then
 * initData fetches the order through the view model. The header text views and a list of guide
 * users are filled from that result. The adapter's callbacks open a QR-code dialog for a ticket,
 * or open the refund route with a row id. A true posted on the "refund" LiveDatabus channel by the
 * refund screen calls initData again, so the page reloads after a refund is submitted.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import app.talnetec.com.talnetec.ui.order.bean.OrderProductTicketResponses
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.adapter.GuideOrderDetailsAdapter
import app.talnetec.com.talnetec.view.ZXingDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/userguid/OrderDetails")
class UserGuideOrderDetailsActivity : BaseActivity<UserGuideViewModle, ViewDataBinding>() {
    /**
     * Set from the "orderId" extra by inject; initData dereferences it with !!, so a launch
     * without that extra throws there.
     */
    @JvmField
    var orderId: String? = ""

    /**
     * Set from the "orderType" extra, keeping 0 when the extra is absent.
     */
    @JvmField
    var orderType = 0
    private lateinit var adapter: GuideOrderDetailsAdapter
    override fun layoutId(): Int {
        return R.layout.activity_user_guide_order_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_green)
                .titleBar(findViewById<Toolbar>(R.id.toolbar))
                .init()
        // Must run before initData reads orderId, since the fields only hold intent values after
        // injection.
        ARouter.getInstance().inject(this)
        setLoadSir(findViewById<LinearLayout>(R.id.activity_guideDetails))
        findViewById<TextView>(R.id.tv_title).text="订单详情"
        findViewById<ImageView>(R.id.bt_back).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
                finish()
        }
        // The layout manager is set once here, while a new adapter is attached each time order
        // data arrives.
        findViewById<RecyclerView>(R.id.ry_guideDetails_order).layoutManager=LinearLayoutManager(this@UserGuideOrderDetailsActivity.applicationContext)
        // Reload the order once a refund has been submitted
        LiveDatabus.getInstance().with("refund",Boolean::class.java).observe(this@UserGuideOrderDetailsActivity, Observer {
            initData()
        })
    }

    override fun onRetryBtnClick() {
    }

    override fun initData() {
        viewModel.getOrderDetail(true, orderId!!).observe(this@UserGuideOrderDetailsActivity, Observer {
            // A null result shows an error toast and closes the screen instead of leaving empty
            // fields.
            if (it != null) {
                var item = arrayListOf<app.talnetec.com.talnetec.ui.order.bean.OrderGuideUser>()
                item.addAll(it.orderGuideUserList)
                findViewById<TextView>(R.id.tv_guideDetails_orderId).text = "订单号：" + it.id.toString()+""
                findViewById<TextView>(R.id.tv_guideDetails_price).text = "支付金额：" + it.totalPrice.toString()+""
                findViewById<TextView>(R.id.tv_guideDetails_type).text = "订单类型："+ it.orderTypeDesc.toString()
                findViewById<TextView>(R.id.tv_guideDetails_status).text = "订单状态："+it.orderStatusDesc.toString()
                // A fresh adapter is built for every emission, so a reload after a refund replaces
                // the previous rows and listener.
                adapter = GuideOrderDetailsAdapter(object : GuideOrderDetailsAdapter.GuideOrderListener {
                    override fun onQrcode(qrcode: String,qrStatus:Int) {
                        // Only qrcode and qrStatus come from the tapped row; every other
                        // constructor argument is a fixed literal.
                        var bean= OrderProductTicketResponses("bookingDate",0,true,"orderId",0,"phone",qrcode,qrStatus,"userCardNo","userName")
                        // The qrcode string doubles as the dialog's fragment tag.
                        ZXingDialog.newInstance(bean).show(supportFragmentManager,qrcode)
                    }

                    override fun reFund(id: String,itemPosition:Int) {
                        // Passed under "id", which the refund screen's injector copies into its
                        // id_2 field.
                        ARouter.getInstance().build("/userguid/Refound").withString("id",id).navigation()
                    }

                })
                adapter.setList(it.orderGuideUserList)
                findViewById<RecyclerView>(R.id.ry_guideDetails_order).adapter=adapter
            }else{
                ToastUtils.showShort("订单数据返回异常")
                finish()
            }
        })
    }
}
