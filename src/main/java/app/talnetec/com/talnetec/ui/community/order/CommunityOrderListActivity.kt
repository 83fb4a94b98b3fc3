/*
 * initView builds the adapter with this activity as its click listener. initData, which retry,
 * deletes, cancels and successful payments also call, builds a fresh paged list for the status
 * body and hands it to the adapter. Pages load on a single background thread and are announced on
 * the main thread. The remaining row buttons only toast or open the details screen.
 */
package app.talnetec.com.talnetec.ui.community.order

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunityOrderListAdapter
import app.talnetec.com.talnetec.view.TipDialog
import com.belvetia.community.android.ui.Order.OrderItemDataSouce
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseActivity
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener
import java.util.concurrent.Executors

/**
 * 社区订单列表: the user's community orders of one status (extra type: 0 all, 1 to pay, 2 to send,
 * 3 to receive, 4 to comment, 5 done), paged; a row's buttons act on the order as the details
 * screen does, and the list reloads after each change.
 */
class CommunityOrderListActivity : BaseActivity<CommunityOrderViewModle, ViewDataBinding>(),
    CommunityOrderListAdapter.OnclickListener {
    private val type by lazy { intent.getIntExtra("type", 0) }
    private lateinit var adapter: CommunityOrderListAdapter
    /**
     * One loading thread is shared by every list this screen builds, and onDestroy shuts it down.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()
    /**
     * Holds the latest confirm dialog; its listener dismisses whatever this field holds at the
     * time of the tap.
     */
    lateinit var dialog: TipDialog

    override fun layoutId() = R.layout.activity_community_order_list

    override fun onRetryBtnClick() {
        initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text =
            arrayOf("全部订单", "待付款", "待发货", "待收货", "待评价", "已完成")[type.coerceIn(0, 5)]
        adapter = CommunityOrderListAdapter(this, this)
        findViewById<RecyclerView>(R.id.rv_orderList_order).apply {
            layoutManager = LinearLayoutManager(this@CommunityOrderListActivity)
            adapter = this@CommunityOrderListActivity.adapter
        }
    }

    override fun initData() {
        val body = JsonObject()
        // order status of each tab; "all" sends none
        if (type in 1..5) body.addProperty("orderStatus", intArrayOf(0, 1, 3, 20, 4, 2)[type])
        // Pages of 10, a first load sized 5 and no placeholders, so rows appear only as they are
        // loaded.
        val config = PagedList.Config.Builder().setPageSize(10).setInitialLoadSizeHint(5)
            .setEnablePlaceholders(false).build()
        adapter.submitList(
            PagedList.Builder(OrderItemDataSouce(body), config)
                .setNotifyExecutor { Handler(Looper.getMainLooper()).post(it) }
                .setFetchExecutor(fetchExecutor)
                .build()
        )
    }

    private fun confirm(title: String, message: String, action: () -> Unit) {
        dialog = TipDialog(this, title, message, object : TipDialog.OnDialogListener {
            override fun onChoose() {
                dialog.dismiss()
                // The action runs only after a confirm, once the dialog is closed.
                action()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun onDelete(id: String) = confirm("删除订单", "是否删除此订单？") {
        // Reloads on whatever value arrives, without reading it.
        viewModel.deleteOrder(id).observe(this, Observer<Boolean?> { initData() })
    }

    override fun onCancel(id: String, position: Int) = confirm("取消订单", "是否取消此订单？") {
        // Same as delete: confirm first, then reload on any result.
        viewModel.cancelOrder(id).observe(this, Observer<Boolean?> { initData() })
    }

    override fun onPay(id: String, payPrice: Double) {
        viewModel.orderWechatPay(id, payPrice).observe(this, Observer {
            // Without payment parameters nothing happens. Only a successful payment reloads the
            // list; other outcomes just show a toast.
            if (it == null) return@Observer
            WeChatHelper.getInstance(this).payment(it, object : OnWeChatPaymentListener {
                override fun onWeChatPaymentStart() {}

                override fun onWeChatPaymentSuccess() {
                    ToastUtils.showLong("支付成功")
                    initData()
                }

                override fun onWeChatPaymentCancel() {
                    ToastUtils.showLong("取消支付")
                }

                override fun onWeChatPaymentAuthDenied() {
                    ToastUtils.showLong("拒绝授权支付")
                }

                override fun onWeChatPaymentError(errorCode: Int?, message: String?) {
                    ToastUtils.showLong("支付失败")
                }
            })
        })
    }

    override fun onRepay(id: String) {
        // The toast shows for any emitted value, and the list is not reloaded.
        viewModel.orderRepay(id).observe(this, Observer<Boolean?> {
            ToastUtils.showShort("商品已添加到购物车，请前往购买")
        })
    }

    /** Commenting and refunds are done on the order's details screen. */
    override fun onComment(id: String, orderStatus: Int) = openDetails(id)

    override fun onRefund(id: String) = openDetails(id)

    private fun openDetails(id: String) {
        startActivity(Intent(this, CommunityOrderDetailsActivity::class.java).putExtra("orderId", id))
    }

    /**
     * Only a toast; no request is made.
     */
    override fun onRemind() {
        ToastUtils.showShort("商家已收到提醒尽快发货")
    }

    override fun onConfirm() {
        ToastUtils.showShort("暂不支持此功能呦~")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loading thread once queued loads finish, and no new load can start after this.
        fetchExecutor.shutdown()
    }
}
