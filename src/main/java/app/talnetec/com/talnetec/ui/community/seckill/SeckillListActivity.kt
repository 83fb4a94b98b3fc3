/*
 * Shows flash-sale sessions as a horizontal tab list, with the selected session's products below.
 * initData fetches the sessions from one of two view model calls, depending on isCompany.
 * showTypes installs the tab adapter and picks the initially chosen session. showProducts copies
 * that session's products into the shared list the product adapter was built around. Tapping a
 * product routes to a business details page or to the community details activity, again chosen by
 * isCompany.
 */
package app.talnetec.com.talnetec.ui.community.seckill

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.community.productDetails.CommunityProductDetailsActivity
import app.talnetec.com.talnetec.ui.community.seckill.bean.ProductSeckill
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/**
 * 秒杀列表: the flash-sale sessions of a company (extra companyId) as tabs, the products of the
 * chosen session below; a product opens its details. isCompany true reads the community mall's
 * sessions, false the web mall's.
 */
class SeckillListActivity : BaseActivity<SeckillViewModle, ViewDataBinding>() {
    /**
     * The intent extra wins; without it, the company id stored in MMKV is used.
     */
    private val companyId by lazy { intent.getIntExtra("companyId", MmkvHelper.getInstance().getInt(Constant.COMPANY_ID, Int::class.java)) }
    /**
     * Defaults to true when the extra is absent.
     */
    private val isCompany by lazy { intent.getBooleanExtra("isCompany", true) }
    /**
     * Owned by the product adapter from initView on; it is refilled in place rather than replaced,
     * so the adapter keeps seeing it.
     */
    private val products = ArrayList<ProductSeckill>()

    override fun layoutId() = R.layout.activity_seckill_list

    override fun onRetryBtnClick() {
        // A retry simply repeats the session fetch.
        initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "限时秒杀"
        findViewById<RecyclerView>(R.id.rv_seckill_type).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_seckill_product).apply {
            layoutManager = LinearLayoutManager(this@SeckillListActivity)
            adapter = SeckillProductAdapter(products)
        }
    }

    override fun initData() {
        val list = if (isCompany) viewModel.getSkillList(companyId) else viewModel.getRSkillList(companyId)
        list.observe(this) { types -> showTypes(types) }
    }

    private fun showTypes(types: ArrayList<SkillProductBeanItem>) {
        // With no sessions nothing is installed, and the product list stays as it was.
        if (types.isEmpty()) return
        val typeList = findViewById<RecyclerView>(R.id.rv_seckill_type)
        typeList.adapter = SeckillTypeAdapter(types, object : SeckillTypeAdapter.onSecKillTypeSelectListener {
            override fun onClick(posiion: Int) {
                // Exactly one session ends up chosen; the flags are updated before the tabs are
                // redrawn.
                types.forEachIndexed { i, t -> t.choose = i == posiion }
                typeList.adapter?.notifyDataSetChanged()
                showProducts(types[posiion])
            }
        })
        // Keeps a session the server already marked as chosen, otherwise takes the first. Flags
        // false, true, false give 1; all false give -1, which is raised to 0.
        val chosen = types.indexOfFirst { it.choose }.coerceAtLeast(0)
        types[chosen].choose = true
        showProducts(types[chosen])
    }

    private fun showProducts(type: SkillProductBeanItem) {
        products.clear()
        products.addAll(type.productSeckillList)
        findViewById<RecyclerView>(R.id.rv_seckill_product).adapter?.notifyDataSetChanged()
    }

    /** One flash-sale product: picture, name, price and how many are sold. */
    private inner class SeckillProductAdapter(data: ArrayList<ProductSeckill>) :
        HFRecyclerAdapter<ProductSeckill>(data, R.layout.item_seckill_product) {
        override fun onBind(holder: ViewHolder, position: Int, data: ProductSeckill) {
            Glide.with(context).load(data.imgUrl).into(holder.bind(R.id.img_seckillItem_pic) as ImageView)
            holder.setText(R.id.tv_seckillItem_name, data.productName)
            holder.setText(R.id.tv_seckillItem_price, "￥${data.secKillPrice}")
            holder.setText(R.id.tv_seckillItem_num, "已抢${data.saleAmt}件")
            // Web mall products open through the router with productId, and specId as psId.
            // Community products pass productId, specId and timesLimitNum as limitNum to the
            // details screen.
            holder.itemView.setOnClickListener {
                if (!isCompany) ARouter.getInstance().build("/business/BusinessDetails")
                    .withInt("productId", data.productId).withLong("psId", data.specId).navigation()
                else startActivity(Intent(this@SeckillListActivity, CommunityProductDetailsActivity::class.java)
                    .putExtra("productId", data.productId)
                    .putExtra("specId", data.specId)
                    .putExtra("limitNum", data.timesLimitNum))
            }
        }
    }
}
