/*
 * Lists the user's saved addresses, shows an empty-state text when there are none, and links to
 * the add-address screen. initView injects isSelect first and then sets up the toolbar and the
 * list. initData loads the list from AddressViewModel and loads it again whenever an
 * "UpdateAddress" event arrives on LiveDatabus. In select mode, a tapped address is posted on
 * "selectAddress" and the screen closes instead of staying open.
 */
package app.talnetec.com.talnetec.ui.address

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.address.bean.Address

import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_address.*

import me.jingbin.library.decoration.SpacesItemDecoration

class AddressActivity : BaseActivity<AddressViewModel, ViewDataBinding>() {

    @JvmField
    var isSelect: Boolean = false

    private val mAdapter = AddressItemAdapter()

    override fun layoutId() = R.layout.activity_address

    override fun onRetryBtnClick() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the isSelect check further down, because that check decides whether item
        // taps return a result.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).titleBar(toolbar).init()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        btn_add_address.setOnClickListener {
            ARouter.getInstance().build("/address/Add/Address").navigation()
        }
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        setLoadSir(recyclerView)
        recyclerView.addItemDecoration(SpacesItemDecoration(this))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = mAdapter
        // When isSelect is false, no item click listener is set, so tapping a row does nothing
        // here.
        if (isSelect) {
            // In select mode, hand the tapped address back to the caller and close
            mAdapter.setOnItemClickListener { adapter, view, position ->
                LiveDatabus.getInstance().with("selectAddress", Address::class.java).value = adapter.data[position] as Address
                finish()
            }
        }
    }

    override fun initData() {
        // Reload the list whenever an address update is posted
        LiveDatabus.getInstance().with("UpdateAddress", Int::class.java).observe(this, {
            // Each update event triggers a new load with refresh set to true. An empty resultList
            // hides the list; any other result replaces the adapter's contents via setList.
            viewModel.getAddressList(true).observe(this, {
                if (it.resultList.size == 0) {
                    tv_no_address.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    tv_no_address.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    mAdapter.setList(it.resultList)
                }
            })
        })
        // Initial load, independent of the update event observer above. It applies the same
        // empty-versus-filled visibility rule.
        viewModel.getAddressList(true).observe(this, {
            if (it.resultList.size == 0) {
                tv_no_address.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                tv_no_address.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // The result list is cast to a nullable MutableList because setNewInstance takes
                // that type.
                mAdapter.setNewInstance(it.resultList as MutableList<Address>?)
            }
        })
    }


}
