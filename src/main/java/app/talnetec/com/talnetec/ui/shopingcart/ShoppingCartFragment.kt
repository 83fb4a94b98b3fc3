/*
 * Shows the logged-in user's cart as merchant groups with checkable goods, and keeps a checked
 * count, total price and list of purchase entries in step with the checkboxes. Cart data comes
 * from the view model's getShopCart. It is loaded into the adapter as groups with their goods as
 * children, and calculate rebuilds the totals after each load, check change and confirmed quantity
 * update. One bottom button has two modes: while editing it batch-deletes checked goods, otherwise
 * it sends the checked entries on to order submission. Pull-to-refresh, an "updateCart" bus
 * message and a sticky "login_success" event all trigger a reload.
 */
package app.talnetec.com.talnetec.ui.shopingcart

import android.os.Bundle
import android.view.View
import android.widget.CheckBox

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.shopingcart.bean.GoodsBean
import app.talnetec.com.talnetec.ui.shopingcart.bean.RequestBodyData

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseFragment
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.common.router.PassPortUtils
import com.gyf.immersionbar.ImmersionBar
import com.ocnyang.cartlayout.bean.ChildItemBean
import com.ocnyang.cartlayout.bean.CartItemBean
import com.ocnyang.cartlayout.bean.ICartItem
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener

import kotlinx.android.synthetic.main.fragment_shopping.*

import java.util.ArrayList

class ShoppingCartFragment : BaseFragment<ShoppingCartViewModel,ViewDataBinding>(), View.OnClickListener {

    /**
     * Toggled by tv_edit; decides whether the bottom button deletes or settles and which label it
     * shows.
     */
    private var isEditing:Boolean = false//是否在编辑中
    var mAdapter: ShoppingAdapter? = null
    /**
     * These totals are rebuilt from zero in calculate, so submitEvent and onClick read whatever
     * the last calculate call produced.
     */
    private var totalCheckedCount = 0//已经被选中
    private var totalCount = 0
    private var totalPrice = 0.00
    /**
     * Passed to ShoppingAdapter as its starting data; lazyLoadData later clears and refills the
     * adapter's data.
     */
    val cartItemBeans = ArrayList<CartItemBean>()
    /**
     * One entry per checked goods item (id, specId, quantity), rebuilt in calculate and passed on
     * as a parcelable list when settling.
     */
    private val requestDataList = ArrayList<RequestBodyData>()//请求

    companion object{
        fun newInstance() =ShoppingCartFragment()
    }
    override fun initView(savedInstanceState: Bundle?) {

        super.initView(savedInstanceState)
        ImmersionBar.setTitleBar(this, toolbar)
        //变量显示
        //click
        btn_go_to_pay.text = getString(R.string.go_settle_X, 0)
        // Placeholder labels show zero items and 0.00 until the first calculate runs.
        tv_total_price.text = getString(R.string.rmb_X, 0.00)
        tv_edit.setOnClickListener(this)
        checkbox_all.setOnClickListener(this)
        btn_go_to_pay.setOnClickListener(this)

        val bundle = arguments
        if (bundle != null) {
            // The back arrow is only added when arguments ask for it, and it forwards to the host
            // ShoppingCartActivity's onBackPressed.
            val isShowBack = bundle.getBoolean("isShowBack", false)

            if (isShowBack) {
                toolbar.setNavigationIcon(R.mipmap.icon_left_white)
                toolbar.setNavigationOnClickListener {
                    (context as ShoppingCartActivity).onBackPressed()
                }
            }
        }

        refreshLayout.setOnRefreshListener ({
            lazyLoadData()
        })

        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = ShoppingAdapter(context, cartItemBeans)
        // The listener is built on the recycler view and adapter; check changes arrive through
        // onCalculateChanged and quantity changes through onCalculateChangedNew.
        mAdapter!!.setOnCheckChangeListener(object : CartOnCheckChangeListener(recyclerView, mAdapter!!) {
            override fun onCalculateChanged(cartItemBean: ICartItem, position: Int) {

            }

            override fun onCalculateChanged(cartItemBean: ICartItem?) {
                calculate()
            }

            // A quantity change on a goods item is sent to updateShopCart first, and totals are
            // recomputed only when that LiveData emits; non-goods items are ignored.
            override fun onCalculateChangedNew(cartItemBean: ICartItem?) {
                if(cartItemBean is GoodsBean) {
                    viewModel.updateShopCart(true,cartItemBean.id,cartItemBean).observe(this@ShoppingCartFragment,
                        Observer {
                            calculate()
                        })
                }
            }
        })
        recyclerView.adapter = mAdapter

        // calculate here runs on the current adapter data straight away, and runs again when the
        // reload's reply arrives.
        LiveDatabus.getInstance().with("updateCart", String::class.java)
            .observe(this, Observer{
                lazyLoadData()
                calculate()
            })

        // Sticky, so a login success posted before this fragment observed it still triggers a
        // load.
        LiveDatabus.getInstance().withSticky("login_success", Boolean::class.java).observe(this, Observer {
            lazyLoadData()
        })

        tv_login.setOnClickListener {
            ARouter.getInstance().build("/passport/Login").navigation()
        }

        lazyLoadData()
    }

