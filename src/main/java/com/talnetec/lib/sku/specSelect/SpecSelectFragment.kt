/*
 * Runs the spec-picker dialog. It builds a ProductModel from the SkuBean, one chip grid per group
 * backed by a SkuAdapter, and one UiData that records choices and computes stock. Taps go to
 * ItemClickListener objects, which report through the ObserverHolder hub; the fragment is
 * registered with the hub while its view exists. onMessageReceived turns the hub's messages into
 * the shown combination and tip. showDialog supplies the image, the defaults and the SkuBean
 * before the view is built.
 */
package com.talnetec.lib.sku.specSelect

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import com.talnetec.lib.sku.specSelect.bean.ProductSpecResponseList
import com.talnetec.lib.sku.specSelect.bean.SkuBean
import com.talnetec.lib.sku.specSelect.custom.DensityUtil
import com.talnetec.lib.sku.specSelect.custom.SpaceItemDecoration
import com.talnetec.lib.sku.specSelect.custom.TU
import com.talnetec.lib.sku.specSelect.listener.ShowGoodImgListener
import com.talnetec.lib.sku.specSelect.listener.SubmitSpecCombListener
import com.talnetec.lib.sku.specSelect.observer.IObservable
import com.talnetec.lib.sku.specSelect.observer.IObserver
import com.talnetec.lib.sku.specSelect.observer.ObserverEventCode
import com.talnetec.lib.sku.specSelect.observer.ObserverHolder
import com.talnetec.lib.sku.specSelect.sku.ItemClickListener
import com.talnetec.lib.sku.specSelect.sku.ProductModel
import com.talnetec.lib.sku.specSelect.sku.SkuAdapter
import com.talnetec.lib.sku.specSelect.sku.UiData

/**
 * The spec picker: a bottom dialog with a chip row per attribute group, the price, stock and
 * image of the chosen combination, a tip of what is left to choose, and the quantity. Choosing a
 * member marks the members that no longer have stock with it unavailable; submit hands the chosen
 * combination (null if not every group has a choice), the quantity and the chosen members to the
 * SubmitSpecCombListener.
 */
class SpecSelectFragment : DialogFragment(), IObserver {

    /**
     * These are set only by showDialog and are plain fields. When the system recreates the
     * fragment they start empty, and onViewCreated then dismisses it.
     */
    private var imageUrl: String? = null
    private var defaultAttrList: List<ProductModel.AttributesEntity.AttributeMembersEntity>? = null
    private var skuBean: SkuBean? = null
    private var showGoodImgListener: ShowGoodImgListener? = null
    private var submitSpecCombListener: SubmitSpecCombListener? = null

    private lateinit var model: ProductModel
    private lateinit var uiData: UiData
    /**
     * The combination whose price, stock and image are shown and that submit hands over. It stays
     * null until the hub reports a full key, except for a product without groups.
     */
    private var selected: ProductSpecResponseList? = null
    /**
     * Starts at 1. The minus button never takes it below 1, and the plus button caps it at the
     * chosen combination's stock.
     */
    private var quantity = 1

    fun setShowGoodImgListener(listener: ShowGoodImgListener): SpecSelectFragment {
        showGoodImgListener = listener
        return this
    }

