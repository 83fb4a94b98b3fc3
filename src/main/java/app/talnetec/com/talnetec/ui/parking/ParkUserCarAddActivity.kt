/*
 * Fills the form from the passed car, if there is one, and saves through the view model: type 1
 * calls changeUserCar with the car's id, and any other type calls addUserCar. When the save
 * answers, a toast is shown and the screen closes.
 */
package app.talnetec.com.talnetec.ui.parking

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.parking.bean.UserCar
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_park_user_car_add.*

/**
 * Adds a car (type 0) or edits "userCar" (type 1): plate, colour and car model (1 small, 2 large).
 */
class ParkUserCarAddActivity : BaseActivity<ParkingViewModel, ViewDataBinding>() {

    private var userCar: UserCar? = null
    private var type = 0

    override fun layoutId() = R.layout.activity_park_user_car_add

    override fun initView(savedInstanceState: Bundle?) {
        userCar = intent.getSerializableExtra("userCar") as UserCar?
        type = intent.getIntExtra("type", 0)
        parkTitle(if (type == 1) "修改车辆" else "添加车辆")
        // The form is filled whenever the extra is present, even when type is 0.
        userCar?.let {
            et_car_plate.setText(it.carPlate)
            et_car_color.setText(it.carColor)
            // Any model other than 2 selects the small button.
            rg_car_model.check(if (it.carModel == 2) R.id.rb_car_big else R.id.rb_car_small)
        }
        bt_car_save.setOnClickListener {
            val plate = et_car_plate.text.toString().trim()
            val color = et_car_color.text.toString().trim()
            // Both fields are trimmed first, so whitespace alone counts as empty.
            if (plate.isEmpty() || color.isEmpty()) {
                ToastUtils.showLong("请填写车牌号和颜色")
                return@setOnClickListener
            }
            // With no button selected, the car counts as small, model 1.
            val model = if (rg_car_model.checkedRadioButtonId == R.id.rb_car_big) 2 else 1
            // In edit mode without a userCar extra, the id sent is null.
            val saved = if (type == 1) viewModel.changeUserCar(userCar?.id, plate, color, model)
            else viewModel.addUserCar(plate, color, model)
            saved.observe(this, Observer {
                ToastUtils.showLong("保存成功")
                finish()
            })
        }
    }

    override fun initData() {
    }

    override fun onRetryBtnClick() {
    }
}
