/*
 * Shows one order's details and keeps them current while the screen is open. initView reads the
 * routed orderId, sets up the list and starts a timer that runs initData on the UI thread every 5
 * seconds. initData asks OrderViewModel for the order, moves its observer onto the newest
 * LiveData, and redraws only when the returned bean differs from the last one drawn. setViewToData
 * picks the bottom-bar buttons from the order status. The rest of the handler chooses between a
 * ticket layout, whose items report QR-code taps back through onShowCode, and a product list with
 * a separately fetched delivery address.
 */
package app.talnetec.com.talnetec.ui.order.detail

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.ui.order.OrderViewModel
import app.talnetec.com.talnetec.ui.order.adapter.OrderDetailConstantItemAdapter
import app.talnetec.com.talnetec.ui.order.adapter.OrderDetailItemGroupAdapter
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import app.talnetec.com.talnetec.ui.order.bean.OrderProductTicketResponses
import app.talnetec.com.talnetec.view.ZXingDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay
import com.talnetec.common.recyclerview.RecyclerItemDecoration
import kotlinx.android.synthetic.main.activity_order_detail.*
import java.util.Timer
import java.util.TimerTask

/**
 * Implements ICodeCallBack so the ticket adapter can ask this screen to show a ticket's QR code
 * dialog.
 */
