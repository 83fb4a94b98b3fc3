/*
 * initView only sets up the bar. initData fetches the order by orderId and, once it arrives, fills
 * in the starter's name and picture and the product name. Only then is the buy button given its
 * action, so nothing can be joined before the order loads.
 */
package app.talnetec.com.talnetec.ui.community.order

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.commitOrder.CommitGroupOrderActivity
import app.talnetec.com.talnetec.utils.RoundedCorners
import com.belvetia.community.android.bean.ShopCarProduct
import com.belvetia.community.android.bean.ShopCart
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.talnetec.base.base.BaseActivity
import java.io.Serializable

/**
 * Opened from a group-buy invitation (extra "orderId", the group's first order): shows who started
 * the group and its product, and joins it through CommitGroupOrderActivity with that order as
 * groupId.
 */
class AddGroupOrderActivity : BaseActivity<CommunityOrderViewModle, ViewDataBinding>() {

    /**
     * A missing extra becomes an empty id, which is still sent to getOrderDetails.
     */
    private val orderId: String by lazy { intent.getStringExtra("orderId") ?: "" }

    override fun layoutId() = R.layout.activity_add_group_order

    override fun onRetryBtnClick() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init()
        findViewById<TextView>(R.id.tv_title).text = "参与拼单"
        findViewById<ImageView>(R.id.bt_back).setOnClickListener { finish() }
    }

    override fun initData() {
        viewModel.getOrderDetails(orderId).observe(this, Observer { order ->
            if (order == null || order.orderProductResponses.isEmpty()) {
                ToastUtils.showShort("拼单不存在")
                return@Observer
            }
            val product = order.orderProductResponses[0]
            // The first listed user is shown as the starter. With no users, the name is empty and
            // the logo stands in for the picture.
            val leader = order.users.firstOrNull()
            findViewById<TextView>(R.id.tv_addGroup_name).text = leader?.nickName ?: ""
            findViewById<TextView>(R.id.tv_group_order_result_productName).text = product.productName
            Glide.with(this).load(leader?.imgUrl ?: R.mipmap.img_logo)
                .transform(RoundedCorners(30, 30, 30, 30))
                .into(findViewById(R.id.img_addGroup_leader))
            findViewById<TextView>(R.id.bt_addGroup_buy).setOnClickListener {
                // One piece at the price the group was opened with, in the group this order started.
                val shopCart = ShopCart(product.productId, product.specId, product.price,
                    product.picUrl, product.productName, 1)
                val intent = Intent(this, CommitGroupOrderActivity::class.java)
                // The cast picks the Serializable putExtra overload, which matches
                // getSerializableExtra in CommitGroupOrderActivity.
                intent.putExtra("shopCarProduct", ShopCarProduct(arrayListOf(shopCart)) as Serializable)
                // Using this order's id as groupId makes the next screen join rather than start a
                // group. skillId is not set, so it stays 0 there.
                intent.putExtra("groupId", orderId)
                intent.putExtra("duration", 0L)
                intent.putExtra("imageUrl", leader?.imgUrl ?: "")
                startActivity(intent)
                // Finishing drops this screen from the back stack once the order form opens.
                finish()
            }
        })
    }
}
