/*
 * Drives an order-entry screen for tickets, or for rooms when productType is 3. initView reads the
 * routed productInfo and requests fresh product details, then builds one GroupBean row per spec
 * into the cart adapter. Tapping an added child row opens the contacts picker, and the chosen
 * contact returns through the "contacts_data" bus event; it is stored in both mContactsMap (per
 * spec id) and mOperationContactsMap (per contact id). Dates arrive through the "SelectDate"
 * event, and calculate() turns row counts and prices into totalSize and the shown total. Checkout
 * and the coupon button both turn mContactsMap into SpecProductBean requests inside a
 * SubOrderBean.
 */
package app.talnetec.com.talnetec.ui.order.suborder

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.commodity.data.ProductTicketResponse
import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.order.OrderAdapter
import app.talnetec.com.talnetec.ui.order.OrderViewModel
import app.talnetec.com.talnetec.ui.order.bean.ChildBean
import app.talnetec.com.talnetec.ui.order.bean.GroupBean
import app.talnetec.com.talnetec.ui.order.bean.SpecProductBean
import app.talnetec.com.talnetec.ui.order.bean.SubOrderBean
import app.talnetec.com.talnetec.ui.order.bean.TicketContactsBean
import app.talnetec.com.talnetec.utils.ContactUtils
import app.talnetec.com.talnetec.utils.setEnableType
import app.talnetec.com.talnetec.utils.setTextPrice

import com.alibaba.android.arouter.launcher.ARouter
import com.android.tu.loadingdialog.LoadingDailog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.common.adapter.CommonBindingAdapters
import com.gyf.immersionbar.ImmersionBar
import com.ocnyang.cartlayout.CartAdapter
import com.ocnyang.cartlayout.bean.CartItemBean
import com.ocnyang.cartlayout.bean.ICartItem
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener

import kotlinx.android.synthetic.main.activity_order.*

