/*
 * Lets the user pick a community leader from a list fetched by location, saves the choice and
 * returns it to the calling screen. On start it reads the stored latitude, longitude and area code
 * and asks the view model for communities. On every emission it builds a new list adapter. The
 * change-city button opens another screen, and the coordinates and city code it returns trigger a
 * new fetch that replaces the adapter.
 */
package app.talnetec.com.talnetec.ui.community.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunitySelectAdapter
import com.belvetia.community.android.bean.SelectCommunityAll
import com.belvetia.community.android.ui.CommunitySelect.CommunitySelectViewModle
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_community_select.*

class CommunitySelectActivity : BaseActivity<CommunitySelectViewModle, ViewDataBinding>() {

    // Read lazily on first access, which happens in initData; it is unwrapped there with !!, so a
    // latitude must already be stored before this screen opens.
    private val lat: Double? by lazy {
        MmkvHelper.getInstance().getObject(Constant.LAT, Double::class.java)
    }

    // Same lazy read and non-null requirement as lat, for longitude.
    private val lon: Double? by lazy {
        MmkvHelper.getInstance().getObject(Constant.LON, Double::class.java)
    }

    // Area code sent with lat and lon in the first query; it is also unwrapped with !!.
    private val adCode: String? by lazy {
        MmkvHelper.getInstance().getObject(Constant.AD_CODE, String::class.java)
    }
    // Label text taken only from the launching intent's "address" extra; it is replaced only after
    // a city change returns.
    private val address: String? by lazy {
        intent.getStringExtra("address")
    }

    // Request code for the change-city screen; onActivityResult checks against this same value to
    // recognise that screen's reply.
    private var REQUEST_CITY_CODE = 0

    override fun layoutId(): Int {
        return R.layout.activity_community_select
    }

    // Assigned only inside the observers, so it stays uninitialised until the first list arrives.
    private lateinit var adapter: CommunitySelectAdapter


    override fun initView(savedInstanceState: Bundle?) {
        //设置沉浸式状态栏
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.holo_red_light)
            .init()

        setLoadSir(layout_activity_CommunitySelect)
        bt_back.setOnClickListener {
            finish()
        }
        tv_title.setText("选择团长")
        // Without a layout manager the RecyclerView lays out no items.
        layout_comSelect.setLayoutManager(LinearLayoutManager(applicationContext))
        tv_selectCommunity_address.setText(address)
        bt_comSelect_changeCity.setOnClickListener {
            var intent = Intent(this, ChangeCityActivity::class.java)
            startActivityForResult(intent, REQUEST_CITY_CODE)
        }
    }


    override fun initData() {
        // The observer runs for each LiveData emission and replaces the adapter each time; the
        // cast requires the list to be an ArrayList.
        viewModel.getmCommunity(lat!!, lon!!, adCode!!).observe(this, Observer {
            var community = it.list as ArrayList<SelectCommunityAll>
            adapter = CommunitySelectAdapter(community, object : CommunitySelectAdapter.onChoonslistener {
                override fun onChoose(
                    id: Int,
                    headid: Int,
                    address: String,
                    name: String,
                    headName: String
                ) {
                    // These four writes overwrite any earlier choice stored under the same keys.
                    MmkvHelper.getInstance().putObject(Constant.COMMUNITY_NAME, name)
                    MmkvHelper.getInstance().putObject(Constant.COMMUNITY_ADDRESS, address)
                    MmkvHelper.getInstance().putObject(Constant.COMMUNITY_ID, id)
                    MmkvHelper.getInstance().putObject(Constant.COMMUNITY_HEAD_ID, headid)
                    // getIntent().putExtra returns the launching intent itself, so the result
                    // keeps its original extras plus CommunityName; name "Block 3" with headName
                    // "Lee" gives "Block 3(Lee)".
                    setResult(RESULT_OK, getIntent().putExtra("CommunityName", "$name($headName)"))
                    // onBackPressed is overridden below to just finish, so this closes the screen
                    // with the result already set.
                    onBackPressed()
                }
            })
            layout_comSelect.setAdapter(adapter)
        })
    }

    override fun onRetryBtnClick() {

    }

    // Calls finish instead of super, so a back press and a selection end the screen the same way.
    override fun onBackPressed() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled returns and results without data are ignored.
        if (requestCode == REQUEST_CITY_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val name = data.getStringExtra("name")
            // Missing coordinates fall back to 0.0, so the query would use latitude 0 and
            // longitude 0.
            val latitude = data.getDoubleExtra("lat", 0.0)
            val longitude = data.getDoubleExtra("lng", 0.0)
            // cityCode is unwrapped with !!, so the city screen must return it.
            val cityCode = data.getStringExtra("cityCode")

            viewModel.getmCommunity(latitude, longitude, cityCode!!).observe(this, Observer {
                // The label changes only once the new list arrives, and it shows the returned city
                // name.
                tv_selectCommunity_address.setText(name)
                var community = it.list as ArrayList<SelectCommunityAll>
                adapter = CommunitySelectAdapter(community, object : CommunitySelectAdapter.onChoonslistener {
                    override fun onChoose(
                        id: Int,
                        headid: Int,
                        address: String,
                        name: String,
                        headName: String
                    ) {
                        // Same persistence and result as the handler for the first list.
                        MmkvHelper.getInstance().putObject(Constant.COMMUNITY_NAME, name)
                        MmkvHelper.getInstance().putObject(Constant.COMMUNITY_ADDRESS, address)
                        MmkvHelper.getInstance().putObject(Constant.COMMUNITY_ID, id)
                        MmkvHelper.getInstance().putObject(Constant.COMMUNITY_HEAD_ID, headid)
                        setResult(RESULT_OK, getIntent().putExtra("CommunityName", "$name($headName)"))
                        onBackPressed()
                    }
                })
                layout_comSelect.setAdapter(adapter)
            })
        }
    }
}
