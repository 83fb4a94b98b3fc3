/*
 * Shows the wallet log screen: initView styles the status bar, sets the title and back button, and
 * attaches the adapter to the list. initData observes the view model's wallet list and hands each
 * page's resultList to that adapter.
 */
package app.talnetec.com.talnetec.ui.wallet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class WalletDetailsActivity : BaseActivity<WalletViewModle, ViewDataBinding>() {
    /**
     * Created once with the activity, so the list set up in initView and the observer in initData
     * share the same instance.
     */
    private var adapter = WalletDetailsAdapter()//适配器对象
    override fun layoutId(): Int {
        return R.layout.activity_wallet_details
    }

    /**
     * Each emission replaces the adapter's data with that page's resultList rather than appending,
     * so rows from earlier emissions are dropped.
     */
    override fun initData() {
        //观察获取到的钱包日志数据并更新列表
        viewModel.getMyWalletList().observe(this, Observer { list ->
            adapter.setList(list.resultList)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(android.R.color.white)
            .titleBar(findViewById<Toolbar>(R.id.toolbar))
            .init()
        findViewById<TextView>(R.id.tv_title).text = "钱包日志"
        findViewById<ImageView>(R.id.bt_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            finish()
        }
        // Vertical linear layout with one log entry per row.
        findViewById<RecyclerView>(R.id.ry_walletDetails_details).layoutManager =
            LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.ry_walletDetails_details).adapter = adapter

    }

    override fun onRetryBtnClick() {
        TODO("Not yet implemented")
    }
}
