/*
 * Shows a product's details and turns the user's buy actions into launches of an order-submission
 * screen. On each resume it asks the view model for the product details, the live room and the
 * comments, and observes each result with this activity as the lifecycle owner. Every purchase
 * path wraps one ShopCart in a ShopCarProduct and sends it as a Serializable extra. A plain
 * purchase goes to CommitOrderActivity, while group and seckill purchases go to
 * CommitGroupOrderActivity. The purchase methods read the lateinit productDetails, so they must
 * not run before it has been assigned. Video playback through GSYVideoManager is paused, resumed
 * and released in step with the activity lifecycle.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.ProductDetails
import app.talnetec.com.talnetec.ui.commodity.data.ProductComment
import app.talnetec.com.talnetec.ui.community.adapter.CommentAdapter
import app.talnetec.com.talnetec.ui.community.commitOrder.CommitGroupOrderActivity
import app.talnetec.com.talnetec.ui.community.commitOrder.CommitOrderActivity
import app.talnetec.com.talnetec.utils.MyLoader
import app.talnetec.com.talnetec.view.GroupListDialog
import app.talnetec.com.talnetec.view.InputIntDialog

import com.blankj.utilcode.util.ToastUtils
import com.belvetia.community.android.bean.ShopCarProduct
import com.belvetia.community.android.bean.ShopCart
import com.belvetia.community.android.ui.ProductDetails.CommunityProduceDetailsViewModle
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager

import kotlinx.android.synthetic.main.activity_community_product_details.*

import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

class CommunityProductDetailsActivity : BaseActivity<CommunityProduceDetailsViewModle, ViewDataBinding>() {

    /**
     * Read lazily from the launching intent and 0 when the extra is missing; the same id feeds all
     * three view model queries and the comment list screen.
     */
    private val productId by lazy { intent.getIntExtra("productId", 0) }

    internal lateinit var productDetails: ProductDetails

    /**
     * Sent to getProductDetails only; cart items take productDetails.specId instead.
     */
    internal val specId by lazy { intent.getLongExtra("specId", 0) }

    /**
     * Asks MMKV for the boxed java.lang.Long class rather than primitive long, and falls back to
     * 0L when getObject returns null.
     */
    internal val communityId by lazy {
        MmkvHelper.getInstance().getObject(Constant.COMMUNITY_ID, Long::class.javaObjectType) ?: 0L
    }

    /**
     * Upper bound for quantities in GroupAdd and GroupBuy. It starts at 0, so until something
     * assigns it, any positive quantity is rejected. With stockCount 5, input "6" shows a toast
     * and "5" proceeds.
     */
    internal var stockCount = 0L

    /**
     * Never assigned in this class, which is why onDestroy checks isInitialized before cancelling
     * it.
     */
    internal lateinit var timer: Timer

    /**
     * Forwarded unchanged as the "duration" extra on every group and seckill launch.
     */
    internal var duration = 0L

    internal lateinit var dialog: GroupListDialog

    private lateinit var commentAdapter: CommentAdapter

    /**
     * Shared by goSkillBuy, GroupAdd and GroupBuy. Each call replaces it, and the listeners
     * dismiss through this field, so a dismiss always hits the dialog created most recently.
     */
    private lateinit var inputDialog: InputIntDialog

    override fun layoutId() = R.layout.activity_community_product_details

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            //且不受keyboardMode的影响直接铺满屏幕 系统软键盘会压盖在内容之上
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.holo_red_light)
            .init()

        setLoadSir(layout_activity_productDetails)

        bt_back.setOnClickListener { onBackPressed() }

        banner_productdetails.setImageLoader(MyLoader())

        // Result code 0 equals Activity.RESULT_CANCELED, and it is set before finish so the caller
        // receives it.
        bt_productDetails_main.setOnClickListener {
            setResult(0)
            finish()
        }

        bt_productDetails_addCar.setOnClickListener {
            AddProductClickListener(this).onClick(it)
        }

        bt_productDetails_buy.setOnClickListener { onlyBuy() }

        // Pauses playback before releasing all videos, then hides the player container.
        bt_player_close.setOnClickListener {
            GSYVideoManager.onPause()
            GSYVideoManager.releaseAllVideos()
            layout_player.visibility = View.GONE
        }

        rv_productDetails_moreComment.layoutManager = LinearLayoutManager(applicationContext)

        // Opens the full comment list for the same productId; this section shows at most two
        // comments.
        layout_productDetails_moreComment.setOnClickListener {
            val intent = Intent(this, ProductCommentActivity::class.java)
            intent.putExtra("productId", productId)
            startActivity(intent)
        }

        bt_productDetails_groupbuy.setOnClickListener {
            GroupBuy()
        }

    }


    /**
     * Seckill purchase at secKillPrice. When the per-order limit is above 1, a quantity dialog is
     * shown; otherwise exactly one item is ordered. Both paths send groupId "0", an empty imageUrl
     * and the skillId.
     */
    internal fun goSkillBuy(skillId: Int, timesLimitNum: Int, secKillPrice: Double) {
        if (timesLimitNum > 1) {
            inputDialog =
                InputIntDialog(
                    this,
                    "购买数量",
                    "单次限购,不可超过${timesLimitNum}件",
                    object :
                        InputIntDialog.OnDialogListener {
                        override fun onChoose(msg: String) {
                            // Checked only against timesLimitNum and not against stockCount. With
                            // a limit of 3, input "4" shows a toast and leaves the dialog open,
                            // while "2" orders two.
                            val count = msg.toInt()
                            if (count > timesLimitNum) {
                                ToastUtils.showShort("商品数量超过单次购买数量")
                            } else {
                                val shopCarProduct = ArrayList<ShopCart>()
                                shopCarProduct.add(
                                    ShopCart(
                                        productDetails.id,
                                        productDetails.specId,
                                        secKillPrice,
                                        productDetails.productImgList[0].imageUrl,
                                        productDetails.title,
                                        count
                                    )
                                )
                                val bean = ShopCarProduct(shopCarProduct)
                                val intent = Intent(
                                    applicationContext,
                                    CommitGroupOrderActivity::class.java
                                )
                                intent.putExtra("shopCarProduct", bean as Serializable)
                                intent.putExtra("groupId", "0")
                                intent.putExtra("skillId", skillId)
                                intent.putExtra("duration", duration)
                                intent.putExtra("imageUrl", "")
                                // Dismissed only on the accepted path, so a rejected quantity can
                                // be re-entered in the same dialog.
                                inputDialog.dismiss()
                                startActivity(intent)
                            }
                        }

                        override fun onCancel() {
                            inputDialog.dismiss()
                        }
                    }
                )
            inputDialog.show()
        } else {
            val shopCarProduct = arrayListOf<ShopCart>()
            shopCarProduct.add(
                ShopCart(
                    productDetails.id,
                    productDetails.specId,
                    secKillPrice,
                    productDetails.productImgList[0].imageUrl,
                    productDetails.title,
                    1
                )
            )
            val bean = ShopCarProduct(shopCarProduct)

            val intent = Intent(applicationContext, CommitGroupOrderActivity::class.java)
            intent.putExtra("shopCarProduct", bean as Serializable)
            intent.putExtra("groupId", "0")
            intent.putExtra("skillId", skillId)
            intent.putExtra("duration", duration)
            intent.putExtra("imageUrl", "")
            startActivity(intent)
        }

    }

    /**
     * Ordinary purchase of one item at platFormPrice. It goes to CommitOrderActivity with
     * commitType ORDERTYPE_SHOP and no groupId or duration extras.
     */
    internal fun onlyBuy() {
        val shopCarProduct = arrayListOf<ShopCart>()
        shopCarProduct.add(
            ShopCart(
                productDetails.id,
                productDetails.specId,
                productDetails.platFormPrice,
                productDetails.productImgList[0].imageUrl,
                productDetails.title,
                1
            )
        )
        val bean = ShopCarProduct(shopCarProduct)
        val intent = Intent(applicationContext, CommitOrderActivity::class.java)
        intent.putExtra("shopCarProduct", bean as Serializable)
        intent.putExtra("commitType", Constant.ORDERTYPE_SHOP)
        startActivity(intent)
    }

    /**
     * Joins the group identified by groupId at productSpecGroup.groupPrice, after asking for a
     * quantity bounded by stockCount.
     */
    internal fun GroupAdd(groupId: String?, imageUrl: String?) {
        inputDialog =
            InputIntDialog(
                this,
                "购买数量",
                "请选择购买数量,不可超过${stockCount}件",
                object :
                    InputIntDialog.OnDialogListener {
                    override fun onChoose(msg: String) {
                        // Compared as a Long against stockCount, then narrowed with toInt for
                        // ShopCart once it has passed the check.
                        val sz = msg.toLong()
                        if (sz > stockCount) {
                            ToastUtils.showShort("选择商品数量超过库存")
                        } else {
                            val shopCarProduct = ArrayList<ShopCart>()
                            shopCarProduct.add(
                                ShopCart(
                                    productDetails.id,
                                    productDetails.specId,
                                    productDetails.productSpecGroup.groupPrice,
                                    productDetails.productImgList[0].imageUrl,
                                    productDetails.title,
                                    sz.toInt()
                                )
                            )
                            val bean = ShopCarProduct(shopCarProduct)
                            val intent = Intent(
                                applicationContext,
                                CommitGroupOrderActivity::class.java
                            )
                            intent.putExtra("shopCarProduct", bean as Serializable)
                            intent.putExtra("groupId", groupId)
                            intent.putExtra("duration", duration)
                            // Replaces null with an empty string, so the "imageUrl" extra is
                            // always a non-null String.
                            if (imageUrl == null) {
                                intent.putExtra("imageUrl", "")
                            } else {
                                intent.putExtra("imageUrl", imageUrl)
                            }
                            inputDialog.dismiss()
                            startActivity(intent)
                        }
                    }

                    override fun onCancel() {
                        inputDialog.dismiss()
                    }
                }
            )
        inputDialog.show()

    }

    /**
     * Starts a new group with groupId "0" at the group price. Unlike GroupAdd, it takes the image
     * URL from the MMKV "head_image" entry instead of a parameter.
     */
    private fun GroupBuy() {
        inputDialog =
            InputIntDialog(
                this,
                "购买数量",
                "请选择购买数量,不可超过${stockCount}件",
                object :
                    InputIntDialog.OnDialogListener {
                    override fun onChoose(msg: String) {
                        val sz = msg.toLong()
                        if (sz > stockCount) {
                            ToastUtils.showShort("选择商品数量超过库存")
                        } else {
                            val imageUrl = MmkvHelper.getInstance().getObject(
                                "head_image",
                                String::class.java
                            )
                            val shopCarProduct = ArrayList<ShopCart>()
                            shopCarProduct.add(
                                ShopCart(
                                    productDetails.id,
                                    productDetails.specId,
                                    productDetails.productSpecGroup.groupPrice,
                                    productDetails.productImgList[0].imageUrl,
                                    productDetails.title,
                                    sz.toInt()
                                )
                            )
                            val bean = ShopCarProduct(shopCarProduct)
                            val intent = Intent(
                                applicationContext,
                                CommitGroupOrderActivity::class.java
                            )
                            intent.putExtra("shopCarProduct", bean as Serializable)
                            intent.putExtra("groupId", "0")
                            intent.putExtra("duration", duration)
                            // Passed as read from storage, without the null-to-empty replacement
                            // that GroupAdd applies.
                            intent.putExtra("imageUrl", imageUrl)
                            inputDialog.dismiss()
                            startActivity(intent)
                        }
                    }

                    override fun onCancel() {
                        inputDialog.dismiss()
                    }
                }
            )
        inputDialog.show()
    }

    /**
     * Left empty; loading happens in initData2, which is called from onResume so the data is
     * requested again each time the screen returns to the foreground.
     */
    override fun initData() {

    }

    private fun initData2() {
        viewModel.getProductDetails(productId, specId).observe(this, ProductDetailsObserver(this))
        viewModel.getLiveRoom(productId).observe(this, LiveRoomObserver(this))
        // run() is called directly on the calling thread here, so the task executes once
        // immediately and is not scheduled.
        RefreshTimerTask(InitDataScope(this)).run()
        // Shows at most two comments. An empty list hides the section; one comment gives "(1)" and
        // that comment. Five comments give the header "(5)" but only the first two entries.
        viewModel.getProductComments(productId).observe(this, Observer {
            val list = ArrayList<ProductComment>()
            if (it.resultList.isEmpty()) {
                layout_productDetails_moreComment.visibility = View.GONE
            } else if (it.resultList.size < 2) {
                layout_productDetails_moreComment.visibility = View.VISIBLE
                tv_productDetails_comment_size.text = "商品评价(${it.resultList.size})"
                list.addAll(it.resultList)
            } else {
                layout_productDetails_moreComment.visibility = View.VISIBLE
                tv_productDetails_comment_size.text = "商品评价(${it.resultList.size})"
                list.add(it.resultList[0])
                list.add(it.resultList[1])
            }
            // A new adapter is built on every emission, so the list always reflects the latest
            // result.
            commentAdapter = CommentAdapter(false, list)
            rv_productDetails_moreComment.adapter = commentAdapter
        })
    }


    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    /**
     * Resumes the video and requests fresh data before calling super.onResume.
     */
    override fun onResume() {
        GSYVideoManager.onResume()
        initData2()
        super.onResume()
    }


    /**
     * Stops the timer only if it was ever created, then releases every video held by
     * GSYVideoManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::timer.isInitialized) {
            timer.cancel()
        }
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Closes without setting a result, unlike the main button, which sets result code 0 first.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onRetryBtnClick() {

    }
}
