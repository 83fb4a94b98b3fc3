/*
 * Screen for adding or editing a delivery address, chosen by the "type" intent extra: 1 edits the
 * passed Address, anything else adds a new one. In edit mode the fields are filled from that
 * Address, and the communities for its saved district are loaded. Picking a region through
 * JDCityPicker clears the chosen community and reloads the list for the new district. The
 * community dialog reads from communityListStr and maps the picked position back into
 * communityList. On submit the inputs are checked in order, packed into a JsonObject, and sent to
 * the view model; the screen closes once the returned LiveData emits.
 */
package app.talnetec.com.talnetec.ui.community.address

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.isPhoneNumber
import app.talnetec.com.talnetec.view.BottomSelectDialog
import com.blankj.utilcode.util.ToastUtils
import com.belvetia.community.android.bean.Address
import com.belvetia.community.android.bean.CommunityBeanNew2
import com.belvetia.community.android.ui.Address.CommunityAddressViewModle
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseActivity
import com.talnetec.library.citypickerview.Interface.OnCityItemClickListener
import com.talnetec.library.citypickerview.bean.CityBean
import com.talnetec.library.citypickerview.bean.DistrictBean
import com.talnetec.library.citypickerview.bean.ProvinceBean
import com.talnetec.library.citypickerview.style.cityjd.JDCityConfig
import com.talnetec.library.citypickerview.style.cityjd.JDCityPicker
import com.gyf.immersionbar.ImmersionBar

// 收货地址管理
class CommunityAddressMangerActivity : BaseActivity<CommunityAddressViewModle, ViewDataBinding>() {

    /**
     * Read lazily on first access, and the code only reads it when type is 1, so add mode needs no
     * "address" extra. A missing or non-Address extra throws at the cast.
     */
    private val addressData by lazy {
        intent.getSerializableExtra("address") as Address
    }

    /**
     * Falls back to 0 when the extra is absent, which selects add mode.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)// 0 新增 1编辑
    }

    /**
     * The region name and code fields are filled together, either by edit-mode prefill or by the
     * picker. A code of 0 means nothing has been chosen yet.
     */
    private var cityName: String? = null
    private var cityCode: Int = 0
    private var dirtectName: String? = null
    private var dirtectCode: Int = 0
    private var address: String? = null
    private var provinceCode: Int = 0
    private var provinceName: String? = null
    /**
     * 0 means no community is chosen. It is reset to 0 whenever a new region is picked.
     */
    private var communityId: Int = 0
    private var communityName: String? = null
    /**
     * Parallel to communityListStr: index i of the names list matches entry i here. Both lists are
     * cleared and refilled together, so the indexes stay aligned.
     */
    private var communityList = ArrayList<CommunityBeanNew2>()
    private var communityListStr = ArrayList<String>()
    /**
     * Defaults to the pair set by rb_address_0 (1, "家"), so an untouched radio group submits the
     * home type.
     */
    private var addressType = 1
    private var addressTypeDesc = "家"

    override fun layoutId(): Int = R.layout.activity_community_address_manger

