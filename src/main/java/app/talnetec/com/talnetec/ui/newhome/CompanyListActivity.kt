/*
 * Lets the user pick a destination company and returns that choice to the caller. The caller's
 * coordinates arrive as intent extras in initView. The company list comes from HomeViewModel in
 * initData, and both are passed to the list adapter. Picking an entry puts it under "company" and
 * finishes with RESULT_OK.
 */
package app.talnetec.com.talnetec.ui.newhome

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.home.HomeViewModel
import app.talnetec.com.talnetec.ui.newhome.adapter.CompanyListAdapter
import com.talnetec.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_company_list.*

class CompanyListActivity : BaseActivity<HomeViewModel, ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_company_list
    override fun onRetryBtnClick() {
    }

    // Both coordinates stay 0.0 when the launching intent has no matching extra.
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    private lateinit var adapter: CompanyListAdapter

    override fun initView(savedInstanceState: Bundle?) {
        bt_back.visibility = View.VISIBLE
        tv_title.text = "选择目的地"
        bt_back.setOnClickListener {
            finish()
        }

        ry_companylist.layoutManager = LinearLayoutManager(applicationContext)
        longitude = intent.getDoubleExtra("longitude", 0.0)
        latitude = intent.getDoubleExtra("latitude", 0.0)
    }

    override fun initData() {
        viewModel.getHomeCompanyList(true).observe(this, androidx.lifecycle.Observer {
            // A new adapter is built on every emission, so the list always shows the latest data.
            // The coordinates must already be read in initView before this observer fires.
            adapter = CompanyListAdapter(latitude, longitude, it as ArrayList)
            {
                // The activity's own launching intent is reused as the result, so the result still
                // carries the longitude and latitude extras next to the chosen company.
                intent.putExtra("company", it)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            ry_companylist.adapter = adapter
        })
    }
}
