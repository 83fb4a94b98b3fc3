/*
 * All shown data comes from intent extras and saved storage, so initData loads nothing. initView
 * fills the views once, and only the pickup views refresh later, on return from leader selection.
 * Both button listeners are given this activity.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.RoundedCorners
import com.afollestad.materialdialogs.MaterialDialog
import com.belvetia.community.android.bean.ShopCarProduct
import com.bumptech.glide.Glide
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import java.util.UUID

/**
 * 社区拼团/秒杀下单: one product (extra shopCarProduct) picked up at the chosen leader; groupId "0"
 * starts a group, another joins it, a skillId other than 0 buys at the flash-sale price.
 * [OrderSubmitClickListener] submits and pays.
 */
class CommitGroupOrderActivity : BaseActivity<CommitCommunityOrderViewModle, ViewDataBinding>(), PickupPerson {
    /**
     * Read on first use; a missing or wrongly typed extra makes that first use throw.
     */
    val product: ShopCarProduct by lazy { intent.getSerializableExtra("shopCarProduct") as ShopCarProduct }
    /**
     * AddGroupOrderActivity sets this to the order it was opened with; when the extra is absent
     * the default applies.
     */
    val groupId: String by lazy { intent.getStringExtra("groupId") ?: "0" }
    val skillId: Int by lazy { intent.getIntExtra("skillId", 0) }
    val duration: Long by lazy { intent.getLongExtra("duration", 0L) }
    val imageUrl: String? by lazy { intent.getStringExtra("imageUrl") }
    val merchantId: Long by lazy { MerchantIdLoader() }
    /**
     * 32 hex digits from a random UUID, made anew whenever the activity object is created.
     */
    val uniky = UUID.randomUUID().toString().replace("-", "")
    /**
     * Read once at construction; it is null when nothing was saved, and the contact line then
     * keeps its layout text.
     */
    override var orderName: String? = MmkvHelper.getInstance().getObject(Constant.ORDER_NAME, String::class.java)
    override var orderPhone: String? = MmkvHelper.getInstance().getObject(Constant.ORDER_PHONE, String::class.java)
    override var dialog: MaterialDialog? = null

    override fun layoutId() = R.layout.activity_commit_group_order

    override fun onRetryBtnClick() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text =
            if (skillId != 0) "秒杀下单" else if (groupId == "0") "发起拼团" else "参与拼团"
        // Only the first cart line is shown; an empty line list throws here.
        val item = product.shopCartResponseList[0]
        Glide.with(this).load(item.picUrl).transform(RoundedCorners(30, 30, 30, 30))
            .into(findViewById<ImageView>(R.id.img_commitOrder_productPic))
        findViewById<TextView>(R.id.tv_commitOrder_name).text = item.productName
        findViewById<TextView>(R.id.tv_commitOrder_allPrice).text = "￥${item.price * item.productNum}"
        findViewById<TextView>(R.id.tv_commitOrder_size).text = "共${item.productNum}件"
        if (orderName != null) findViewById<TextView>(R.id.tv_commitOrder_namePhone).text = "$orderName $orderPhone"
        showCommunity()
        findViewById<View>(R.id.bt_commitOrder_createName).setOnClickListener(InitViewDialogClickListener(this))
        findViewById<View>(R.id.bt_commitOrder_commit).setOnClickListener(OrderSubmitClickListener(this))
    }

    private fun showCommunity() {
        findViewById<TextView>(R.id.tv_commitOrder_communityName).text = CommunityNameGetter()
        findViewById<TextView>(R.id.tv_commitOrder_communityAddress).text = CommunityAddressGetter()
    }

    /** Back from CommunitySelectActivity (requestCode 0): the leader just chosen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 0, even a cancel, refills the pickup views, since showCommunity
        // reads them again from the getters.
        if (requestCode == 0) showCommunity()
    }

    override fun initData() {
    }
}
