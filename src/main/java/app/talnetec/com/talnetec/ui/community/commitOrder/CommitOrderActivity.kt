/*
 * initView sums and shows the cart lines, the saved contact and the pickup leader. It then wires
 * the mode buttons and the contact, address, coupon and submit listeners, each given this
 * activity. initData loads nothing. The mode buttons only switch communityType and the notice
 * text. After payment, paySuccess replaces this screen with the order's details.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommitOrderProductAdapter
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderDetailsActivity
import app.talnetec.com.talnetec.ui.order.suborder.CouPonSelectDialog
import app.talnetec.com.talnetec.view.InputDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.belvetia.community.android.bean.ShopCarProduct
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * 社区购物车下单: the cart lines of one shop (extra shopCarProduct), self-pickup at the chosen
 * leader (communityType 1) or delivery to an address of that community (2), coupons, then the
 * order is submitted and paid through WeChat.
 */
class CommitOrderActivity : BaseActivity<CommitCommunityOrderViewModle, ViewDataBinding>(), PickupPerson {
    val product: ShopCarProduct by lazy { intent.getSerializableExtra("shopCarProduct") as ShopCarProduct }

    /** The wallet password dialog that CommitOrderObserver opens. */
    var inputDialog: InputDialog? = null

    /** After a payment: the order's details, as CommitOrderPayObserver opens them. */
    fun paySuccess(orderId: String) {
        startActivity(Intent(this, CommunityOrderDetailsActivity::class.java).putExtra("orderId", orderId))
        // Finishing keeps Back from returning to the already paid order form.
        finish()
    }
    val couponIds = ArrayList<Int>()
    /**
     * 1 is self-pickup, the default, which matches the notice shown at start; 2 is delivery. Only
     * the two mode buttons change it.
     */
    var communityType = 1
    /**
     * Computed on first use and then kept for the activity's life, as is communityId.
     */
    val communityHeadId: Long by lazy { CommunityHeadIdGetter() }
    val communityId: Long by lazy { CommunityIdGetter() }
    /**
     * Read once at construction; it is null when nothing was saved, and the contact line then
     * keeps its layout text.
     */
    override var orderName: String? = MmkvHelper.getInstance().getObject(Constant.ORDER_NAME, String::class.java)
    override var orderPhone: String? = MmkvHelper.getInstance().getObject(Constant.ORDER_PHONE, String::class.java)
    var orderName2: String? = null
    var orderPhone2: String? = null
    var communityName2: String? = null
    var addressId = 0
    val arr = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray()
    /**
     * 36 characters, one per alphabet entry, fixed on first use. Each index is Math.random() × 35
     * rounded; for example, 0.5 gives 17.5, which rounds to 18, which is 'i'.
     */
    val uniky: String by lazy {
        (arr.indices).map { arr[(Math.random() * (arr.size - 1)).roundToInt()] }.joinToString("")
    }
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var couponDialog: CouPonSelectDialog
    /**
     * Shown in place of the leader's notice while delivery is chosen.
     */
    var noticeSm = "送货上门服务，选购商品必须大于30.00元才可配送，感谢您的支持与理解"
    override var dialog: MaterialDialog? = null

    override fun layoutId() = R.layout.activity_commit_order

    override fun onRetryBtnClick() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "提交订单"
        // A missing line list counts as empty, giving ￥0.00 and 0 items.
        val lines = product?.shopCartResponseList ?: arrayListOf()
        findViewById<RecyclerView>(R.id.rv_commitOrder_product).apply {
            layoutManager = LinearLayoutManager(this@CommitOrderActivity)
            adapter = CommitOrderProductAdapter(lines)
        }
        val total = lines.sumOf { it.price * it.productNum }
        findViewById<TextView>(R.id.tv_commitOrder_allPrice).text =
            "￥${BigDecimal(total.toString()).setScale(2, RoundingMode.HALF_UP)} "
        findViewById<TextView>(R.id.tv_commitOrder_allSize).text = "共计 ${lines.sumOf { it.productNum }} 件"
        findViewById<TextView>(R.id.tv_commitOrder_communityName).text = CommunityNameGetter()
        findViewById<TextView>(R.id.tv_commitOrder_communityAddress).text = CommunityAddressGetter()
        if (orderName != null) {
            findViewById<TextView>(R.id.tv_commitOrder_namePhone).text = "$orderName $orderPhone"
        }
        val notice = findViewById<TextView>(R.id.tv_commitOrder_notice)
        // The screen opens in self-pickup mode, matching communityType 1.
        notice.text = CommunityNoticeReader()
        // Switching mode changes only communityType and the notice; nothing else on screen is
        // redrawn.
        findViewById<View>(R.id.bt_commitOrder_ziti).setOnClickListener {
            communityType = 1
            notice.text = CommunityNoticeReader()
        }
        findViewById<View>(R.id.bt_commitOrder_songhuo).setOnClickListener {
            communityType = 2
            notice.text = noticeSm
        }
        findViewById<View>(R.id.bt_commitOrder_createName).setOnClickListener(InitViewDialogClickListener(this))
        findViewById<View>(R.id.bt_commitOrder_createAddress).setOnClickListener(InitViewAddressClickListener(this))
        findViewById<View>(R.id.bt_commitOrder_coupon).setOnClickListener(CouponClickListener(this))
        findViewById<View>(R.id.bt_commitOrder_commit).setOnClickListener(CommitOrderSubmitClickListener(this))
    }

    override fun initData() {
    }
}
