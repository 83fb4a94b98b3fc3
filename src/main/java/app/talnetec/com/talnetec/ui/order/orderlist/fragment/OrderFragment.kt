/*
 * Shows one tab of the paged order list. The arguments pick a status filter, and loadData asks
 * OrderViewModel for page mPage of that filter. The shared observer either replaces or appends
 * rows, and it drives the refresh layout's header and footer. Pull-to-refresh resets mPage to 1
 * and load-more increments it. Row actions arrive through IOrderClickCallback: cancel reloads page
 * 1, delete and receipt remove the row locally, and refund stores the row in mData so that a later
 * "refund" bus event can remove it.
 */
package app.talnetec.com.talnetec.ui.order.orderlist.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.GLWBaseFragment
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.order.OrderViewModel
import app.talnetec.com.talnetec.ui.order.bean.OrderEnum
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import app.talnetec.com.talnetec.ui.order.bean.OrderRetreatEnum

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.livedatabus.LiveDatabus

import kotlinx.android.synthetic.main.base_refresh_and_load.view.*

/**
 * @Describe 订单列表
 */

class OrderFragment : GLWBaseFragment<OrderViewModel, ViewDataBinding>(), IOrderClickCallback {
    private var orderType: Int = 0
    private var position: Int = 0
    companion object {
        /**
         * Both values go into the arguments bundle, and initView reads them back. An orderType of
         * 0 indexes OrderEnum and 1 indexes OrderRetreatEnum.
         */
        fun newInstance(orderType: Int, position: Int): OrderFragment {
            val fragment = OrderFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putInt("orderType", orderType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Holds the row last sent to the refund screen. While it is non-null, the "refund" event
    // removes that row instead of reloading.
    private var mData: OrderInfoBean? = null
    private val mAdapter = OrderAdapter(activity)
    private var mPage: Int = 1
    // Only the first load shows the loading indicator, because refresh, load-more, cancel and
    // refund all set this to false.
    private var isShowLoading: Boolean = true
    private var mOrderTypes: ArrayList<Int> = OrderEnum.ORDER_ALL.status //代表全部的 订单

    override fun layoutId(): Int {
        return R.layout.base_refresh_and_load
    }

    override fun lazyLoadData() {

    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().recyclerView.layoutManager = LinearLayoutManager(context)
        requireView().recyclerView.adapter = mAdapter
        mAdapter.setOnItemCallBack(this)
        arguments?.let {
            position = requireArguments().getInt("position", 0)
            orderType = requireArguments().getInt("orderType", 0)
            LogUtils.e("teb   $position")
            // The position selects the enum entry, e.g. orderType 0 with position 2 uses
            // OrderEnum.values()[2].status. Any other orderType keeps the all-orders default.
            if (orderType == 0) {
                // Because let is inline, this return leaves initView itself, so with an
                // out-of-range position no listeners are set and nothing is loaded.
                if (position >= OrderEnum.values().size) return
                mOrderTypes = OrderEnum.values()[position].status
            } else if (orderType == 1) {
                if (position >= OrderRetreatEnum.values().size) return
                mOrderTypes = OrderRetreatEnum.values()[position].status
            }
        }

        requireView().refreshLayout.setOnRefreshListener {
            mPage = 1
            isShowLoading = false
            loadData()
        }
        requireView().refreshLayout.setOnLoadMoreListener {
            mPage++
            isShowLoading = false
            loadData()
        }

        setLoadSir(requireView())
        loadData()

        // The event's Boolean value is ignored; only its arrival matters.
        LiveDatabus.getInstance().with("refund", Boolean::class.java)
            .observe(this, Observer {
                if (mData != null) {
                    mData?.apply {
                        mAdapter.remove(this)
                    }
                } else {
                    mPage = 1
                    loadData()
                }
            })

    }

    override fun onRetryBtnClick() {
    }

    // Every loadData call uses this same observer, so each returned LiveData feeds the same paging
    // logic.
    val observer = Observer<ListData<OrderInfoBean>> {
        it?.apply {
            // An empty result (totalPage 0) clears the list and blocks further load-more.
            if (totalPage == 0) {
                requireView().refreshLayout.setNoMoreData(true)
                requireView().refreshLayout.finishRefresh()
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                return@Observer
            }
            LogUtils.e("reresultList ${resultList.size} - page = $mPage")
            if (totalPage == 0) {
                requireView().refreshLayout.finishLoadMoreWithNoMoreData()
                return@Observer
            }
            // Page 1 replaces the adapter data and later pages append to it, e.g. mPage 3 adds its
            // rows under those of pages 1 and 2.
            if (mPage > 1) {
                mAdapter.addData(resultList)
            } else {
                mAdapter.setNewInstance(resultList.toMutableList())
            }
            // Reaching the last page, e.g. currentPage 3 of totalPage 3, ends load-more. Otherwise
            // the footer is reset so that more pages can be requested.
            if (currentPage == totalPage) {
                requireView().refreshLayout.finishRefresh()
                requireView().refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                requireView().refreshLayout.closeHeaderOrFooter()
                requireView().refreshLayout.setNoMoreData(false)
            }
        }
    }

    private fun loadData() {
        LogUtils.e(mOrderTypes)
        // The LiveData returned for this request is observed with the shared observer and bound to
        // this fragment's lifecycle.
        viewModel.getOrderList(isShowLoading, mOrderTypes, mPage).observe(this, observer)
    }

    override fun onCancelOrder(data: OrderInfoBean) {
        // On success the whole list reloads from page 1, instead of the row being edited in place.
        viewModel.cancelOrder(true, data.id).observe(this, Observer<String> {
            //取消刷新订单列表
            mPage = 1
            isShowLoading = false
            ToastUtils.showLong("取消订单成功")
            loadData()
        })
    }

    override fun onRefundOrder(data: OrderInfoBean) {
        isShowLoading = false
        mData = data
        // The row is not removed here; its removal waits for the "refund" bus event.
        ARouter.getInstance().build("/order/RefundOrder").withString("id", data.id).navigation()
    }

    override fun onDeleteOrder(data: OrderInfoBean) {
        viewModel.deleteOrder(true, data.id).observe(this, Observer<String> {
            // The row is removed locally without a reload, so the paging state is left unchanged.
            mAdapter.remove(data)
            ToastUtils.showLong("删除订单成功")
        })
    }

    /**
     * 确认收货
     */
    override fun onConfigReceipt(data: OrderInfoBean) {
        viewModel.receiptOrder(false, data.id).observe(this, Observer<String> {
            mAdapter.remove(data)
            ToastUtils.showLong("赶快去评价吧")
        })
    }
}
