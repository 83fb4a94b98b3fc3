/*
 * Creates or edits a shipping address. When an Address is injected, the form is filled for editing
 * and the delete link is shown; otherwise the form starts empty. The label tabs come from the view
 * model, and the selected tab, the default switch and the region picker write into fields that
 * saveAddress reads. saveAddress validates the input, builds a RequestAddressData and calls
 * addAddress or updateAddress depending on whether address is null. A successful add, update or
 * delete posts 1 on the "UpdateAddress" bus channel and closes the screen.
 */
package app.talnetec.com.talnetec.ui.address

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.ui.address.bean.AddressTypeEnum
import app.talnetec.com.talnetec.ui.address.bean.RequestAddressData
import app.talnetec.com.talnetec.utils.isPhoneNumber

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.library.citypickerview.Interface.OnCityItemClickListener
import com.talnetec.library.citypickerview.bean.CityBean
import com.talnetec.library.citypickerview.bean.DistrictBean
import com.talnetec.library.citypickerview.bean.ProvinceBean
import com.talnetec.library.citypickerview.style.cityjd.JDCityConfig
import com.talnetec.library.citypickerview.style.cityjd.JDCityPicker
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_add_address.*

import java.util.ArrayList

class AddAddressActivity : BaseActivity<AddressViewModel, ViewDataBinding>() {

    @JvmField
    var address: Address? = null

    /**
     * This is the label picked in the tab layout. While it is null, the request carries a null
     * type and title.
     */
    private var mAddressTypeEnum: AddressTypeEnum? = null
    /**
     * This list is replaced by the one from the view model, and tab positions index into it. Tabs
     * must therefore be added in the same order as this list.
     */
    private var mAddressTypeEnumList: ArrayList<AddressTypeEnum> = ArrayList()
    var isCheckedDefault: Boolean = false
    /**
     * These hold region ids, not display names. They are set from the edited address or from the
     * picker, and saving is refused while any of the three is null.
     */
    var mProvince: String? = null
    var mCity: String? = null
    var mDistrict: String? = null

    override fun layoutId(): Int {
        return R.layout.activity_add_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This fills address from the "address" intent extra through the matching ISyringe
        // injector.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .init()
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        tv_delete_address.setOnClickListener {
            deleteAddress()
        }
        tv_address.setOnClickListener {
            selectAddress()
        }
        btn_save_address.setOnClickListener {
            saveAddress()
        }
        switch_def_address.setOnCheckedChangeListener { buttonView, isChecked ->
            isCheckedDefault = isChecked
        }

    }

    override fun initData() {
        getAddressLabel()
        setTitle("")
        if (address == null) {
            tv_title.text = "新建收货地址"
            tv_delete_address.visibility = View.GONE
        } else {
            tv_title.text = "编辑收货地址"
            tv_delete_address.visibility = View.VISIBLE
            et_name.setText(address!!.receiverName)
            et_phone_num.setText(address!!.receiverPhone)
            tv_address.setText(address!!.receiverStateName + address!!.receiverCityName + address!!.receiverDistrictName);
            et_address.setText(address!!.receiverAddress)
            // The ids are kept as strings so an untouched edit resubmits the same region. For
            // example, a receiverState of 11 is stored as "11".
            mProvince = address!!.receiverState.toString()
            mCity = address!!.receiverCity.toString()
            mDistrict = address!!.receiverDistrict.toString()
            switch_def_address.isChecked = address!!.isDefault
        }
        // Tab positions map one to one onto mAddressTypeEnumList, so the selected position picks
        // the label that gets saved.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                mAddressTypeEnum = mAddressTypeEnumList[tab.position]
            }
        })
    }

    private fun getAddressLabel() {
        viewModel.getAddressTypeEnum(false).observe(this, Observer {
            // The list is assigned before any tab is added, so a selection fired while tabs are
            // being added indexes a list that already holds every label.
            mAddressTypeEnumList = it
            it.forEachIndexed { index, addressTypeEnum ->
                tab_layout.addTab(tab_layout.newTab().setText(addressTypeEnum.name))
                // Preselect the tab matching the label of the address being edited
                if (address != null && addressTypeEnum.name == address!!.addressTypeDesc)
                    tab_layout.getTabAt(index)?.select()
            }
        })
    }

    private fun deleteAddress() {
        // This is only reachable while editing, because the delete link is hidden when address is
        // null.
        viewModel.deleteAddress(true, address!!.id).observe(this, Observer {
            ToastUtils.showLong("删除成功")
            LiveDatabus.getInstance().with("UpdateAddress", Int::class.java).value = 1
            finish()
        })
    }

    private fun saveAddress() {
        val name = et_name.text.toString()
        val phone = et_phone_num.text.toString()
        // This local shadows the address field. The form text goes into the request, while
        // this.address decides below between add and update.
        val address = et_address.text.toString()

        if (StringUtils.isEmpty(name)) {
            ToastUtils.showLong("请输入收货人姓名")
            return
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入收货人手机号")
            return
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showLong("请输入详细地址")
            return
        }
        // The format check comes after the three emptiness checks, so each missing field gets its
        // own message first.
        if (!phone.isPhoneNumber()) {
            ToastUtils.showLong("请输入正确的手机号")
            return
        }
        // Region ids come only from the edited address or the picker, so a new address must have a
        // picker selection before it can be saved.
        if (mProvince == null || mCity == null || mDistrict == null) {
            ToastUtils.showLong("请选择所在地区")
            return
        }

        // The same phone string fills both receiverPhone and receiverMobile, and receiverZip is
        // always sent as null.
        val requestAddressData = RequestAddressData(
            addressType = mAddressTypeEnum?.value,
            addressTitle = mAddressTypeEnum?.name,
            isDefault = isCheckedDefault,
            receiverAddress = address,
            receiverCity = mCity!!,
            receiverDistrict = mDistrict!!,
            receiverName = name,
            receiverPhone = phone,
            receiverMobile = phone,
            receiverState = mProvince!!,
            receiverZip = null
        )
        if (this.address == null) {
            viewModel.addAddress(true, requestAddressData).observe(this, Observer {
                ToastUtils.showLong("添加成功")
                // 1 is posted on the "UpdateAddress" channel before closing, just as after update
                // and delete.
                LiveDatabus.getInstance().with("UpdateAddress", Int::class.java).value = 1
                finish()
            })
        } else {
            viewModel.updateAddress(true, this.address!!.id, requestAddressData).observe(this, Observer {
                ToastUtils.showLong("修改成功")
                LiveDatabus.getInstance().with("UpdateAddress", Int::class.java).value = 1
                finish()
            })
        }

    }

    private fun selectAddress() {
        // A new picker is built on each tap and set to province, city and district levels. Only
        // onSelected changes state, so cancelling keeps the previous region.
        val cityPicker = JDCityPicker()
        val cityConfig = JDCityConfig.Builder().build()
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS)
        cityPicker.init(this)
        cityPicker.setConfig(cityConfig)
        cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(
                province: ProvinceBean,
                city: CityBean,
                district: DistrictBean
            ) {
                // The label shows the concatenated names while the fields keep the ids, matching
                // how initData fills them for an edited address.
                tv_address.setText(province.name + city.name + district.name);
                mProvince = province.id
                mCity = city.id
                mDistrict = district.id
            }

            override fun onCancel() {
            }

        })
        cityPicker.showCityPicker()
    }

    override fun onRetryBtnClick() {

    }
}
