/*
 * Shows the community shopping cart page. initView makes the back button finish the host activity
 * and gives the cart list a vertical layout. Each onResume puts the stored merchant and community
 * names into the header, then calls initData. If a non-empty token is stored, initData observes
 * the view model's product list and builds a fresh adapter for each list it receives. When the
 * list is empty, showToast shows a hint panel whose button calls the listener.
 */
package app.talnetec.com.talnetec.ui.community.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunityShopComunityAdapter

import com.talnetec.base.base.BaseFragment
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/**
 * The listener is called when the empty-cart button is tapped. The system's no-argument form (a
 * restored page, which the host drops) switches nothing.
 */
class CommunityShopCarFragment(var listener: CommunityMerchantFragment.onSwitchListener = object : CommunityMerchantFragment.onSwitchListener { override fun onSwitch() {} }) :
BaseFragment<CommunityShopCarViewModle, ViewDataBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.bt_back)
            .setOnClickListener {
                activity?.finish()
            }
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_shopcar_comnuity)
            .layoutManager = layoutManager
        setLoadSir(requireView().findViewById(R.id.rv_shopcar_comnuity))

    }
    // This is replaced on every list the observer receives. The removal callback reads this field
    // when it runs, so it refreshes whichever adapter was built last.
    lateinit var adapter: CommunityShopComunityAdapter

    override fun onResume() {
        super.onResume()
        // The names are read again on every resume, so the header shows whatever values are stored
        // at that moment.
        var companyName = MmkvHelper.getInstance()
            .getObject(Constant.MERCHANT_NAME, String::class.java)
        val communityName = MmkvHelper.getInstance()
            .getObject(Constant.COMMUNITY_NAME, String::class.java)
        requireView().findViewById<TextView>(R.id.tv_type_companyName)
            .text = companyName
        requireView().findViewById<TextView>(R.id.tv_type_comunityName)
            .text = "团长:"+communityName

        initData()
    }

    override fun layoutId(): Int = R.layout.fragment_community_shopcar
    private fun initData() {
        // With no stored token, or an empty one, nothing loads. The hint panel then keeps the
        // visibility the layout gives it.
        var token = MmkvHelper.getInstance().getObject("x-glw-token", String::class.java)
        if (!TextUtils.isEmpty(token)) {
            viewModel.getProducts().observe(this, Observer {

                adapter = CommunityShopComunityAdapter(it, viewModel, this,
                    object : CommunityShopComunityAdapter.onShopComunityListener {
                        override fun onClearComunity(position: Int) {
                            // This removes the item from the same list the adapter was built with,
                            // so one removal followed by the refresh updates the rows. For
                            // example, removing the only item leaves a size of 0, and the hint
                            // appears.
                            it.removeAt(position)
                            adapter.notifyDataSetChanged()
                            if (it.size == 0) {
                                showToast()
                            }
                        }
                    })
                requireView().findViewById<RecyclerView>(R.id.rv_shopcar_comnuity)
                    .adapter = adapter
                // An empty list shows the hint. A non-empty one hides it, in case an earlier empty
                // list made it visible.
                if (it.size == 0) {
                    showToast()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.toast)
                        .visibility = View.GONE
                }
            })
        }
    }

    // Shows the empty-cart hint whose button switches back to the main page
    fun showToast() {
        requireView().findViewById<LinearLayout>(R.id.toast)
            .visibility = View.VISIBLE
        // Each call sets a new click listener that replaces the previous one, so showing the hint
        // again does not stack callbacks.
        requireView().findViewById<TextView>(R.id.bt_shopcar_toMain)
            .setOnClickListener {
                listener.onSwitch()
            }
    }

    // Retry does nothing here.
    override fun onRetryBtnClick() {
    }

}