    fun setSubmitSpecCombListener(listener: SubmitSpecCombListener): SpecSelectFragment {
        submitSpecCombListener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sku_dialog_spec_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a SkuBean there is nothing to show, so the dialog closes at once.
        val bean = skuBean ?: return dismiss()
        TU.register(requireContext().applicationContext)
        // Registered before any chip can be tapped, so the first key and tip reach this fragment.
        // addObserver ignores a second registration.
        ObserverHolder.getInstance().addObserver(this)
        model = ProductModel.of(bean)
        uiData = UiData(model.productStocks)
        val groups = view.findViewById<LinearLayout>(R.id.sku_groups)
        // Groups are added in model order, so groupNameList and adapters follow the same order as
        // the parts of every combination key.
        for (group in model.attributes) {
            val groupView = layoutInflater.inflate(R.layout.sku_item_group, groups, false)
            groupView.findViewById<TextView>(R.id.sku_group_name).text = group.name
            val adapter = SkuAdapter(group.name, group.attributeMembers)
            // The listener gets the shared UiData, this group's adapter and the text to show when
            // a tapped member is out of stock.
            adapter.onClickListener = ItemClickListener(uiData, adapter, "库存不足")
            groupView.findViewById<RecyclerView>(R.id.sku_group_members).apply {
                layoutManager = GridLayoutManager(context, 4)
                addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(4f), DensityUtil.dp2px(4f)))
                this.adapter = adapter
            }
            uiData.groupNameList.add(group.name)
            uiData.adapters.add(adapter)
            groups.addView(groupView)
        }
        // Members without stock in any combination start unavailable.
        val stocks = uiData.result
        for (adapter in uiData.adapters) {
            for (member in adapter.attributeMembersEntities) {
                if ((stocks[adapter.groupName + ":" + member.name]?.stock ?: 0) <= 0) {
                    member.status = ProductModel.AttributeMemberStatus.UNCHECKABLE
                }
            }
        }
        // With no groups there is nothing to choose, so the first combination is the selection
        // from the start.
        if (model.attributes.isEmpty()) selected = bean.combs.firstOrNull()
        // The given defaults are chosen as a tap would choose them.
        defaultAttrList?.forEach { default ->
            for (adapter in uiData.adapters) {
                // Each default is matched by equals (ids and name) in every group. A throwaway
                // listener with no out-of-stock text applies it, so defaults take the same path as
                // taps and publish the same messages.
                adapter.attributeMembersEntities.firstOrNull { it == default }?.let {
                    ItemClickListener(uiData, adapter, null).onItemClickListener(it)
                }
            }
        }

        val num = view.findViewById<TextView>(R.id.sku_num)
        num.text = quantity.toString()
        view.findViewById<View>(R.id.sku_minus).setOnClickListener {
            // The count never drops below 1.
            if (quantity > 1) num.text = (--quantity).toString()
        }
        view.findViewById<View>(R.id.sku_plus).setOnClickListener {
            // Before a full choice there is no stock to cap against. With a chosen stock of 3, the
            // count stops at 3 and further taps go to TU.t with the out-of-stock text.
            val stock = selected?.stockCount
            if (stock == null || quantity < stock) num.text = (++quantity).toString()
            else TU.t("库存不足")
        }
        view.findViewById<View>(R.id.sku_submit).setOnClickListener {
            // selected is null unless every group has a choice. The chosen members are copied into
            // a new list, so later choices don't change what the listener received.
            submitSpecCombListener?.onSubmit(selected, quantity, ArrayList(uiData.selectedEntities))
            dismiss()
        }
        // The first tip names the groups still missing. With groups 颜色 and 尺码 and a default for 颜色
        // only, it reads 请选择 尺码. When every group already has a choice, the layout's own text
        // stays.
        if (uiData.selectedMap.size < uiData.groupNameList.size) {
            view.findViewById<TextView>(R.id.sku_tips).text = "请选择 " + uiData.groupNameList.filter { it !in uiData.selectedMap }.joinToString(" ")
        }
        showSelected()
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so it is placed here: pinned to the bottom, full
        // width, as tall as its content.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        // The hub lives for the whole process, so without this it would keep calling a fragment
        // whose view is gone.
        ObserverHolder.getInstance().deleteObserver(this)
        super.onDestroyView()
    }

    /** The chosen combination's key ("null" until every group has a choice) and the tip. */
    override fun onMessageReceived(observable: IObservable?, message: Any?, code: Int) {
        // Messages that arrive while no view exists are dropped.
        val root = view ?: return
        when (code) {
            ObserverEventCode.SKU_GETSPECID -> {
                // A key that is not in model.combs, including the "null" one, clears the
                // selection.
                selected = model.combs[message]
                val stock = selected?.stockCount
                // A count above the new stock is lowered to it, but never below 1. A count of 5
                // with stock 2 becomes 2; with stock 0 it becomes 1.
                if (stock != null && quantity > stock) {
                    quantity = maxOf(stock, 1)
                    root.findViewById<TextView>(R.id.sku_num).text = quantity.toString()
                }
                showSelected()
            }
            ObserverEventCode.SKU_TIPS -> root.findViewById<TextView>(R.id.sku_tips).text = message?.toString()
        }
    }

    private fun showSelected() {
        val root = view ?: return
        // Before a full choice, the price comes from the first combination and the stock line is
        // blank. The image falls back to the url given to showDialog; if both are missing, nothing
        // is loaded.
        val comb = selected ?: skuBean?.combs?.firstOrNull()
        root.findViewById<TextView>(R.id.sku_price).text = comb?.let { "￥" + it.platFormPrice } ?: ""
        root.findViewById<TextView>(R.id.sku_stock).text = selected?.let { "库存" + it.stockCount } ?: ""
        val url = selected?.imageUrl ?: imageUrl
        if (url != null) showGoodImgListener?.displayImg(root.findViewById<ImageView>(R.id.sku_image), url)
    }

    companion object {
        /** Opens the picker over activity, with the given members chosen, and returns it for its listeners. */
        @JvmStatic
        fun showDialog(
            activity: FragmentActivity,
            imageUrl: String?,
            defaultAttrList: List<ProductModel.AttributesEntity.AttributeMembersEntity>?,
            skuBean: SkuBean
        ): SpecSelectFragment {
            // The fields are set before show, and show only commits the transaction. Listeners set
            // on the returned fragment in the same call are therefore in place before its view is
            // built.
            val fragment = SpecSelectFragment()
            fragment.imageUrl = imageUrl
            fragment.defaultAttrList = defaultAttrList
            fragment.skuBean = skuBean
            fragment.show(activity.supportFragmentManager, "SpecSelectFragment")
            return fragment
        }
    }
}
