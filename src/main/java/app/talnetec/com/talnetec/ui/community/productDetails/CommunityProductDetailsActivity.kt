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
     * This defaults to 0 when the extra is missing. The same id is used for details, live rooms,
     * comments and group list requests.
     */
    private val productId by lazy { intent.getIntExtra("productId", 0) }

    internal lateinit var productDetails: ProductDetails

    internal val specId by lazy { intent.getLongExtra("specId", 0) }

    internal val communityId by lazy {
        // This falls back to 0L when no community id has been stored.
        MmkvHelper.getInstance().getObject("communityId", Long::class.javaObjectType) ?: 0L
    }

    internal var stockCount = 0L

    internal lateinit var timer: Timer

    internal var duration = 0L

    internal lateinit var dialog: GroupListDialog

    private lateinit var commentAdapter: CommentAdapter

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

        bt_productDetails_main.setOnClickListener {
            // 0 is the value of RESULT_CANCELED.
            setResult(0)
            finish()
        }

        bt_productDetails_addCar.setOnClickListener {
            // Items always go into the cart one at a time, using the spec id from the loaded
            // details rather than the intent's specId.
            viewModel.addShopCar(communityId, productDetails.id, productDetails.specId, 1)
        }

        bt_productDetails_buy.setOnClickListener { onlyBuy() }

        bt_player_close.setOnClickListener {
            // Playback is paused before all players are released, and then the player layout is
            // hidden.
            GSYVideoManager.onPause()
            GSYVideoManager.releaseAllVideos()
            layout_player.visibility = View.GONE
        }

        rv_productDetails_moreComment.layoutManager = LinearLayoutManager(applicationContext)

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
     * When timesLimitNum is above 1 the user is asked for a quantity no larger than it. Otherwise
     * the quantity is fixed at 1 and the order screen opens directly.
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
                            // The dialog text must parse as an Int, because toInt() throws on
                            // anything else.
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
                                // Seckill and GroupBuy send groupId "0", while GroupAdd forwards
                                // the groupId it is given.
                                intent.putExtra("groupId", "0")
                                intent.putExtra("skillId", skillId)
                                intent.putExtra("duration", duration)
                                intent.putExtra("imageUrl", "")
                                // The dialog is dismissed before the next screen starts, so it is
                                // not left attached to this activity.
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
     * A direct purchase always uses quantity 1 at platFormPrice and goes to CommitOrderActivity
     * with the shop order type.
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
     * The price is groupPrice, and the quantity entered is checked against stockCount before the
     * order screen opens.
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
                        // The input is parsed as Long to compare with stockCount, then narrowed
                        // with toInt() for ShopCart.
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
                            // A null imageUrl is sent as an empty string, so the extra is never
                            // null.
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
                            // GroupBuy takes the avatar stored under "head_image" rather than a
                            // caller-supplied image. It may be null if nothing was stored.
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

    override fun initData() {

    }

    private fun initData2() {
        viewModel.getProductDetails(productId, specId).observe(this, Observer {
            tv_productDetails_title.text = "#${it.title}#"
            tv_productDetails_proName.text = it.title
            tv_productDetails_producerName.text = "品牌:${it.producerName}"
            tv_productDetails_marketName.text = "市场:${it.marketName}"
            tv_productDetails_areasName.text = "产地:${it.areasName}"
            tv_productDetails_giltIntegral.text = "该商品可赠送${it.giftIntegral}积分"
            tv_productDetails_groupCount.text = "累计拼团${it.groupCount}人次"
            tv_productDetails_priceInfo.text = it.priceInfo
            tv_productDetails_service.text = it.essentialDescription
            tv_productDetails_ShoppingInstruction.text = it.shoppingInstruction
            val ll = ArrayList<String>()
            if (!it.productImgList.isNullOrEmpty()) {
                for (i in 0 until it.productImgList.size) {
                    ll.add(it.productImgList[i].imageUrl)
                }
                banner_productdetails.setImages(ll)
            } else {
                banner_productdetails.visibility = View.GONE
            }
            if (!it.attributeList.isNullOrEmpty()) {
                val itemList = ArrayList<TypeItem>()
                val titleList = ArrayList<String>()
                var alllist = ArrayList<Attribute.AttributeValueGroups>()

                for (i in 0 until it.attributeList.size) {
                    titleList.add(it.attributeList[i].name)
                    alllist.addAll(it.attributeList[i].attributeValueGroups)
                    for (j in 0 until it.attributeList[i].attributeValueGroups.size) {
                        // Each entry is rendered as "name:value", one per attribute value across
                        // all attributes.
                        itemList.add(
                            TypeItem(
                                it.attributeList[i].attributeValueGroups[j].name + ":${it.attributeList[i].attributeValueGroups[j].value}"
                            )
                        )
                    }
                }
                // The list's toString() wraps its items in brackets, and substring drops the first
                // and last character. For example, [颜色, 尺寸] becomes "颜色, 尺寸".
                tv_tab_ListName.text = titleList.toString().substring(
                    1, titleList.toString().length - 1
                )

                alllist = alllist.distinctBy { it.name }.toMutableList() as ArrayList


                if (itemList.isNotEmpty()) {
                    // Each attribute cell is a third of width minus 20 dp.
                    val length1 = width / 3 - (20.dpToPx(applicationContext))
                    // The grid has 3 spans with horizontal orientation, so items fill 3 rows and
                    // scroll sideways.
                    val linearLayoutManager = GridLayoutManager(applicationContext, 3)

                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    rv_productDetails_list.layoutManager = linearLayoutManager
                    val mItemTypeAdapter2 =
                        CategoryItemAdapter(
                        length1,
                        itemList
                    )
                    rv_productDetails_list.adapter = mItemTypeAdapter2
                } else {
                    layout_productDetails_list.visibility = View.GONE
                }
            } else {
                layout_productDetails_list.visibility = View.GONE
            }
            duration = it.duration


            if (it.productRefundRule == 1) {
                tv_productDetails_tuihuo.visibility = View.VISIBLE
            } else {
                tv_productDetails_tuihuo.visibility = View.GONE
            }
            // The expired check comes before the sold-out check, so an expired product shows the
            // delisted title even if it is also sold out.
            if (it.expired) {
                bt_productDetails_addCar.visibility = View.GONE
                bt_productDetails_groupbuy.visibility = View.GONE
                bt_productDetails_buy.visibility = View.GONE
                layout_productDetails_status.visibility = View.VISIBLE
                tv_productDetails_title.text = "#这个商品已下架#"
            } else if (it.saleStateName == "已售罄") {
                bt_productDetails_addCar.visibility = View.GONE
                bt_productDetails_groupbuy.visibility = View.GONE
                bt_productDetails_buy.visibility = View.GONE
                layout_productDetails_status.visibility = View.VISIBLE
                tv_productDetails_status.text = it.saleStateName
                tv_productDetails_title.text = "#这个商品已售罄#"
            } else {
                bt_productDetails_addCar.visibility = View.VISIBLE
                bt_productDetails_groupbuy.visibility = View.VISIBLE
                bt_productDetails_buy.visibility = View.VISIBLE
                layout_productDetails_status.visibility = View.GONE
            }
            // intraState -1 hides the video label and both origin tags. 0 shows the domestic tag,
            // and any other value shows the imported tag.
            tv_productDetails_video.visibility =
                if (it.intraState == -1) View.GONE else View.VISIBLE
            when (it.intraState) {
                -1 -> {
                    tv_productDetails_intra.visibility = View.GONE
                    tv_productDetails_out.visibility = View.GONE
                }

                0 -> {
                    tv_productDetails_out.visibility = View.GONE
                    tv_productDetails_intra.text = "国内"
                }

                else -> {
                    tv_productDetails_intra.visibility = View.GONE
                    tv_productDetails_out.text = "进口"
                }
            }
            tv_productDetails_jy.visibility = if (it.experienceControl) View.VISIBLE else View.GONE
            if (it.productImgList.isNullOrEmpty()) {
                // Stock comes from the first productImgList entry. An empty list means zero stock,
                // and the group buy button is hidden.
                stockCount = 0
                tv_productDetails_groupLimitCount.text =
                    "拼团限${if (it.productSpecGroup.groupLimitNumType == 0) "每人限购" else "当前参团限购"}${it.productSpecGroup.groupLimitNum}件"
                tv_productDetails_groupPrice.text = "¥${it.productSpecGroup.groupPrice}"

                // With no image entry there is no stock, so any running countdown is stopped along
                // with hiding the group views.
                if (::timer.isInitialized) timer.cancel()

                layout_groupInfo.visibility = View.GONE
                ll_all.visibility = View.GONE
                bt_productDetails_groupbuy.visibility = View.GONE
            } else {
                // stockCount is the upper bound checked by GroupAdd and GroupBuy when the user
                // types a quantity.
                stockCount = it.productImgList[0].stockCount
                // The single-purchase limit shown is the smaller of stock and singleLimitNum. With
                // stock 3 and singleLimitNum 5 it reads 3.
                if (it.productImgList[0].stockCount >= it.productSpecGroup.singleLimitNum) {
                    tv_productDetails_probyCount.text = "¥${it.platFormPrice}\n单次限购${it.productSpecGroup.singleLimitNum}件"
                } else {
                    tv_productDetails_probyCount.text = "¥${it.platFormPrice}\n单次限购${it.productImgList[0].stockCount}件"
                }
                tv_productDetails_probyCount2.text = "¥${it.platFormPrice}"
                tv_productDetails_groupPrice.text =
                    "¥${if (it.productSpecGroup.groupPrice == 0.0) if (it.productImgList[0].stockCount >= it.productSpecGroup.singleLimitNum) it.productSpecGroup.singleLimitNum else it.productImgList[0].stockCount else it.productSpecGroup.groupPrice}"
                tv_productDetails_groupLimitCount.text =
                    "拼团限${if (it.productSpecGroup.groupLimitNumType == 0) "每人限购" else "当前参团限购"}${it.productSpecGroup.groupLimitNum}件"

                // The low-stock text is set only for 5 items or fewer. When groupEffectiveDuration
                // is non-zero, the timer below overwrites tv_countdown every second.
                if (it.productImgList[0].stockCount <= 5) {
                    tv_countdown.text = "剩余${it.productImgList[0].stockCount}件"
                }
                if (it.productSpecGroup.groupCount > 0) {
                    tv_productDetails_joinGroupCount.text =
                        "◎ ${it.productSpecGroup.groupCount}人正在参团"

                    findViewById<GalleryView>(R.id.headView).visibility = View.VISIBLE
                    // The participant avatars are fetched only when groupCount is positive.
                    // headView shows up to 3 of them.
                    viewModel.getGroupList2(productId).observe(this, Observer {
                        if (it.isNotEmpty()) {
                            val groupList = ArrayList<String>()
                            for (i in 0 until it.size) {
                                groupList.add(it[i].headImg!!)
                            }
                            headView.initView(groupList, 3)
                        }
                    })
                } else {
                    tv_productDetails_joinGroupCount.text = "◎ 开启一个新拼团"
                    headView.visibility = View.GONE

                }
                // A zero duration shows the group info but hides the group buy button, leaving
                // only add-to-cart and direct buy.
                when (it.productSpecGroup.groupEffectiveDuration) {
                    0L -> {
                        layout_groupInfo.visibility = View.VISIBLE
                        ll_all.visibility = View.GONE
                        bt_productDetails_groupbuy.visibility = View.GONE
                        bt_productDetails_addCar.visibility = View.VISIBLE
                        bt_productDetails_buy.visibility = View.VISIBLE
                    }

                    else -> {
                        ll_all.visibility = View.VISIBLE
                    }
                }
                if (it.productSpecGroup.groupEffectiveDuration != 0L) {


                    // initData2 runs on every onResume, so any earlier countdown is cancelled
                    // first. Otherwise two timers would write to tv_countdown at once.
                    if (::timer.isInitialized) timer.cancel()
                    // groupEffectiveDuration is in seconds and the countdown works in
                    // milliseconds, e.g. 90 s becomes 90000 ms.
                    var nowtime = it.productSpecGroup.groupEffectiveDuration * 1000
                    timer = Timer()
                    // The first run fires at once (delay 0) and subtracts 1000 before drawing, so
                    // the first value shown is one second below the full duration. It repeats
                    // every 1000 ms.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            nowtime -= 1000
                            // TimerTask runs on the Timer's own thread, so the views are only
                            // touched inside runOnUiThread.
                            runOnUiThread {
                                val tsz = nowtime.millisTohms()
                                // When the hour part is zero, the hours are left out and only
                                // minutes and seconds are shown.
                                if ((tsz[0].toInt()) == 0) {
                                    tv_countdown.text =
                                        "剩余${tsz[1]}分${tsz[2]}秒"
                                } else
                                    tv_countdown.text =
                                        "剩余${tsz[0]}时${tsz[1]}分${tsz[2]}秒"
                            }
                        }

                    }, 0, 1000)


                }

            }
            layout_activity_productDetails.showSuccess()
        })

        viewModel.getLiveRoom(productId).observe(this, Observer {
            // Live info is shown only when the list is non-empty and the first room's livingNumber
            // is non-zero. The viewer count is the sum over all rooms.
            if (it.isNotEmpty() && it[0].livingNumber != 0) {
                layout_liveInfo.visibility = View.VISIBLE
                var count = 0L
                for (i in 0 until it.size) {
                    count += it[i].numberOfParticipants
                }
                tv_productDetails_live.text = "◎ ${it.size}场直播进行中"
                tv_productDetails_livenumber.text = "🔥${count}人在看"
            } else {
                layout_liveInfo.visibility = View.GONE
            }
        })
        viewModel.getProductComments(productId).observe(this, Observer {
            val list = ArrayList<Any>()
            // At most two comments are shown here. The header still shows the full count, and the
            // rest are reached through ProductCommentActivity.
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
            // A new adapter is built on each emission, so a reload replaces the previous list
            // rather than appending to it.
            commentAdapter = CommentAdapter(false, list)
            rv_productDetails_moreComment.adapter = commentAdapter
        })
    }


    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    /**
     * The video is resumed before the reload, and super.onResume() runs last.
     */
    override fun onResume() {
        GSYVideoManager.onResume()
        // The product, live rooms and comments are reloaded on each resume, not once in initData.
        // The views then match the server after returning from an order screen.
        initData2()
        super.onResume()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The timer is lateinit and only created when a group duration exists, so it is checked
        // before cancelling.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Back simply finishes without setting a result, unlike the main button, which sets result 0
     * first.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onRetryBtnClick() {

    }
}
