/*
 * Shows one community order's details and offers the actions that fit its numeric status. initView
 * sets up the status bar, the back button and the title. initData requests the order by the
 * "orderId" extra, and each time that LiveData emits it fills the text views and wires the phone
 * link, the pickup QR code, the action buttons, the product list adapter and the group-member
 * strip. Each action handler starts a view-model call and, in most cases, finishes the activity
 * once that call's LiveData emits. The dialogs live in lateinit fields because their own callbacks
 * dismiss them through those fields.
 */
package app.talnetec.com.talnetec.ui.community.order

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.data.community.User
import app.talnetec.com.talnetec.ui.community.adapter.CommunityOrderDetailsProductAdapter
import app.talnetec.com.talnetec.ui.community.adapter.CommunityOrderListAdapter
import app.talnetec.com.talnetec.ui.community.adapter.ImageHorAdapter
import app.talnetec.com.talnetec.view.InputDialog
import app.talnetec.com.talnetec.view.OrderCommentDialog
import app.talnetec.com.talnetec.view.TipDialog
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.belvetia.community.android.bean.OrderDetailsNew
import com.belvetia.community.android.bean.OrderProductResponse
import com.talnetec.base.base.BaseActivity
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener
import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.util.CodeUtils
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector
import kotlinx.android.synthetic.main.activity_community_order_details.*
import java.io.File

/**
 * Implements the order-list adapter's click interface, so the status buttons below call the same
 * handler methods that a list row would.
 */
class CommunityOrderDetailsActivity : BaseActivity<CommunityOrderViewModle, ViewDataBinding>(),CommunityOrderListAdapter.OnclickListener {