    override fun onRetryBtnClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.holo_red_light)
                .init()

        findViewById<TextView>(R.id.tv_title).text = "新增收货地址"
        // Edit mode copies every stored field into both the views and the working fields, so
        // submitting without changes sends back the saved values.
        if (type == 1) {
            findViewById<EditText>(R.id.ed_userAddress_name).setText(addressData.receiverName)
            findViewById<EditText>(R.id.ed_userAddress_phone).setText(addressData.receiverPhone)
            provinceName = addressData.receiverStateName
            cityName = addressData.receiverCityName
            dirtectName = addressData.receiverDistrictName
            provinceCode = addressData.receiverState
            cityCode = addressData.receiverCity
            dirtectCode = addressData.receiverDistrict
            findViewById<TextView>(R.id.tv_addressManger_city).text = "$provinceName $cityName $dirtectName"

            communityName = addressData.communityName
            communityId = addressData.communityId
            findViewById<TextView>(R.id.tv_addressManger_community).text = communityName

            address = addressData.receiverAddress
            findViewById<EditText>(R.id.ed_userAddress_address).setText(address)
            // The saved type and default stand unless the user changes them.
            addressType = addressData.addressType
            addressTypeDesc = addressData.addressTypeDesc
            findViewById<Switch>(R.id.switch_address).isChecked = addressData.isDefault
            // Loads the saved district's communities, so the community dialog has options without
            // picking the region again.
            getCommunity()
        }
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            this.finish()
        }
        // 地区
        findViewById<LinearLayout>(R.id.bt_addressManger_city).setOnClickListener {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden and the picker opened only when isActive returns true.
            if (manager.isActive) {
                    manager.hideSoftInputFromWindow(findViewById<TextView>(R.id.tv_addressManger_city).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                selectAddress()
            }

        }
        // 社区
        findViewById<LinearLayout>(R.id.bt_addressManger_community).setOnClickListener {
            // The list stays empty until a district's community query returns. Before that, and
            // for districts with no communities, only the toast is shown.
            if (communityListStr.isEmpty()) {
                ToastUtils.showShort("该城市暂无开放社区")
                return@setOnClickListener
            }
            selectCommunity()
        }

        // Each radio button sets a numeric code and its label together: 1 家, 2 公司, 3 学校, 4 其他.
        findViewById<RadioButton>(R.id.rb_address_0).setOnClickListener {
            addressType = 1
            addressTypeDesc = "家"
        }
        findViewById<RadioButton>(R.id.rb_address_1).setOnClickListener {
            addressType = 2
            addressTypeDesc = "公司"
        }
        findViewById<RadioButton>(R.id.rb_address_2).setOnClickListener {
            addressType = 3
            addressTypeDesc = "学校"
        }
        findViewById<RadioButton>(R.id.rb_address_3).setOnClickListener {
            addressType = 4
            addressTypeDesc = "其他"
        }

        // Checks run in order and stop at the first failure with a toast: name, phone format,
        // region, community, then street address.
        findViewById<TextView>(R.id.bt_addressManger_add).setOnClickListener {
            val name = findViewById<EditText>(R.id.ed_userAddress_name).text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入用户姓名")
                return@setOnClickListener
            }
            val phone = findViewById<EditText>(R.id.ed_userAddress_phone).text.toString().trim()
            if (!phone.isPhoneNumber()) {
                ToastUtils.showShort("联系方式输入有误")
                return@setOnClickListener
            }

            // 注册地区
            if (cityName == null || cityCode == 0) {
                ToastUtils.showShort("请选择注册地区")
                return@setOnClickListener
            }

            val community_name = findViewById<TextView>(R.id.tv_addressManger_community).text.toString().trim()
            // Both tests are needed. The text still shows "请选择社区" after a region change, and
            // communityId is 0 until a dialog choice is made.
            if (community_name == "请选择社区" || communityId == 0) {
                ToastUtils.showShort("请选择社区")
                return@setOnClickListener
            }

            val receiveAddress = findViewById<EditText>(R.id.ed_userAddress_address).text.toString().trim()
            if (receiveAddress.isEmpty()) {
                ToastUtils.showShort("请输入用户地址")
                return@setOnClickListener
            }

            val switch = findViewById<Switch>(R.id.switch_address).isChecked

            // The phone goes out under both receiverMobile and receiverPhone. The community name
            // is taken from the displayed text, not from the communityName field.
            val addressJson = JsonObject()
            addressJson.addProperty("addressType", addressType)
            addressJson.addProperty("addressTypeDesc", addressTypeDesc)
            addressJson.addProperty("communityId", communityId)
            addressJson.addProperty("communityName", community_name)
            addressJson.addProperty("isDefault", switch)
            addressJson.addProperty("receiverAddress", receiveAddress)
            addressJson.addProperty("receiverCity", cityCode)
            addressJson.addProperty("receiverCityName", cityName)
            addressJson.addProperty("receiverDistrict", dirtectCode)
            addressJson.addProperty("receiverDistrictName", dirtectName)
            addressJson.addProperty("receiverMobile", phone)
            addressJson.addProperty("receiverName", name)
            addressJson.addProperty("receiverPhone", phone)
            addressJson.addProperty("receiverState", provinceCode)
            addressJson.addProperty("receiverStateName", provinceName)
            // Edit mode sends an update keyed by the original address id, and add mode sends a
            // create. Both show the same toast and finish when their LiveData emits.
            if (type == 1) {
                viewModel.updateUserAddress(addressJson, addressData.id).observe(this, Observer {
                    ToastUtils.showShort("添加成功")
                    finish()
                })
            } else {
                viewModel.addUserAddress(addressJson).observe(this, Observer {
                    ToastUtils.showShort("添加成功")
                    finish()
                })
            }
        }

    }

    private fun addUserAddress(addressJson: JsonObject) {
    }

    override fun initData() {

    }

    /**
     * The district code is passed as a string. Each result rebuilds both lists from scratch. For
     * example, results [A, B] give names ["A", "B"], so position 1 maps to B's id.
     */
    private fun getCommunity() {
        viewModel.getCommunity(dirtectCode.toString()).observe(this, Observer {
            this.communityList.clear()
            this.communityListStr.clear()
            this.communityList.addAll(it)
            communityList.forEach {
                communityListStr.add(it.name)
            }
        })
    }


    /**
     * The position returned by the dialog indexes communityList directly. This relies on the two
     * lists being filled in the same order.
     */
    private fun selectCommunity() {
        BottomSelectDialog(false, this, communityListStr, object : BottomSelectDialog.onChooseListener {
            override fun onChoose(data: String, position: Int) {
                findViewById<TextView>(R.id.tv_addressManger_community).text = data
                communityName = data
                communityId = communityList[position].id
            }
        }).show()
    }

    /**
     * A new picker is built on each call and shows three levels: province, city and district.
     */
    private fun selectAddress() {

        val cityPicker = JDCityPicker()

        val cityConfig = JDCityConfig.Builder().build()
        cityConfig.showType = JDCityConfig.ShowType.PRO_CITY_DIS

        //监听选择点击事件及返回结果
        cityPicker.init(this)
        cityPicker.setConfig(cityConfig)
        cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                provinceName = province.name
                cityName = city.name
                dirtectName = district.name
                // toInt requires the picker ids to be numeric strings; anything else throws
                // NumberFormatException.
                dirtectCode = district.id.toInt()
                cityCode = city.id.toInt()
                provinceCode = province.id.toInt()
                findViewById<TextView>(R.id.tv_addressManger_city).text = "$provinceName $cityName $dirtectName"
                // The previous community belongs to the old district, so it is cleared. The
                // placeholder text is set back to the string that submit checks against.
                communityId = 0
                communityName = null
                findViewById<TextView>(R.id.tv_addressManger_community).text = "请选择社区"
                // Does the same reload as getCommunity, but passes the picker's raw id string
                // instead of dirtectCode.toString().
                viewModel.getCommunity(district.id).observe(this@CommunityAddressMangerActivity, Observer {
                    this@CommunityAddressMangerActivity.communityList.clear()
                    this@CommunityAddressMangerActivity.communityListStr.clear()
                    this@CommunityAddressMangerActivity.communityList.addAll(it)
                    communityList.forEach {
                        communityListStr.add(it.name)
                    }
                })
            }

            override fun onCancel() {

            }
        })

        // Opens the picker. The activity's fields change only when onSelected runs; onCancel
        // leaves them untouched.
        cityPicker.showCityPicker()
    }

}
