/*
 * Binds the user's cars to a list with edit and delete buttons on each row. Row taps go through
 * the adapter's child click listener. Edit hands the car object to the add-car screen; delete goes
 * to the view model. Both the delete result and onRestart lead to initData, the one place the list
 * is fetched.
 */
package app.talnetec.com.talnetec.ui.parking

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.parking.bean.UserCar
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_park_user_car.*

/**
 * My cars: edit one (type 1) or add one (type 0) on the add-car screen, or delete one; the list
 * reloads whenever the screen shows again.
 */
class PrakUserCarActivity : BaseActivity<ParkingViewModel, ViewDataBinding>() {

    private val carAdapter = object : BaseQuickAdapter<UserCar, BaseViewHolder>(R.layout.item_park_user_car, null) {
        override fun convert(holder: BaseViewHolder, item: UserCar) {
            holder.setText(R.id.tv_car_plate, item.carPlate)
            holder.setText(R.id.tv_car_color, item.carColor)
        }
    }

    override fun layoutId() = R.layout.activity_park_user_car

    override fun initView(savedInstanceState: Bundle?) {
        parkTitle("我的车辆")
        rv_user_car.layoutManager = LinearLayoutManager(this)
        rv_user_car.adapter = carAdapter
        // Only these two child views report clicks, so any reported click that isn't the edit
        // button is a delete.
        carAdapter.addChildClickViewIds(R.id.bt_car_edit, R.id.bt_car_delete)
        carAdapter.setOnItemChildClickListener { _, view, position ->
            val car = carAdapter.data[position]
            if (view.id == R.id.bt_car_edit) {
                ARouter.getInstance().build("/parking/addcar").withSerializable("userCar", car)
                    .withInt("type", 1).navigation()
            } else {
                // The car is deleted at once, with no confirmation, and the list reloads after
                // success.
                viewModel.deleteUserCar(car.id).observe(this, Observer {
                    ToastUtils.showLong("删除成功")
                    initData()
                })
            }
        }
        bt_add_car.setOnClickListener {
            ARouter.getInstance().build("/parking/addcar").withInt("type", 0).navigation()
        }
    }

    override fun onRestart() {
        super.onRestart()
        initData()
    }

    override fun initData() {
        // The response wraps the cars; only its userCarList goes to the adapter, replacing the
        // previous list.
        viewModel.getUserCar().observe(this, Observer { carAdapter.setNewInstance(it.userCarList) })
    }

    override fun onRetryBtnClick() {
    }
}