class OrderDetailActivity : BaseActivity<OrderViewModel, ViewDataBinding>(),
    ICodeCallBack {
    /**
     * Adapter of the main recyclerView, filled only when the order has no ticket list; it shows
     * the single order held in mList.
     */
    internal val mAdapter = OrderDetailItemGroupAdapter()
    /**
     * Reused by each redraw of a non-ticket order: it is cleared and refilled with exactly one
     * bean before being handed to mAdapter.
     */
    internal val mList = ArrayList<OrderInfoBean>()
    /**
     * Filled from the "orderId" intent extra by the ARouter injector; while it is null, initData
     * loads nothing.
     */
    @JvmField
    var orderId: String? = null
    /**
     * Starts at -1, which the injector also passes as the default when the "orderType" extra is
     * absent.
     */
    @JvmField
    var orderType: Int? = -1

    override fun layoutId(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * Injection runs first so that orderId is set before the timer's first, immediate initData
     * call.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        tv_title.text = "订单详情"
        val mManage = LinearLayoutManager(this)
        mManage.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = mManage
        // Insets each item by 10 dp on three sides and 0 on the fourth, converted to pixels for
        // the screen's density.
        recyclerView.addItemDecoration(
            RecyclerItemDecoration(
                ConvertUtils.dp2px(10.0f),
                ConvertUtils.dp2px(10.0f),
                ConvertUtils.dp2px(10.0f), 0
            )
        )
        recyclerView.adapter = mAdapter

        // Any value posted on the "refund" bus channel hides the bottom action bar, whatever the
        // Boolean is; observing with this activity ties the subscription to its lifecycle.
        LiveDatabus.getInstance().with("refund", Boolean::class.java)
            .observe(this@OrderDetailActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    ll_bottom_view!!.visibility = View.GONE
                }
            })
        // Order loading is driven only by this timer; its first run has no delay, so the order
        // appears without a 5-second wait.
        startTimer()
    }


    /**
     * Assigned in startTimer and cancelled in onDestroy.
     */
    lateinit var timer:Timer

    // Reloads the order details every 5 seconds on the UI thread
    private fun startTimer() {
        // Non-daemon timer thread; it keeps running until cancel is called.
        timer  =Timer("", false)
        // A 0 delay and a 5000 ms period give runs at 0 s, 5 s, 10 s and so on. TimerTask.run
        // executes on the Timer's background thread, hence the hop to runOnUiThread before views
        // are touched or LiveData is observed.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    initData()
                }
            }
        }, 0, 1000 * 5)
    }

    /**
     * Cancelling stops all further scheduled runs of the refresh task.
     */
    private fun stopTimer(){
       timer.cancel()
    }


    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }


    /**
     * Last bean drawn. A new result is drawn only when it is not equal to this one by
     * OrderInfoBean's equals, so an unchanged refresh leaves views, adapters and click listeners
     * as they are.
     */
    var orderInfoBeanTemp: OrderInfoBean? = null

    /**
     * Keep the LiveData from the previous request so that a new observer can replace the old one.
     * Without removing it, every 5-second refresh would leave one more observer attached to an
     * older LiveData.
     */
    private var orderDetailData: LiveData<*>? = null
    private var orderAddressData: LiveData<*>? = null

    /**
     * Each call requests a fresh LiveData from viewModel.getOrderDetail and observes it in place
     * of the previous one.
     */
    override fun initData() {

        if (orderId != null) {
            val detailData = viewModel.getOrderDetail(true, orderId!!)
            orderDetailData?.removeObservers(this@OrderDetailActivity)
            orderDetailData = detailData
            detailData.observe(this@OrderDetailActivity
                , object : Observer<OrderInfoBean> {
                    override fun onChanged(result: OrderInfoBean?) {
                        // result is asserted non-null; the let only renames it.
                        result!!.let { orderInfo ->
                            if (orderInfoBeanTemp==null||orderInfoBeanTemp!=result) {
                                orderInfoBeanTemp = result

                                // The status-dependent buttons are set first, before the order
                                // fields and the layout branches below.
                                setViewToData(orderInfo)
                                tv_order_num!!.text = orderInfo.id
                                // Prices are passed as format arguments to the rmb_X string
                                // resource.
                                tv_order_price!!.text = getString(R.string.rmb_X, orderInfo.totalPrice)
                                tv_order_pay_price!!.text =
                                    getString(R.string.rmb_X, orderInfo.payPrice)
                                tv_order_type!!.text = orderInfo.orderStatusDesc
                                tv_order_time!!.text = orderInfo.orderTime
                                val list = orderInfo.orderProductTicketResponses

                                // A non-null ticket list selects the ticket layout: the address
                                // and the main list are hidden, and the tickets go into
                                // recyclerView_Contacts.
                                if (list != null) {
                                    cl_address!!.visibility = View.GONE
                                    view_line!!.visibility = View.VISIBLE
                                    recyclerView.visibility = View.GONE
                                    // A new local adapter is built on every redraw from the
                                    // order's type and status; it shadows the mAdapter field,
                                    // which this branch leaves alone.
                                    val mAdapter = OrderDetailConstantItemAdapter(
                                        orderInfo.orderType,
                                        orderInfo.orderStatus,
                                        this@OrderDetailActivity
                                    )
                                    recyclerView_Contacts!!.visibility = View.VISIBLE
                                    recyclerView_Contacts!!.layoutManager =
                                        LinearLayoutManager(this@OrderDetailActivity)
                                    mAdapter.setNewInstance(list.toMutableList())
                                    recyclerView_Contacts!!.adapter = mAdapter
                                    // Registering this activity lets the ticket items call
                                    // onShowCode.
                                    mAdapter.setCodeCallback(this@OrderDetailActivity)
                                    // Builds one line per product as "specName * productNum"; for
                                    // example, spec "Adult" with productNum 2 gives "Adult * 2"
                                    // followed by a newline.
                                    val strings = StringBuilder()
                                    for (responses in orderInfo.orderProductResponses) {
                                        strings.append(responses.specName).append(" * ")
                                            .append(responses.productNum).append("\n")
                                    }

                                    // The merchant name is written only when non-empty; otherwise
                                    // the view keeps its previous text.
                                    if (!StringUtils.isEmpty(orderInfo.merchantName)) {
                                        tv_business_title!!.text = orderInfo.merchantName
                                    }
                                    // Only the first product's picture, name and price are shown,
                                    // but the spec text lists every product.
                                    if (orderInfo.orderProductResponses.size > 0) {
                                        val responses = orderInfo.orderProductResponses.get(0)
                                        CommonBindingAdapters.loadWrapImage(iv_product_icon,responses.picUrl)
                                        tv_product_title!!.text = responses.productName
                                        tv_product_spec!!.text = strings.toString()
                                        tv_product_price!!.text =
                                            resources.getString(R.string.rmb_X, responses.price)
                                        ll_product_info!!.visibility = View.VISIBLE
                                        include_ticket!!.visibility = View.VISIBLE
                                    } else {
                                        //没有商品信息
                                        if (orderInfo.orderType == 20) {
                                            // With no products and orderType 20, the order type
                                            // description and merchant image stand in for the
                                            // product.
                                            cl_address!!.visibility = View.GONE
                                            tv_product_title!!.text = orderInfo.orderTypeDesc
                                            CommonBindingAdapters.loadWrapImage(iv_product_icon,orderInfo.merchantImage)
                                        }

                                    }
                                } else {
                                    // Without a ticket list, the order goes into the main list as
                                    // its only item.
                                    mList.clear()
                                    mList.add(orderInfo)
                                    mAdapter.setNewInstance(mList)
                                    // orderType 20 shows a merchant header built from the order
                                    // itself and hides both lists and the address.
                                    if (orderInfo.orderType == 20) {
                                        tv_business_title!!.text = orderInfo.merchantName
                                        cl_address!!.visibility = View.GONE
                                        tv_product_title!!.text = orderInfo.orderTypeDesc
                                        ll_product_info!!.visibility = View.VISIBLE
                                        include_ticket!!.visibility = View.VISIBLE
                                        recyclerView_Contacts!!.visibility = View.GONE
                                        recyclerView.visibility = View.GONE

                                        CommonBindingAdapters.loadWrapImage(iv_product_icon,orderInfo.merchantImage)

                                    } else {
                                        cl_address!!.visibility = View.VISIBLE
                                        // Other types load the delivery address through their own
                                        // LiveData, whose observer is replaced the same way as the
                                        // detail observer; setAddress fills the address views when
                                        // it emits.
                                        val addressData = viewModel.getOrderAddress(orderId!!)
                                        orderAddressData?.removeObservers(this@OrderDetailActivity)
                                        orderAddressData = addressData
                                        addressData.observe(
                                            this@OrderDetailActivity,
                                            object : Observer<Address> {
                                                override fun onChanged(address: Address?) {
                                                    setAddress(address!!)
                                                }
                                            })

                                        ll_product_info!!.visibility = View.GONE
                                        recyclerView_Contacts!!.visibility = View.VISIBLE
                                        recyclerView.visibility = View.VISIBLE
                                    }
                                    // view_line is shown only in the ticket layout.
                                    view_line!!.visibility = View.GONE
                                }
                            }

                        }
                    }
                }
            )
        }
    }

    /**
     * Sets bottom-bar visibility, button texts and click handlers from orderStatus: 1 offers
     * cancel and pay, 2 a refund, 3 confirm receipt and 6 deletion, while 4, 5, 7, 8 and 9 hide
     * the bar. Any other status leaves the bar as it was. Each call replaces the earlier listeners
     * set through setOnClickListener.
     */
    internal fun setViewToData(orderInfo: OrderInfoBean) {
        when (orderInfo.orderStatus) {
            1   //待支付
            -> {
                ll_bottom_view!!.visibility = View.VISIBLE
                tv_delete_order!!.visibility = View.VISIBLE
                tv_confirm_receipt!!.visibility = View.VISIBLE
                tv_confirm_receipt!!.text = "去支付"
                tv_delete_order!!.text = "取消订单"
                // The toast and finish run when the LiveData from cancelOrder emits, whatever
                // string it carries.
                tv_delete_order!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        viewModel.cancelOrder(false, orderId!!).observe(this@OrderDetailActivity,
                            object : Observer<String> {
                                override fun onChanged(s: String?) {
                                    ToastUtils.showLong("取消订单成功")
                                    finish()
                                }
                            })
                    }
                })
                // Payment happens on the routed OrderSubmit screen, which receives this order's
                // id.
                tv_confirm_receipt!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ARouter.getInstance().build("/order/OrderSubmit")
                            .withString("orderId", orderId).navigation()
                    }
                })
            }
            2
            -> {
                ll_bottom_view!!.visibility = View.VISIBLE
                tv_confirm_receipt!!.visibility = View.VISIBLE
                tv_delete_order!!.visibility = View.GONE
                tv_confirm_receipt!!.text = "申请退款"
                tv_confirm_receipt!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The refund screen takes the id under the key "id", not "orderId".
                        ARouter.getInstance().build("/order/RefundOrder").withString("id", orderId!!)
                            .navigation()
                    }
                })
            }
            3   //待收货
            -> {
                ll_bottom_view!!.visibility = View.VISIBLE
                tv_confirm_receipt!!.text = "确认收货"
                tv_confirm_receipt!!.visibility = View.VISIBLE
                tv_delete_order!!.visibility = View.GONE
                // On a result, the bar is hidden, but the order views stay as they are until a
                // refresh brings a changed bean.
                clickDelay(tv_confirm_receipt!!) {
                    viewModel.receiptOrder(false, orderId!!).observe(
                        this@OrderDetailActivity,
                        object : Observer<String> {
                            override fun onChanged(s: String?) {
                                ToastUtils.showLong("赶快去评价吧")
                                ll_bottom_view!!.visibility = View.GONE
                            }
                        })
                }
            }
            // These statuses offer no action.
            4, 8, 9 -> ll_bottom_view!!.visibility =
                View.GONE
            5
            ->
                ll_bottom_view!!.visibility = View.GONE
            6
            -> {
                ll_bottom_view!!.visibility = View.VISIBLE
                tv_delete_order!!.visibility = View.VISIBLE
                // Deletion mirrors cancellation: the screen closes once the LiveData from
                // deleteOrder emits.
                tv_delete_order!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        viewModel.deleteOrder(false, orderId!!).observe(this@OrderDetailActivity,
                            object : Observer<String> {
                                override fun onChanged(s: String?) {
                                    ToastUtils.showLong("删除订单成功")
                                    finish()
                                }
                            })
                    }
                })
            }
            7
            -> ll_bottom_view!!.visibility = View.GONE
        }
    }

    /**
     * Concatenates the street address first, then state, city and district, with no separators
     * between the parts.
     */
    internal fun setAddress(address: Address) {
        tv_address!!.text = address.receiverAddress + address.receiverStateName +
                address.receiverCityName + address.receiverDistrictName
        tv_name!!.text = address.receiverName
        tv_phone!!.text = address.receiverPhone
    }

    /**
     * 显示自定义弹框
     */
    private fun showCustomViewDialog(contactsBean: OrderProductTicketResponses) {
        //显示弹框
        val loginDialog = ZXingDialog.newInstance(contactsBean)
        // The ticket's qrCode string doubles as the fragment tag for the dialog.
        loginDialog.show(supportFragmentManager, contactsBean.qrCode)
    }

    /**
     * Called by OrderDetailConstantItemAdapter through the callback registered in initData.
     */
    override fun onShowCode(contactsBean: OrderProductTicketResponses) {
        showCustomViewDialog(contactsBean)
    }

    override fun onRetryBtnClick() {

    }
}