class TicketOrderActivity :
    BaseActivity<OrderViewModel, ViewDataBinding>() {

    // Start date from the "SelectDate" event; checkout and the coupon button refuse to proceed
    // while it is empty.
    var dateStr: String? = null
    // Set only for productType 3, from the second comma-separated part of the date event;
    // otherwise it stays null and is passed as null in each SpecProductBean.
    var endDateStr: String? = null

    private lateinit var mAdapter: OrderAdapter
    // Sum of group_amount over all group rows, recomputed by calculate(); checkout requires it to
    // equal the number of distinct contacts chosen.
    var totalSize = 0

    lateinit var couponDialog: CouPonSelectDialog
    private var totalPrice: Double = 0.0
    // Running count of attached contacts, kept at zero or above by the guarded decrements; the
    // checkout and coupon checks use mOperationContactsMap.size instead.
    private var mContactsSize = 0
    // Coupon ids applied by the last successful price quote; sent with the order at checkout.
    var couponIds = ArrayList<Int>()

    private val cartItemBeans = ArrayList<ICartItem>()

    // Filled from the launching intent by inject() before initView reads it, then replaced by the
    // getProductInfo response; the many !! uses assume it is set.
    @JvmField
    var productInfo: CommodityProductInfo? = null
    private var productTicketResponse: ProductTicketResponse? = null

    // Product id copied from productInfo in initView and passed to the calendar route.
    var id = -1;
    // False for productType 3, true otherwise; passed to the calendar screen.
    var isSingle = true;

    // Adapter position of the child row whose tap opened the contacts picker; the "contacts_data"
    // handler writes the returned contact into the row at this position.
    private var addContactPostion = 0;

    // Rebuilt on each checkout tap from mContactsMap, with one entry per spec that has at least
    // one contact.
    val ticketDTOList = java.util.ArrayList<SpecProductBean>()

    // Contacts per spec id, keyed by the Int form of GroupBean.specsId; setSpec creates an empty
    // list for each spec, and the !! lookups elsewhere rely on that.
    val mContactsMap = HashMap<Int, ArrayList<TicketContactsBean>>()
    // Contacts chosen so far, keyed by contact id; its size is the visitor count, and its keys
    // block adding the same contact twice.
    val mOperationContactsMap = HashMap<Int, ContactsBean>()

    // Number of nights from compareDate for rooms; stays -1 until a range is picked, and
    // calculate() then uses plain price times amount.
    private var days = -1


    override fun initView(savedInstanceState: Bundle?) {
        // Injection must come first because every later step dereferences productInfo with !!.
        ARouter.getInstance().inject(this)
        //拿到传递过来的产品
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .init()


        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tv_title.text = "填写订单"


        val imageUrl = productInfo!!.imageUrl
        tv_name.text = productInfo!!.title
        CommonBindingAdapters.loadImage(iv_header_icon, imageUrl)
        id = productInfo!!.id
        val specId = productInfo!!.specId

        if (productInfo!!.productType == 3) {
            isSingle = false
            tv_tickets_type.text = "房间类型"
        } else {
            isSingle = true
            tv_tickets_type.text = "购票类型"
        }

        // The fresh details replace productInfo, then setSpec rebuilds the rows from its spec
        // list; setSpec uses mAdapter, which is assigned further down in this method.
        viewModel.getProductInfo(true, id, specId)
            .observe(this, Observer {
                //拿到产品信息的时候
                productInfo = it
                // Kept for the calendar route, which passes it along when present.
                productTicketResponse = it.productTicketResponse
                val startDate = productTicketResponse!!.startDate
                val endDate = productTicketResponse!!.endDate
                tv_date.visibility = View.VISIBLE
                tv_date.text = "有效日期：$startDate" + "到" + "$endDate"

                //先去设置购票类型
                setSpec()
            })

        btn_go_to_pay.text = "去结算"
        btn_go_to_pay.setEnableType(productInfo!!.stockCount)
        tv_total_price.text = getString(R.string.rmb_X, 0.0)

        // Checkout validates the date and visitors, builds specRequests from mContactsMap, submits
        // with couponIds, then routes on the pay price.
        btn_go_to_pay.setOnClickListener {
            ticketDTOList.clear()
            if (StringUtils.isEmpty(dateStr)) {
                ToastUtils.showLong("请选择日期")
                return@setOnClickListener
            }

            val contactsSize = mOperationContactsMap.size
            if (contactsSize == 0) {
                ToastUtils.showLong("请添加游客")
                return@setOnClickListener
            }

            // Example: two adult rows and one child row give totalSize 3, so exactly three
            // distinct contacts must be chosen; with only two chosen, the same toast is shown
            // again.
            if (totalSize != contactsSize) {
                ToastUtils.showLong("请添加游客")
                return@setOnClickListener
            }

            // Each SpecProductBean carries the contact count as its quantity, along with the spec
            // id, the dates and the contact list itself.
            for ((key, value) in mContactsMap) {

                if (value.size > 0) {
                    ticketDTOList.add(
                        SpecProductBean(
                            value.size, key.toLong(), dateStr!!, endDateStr, 2,
                            shopCartId = null,
                            contactsRequests =
                            value
                        )
                    )
                }
            }
            // A new 15-character uniqueKey is generated on each tap, so every submission carries
            // its own key.
            val randomString = ContactUtils.getRandomString(15)
            val orderBean = SubOrderBean(
                couponUserIds = couponIds,
                source = 1,
                orderType = productInfo!!.productType,
                specRequests = ticketDTOList,
                userAddressId = null,
                uniqueKey = randomString,
                contactsRequest = null
            )
            viewModel.submitOrder(false, orderBean).observe(this, Observer {
                // A zero pay price goes straight to the order list and finishes every listed
                // activity except MainActivity; any other amount opens the payment route with
                // orderId and days and finishes only this screen.
                if (it.payPrice == 0.0) {
                    //去订单列表
                    ARouter.getInstance().build("/order/OrderList").navigation()
                    val activityList = ActivityUtils.getActivityList()
                    for (a in activityList) {
                        if (a !is MainActivity) {
                            a.finish()
                        }
                    }
                } else {
                    //去支付
                    ARouter.getInstance().build("/order/OrderSubmit")
                        .withString("orderId", it.orderId)
                        .withInt("days", days)
                        .navigation()
                    finish()
                }
            })
        }


        // The coupon lookup asks for this merchant's coupons, using productNum equal to the number
        // of chosen contacts and the routed specId, then shows the selection dialog.
        bt_ticketOrder_coupon.setOnClickListener {

            val contactsSize = mOperationContactsMap.size
            if (StringUtils.isEmpty(dateStr)) {
                ToastUtils.showLong("请选择日期")
                return@setOnClickListener
            }

            if (contactsSize == 0) {
                ToastUtils.showLong("请添加游客")
                return@setOnClickListener
            }

            // The loading dialog is dismissed only in the observer, once the coupons arrive.
            val dailog = LoadingDailog(this)
            dailog.show()
            val productNumData = JsonArray()
            val productNumJsonObject = JsonObject()
            productNumJsonObject.addProperty(
                "productNum",
                contactsSize
            )
            productNumJsonObject.addProperty("specId", productInfo!!.specId)
            productNumData.add(productNumJsonObject)
            viewModel.getCouPon(productInfo!!.merchantId, productNumData)
                .observe(this, Observer {
                    couponDialog = CouPonSelectDialog(
                        this,
                        it,
                        object : CouPonSelectDialog.onChooseListener {
                            // On a choice, builds the same order body as checkout but with the
                            // chosen ids, and asks getCouPonPrice for a quote; couponIds is
                            // replaced only when the quote returns.
                            override fun onChoose(data: ArrayList<Int>) {


                                // A local list, separate from the field of the same name, so a
                                // quote does not disturb the checkout list.
                                val ticketDTOList = arrayListOf<SpecProductBean>()

                                for ((key, value) in mContactsMap) {

                                    if (value.size > 0) {

                                        ticketDTOList.add(
                                            SpecProductBean(
                                                value.size,
                                                key.toLong(),
                                                dateStr!!,
                                                endDateStr,
                                                2,
                                                shopCartId = null,
                                                contactsRequests =
                                                value
                                            )
                                        )
                                    }
                                }


                                val randomString = ContactUtils.getRandomString(15)
                                val orderBean = SubOrderBean(
                                    couponUserIds = data,
                                    source = 1,
                                    orderType = productInfo!!.productType,
                                    specRequests = ticketDTOList,
                                    userAddressId = null,
                                    uniqueKey = randomString,
                                    contactsRequest = null
                                )
                                viewModel.getCouPonPrice(
                                    false,
                                    orderBean
                                ).observe(this@TicketOrderActivity, Observer { price ->
                                    couponIds.clear()
                                    couponIds.addAll(data)
                                    // Shows the quoted total, coupon discount and pay price; the
                                    // pay price replaces the footer total until calculate() runs
                                    // again and hides this breakdown.
                                    tv_total_price.text =
                                        getString(R.string.rmb_X, price.payPrice)
                                    tv_order_totPrice.setTextPrice(price.totalPrice)
                                    tv_order_couPrice.setTextPrice(price.couponPrice)
                                    tv_order_payPrice.setTextPrice(price.payPrice)
                                    layout_order_Price.visibility = View.VISIBLE
                                    couponDialog.dismiss()
                                })
                            }
                        })

                    dailog.dismiss()
                    couponDialog.show()
                })


        }

        val catId = productInfo!!.catId

        tv_calendar.setOnClickListener {
            // The ticket response is passed only once getProductInfo has returned it.
            if (productTicketResponse != null) {
                ARouter.getInstance().build("/calender/Calender")
                    .withInt("productId", id)
                    .withSerializable("productTicket", productTicketResponse!!)
                    .withBoolean("isSingle", isSingle)//是否是单票
                    .navigation()
            } else {
                ARouter.getInstance().build("/calender/Calender")
                    .withInt("productId", id)
                    .withBoolean("isSingle", isSingle)//是否是单票
                    .navigation()
            }
        }


        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = OrderAdapter(this, cartItemBeans, productInfo!!.productType)

        // Only the three-argument onCalculateChanged does any work; the other callbacks are empty.
        mAdapter.setOnCheckChangeListener(object : CartOnCheckChangeListener(
            recyclerView,
            mAdapter as CartAdapter<*>
        ) {
            override fun onCalculateChanged(cartItemBean: ICartItem) {
            }

            override fun onCalculateChangedNew(cartItemBean: ICartItem) {
            }

            override fun onCalculateChanged(cartItemBean: ICartItem, postion: Int) {

                // Group rows act as counters. When isAdd is set, an empty ChildBean is inserted
                // just below the group at position + 1, with groupId pointing back to the spec.
                // Otherwise the spec's last contact is dropped from both maps and the child row
                // below the group is removed.
                if (cartItemBean is GroupBean) {
                    if (cartItemBean.isAdd) {
                        val childBean = ChildBean()
                        childBean.itemType = 2
                        childBean.isChecked = false
                        childBean.groupId = cartItemBean.specsId

                        mAdapter.addChild(postion + 1, childBean)
                    } else {

                        // The !! relies on setSpec having added a list for every spec id.
                        val tourists = mContactsMap[cartItemBean.specsId.toInt()]!!

                        if (tourists.size > 0) {
                            val touristsBean = tourists[tourists.size - 1]
                            mOperationContactsMap.remove(touristsBean.id)
                            if (mContactsSize > 0) {
                                mContactsSize--
                            }

                            tourists.removeAt(tourists.size - 1)
                        }




                        mAdapter.removeChildNoDeleteLast(postion + 1)
                    }


                    // Totals are recomputed after each add or remove, so totalSize matches the
                    // visible counts.
                    calculate()
                } else if (cartItemBean is ChildBean) {
                    //跳到添加用户界面
                    addContactPostion = postion
                    // A tap on a child row records its position and opens the contacts picker in
                    // add mode; the result comes back through "contacts_data".
                    LogUtils.e("onCalculateChanged = $postion")
                    ARouter.getInstance().build("/contacts/Contacts")
                        .withBoolean("isAdd", true)
                        .navigation()
                }
            }
        })

        recyclerView.setAdapter(mAdapter)

    }

    // Resets totalSize and totalPrice and recomputes them from the group rows (itemType 1). It
    // hides the coupon breakdown, since any earlier quote no longer matches the new counts.
    private fun calculate() {

        layout_order_Price.visibility = View.GONE
        totalPrice = 0.0
        totalSize = 0

        mAdapter.data?.let {
            for (item in it) {
                if (item.itemType == 1) {
                    val cartItemBean = item as GroupBean
                    totalSize += cartItemBean.group_amount

                    //如果是酒店的话，需要选入住 离店日期。
                    if (productInfo!!.productType == 3 && days != -1) {
                        // Example: for rooms with days 2, price 300 and amount 2, this adds 2 ×
                        // 300 × 2 = 1200; before a range is picked (days -1), only price times
                        // amount is added.
                        if (cartItemBean.group_amount > 0) {
                            val d = days.toDouble()
                            totalPrice += d * cartItemBean.group_price * cartItemBean.group_amount

                        }
                    } else {

                        LogUtils.e("groupBean group_amount  + " + cartItemBean.group_amount + "  总的size" + totalSize)

                        if (cartItemBean.group_amount > 0) {
                            totalPrice += cartItemBean.group_price * cartItemBean.group_amount
                        }
                    }

                }
            }

        }
        tv_total_price.text = getString(R.string.rmb_X, totalPrice)
    }

    // Rebuilds the adapter list with one GroupBean of itemType 1 per spec, and gives each spec an
    // empty contact list. If the spec list is null, cartItemBeans is still cleared but the adapter
    // is left untouched.
    private fun setSpec() {
        cartItemBeans.clear()
        //循环添加购物车
        val productSpecResponseList = productInfo!!.productSpecResponseList
        if (productSpecResponseList != null) {
            for (specProductResponse in productSpecResponseList) {
                val groupBean = GroupBean()
                groupBean.group_name = specProductResponse.productSpecs
                groupBean.isChecked = true
                groupBean.group_price = specProductResponse.platFormPrice
                groupBean.itemId = specProductResponse.id
                groupBean.itemType = 1
                groupBean.specsId = specProductResponse.id
                groupBean.limitNum = specProductResponse.limitNum

                cartItemBeans.add(groupBean)


                // Assigning a new list discards any contacts previously attached to that spec.
                mContactsMap[specProductResponse.id.toInt()] = ArrayList()

            }
            //刷新
            mAdapter.setNewData(cartItemBeans.toList())
            mAdapter.notifyDataSetChanged()
        }
    }

    // Wires three bus events: a picked contact, a deleted contact id and a picked date.
    override fun initData() {

        LiveDatabus.getInstance().with("contacts_data", ContactsBean::class.java)
            .observe(this, Observer { contactsBean: ContactsBean ->

                if (mOperationContactsMap.containsKey(contactsBean.id)) {
                    // A contact already in mOperationContactsMap is refused with a toast.
                    ToastUtils.showLong("不能添加重复联系人")
                    return@Observer
                }

                mOperationContactsMap[contactsBean.id] = contactsBean


                // The contact is already registered in mOperationContactsMap at this point; the
                // row at addContactPostion is filled in only if it is a child row.
                val cartItemBean = mAdapter.data[addContactPostion]

                if (cartItemBean is ChildBean) {


                    LogUtils.e("父类的id " + cartItemBean.groupId)


                    val name = contactsBean.name
                    val phone = contactsBean.phone
                    val idCardNo = contactsBean.idCardNo
                    cartItemBean.name = name
                    cartItemBean.phone = phone
                    cartItemBean.idCard = idCardNo

                    val touristsBean = TicketContactsBean(
                        contactsBean.id,
                        name,
                        phone,
                        idCardNo,
                        1
                    )
                    mContactsSize++

                    val tourists =
                        mContactsMap[cartItemBean.groupId.toInt()]
                    // groupId was set from specsId when the child row was added, so this finds
                    // that spec's list.
                    tourists!!.add(touristsBean)
                }
                mAdapter.notifyDataSetChanged()
            })


        // The deletion event carries a contact id. The contact's entry is removed from its spec
        // list, and its name is cleared on child rows; both matches are made by name.
        LiveDatabus.getInstance().with("del_contacts_data", Int::class.java)
            .observe(this, Observer { integer: Int ->

                val removeData = mOperationContactsMap[integer]
                if (removeData != null) {

                    val tourists =
                        mContactsMap[removeData.groupId.toInt()]
                    if (tourists != null) {
                        val iterator = tourists.iterator()
                        while (iterator.hasNext()) {
                            val touristsBean = iterator.next()
                            if (removeData.name == touristsBean.name) {
                                iterator.remove()
                                if (mContactsSize > 0) {
                                    mContactsSize--
                                }
                            }
                        }
                    }

                    mAdapter.data.forEach {

                        if (it is ChildBean) {
                            if (it.name == removeData.name) {
                                val index = mAdapter.data.indexOf(it)
                                it.name = null
                                mAdapter.data[index] = it
                            }
                        }
                    }
                }
                // Runs even when no entry was found, in which case it changes nothing.
                mOperationContactsMap.remove(integer)
                mAdapter.notifyDataSetChanged()

            })

        LiveDatabus.getInstance().with("SelectDate", String::class.java)
            .observe(this, Observer {
                // For rooms the event text is "start,end": the two parts set the range, days is
                // computed from them, and totals are recalculated per night. Other products take
                // the whole text as a single date.
                if (productInfo!!.productType == 3) {
                    val dates = it.split(",")
                    dateStr = dates[0]
                    endDateStr = dates[1]
                    tv_calendar.text = "入住:" + dateStr + "  离店:" + endDateStr
                    days = ContactUtils.compareDate(dateStr!!, endDateStr!!, 0)

                    calculate()
                } else {
                    tv_calendar.text = it
                    dateStr = it
                }
            })


    }

    override fun onRetryBtnClick() {

    }


    override fun layoutId(): Int {
        return R.layout.activity_order
    }
}
