/*
 * Shows a list of addresses from the view model, lets the user add one, and offers a bottom dialog
 * on each item to edit or delete it. initView sets up the status bar, title, back button,
 * load-state view and list layout. initData observes getCommunityAddress and builds the adapter on
 * each emission. When an item is picked, BottomSelectDialog opens. Its action index either opens
 * CommunityHeadAddressMangerActivity with that item and type 1, or deletes the item by id and
 * removes it from the local list once the delete observer fires.
 */
package app.talnetec.com.talnetec.ui.community.address

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.CommunityAddressData
import app.talnetec.com.talnetec.ui.community.adapter.CommunityHeadAddressListAdapter
import app.talnetec.com.talnetec.view.BottomSelectDialog
import com.belvetia.community.android.ui.Address.CommunityAddressViewModle
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import java.io.Serializable

/**
 * 团长地址选择列表页面
 * */
class CommunityHeadAddressActivity : BaseActivity<CommunityAddressViewModle, ViewDataBinding>() {



    /**
     * Assigned only when address data arrives; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CommunityHeadAddressListAdapter

    override fun layoutId(): Int = R.layout.activity_community_head_address
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.holo_red_light)
            .init()


        findViewById<TextView>(R.id.tv_title).text = "团长地址"
        findViewById<ImageView>(R.id.bt_back).setOnClickListener { finish() }
        //设置点击加载插件
        setLoadSir(findViewById<RecyclerView>(R.id.rv_communityAddressList_address))

        findViewById<RecyclerView>(R.id.rv_communityAddressList_address).apply {
            layoutManager = LinearLayoutManager(applicationContext)
        }

        // The add button opens CommunityAddressMangerActivity with type 0, while edit below opens
        // a different activity with type 1.
        findViewById<TextView>(R.id.bt_communityaddress_add).setOnClickListener {
            startActivity(Intent(this,CommunityAddressMangerActivity::class.java).apply {
                putExtra("type",0)
            })
        }
    }

    override fun onRetryBtnClick() {

    }

    override fun initData() {
        // Each emission builds a fresh adapter over address.resultList and replaces the list's
        // adapter. The dialog callbacks act on the list and adapter present when they were
        // created.
        viewModel.getCommunityAddress().observe(this, Observer {  address ->
                adapter = CommunityHeadAddressListAdapter(
                    address.resultList as ArrayList<CommunityAddressData>, object
                        : CommunityHeadAddressListAdapter.onChoonslistener {
                        override fun onChoose(id: Int, position: Int) {
                            // list item position; the dialog callback's own position is the chosen action
                            val itemPosition = position
                            // Dialog index 0 is edit and 1 is delete; index 2, cancel, matches
                            // neither branch and does nothing.
                            val addreList = arrayListOf<String>("编辑","删除","取消")
                            BottomSelectDialog(false, this@CommunityHeadAddressActivity,
                                    addreList,object : BottomSelectDialog.onChooseListener{
                                    override fun onChoose(data: String, position: Int) {
                                    if (position == 0){
                                        startActivity(Intent(this@CommunityHeadAddressActivity,CommunityHeadAddressMangerActivity::class.java).apply {
                                            // The item must be Serializable, or this cast throws
                                            // ClassCastException.
                                            putExtra("address",address.resultList[itemPosition] as Serializable)
                                            putExtra("type",1)
                                        })
                                    }else if(position == 1){
                                        // The removal waits until the delete observable emits. For
                                        // example, deleting item 2 of 5 removes index 2 and
                                        // redraws every row, leaving 4.
                                        viewModel.deleteCommunityAddress(id).observe(this@CommunityHeadAddressActivity,
                                            Observer {
                                                (address.resultList as ArrayList).removeAt(itemPosition)
                                                adapter.notifyDataSetChanged()
                                            })
                                    }
                                }
                            }).show()
                        }
                    })
                findViewById<RecyclerView>(R.id.rv_communityAddressList_address).adapter = adapter
        })
    }
}
