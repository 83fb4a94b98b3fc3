/*
 * Shows a list of merchants near the stored location and, when one is chosen, tells the host
 * through listener so it can switch views. initView wires the back button and the list layout,
 * then calls initData. initData asks the view model for merchants using lat, lon and adCode, each
 * read from MmkvHelper on first use. Each result builds a CommunityMerchantAdapter whose choice
 * callback goes through InitDataChooseListener back to listener.
 */
package app.talnetec.com.talnetec.ui.community.main

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunityMerchantAdapter

import com.talnetec.base.base.BaseFragment
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

import kotlinx.android.synthetic.main.layout_community_merchant_find.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * Fragment listing merchants to choose from; the host passes the switch listener through the
 * constructor. The system's no-argument form (a restored page, which the host drops) switches
 * nothing.
 */
class CommunityMerchantFragment(var listener: onSwitchListener = object : onSwitchListener { override fun onSwitch() {} }) :
    BaseFragment<CommunityMainViewModle, ViewDataBinding>() {

    private val MY_PERMISSIONS_REQUEST = 1
    override fun layoutId(): Int {
        return R.layout.layout_community_merchant_find
    }


    private lateinit var adapter: CommunityMerchantAdapter
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Back finishes the whole host activity, not just this fragment.
        bt_back.setOnClickListener {
            activity?.finish()
        }
        rv_find_community.apply {
            layoutManager = LinearLayoutManager(this@CommunityMerchantFragment.context)
        }
        initData()

        setLoadSir(rv_find_community)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on so EasyPermissions can dispatch grants and denials to this
        // fragment's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    // Read from storage once, on first access, so this instance does not see later changes to the
    // stored value.
    private val lat by lazy {
        MmkvHelper.getInstance().getObject(
            Constant.LAT,
            Double::class.java
        )
    }
    private val lon by lazy {
        MmkvHelper.getInstance().getObject(
            Constant.LON,
            Double::class.java
        )
    }
    private val adCode by lazy {
        MmkvHelper.getInstance().getObject(
            Constant.AD_CODE,
            String::class.java
        )
    }

    // Each emission replaces the adapter, so the list shows the latest merchants and the previous
    // adapter is dropped.
    private fun initData() {
        // The request uses the stored lat, lon and adCode values.
        viewModel.getmMerchant(lat, lon, adCode).observe(
            this, Observer {
                // choosing a merchant hands control back to the host via the switch listener
                adapter = CommunityMerchantAdapter(it, InitDataChooseListener(this))
                adapter.listener = InitDataChooseListener(this)
                rv_find_community.adapter = adapter
            }
        )
    }

    // Retry does nothing here, so the load-state retry button leaves the list unchanged.
    override fun onRetryBtnClick() {
    }

    interface onSwitchListener {
        fun onSwitch()
    }

}