    /**
     * Read from the launching intent on first access, which happens in initData. The "orderId"
     * extra must be present, because the value is typed as a non-null String.
     */
    private val orderId: String by lazy { intent.getStringExtra("orderId") }
    /**
     * Copied from each emitted order before the product adapter is built, so the adapter receives
     * the status of that same emission.
     */
    private var orderStatus:Int =0
    /**
     * Shared by the cancel and delete flows and reassigned on each use, so a callback dismisses
     * whichever dialog was created last.
     */
    lateinit var dialog: TipDialog
    /**
     * Used by both the whole-order refund and the per-product refund, and replaced each time
     * either one opens.
     */
    lateinit var inputDialog: InputDialog
    /**
     * onActivityResult calls setImage on this field. It must be assigned by opening the comment
     * dialog first, or that access throws UninitializedPropertyAccessException.
     */
    lateinit var commentDialog: OrderCommentDialog
    private lateinit var adapter: CommunityOrderDetailsProductAdapter
    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .keyboardEnable(false)//解决软键盘与底部输入框冲突问题
            .statusBarDarkFont(true, 0.2f)  //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，
            // 会使当前状态栏加上透明度，否则不执行透明度
            .fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色
            .statusBarColor(android.R.color.holo_red_light)
            .init()  //必须调用方可应用以上所配置的参数
        setLoadSir(layout_activity_OrderDetails)
        bt_back.setOnClickListener {
            finish()
        }
        tv_title.text = "订单详情"
    }

    override fun initData() {


        // Every emission rebinds all views and replaces the click listeners, because a view keeps
        // only its latest OnClickListener.
        viewModel.getOrderDetails(orderId)
            .observe(this, Observer<OrderDetailsNew> { odn ->
                //状态
                tv_orderDetails_status.text = odn.orderStatusDesc
                orderStatus= odn.orderStatus
                //id
                tv_orderDetails_id.text = odn.id
                //商品总数
                tv_orderDetails_orderNum.text = "共" + odn.productCount + "件商品"
                //商品总额
                tv_orderDetails_orderAllPrice.text = "商品总额： ￥" + odn.totalPrice

                //实付
                tv_orderDetails_orderPayPrice.text = "实际支付： ￥" + odn.payPrice

                //优惠金额
                tv_orderDetails_discountPrice.text = "￥" + odn.discountPrice

                //社区
                tv_orderDetails_communityName.text = odn.communityHead?.name

                //社区联系
                tv_orderDetails_phone.setOnClickListener {

                    // ACTION_CALL dials straight away instead of opening the dialer. It needs the
                    // CALL_PHONE permission, and without it startActivity throws
                    // SecurityException.
                    val dialIntent = Intent(Intent.ACTION_CALL)
                    // The number is read from the order captured by this emission at the moment of
                    // the click.
                    dialIntent.data = Uri.parse("tel:" + odn.communityHead.phone)//要拨打的电话号码
                    startActivity(dialIntent)
                }
                //社区地址
                tv_orderDetails_communityAddress.text = odn.communityHead.communityHeadAddress.address

                //用户
                tv_orderDetails_user.text = odn.orderCommunityHeader.contactsName + " " + odn.orderCommunityHeader.contactsPhone

                //类型
                tv_orderDetails_type.text = odn.orderTypeDesc
                //下单时间
                tv_orderDetails_time.text = odn.orderTime
                //提货码
                if (odn.orderStatus == 2 || odn.orderStatus == 11 || odn.orderStatus == 20) {
                    // The pickup-code entry is shown for statuses 2, 11 and 20, so the click
                    // handler set below can reveal the QR code.
                    tv_orderDetails_Qucode.visibility = View.VISIBLE

                    // The QR image is only built when the pickup-code entry is tapped, and it is
                    // rebuilt on every tap.
                    tv_orderDetails_Qucode.setOnClickListener {

                        // Decoding the logo and encoding the QR code run on a worker thread so the
                        // UI thread is not blocked. The bitmap is then handed back through
                        // runOnUiThread, because views may only be touched on the main thread.
                        Thread(Runnable {

                            val logo: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.img_logo)
                            // Encodes the order id as a 600-pixel QR code with the app logo drawn
                            // over it.
                            val qrCode = CodeUtils.createQRCode(odn.id, 600, logo)
                            ViewUtils.runOnUiThread {
                                img_orderDetails_Qucode.setImageBitmap(qrCode)
                                img_orderDetails_Qucode.visibility = View.VISIBLE
                            }

                        }).start()
                    }
                }


                //处理支付
                if (odn.orderStatus == 1 || odn.orderStatus == 12) {
                    // Statuses 1 and 12 show both buttons: pay with the actual pay price, and
                    // cancel. Each branch only turns on the buttons it uses, so statuses not
                    // listed keep the visibility set in the layout.
                    bt_orderDetails_bt1.visibility = View.VISIBLE
                    bt_orderDetails_bt2.visibility = View.VISIBLE
                    bt_orderDetails_bt1.text = "支付订单"
                    bt_orderDetails_bt2.text = "取消订单"
                    bt_orderDetails_bt1.setOnClickListener {
                        onPay(odn.id, odn.payPrice)
                    }
                    bt_orderDetails_bt2.setOnClickListener {
                        // The position argument comes from the shared listener interface. This
                        // screen passes 0, and onCancel never reads it.
                        onCancel(odn.id, 0)
                    }
                } else if (odn.orderStatus == 20) {
                    // Status 20 also shows the pickup code above. Its single button leads to
                    // onConfirm, which only shows a toast.
                    bt_orderDetails_bt1.visibility = View.VISIBLE
                    bt_orderDetails_bt1.text = "确认收货"
                    bt_orderDetails_bt1.setOnClickListener {
                        onConfirm()
                    }
                } else if (odn.orderStatus == 4) {
                    // Statuses 4 and 6 both offer reorder. Status 6 also adds delete as the second
                    // button.
                    bt_orderDetails_bt1.visibility = View.VISIBLE
                    bt_orderDetails_bt1.text = "再来一单"
                    bt_orderDetails_bt1.setOnClickListener {
                        onRepay(odn.id)
                    }
                } else if (odn.orderStatus == 2) {
                    // Status 2 offers reorder plus a whole-order refund. Status 11 (below) offers
                    // only the refund, on the first button.
                    bt_orderDetails_bt1.visibility = View.VISIBLE
                    bt_orderDetails_bt1.text = "再来一单"
                    bt_orderDetails_bt1.setOnClickListener {
                        onRepay(odn.id)
                    }

                    bt_orderDetails_bt2.visibility = View.VISIBLE
                    bt_orderDetails_bt2.text = "申请退款"
                    bt_orderDetails_bt2.setOnClickListener {
                        onRefund(odn.id)
                    }
                } else if (odn.orderStatus == 11) {
                    bt_orderDetails_bt1.visibility = View.VISIBLE
                    bt_orderDetails_bt1.text = "申请退款"
                    bt_orderDetails_bt1.setOnClickListener {
                        onRefund(odn.id)
                    }
                } else if (odn.orderStatus == 6) {
                    bt_orderDetails_bt1.visibility = View.VISIBLE
                    bt_orderDetails_bt1.text = "再来一单"
                    bt_orderDetails_bt1.setOnClickListener {
                        onRepay(odn.id)
                    }
                    bt_orderDetails_bt2.visibility = View.VISIBLE
                    bt_orderDetails_bt2.text = "删除订单"
                    bt_orderDetails_bt2.setOnClickListener {
                        onDelete(odn.id)
                    }
                }
                //商品适配器
                rv_orderDetails_product.layoutManager = LinearLayoutManager(applicationContext)
                // A new adapter is built on every emission. The product list must really be an
                // ArrayList, or the cast throws ClassCastException.
                adapter = CommunityOrderDetailsProductAdapter(orderStatus,
                    object : CommunityOrderDetailsProductAdapter.OrdrrProductListener {
                        // Per-product refund, which goes through applyRefundOrder with the
                        // product's Int id. The whole-order refund in onRefund uses refundOrder
                        // instead.
                        override fun applyRefundOrder(id: Int) {
                            inputDialog = InputDialog(this@CommunityOrderDetailsActivity, "申请退款", "输入退款缘由", object : InputDialog.OnDialogListener {
                                override fun onChoose(msg: String) {
                                    // An empty reason keeps the dialog open and shows a toast.
                                    // Otherwise the dialog closes before the request, and the
                                    // activity finishes on any emitted value.
                                    if(msg.isNotEmpty()) {
                                        inputDialog.dismiss()
                                        viewModel.applyRefundOrder(id,msg)
                                            .observe(this@CommunityOrderDetailsActivity, Observer<Boolean?> {
                                                finish()
                                            })
                                    }else{
                                        ToastUtils.showShort("请输入退款理由")
                                    }
                                }

                                override fun onCancel() {
                                    inputDialog.dismiss()
                                }

                            })
                            inputDialog.show()


                        }

                        // Opens the comment dialog for one product and spec of this order.
                        // Pictures picked inside it come back through onActivityResult.
                        override fun applyCommentOrder(productId: Int, specId: Long) {

                            commentDialog = OrderCommentDialog(this@CommunityOrderDetailsActivity, object : OrderCommentDialog.onOrderCommentCommitListener {
                                override fun onCimmit(pics: String, satr: Int, comment: String) {

                                    // An empty pics string is sent with the picture flag false,
                                    // and any other value with true. Both calls otherwise pass the
                                    // same order id, star count, text, product id and spec id.
                                    if (pics == "") {
                                        //不传图片
                                        viewModel.commitProductComment(orderId!!, "", false, satr, comment, productId, specId)
                                            .observe(this@CommunityOrderDetailsActivity, Observer {
                                                // The dialog stays open until the submit LiveData
                                                // emits, whatever value it carries.
                                                ToastUtils.showShort("评价成功")
                                                commentDialog.dismiss()
                                            })
                                    } else {
                                        viewModel.commitProductComment(orderId!!, pics, true, satr, comment, productId, specId)
                                            .observe(this@CommunityOrderDetailsActivity, Observer {
                                                ToastUtils.showShort("评价成功")
                                                commentDialog.dismiss()
                                            })
                                    }

                                }


                            })

                            commentDialog.show()
                        }

                    }, odn.orderProductResponses as ArrayList<OrderProductResponse>)
                rv_orderDetails_product.adapter = adapter

                // The horizontal member strip appears only when the order has at least one user.
                // Otherwise the layout's visibility is left alone.
                if (odn.users != null && odn.users.isNotEmpty()){
                    layout_group_people.visibility=View.VISIBLE
                    ry_group_people.layoutManager= LinearLayoutManager(applicationContext,LinearLayoutManager.HORIZONTAL,false)
                    ry_group_people.adapter=ImageHorAdapter(odn.users as ArrayList<User>)
                }

            })
    }

    /**
     * Asks the view model for WeChat payment parameters. A null emission returns from the observer
     * without opening WeChat.
     */
    override fun onPay(id: String, payPrice: Double) {

        viewModel.orderWechatPay(id, payPrice).observe(this, Observer {
            //创建WeChatHelper对象，并获取唯一实例
           val weChatHelper = WeChatHelper.getInstance(this)
            //适用于弹起微信支付界面
            weChatHelper.payment(it ?: return@Observer, object : OnWeChatPaymentListener {
                override fun onWeChatPaymentStart() {}

                // After payment succeeds, a fresh copy of this screen is started for the same id
                // and the current one finishes, so the details reload with the new status.
                override fun onWeChatPaymentSuccess() {
                    ToastUtils.showLong("支付成功")
                    var intent = Intent(this@CommunityOrderDetailsActivity, CommunityOrderDetailsActivity::class.java)
                    intent.putExtra("orderId", id)
                    startActivity(intent)
                    finish()
                }

                // Cancel, denied authorization and errors only show a toast. The screen stays as
                // it was, and the error code and message are not shown.
                override fun onWeChatPaymentCancel() {
                    ToastUtils.showLong("取消支付")
                }

                override fun onWeChatPaymentAuthDenied() {
                    ToastUtils.showLong("拒绝授权支付")
                }

                override fun onWeChatPaymentError(errorCode: Int?, message: String?) {
                    ToastUtils.showLong("支付失败")
                }

            })
        })
    }

    override fun onCancel(id: String, position: Int) {


        // Asks for confirmation first. On confirm the dialog closes, cancelOrder runs, and the
        // activity finishes on any emitted value, since the Boolean? is not checked.
        dialog = TipDialog(this, "取消订单", "是否取消此订单？", object : TipDialog.OnDialogListener {
            override fun onChoose() {
                dialog.dismiss()
                viewModel.cancelOrder(id).observe(this@CommunityOrderDetailsActivity, Observer<Boolean?> {
                    finish()
                })
            }

            override fun onCancel() {
                dialog.dismiss()
            }

        })
        dialog.show()

    }

    /**
     * Confirm-receipt sends no request and only tells the user the feature is unavailable.
     */
    override fun onConfirm() {

        ToastUtils.showShort("暂不支持此功能呦~")

    }

    /**
     * Shows the reminder message without calling the view model.
     */
    override fun onRemind() {

        ToastUtils.showShort("商家已收到提醒尽快发货")
    }

    /**
     * Shows the same unavailable-feature toast. Product comments go through the adapter's
     * applyCommentOrder instead.
     */
    override fun onComment(id: String, orderStatus: Int) {

        ToastUtils.showShort("暂不支持此功能呦~")
    }

    override fun onDelete(id: String) {
        // Same confirm-then-act pattern as onCancel, using deleteOrder, and the activity finishes
        // on any emitted value.
        dialog = TipDialog(this, "删除订单", "是否删除此订单？", object : TipDialog.OnDialogListener {
            override fun onChoose() {
                dialog.dismiss()
                viewModel.deleteOrder(id).observe(this@CommunityOrderDetailsActivity, Observer<Boolean?> { finish() })
            }

            override fun onCancel() {

                dialog.dismiss()
            }

        })
        dialog.show()
    }

    override fun onRefund(id: String) {

        // Whole-order refund. An empty reason is rejected with a toast, and a non-empty one closes
        // the dialog, calls refundOrder, then finishes on emission.
        inputDialog = InputDialog(this, "申请退款", "输入退款缘由", object : InputDialog.OnDialogListener {
            override fun onChoose(msg: String) {
                if(msg.isNotEmpty()) {
                    inputDialog.dismiss()
                    viewModel.refundOrder(id, msg)
                        .observe(this@CommunityOrderDetailsActivity, Observer<Boolean?> {
                            finish()
                        })
                }else{
                    ToastUtils.showShort("请输入退款理由")
                }
            }

            override fun onCancel() {
                inputDialog.dismiss()
            }

        })
        inputDialog.show()
    }

    override fun onRepay(id: String) {
        // Requests a reorder of this order's products. The toast says they were added to the cart,
        // and the screen finishes on any emitted value.
        viewModel.orderRepay(id).observe(this@CommunityOrderDetailsActivity, Observer<Boolean?> {
            //添加购物车成功
            ToastUtils.showShort("商品已添加到购物车，请前往购买")
            finish()
        })
    }
    override fun layoutId(): Int {
        return R.layout.activity_community_order_details
    }

    /**
     * Left empty, so the retry action of the base class does nothing on this screen.
     */
    override fun onRetryBtnClick() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 21 is handled, and resultCode is not checked. A null data Intent is
        // skipped, as happens when the picker returns nothing.
        if (requestCode == 21) {
            if (data != null) {
                val bean = data.getParcelableExtra<PictureBean>(PictureSelector.PICTURE_RESULT)
                // Uploads the picked file through commitFile, and passes each upload response to
                // the open comment dialog via setImage.
                val file = File(bean.path)
                viewModel.commitFile(file).observe(this, Observer<CommitPicResponse> { commitPicResponse ->
                    commentDialog.setImage(commitPicResponse)
                })
            }

        }
    }

}
