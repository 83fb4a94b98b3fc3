/*
 * Lists the user's parking orders and opens the chosen one's detail screen, passing on the
 * merchantId this screen was started with. initData loads the list into the adapter, and onRestart
 * repeats it so a status changed on the detail screen shows on return.
 */
package app.talnetec.com.talnetec.ui.parking

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.parking.bean.ParkOrder
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_parking_order_list.*

/** My parking orders; one opens its detail. */
class ParkingOrderListActivity : BaseActivity<ParkingViewModel, ViewDataBinding>() {

    private var merchantId = 0
    // Binds each order row: address, plate, the start and end dates joined by " - ", and the
    // status text.
    private val orderAdapter = object : BaseQuickAdapter<ParkOrder, BaseViewHolder>(R.layout.item_park_order, null) {
        override fun convert(holder: BaseViewHolder, item: ParkOrder) {
            holder.setText(R.id.tv_park_order_address, item.parkAddress)
            holder.setText(R.id.tv_park_order_car, item.carPlate)
            holder.setText(R.id.tv_park_order_time, item.startDate + " - " + item.endDate)
            holder.setText(R.id.tv_park_order_status, item.orderStatusDesc)
        }
    }

    override fun layoutId() = R.layout.activity_parking_order_list

    override fun initView(savedInstanceState: Bundle?) {
        merchantId = intent.getIntExtra("merchantId", 0)
        parkTitle("停车订单")
        rv_park_order.layoutManager = LinearLayoutManager(this)
        rv_park_order.adapter = orderAdapter
        // The position indexes the adapter's current data, so the order id comes from the list
        // loaded most recently.
        orderAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/parking/orderdetails")
                .withString("orderId", orderAdapter.data[position].orderId)
                .withInt("merchantId", merchantId)
                .navigation()
        }
    }

    override fun onRestart() {
        super.onRestart()
        initData()
    }

    override fun initData() {
        // setNewInstance replaces the whole list with the response rather than appending to it.
        viewModel.getParkOrderList().observe(this, Observer { orderAdapter.setNewInstance(it) })
    }

    override fun onRetryBtnClick() {
    }
}
