/*
 * Shows the user's saved addresses in a list and offers add, edit and delete. Addresses are
 * fetched again in every onResume, which also builds a new adapter. Tapping an address opens a
 * bottom menu. Edit sends that address to CommunityAddressMangerActivity with type 1, while the
 * add button sends type 0. Delete asks the view model to delete by id and, once it answers,
 * removes the row from the fetched list.
 */
package app.talnetec.com.talnetec.ui.community.address

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunityAddressListAdapter
import app.talnetec.com.talnetec.view.BottomSelectDialog

import com.belvetia.community.android.bean.Address
import com.belvetia.community.android.bean.UserAddressNew
import com.belvetia.community.android.ui.Address.CommunityAddressViewModle
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

import java.io.Serializable

class CommunityAddressListActivity: BaseActivity<CommunityAddressViewModle, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_community_address_list

    override fun onRetryBtnClick() {

    }

    /**
     * This is reassigned on every fetch. The delete callback notifies whichever adapter the
     * property holds at that moment.
     */
    private lateinit var adapter: CommunityAddressListAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // Dark status-bar text on a red bar, with the layout fitted to system windows so content
        // starts below the status bar.
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.holo_red_light)
            .init()
        findViewById<TextView>(R.id.tv_title).text = "地址管理"

        // Registers this layout as the area used for load-state pages.
        setLoadSir(findViewById<LinearLayout>(R.id.layout_activity_AddressList))

        findViewById<ImageView>(R.id.bt_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // The layout manager is set once here, while the adapter is attached only after addresses
        // arrive.
        findViewById<RecyclerView>(R.id.rv_addressList_address).layoutManager =
            LinearLayoutManager(applicationContext)

        //新建地址跳转
        findViewById<TextView>(R.id.bt_address_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var intent =
                    Intent(this@CommunityAddressListActivity, CommunityAddressMangerActivity::class.java)
                // Type 0 marks this as an add, against type 1 used for the edit branch below.
                intent.putExtra("type",0)
                startActivity(intent)
            }
        })

    }

    /**
     * Runs on first show and on every return from the add or edit screen, so the address list is
     * requested again each time.
     */
    override fun onResume() {
        super.onResume()
        getAddress()
    }


    fun getAddress(){
        // Observes whatever getUserAddress returns, with this activity as the lifecycle owner.
        viewModel.getUserAddress().observe(this, object : Observer<UserAddressNew>{
            override fun onChanged(uan: UserAddressNew) {
                // The adapter receives resultList cast to ArrayList. The delete branch later
                // removes entries from that same fetched list.
                adapter = CommunityAddressListAdapter(
                        uan.resultList as ArrayList<Address>,
                        object :CommunityAddressListAdapter.onChoonslistener{
                            override fun onChoose(id: Int, position: Int) {
                                // Menu entries in index order are 0 edit, 1 delete and 2 cancel.
                                // Index 2 matches no branch in the when below.
                                var list = ArrayList<String>()
                                list.add("编辑")
                                list.add("删除")
                                list.add("取消")
                                BottomSelectDialog(false, this@CommunityAddressListActivity,
                                        list, object : BottomSelectDialog.onChooseListener{
                                    override fun onChoose(data: String, index: Int) {
                                        // index is the chosen menu entry; position is the address in the list
                                        when (index) {
                                            0 -> {
                                                var intent =
                                                        Intent(this@CommunityAddressListActivity,CommunityAddressMangerActivity::class.java)
                                                // position was captured when the row was tapped, so
                                                // it picks the address that opened the menu. The
                                                // extra needs the Serializable cast to fit putExtra.
                                                intent.putExtra("address", uan.resultList.get(position) as Serializable)
                                                intent.putExtra("type",1)
                                                startActivity(intent)
                                            }
                                            1 -> {
                                                // id comes from the row tap. The row is removed only
                                                // once the delete result is observed, whatever
                                                // integer it carries.
                                                viewModel.deleteAddress(id).observe(this@CommunityAddressListActivity, object : Observer<Int>{
                                                    override fun onChanged(integer: Int?) {


                                                        (uan.resultList as ArrayList<Address>).removeAt(position)
                                                        // removeAt uses the position captured when the menu
                                                        // opened. notifyDataSetChanged then redraws the
                                                        // whole list.
                                                        adapter.notifyDataSetChanged()
                                                    }
                                                })
                                            }
                                        }
                                    }
                                }).show()
                            }

                        }
                )

                // Each fetch attaches a newly built adapter in place of the previous one.
                findViewById<RecyclerView>(R.id.rv_addressList_address).adapter = adapter
            }
        })
    }

    override fun initData() {

    }
}