    override fun lazyLoadData() {
        println("购物车  lazyLoadData  + ${PassPortUtils.newInstance().isLogin()}")

        LogUtils.e("购物车  lazyLoadData  + ${PassPortUtils.newInstance().isLogin()}")

        // When logged out no request is made; the list, bottom bar and edit button are hidden and
        // the login prompt is shown.
        if(PassPortUtils.newInstance().isLogin()) {

            viewModel.getShopCart(true).observe(this, Observer {
                refreshLayout.setNoMoreData(true)
                refreshLayout.finishRefresh()
                // An empty reply clears the adapter and resets both labels; the calculate call
                // below then leaves all totals at zero.
                if (it.size == 0) {
                    mAdapter!!.data.clear()
                    mAdapter?.notifyDataSetChanged()
                    rl_no_content.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE

                    btn_go_to_pay.text = getString(R.string.go_settle_X, 0)
                    tv_total_price.text = getString(R.string.rmb_X, 0.00)
                } else {
                    rl_no_content.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // Data is cleared before refilling so a refresh does not stack groups; each
                    // shop's shopCartResponseList becomes its children.
                    mAdapter!!.data.clear()
                    for (shopBean in it) {
                        shopBean.childs = shopBean.shopCartResponseList.toMutableList<ChildItemBean>()
                        mAdapter!!.addGroup(shopBean)
                        for (goodsBean in shopBean.shopCartResponseList) {
                            // Each goods item's groupId is set to its merchantId, tying it to the
                            // merchant group it was loaded under.
                            goodsBean.groupId = goodsBean.merchantId.toLong()
                        }
                    }
                    mAdapter?.notifyDataSetChanged()
                }
                calculate()
            })

            ll_no_login.visibility = View.GONE
            tv_edit.visibility = View.VISIBLE
            ll_bottom.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        }else{
            ll_no_login.visibility = View.VISIBLE
            tv_edit.visibility = View.GONE
            ll_bottom.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
    }

    override fun layoutId(): Int  = R.layout.fragment_shopping

    override fun onRetryBtnClick() {
        TODO("not implemented")
    }

    /**
     * 子项是否选中的变化，要datachange一下
     * 这里的实现有点冗余了吧
     */

    fun calculate() {
        totalCheckedCount = 0
        totalCount = 0
        totalPrice = 0.00
        requestDataList.clear()

        var count1 = 0
        // Child rows add to totalCount and, when checked, add a request entry and price times
        // quantity; every other row is counted in count1. Example: a checked item priced 12.5 with
        // productNum 2 adds 25.0.
        if(mAdapter!!.data!=null ){
            for(i in mAdapter!!.data){
                if(i.itemType == ICartItem.TYPE_CHILD) {
                    totalCount++
                    if(i.isChecked){
                        var childItem = i as GoodsBean
                        totalCheckedCount++
                        val mPid: String = childItem.id.toString()
                        val mSpecId: Long = childItem.specId
                        val mNum: Int = childItem.productNum
                        requestDataList.add(RequestBodyData(mPid, mSpecId, mNum))
                        totalPrice += childItem.price * childItem.productNum.toDouble()
                    }
                } else{
                    count1++
                }
            }
        }

        btn_go_to_pay.text = getString(if (isEditing) R.string.delete_X else R.string.go_settle_X, totalCheckedCount)

        tv_total_price.text = getString(R.string.rmb_X, totalPrice)
        // Checked children plus non-child rows equal the data size only when every child is
        // checked. Example: one group with three children and three checked gives 3+1=4, so the
        // box is set; with two checked, 3≠4, so it is cleared.
        if (checkbox_all.isChecked && (totalCheckedCount == 0 || totalCheckedCount + count1 != mAdapter!!.data.size)) {
            checkbox_all.isChecked = false
        }

        if (totalCheckedCount != 0 && !checkbox_all.isChecked && totalCheckedCount + count1 == mAdapter!!.data.size) {
            checkbox_all.isChecked = true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_edit -> {
                // Only labels change; totals are not recomputed, so the button reuses the last
                // totalCheckedCount.
                isEditing = !isEditing

                tv_edit.text = getString(if (isEditing) R.string.edit_done else R.string.edit)
                btn_go_to_pay.text = getString(if (isEditing) R.string.delete_X else R.string.go_settle_X, totalCheckedCount)
            }
            R.id.btn_go_to_pay -> submitEvent()
            // checkedAll receives the box's new state after the click.
            R.id.checkbox_all -> mAdapter!!.checkedAll((v as CheckBox).isChecked)//这里是所有的Check
            else -> {
            }
        }
    }

    /**
     * 提交
     */
    private fun submitEvent() {
        if (isEditing) {
            if (totalCheckedCount == 0) {
                ToastUtils.showLong("请勾选你要删除的商品")
                return
            } else {
                val data = mAdapter!!.data
                // Walks from the end, collecting itemId of checked child rows into a comma list
                // with a trailing comma. Example: children 3 then 7, both checked, give "7,3,".
                var i = data.size - 1

                val ids = StringBuffer()
                while (i >= 0) {
                    if (data[i].isChecked && data[i].itemType == ICartItem.TYPE_CHILD) {
                        ids.append(data[i].itemId).append(",")
                    }
                    i--
                }
                viewModel.deleteShopCartBatch(true, ids.toString()).observe(this, Observer {

                    ToastUtils.showLong("删除成功")

                    // Checked rows are removed locally after the delete reply instead of
                    // reloading, and the empty view is shown if nothing remains.
                    mAdapter!!.removeChecked()

                    if (mAdapter!!.data.size == 0) {
                        rl_no_content.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                })
                /**
                 * 处理删除之后的逻辑，可以移除选中的，也可以根据报文的返回值，移除。不要局部刷新
                 */
            }
        } else {
            // Settling forwards requestDataList from the last calculate, with orderType 9, to the
            // order submission route.
            if (totalCheckedCount <= 0) {
                ToastUtils.showLong("你还没有选择任何商品")
            } else {
                ARouter.getInstance().build("/order/OrderCartSubmitProduct")
                    .withParcelableArrayList("shopCartData",requestDataList)
                    .withInt("orderType",9)
                    .navigation()
                ToastUtils.showLong("你选择了" + totalCheckedCount + "件商品" + "共计 " + totalPrice + "元")
            }
        }
    }
}
