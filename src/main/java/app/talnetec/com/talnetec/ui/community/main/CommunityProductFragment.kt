/*
 * Shows a three-level product browser: a list of parent categories, a four-column grid of child
 * categories and a paged product list. On first setup, and whenever the fragment becomes visible
 * after that, it loads the top-level categories from the view model and marks one as selected. It
 * then loads that parent's children and pages the products of the first child. Choosing a parent
 * reloads the children through getProductType, and choosing a child builds a new paged list for
 * that child. Every child list gets a trailing "其他" entry, and paging fetches run on a shared
 * two-thread pool that posts results back to the main looper.
 */
package app.talnetec.com.talnetec.ui.community.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunityProductAdapter
import app.talnetec.com.talnetec.ui.community.adapter.CommunityProductTypAdapter
import app.talnetec.com.talnetec.ui.community.adapter.CommunityProductTypChlidernAdapter
import app.talnetec.com.talnetec.ui.community.serch.CommunitySerchActivity
import app.talnetec.com.talnetec.view.SerchView
import com.belvetia.community.android.bean.ProductTypeNew
import com.talnetec.base.base.BaseFragment
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import java.util.ArrayList
import java.util.concurrent.Executors

class CommunityProductFragment : BaseFragment<CommunityMainViewModle, ViewDataBinding>() {
    lateinit var productAdapter: CommunityProductAdapter
    lateinit var productTypAdapter: CommunityProductTypAdapter
    lateinit var productTypeChlidernAdapter: CommunityProductTypChlidernAdapter
    private var viewIsOk=false
    private var companyName=""
    /**
     * Index of the highlighted parent category. onChoose clears this index before marking the new
     * one, so it has to point into the list the parent adapter currently holds.
     */
    var typeSelectPosition = 0
    /**
     * Stays true until initView finishes its first load, so setUserVisibleHint does not start a
     * second load during setup.
     */
    private var isFirst=true

    companion object {
        /**
         * Shared by every instance of this fragment, so at most two page fetches run at once
         * across them.
         */
        private val fetchExecutor = Executors.newFixedThreadPool(2)
    }

