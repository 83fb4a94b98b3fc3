/*
 * Shows the screen after a group-buy order is paid, using only values passed in the launching
 * Intent. initView reads those extras lazily and fills the header, product name, order time and
 * leader avatar. It then branches on groupId: when it equals "0", a countdown runs and the main
 * button copies a share text to the clipboard and launches an external app. Otherwise the current
 * user's stored avatar is shown, the invitation texts are hidden and the button opens order
 * details. The order-details row routes by orderType in both cases and then closes this screen.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderDetailsActivity
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.utils.intervalHHMMSS

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.gyf.immersionbar.ImmersionBar

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Takes no data from its view model: initData and onRetryBtnClick are empty, so all state comes
 * from the Intent extras below.
 */
class GroupOrderPayResultActivity : BaseActivity<CommitCommunityOrderViewModle, ViewDataBinding>() {

    /**
     * Each extra is read once, on first access; string extras are null when the launcher omits
     * them, and the numeric ones fall back to 0.
     */
    private val groupId by lazy { intent.getStringExtra("groupId") }
    private val orderType by lazy { intent.getIntExtra("orderType", 0) }
    /**
     * Used as minutes: the countdown multiplies it by 60 * 1000, so 0 gives a timer with no time
     * to run.
     */
    private val duration by lazy { intent.getLongExtra("duration", 0) }
    private val productName by lazy { intent.getStringExtra("productName") }
    private val orderTime by lazy { intent.getStringExtra("orderTime") }
    private val parentId by lazy { intent.getStringExtra("parentId") }
    private val imageUrl by lazy { intent.getStringExtra("imageUrl") }

    override fun layoutId(): Int {
        return R.layout.activity_group_order_pay_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.holo_red_light)
            .init()
        findViewById<ImageView>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "过来玩"
        findViewById<TextView>(R.id.bt_group_buy_createTime).text = orderTime
        findViewById<TextView>(R.id.tv_group_order_result_productName).text = productName
        // Only an empty string selects the bundled logo; a null imageUrl fails this test and is
        // handed to the Glide load in the else branch.
        if (imageUrl == "") {
            Glide.with(applicationContext).load(R.mipmap.img_logo)
                .transform(
                    RoundedCorners(
                        30,
                        30,
                        30,
                        30
                    )
                )
                .into(findViewById<CircleImageView>(R.id.img_addGroup_leader))
        } else {
            Glide.with(applicationContext).load(imageUrl)
                .transform(
                    RoundedCorners(
                        30,
                        30,
                        30,
                        30
                    )
                )
                .into(findViewById<CircleImageView>(R.id.img_addGroup_leader))
        }
        // A null groupId, or any value other than "0", takes the else branch.
        if (groupId == "0") {
            // For a duration of 15 the timer runs 15 * 60 * 1000 = 900000 ms and refreshes the
            // remaining-time label every 1000 ms.
            object : CountDownTimer(duration * 60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.tv_groupBuy_invitation_time).text =
                        "剩余" + intervalHHMMSS(millisUntilFinished)
                }

                override fun onFinish() {

                }
            }.start()
            findViewById<TextView>(R.id.bt_groupBuy_invitation).setOnClickListener {
                // Copy the share text with the encoded order id, then open WeChat
                try {
                    // orEmpty turns a missing parentId into an empty byte array, so the encoder
                    // never gets null. The Base64 text is what the share message carries inside
                    // the brackets.
                    val encodedParentId = String(
                        Base64.encode(parentId.orEmpty().toByteArray(), Base64.DEFAULT),
                        Charsets.UTF_8
                    )
                    val textcontent =
                        "我正在过来玩购买$productName,快来和我一起拼单吧！「$encodedParentId」"
                    // The clipboard is set before the launch, so the text stays copied even when
                    // the launch then fails.
                    val cmb =
                        applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.text = textcontent
                    // Builds an explicit ACTION_MAIN launcher intent for the component in package
                    // com.tencent.mm.
                    val intent = Intent(Intent.ACTION_MAIN)
                    val cmp = ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"
                    )
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    // NEW_TASK starts the other app in its own task rather than on top of this
                    // one.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = cmp
                    // Throws ActivityNotFoundException when that component is absent, and the
                    // catch turns this into a toast; other exceptions are not caught here.
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能")
                }
            }

        } else {
            // Reads the avatar stored under head_image; a null or empty value falls back to the
            // logo.
            val headImage = MmkvHelper.getInstance().getObject("head_image", String::class.java)
            if (headImage == null || headImage == "") {
                Glide.with(applicationContext).load(R.mipmap.img_logo)
                    .transform(
                        RoundedCorners(
                            30,
                            30,
                            30,
                            30
                        )
                    )
                    .into(findViewById<CircleImageView>(R.id.img_addGroup_adder))
            } else {
                Glide.with(applicationContext).load(headImage)
                    .transform(
                        RoundedCorners(
                            30,
                            30,
                            30,
                            30
                        )
                    )
                    .into(findViewById<CircleImageView>(R.id.img_addGroup_adder))
            }
            // Hides the countdown and invitation texts, because this branch starts no timer.
            findViewById<TextView>(R.id.tv_groupBuy_invitation_time).visibility = View.GONE
            findViewById<TextView>(R.id.tv_group_but_people).visibility = View.GONE
            findViewById<TextView>(R.id.tv_group_but_people2).visibility = View.GONE
            findViewById<TextView>(R.id.tv_shareToast).visibility = View.GONE
            findViewById<TextView>(R.id.tv_group_but_people1).text = "拼单成功,快去订单列表查看吧"
            findViewById<TextView>(R.id.bt_groupBuy_invitation).text = "订单详情"
            // Routes the same way as the order-details row below, replacing the share action set
            // only in the other branch.
            findViewById<TextView>(R.id.bt_groupBuy_invitation).setOnClickListener {
                // A nonzero orderType goes through the ARouter path and forwards the type. Zero
                // opens CommunityOrderDetailsActivity with a fixed orderStatus of 13.
                if (orderType != 0) {
                    ARouter.getInstance().build("/order/OrderDetail").withString(
                        "orderId",
                        parentId
                    ).withInt("orderType", orderType).navigation()
                    finish()
                } else {
                    var intent =
                        Intent(this, CommunityOrderDetailsActivity::class.java)
                    intent.putExtra("orderId", parentId)
                    intent.putExtra("orderStatus", 13)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    // finish runs after the next screen starts, so pressing back does not return
                    // to this result page.
                    finish()
                }
            }
        }

        // Set in both branches, so the order details can be reached from this row even while the
        // share button is active.
        findViewById<LinearLayout>(R.id.bt_group_buy_orderDetails).setOnClickListener {
            if (orderType != 0) {
                ARouter.getInstance().build("/order/OrderDetail").withString(
                    "orderId",
                    parentId
                ).withInt("orderType", orderType).navigation()
                finish()
            } else {
                var intent =
                    Intent(this, CommunityOrderDetailsActivity::class.java)
                intent.putExtra("orderId", parentId)
                intent.putExtra("orderStatus", 13)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Empty, because nothing is loaded beyond the Intent extras.
     */
    override fun initData() {

    }

    /**
     * Empty, so a retry request has no effect on this screen.
     */
    override fun onRetryBtnClick() {

    }
}
