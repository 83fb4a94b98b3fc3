/*
 * Loads the merchant's parks once in initData into an inline BaseQuickAdapter, and otherwise only
 * navigates by ARouter path. A park row passes its name, its id and merchantId to the stall
 * screen; the my-car button opens the car list, and the order button passes merchantId.
 */
package app.talnetec.com.talnetec.ui.parking

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.parking.bean.GuidePark
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.base.base.BaseActivity
import com.talnetec.common.adapter.CommonBindingAdapters
import kotlinx.android.synthetic.main.activity_parking.*

/**
 * A merchant's car parks ("merchantId"); a park opens its stall picker, and the bar opens my cars
 * and my parking orders.
 */
class ParkingActivity : BaseActivity<ParkingViewModel, ViewDataBinding>() {

    private var merchantId = 0
    // A single anonymous adapter held for the activity's lifetime; its rows show the park's name,
    // address and picture.
    private val parkAdapter = object : BaseQuickAdapter<GuidePark, BaseViewHolder>(R.layout.item_park, null) {
        override fun convert(holder: BaseViewHolder, item: GuidePark) {
            holder.setText(R.id.tv_park_name, item.parkName)
            holder.setText(R.id.tv_park_address, item.parkAddress)
            CommonBindingAdapters.loadImage(holder.getView(R.id.iv_park_pic), item.parkPic)
        }
    }

    override fun layoutId() = R.layout.activity_parking

    override fun initView(savedInstanceState: Bundle?) {
        // Becomes 0 when the extra is missing, and that 0 is then used for the park list and
        // passed on to the other screens.
        merchantId = intent.getIntExtra("merchantId", 0)
        parkTitle("停车场")
        rv_park.layoutManager = LinearLayoutManager(this)
        rv_park.adapter = parkAdapter
        // The park is read from the adapter's data by position, the same list that setNewInstance
        // filled.
        parkAdapter.setOnItemClickListener { _, _, position ->
            val park = parkAdapter.data[position]
            ARouter.getInstance().build("/parking/show")
                .withString("parkName", park.parkName)
                .withInt("merchantId", merchantId)
                .withInt("parkId", park.id)
                .navigation()
        }
        // The car list is opened without a merchant, unlike the order list.
        bt_my_car.setOnClickListener { ARouter.getInstance().build("/parking/car").navigation() }
        bt_park_order.setOnClickListener {
            ARouter.getInstance().build("/parking/orderlist").withInt("merchantId", merchantId).navigation()
        }
    }

    override fun initData() {
        // setNewInstance replaces the list, so each emission shows exactly the parks returned.
        viewModel.getParkList(merchantId).observe(this, Observer { parkAdapter.setNewInstance(it) })
    }

    override fun onRetryBtnClick() {
    }
}