    /**
     * Read from MMKV on each access rather than cached, so a merchant change is picked up the next
     * time a list is built.
     */
    val merchantId:Long get()=
        MmkvHelper.getInstance().getLong(Constant.MERCHANT_ID, Long::class.java)
    /**
     * Used for the lists built inside getParentProductType: ten items per page, and the next page
     * is requested when the user is within five items of the end. getProductType builds its own
     * config instead.
     */
    val config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(10)
        .setPrefetchDistance(5)
        .setInitialLoadSizeHint(10)
        .setEnablePlaceholders(false)
        .build()
    override fun initView(savedInstanceState: Bundle?) {
        viewIsOk=true
        requireView().findViewById<SerchView>(R.id.product_view_serch).setOnClickListener {
            val intent = Intent(context,CommunitySerchActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<ImageView>(R.id.bt_back).setOnClickListener(View.OnClickListener {
            activity?.finish()
        })

        requireView().findViewById<RecyclerView>(R.id.ry_type_ProductType).apply {
            layoutManager= LinearLayoutManager(context)
        }

        requireView().findViewById<RecyclerView>(R.id.ry_type_ProductChildrenType).apply {
            layoutManager= GridLayoutManager(context,4 )
        }

        requireView().findViewById<RecyclerView>(R.id.ry_type_Product).apply {
            layoutManager= LinearLayoutManager(context)
        }
        productAdapter=CommunityProductAdapter(viewModel,this)
        requireView().findViewById<RecyclerView>(R.id.ry_type_Product).adapter=productAdapter
        // The child-category grid is the view handed to the base class's loading and retry
        // handling.
        setLoadSir(requireView().findViewById<RecyclerView>(R.id.ry_type_ProductChildrenType))
        // initData runs while isFirst is still true, and the flag is cleared only afterwards.
        initData()
        isFirst=false
    }

    /**
     * Retry reruns the whole chain from the top-level categories down to the product list.
     */
    override fun onRetryBtnClick() {
        initData()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_commuhnity_product
    }

    /**
     * This can be called before the view exists, which is why the title is set only after the null
     * check.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            companyName=  MmkvHelper.getInstance().
            getObject(Constant.MERCHANT_NAME, String::class.java) as String
            if (view?.findViewById<TextView>(R.id.tv_type_comunityName)!=null){
                requireView().findViewById<TextView>(R.id.tv_type_comunityName).text=companyName
            }
            // Visibility changes after the first setup reload all three lists from scratch.
            if (!isFirst) initData()
        }
    }
//产品
    private fun initData() {
        // Id 0 requests the top-level categories, and position 0 selects the first of them.
        getParentProductType(0,0)
    }
    //获取父类产品分类
   @SuppressLint("FragmentLiveDataObserve")
   private fun getParentProductType(id:Int, position:Int ) {
        // Each emission builds a new parent adapter and selects productTypes[position]. An empty
        // list leaves every view unchanged.
        viewModel.getProductAllType(id).observe(this,
            Observer<ArrayList<ProductTypeNew>> { productTypes ->
                if (productTypes.isEmpty()) return@Observer
                productTypes[position].status=true
                val listener = object : CommunityProductTypAdapter.ProductTypeSelectListener {
                    override fun onChoose(id: Int, position: Int) {
                        // Example: with entry 0 highlighted and a tap on entry 3, entry 0 is
                        // cleared, entry 3 is set and typeSelectPosition becomes 3.
                        productTypes[typeSelectPosition].status=false
                        productTypes[position].status=true
                        typeSelectPosition=position
                        productTypAdapter.notifyDataSetChanged()
                        // Only the child grid and the products are reloaded here; the parent list
                        // stays as it is.
                        getProductType(id)
                    }
                }
                productTypAdapter =
                    CommunityProductTypAdapter(productTypes,listener)
                requireView().findViewById<RecyclerView>(R.id.ry_type_ProductType).adapter=productTypAdapter
                   // Loads the children of the selected parent.
                   viewModel.getProductType(productTypes[position].id).observe(this,
                       Observer<ArrayList<ProductTypeNew>> {
                           // With children, the first child is selected and "其他" is appended
                           // unselected. Without children, "其他" is the only entry and is selected.
                           // Either way the list ends up with at least one item, which it[0] below
                           // relies on.
                           if(it.size>0){
                               it[0].status=true
                               // The appended entry is built with the parent's id as its fourth
                               // argument.
                               it.add(ProductTypeNew(null, "", "", productTypes[position].id, 0, "其他", 0, "", 0, false))
                           }else{
                               it.add(ProductTypeNew(null, "", "", productTypes[position].id, 0, "其他", 0, "", 0, true))
                           }

                           val listener = object : CommunityProductTypChlidernAdapter.ProductChildrenTypeSelectListener {
                               override fun onChoose(id: Int, position: Int) {
                                   // Each tap on a child makes a new data source for that child's
                                   // id and replaces the whole paged list.
                                   val list = PagedList.Builder(
                                       CommunityProductItemDataSouce(
                                           merchantId,
                                           id
                                       ), config
                                   )
                                       .setNotifyExecutor { runnable -> Handler(Looper.getMainLooper()).post { runnable.run() } }
                                       .setFetchExecutor(fetchExecutor)
                                       .build()
                                   productAdapter.submitList(list)
                                    // Clears every child's flag before marking the tapped one, so
                                    // exactly one child is highlighted.
                                    it.forEach { item ->
                                        item.status = false
                                    }
                                   it[position].status=true
                                   productTypeChlidernAdapter.notifyDataSetChanged()

                               }
                           }
                           productTypeChlidernAdapter =
                               CommunityProductTypChlidernAdapter(it,listener)
                           requireView().findViewById<RecyclerView>(R.id.ry_type_ProductChildrenType).adapter=productTypeChlidernAdapter
                        // Initial products come from the first child. Example: children [A, B]
                        // become [A selected, B, 其他], and products load for A.
                        val list = PagedList.Builder(
                                CommunityProductItemDataSouce(
                                    merchantId,
                                    it[0].id
                                ), config
                            )
                                .setNotifyExecutor { runnable -> Handler(Looper.getMainLooper()).post { runnable.run() } }
                                .setFetchExecutor(fetchExecutor)
                                .build()
                            productAdapter.submitList(list)
                       })

            })
    }

    // 获取子参数产品分类
    @SuppressLint("FragmentLiveDataObserve")
    fun getProductType(id:Int ) {
        // This reuses productTypeChlidernAdapter and productAdapter, so it needs
        // getParentProductType to have created them first. It is reached from the parent listener,
        // which exists only after that.
        viewModel.getProductType(id).observe(this,
            Observer<ArrayList<ProductTypeNew>> {
                if(it.size>0){
                    it[0].status=true
                    it.add(ProductTypeNew(null, "", "", id, 0, "其他", 0, "", 0, false))
                }else{
                    it.add(ProductTypeNew(null, "", "", id, 0, "其他", 0, "", 0, true))
                }

                // The existing child adapter is refilled in place instead of being replaced, so
                // the listener bound by getParentProductType stays attached.
                productTypeChlidernAdapter
                    .data.clear()
                productTypeChlidernAdapter
                    .data.addAll(it)
                productTypeChlidernAdapter.notifyDataSetChanged()
                // read fresh on each call, as the merchantId property is.
                val id1 = MmkvHelper.getInstance()
                    .getLong(Constant.MERCHANT_ID, Long::class.java)
                // Example: children [A] become [A selected, 其他], so id2 is A's id.
                val id2=if (it.size>0) it[0].id else id
                // Clearing the list first removes the previous category's products before the new
                // list arrives.
                productAdapter.submitList(null)
                // This local config shadows the field: fifteen items per page, and the next page
                // is prefetched within two items of the end.
                val config: PagedList.Config = PagedList.Config.Builder()
                    .setPageSize(15)
                    .setPrefetchDistance(2)
                    .setInitialLoadSizeHint(15)
                    .setEnablePlaceholders(false)
                    .build()

                val list= PagedList.Builder(CommunityProductItemDataSouce(id1,id2),
                    config)
                    .setNotifyExecutor { runnable -> Handler(Looper.getMainLooper()).post { runnable.run() } }
                    .setFetchExecutor(fetchExecutor)
                    .build()
                productAdapter.submitList(list)
            })
    }
}
