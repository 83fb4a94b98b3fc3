/*
 * Exposes order, payment, address, product and coupon calls to the UI, each as a LiveData holder
 * that the caller observes. Every public method passes its request body to BaseViewModel.launchGo,
 * which writes the repository result into the holder, and returns that holder. Some holders are
 * fields shared across methods: submitOrder and payAtStore share one, the two address lookups
 * share one, and the three order-list loaders share one. Other methods build a new holder per
 * call, so each caller sees only its own result. A new observer of a shared holder first receives
 * whatever value the last call stored there.
 */
package app.talnetec.com.talnetec.ui.order

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.address.AddressRepository
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.ui.commodity.CommodityRepository
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.commodity.data.ProductExtent
import app.talnetec.com.talnetec.ui.coupon.UseCouPon
import app.talnetec.com.talnetec.ui.order.bean.OrderInfo
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.ui.order.bean.Payment
import app.talnetec.com.talnetec.ui.order.bean.ProductTransport
import app.talnetec.com.talnetec.ui.order.bean.SubOrderBean
import app.talnetec.com.talnetec.ui.order.orderlist.OrderListRepository
import app.talnetec.com.talnetec.ui.order.suborder.CouPonPrice
import app.talnetec.com.talnetec.ui.shopingcart.ShoppingCartRepository
import app.talnetec.com.talnetec.ui.shopingcart.bean.RequestBodyData
import app.talnetec.com.talnetec.ui.shopingcart.bean.ShopCartToProductInfoData

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseViewModel
import com.talnetec.lib.sku.specSelect.bean.ProductSpec

class OrderViewModel : BaseViewModel() {

    /**
     * Each repository is built only on first access through lazy, so a screen that uses just one
     * feature never builds the others.
     */
    private val orderRepository by lazy { OrderRepository() }
    private val payRepository by lazy { PayRepository() }

    private val shoppingCartRepository by lazy { ShoppingCartRepository() }
    /**
     * Holds the product summary that getProductOrderInfo builds from the shopping-cart lines.
     */
    private val mShopCartToProductInfoList = MutableLiveData<ShopCartToProductInfoData>()

    private val addressRepository by lazy { AddressRepository() }
    /**
     * Shared by getOrderAddress and getDefAddress: whichever result arrives last is the value
     * every observer of this holder sees.
     */
    private val mAddressLiveData = MutableLiveData<Address>()

    private val orderListRepository by lazy { OrderListRepository() }
    /**
     * Shared by getOrderListToSingle, getOrderList and getAllOrderList, so a page from one loader
     * replaces the page from another; callers that mix filters must track which request they
     * issued.
     */
    private val mOrderListLiveData = MutableLiveData<ListData<OrderInfoBean>>()
    /**
     * Delete, cancel and receipt each keep their own holder, so the result of one action never
     * reaches observers of another.
     */
    private val mDeleteOrder = MutableLiveData<String>()
    private val mCancelOrder = MutableLiveData<String>()
    private val mReceiptOrder = MutableLiveData<String>()

    /**
     * Written by both submitOrder and payAtStore, so an observer of either call also receives the
     * other call's OrderInfo.
     */
    private val mOrderInfoLiveData = MutableLiveData<OrderInfo>()
    private val mOrderInfoBeanLiveData = MutableLiveData<OrderInfoBean>()
    private val mOrderDetailLiveData = MutableLiveData<OrderInfoBean>()
    private val mOrderWechatPayLiveData = MutableLiveData<OrderWechatResponse>()
    private val mPaymentLiveData: MutableLiveData<ArrayList<Payment>> = MutableLiveData<ArrayList<Payment>>()

    private val commodityRepository by lazy { CommodityRepository() }

    private val mProductSpecLiveData = MutableLiveData<List<ProductSpec>>()
    private val mProductTransportLiveData = MutableLiveData<List<ProductTransport>>()
    private val mCommodityProductInfoLiveData = MutableLiveData<CommodityProductInfo>()
    private val mProductExtentLiveData = MutableLiveData<ProductExtent>()

    /**
     * Loads extra product data by id into the single extent holder, which repeated calls
     * overwrite.
     */
    fun getProductExtent(refresh: Boolean = false, id: Int): MutableLiveData<ProductExtent> {
        launchGo({
            mProductExtentLiveData.value = commodityRepository.getProductExtent(id)
        })
        return mProductExtentLiveData
    }


    fun getProductInfo(
        refresh: Boolean = false,
        mPanelPageId: Int,
        merchantPage: Long
    ): MutableLiveData<CommodityProductInfo> {
        // The result is assigned with value, not postValue, and LiveData only accepts value from
        // the main thread, so the block has to be resumed there.
        launchGo({
            mCommodityProductInfoLiveData.value =
                commodityRepository.getProductInfo(mPanelPageId, merchantPage)
        })
        return mCommodityProductInfoLiveData
    }

    /**
     * Sends the selected cart lines to the shopping-cart repository and publishes the product and
     * price data it returns for the order screen.
     */
    fun getProductOrderInfo(
        refresh: Boolean = false,
        data: List<RequestBodyData>
    ): MutableLiveData<ShopCartToProductInfoData> {
        launchGo({
            mShopCartToProductInfoList.value =
                shoppingCartRepository.getProductOrderInfo(data)
        })
        return mShopCartToProductInfoList
    }

    /**
     * Submits the order built from SubOrderBean; the OrderInfo result lands in the holder that
     * payAtStore also uses.
     */
    fun submitOrder(
        refresh: Boolean = false,
        subOrderData: SubOrderBean
    ): MutableLiveData<OrderInfo> {
        launchGo({
            mOrderInfoLiveData.value = orderRepository.submitOrder(subOrderData)
        })
        return mOrderInfoLiveData
    }

    /**
     * Unlike submitOrder, this returns a new holder on every call, so two overlapping submissions
     * never overwrite each other's OrderInfo.
     */
    fun submitLinesOrder(subOrderData: String): MutableLiveData<OrderInfo> {
        val data = MutableLiveData<OrderInfo>()
        launchGo({
            data.value = orderRepository.submitLineOrder(subOrderData)
        })
        return data
    }

    /**
     * Creates an in-store payment order from the merchant id and the total, publishing the
     * OrderInfo through the holder that submitOrder shares.
     */
    fun payAtStore(
        refresh: Boolean = false,
        merchantId: Int,
        allTotalPrice: Double
    ): MutableLiveData<OrderInfo> {
        launchGo({
            mOrderInfoLiveData.value =
                orderRepository.payAtStore(merchantId, allTotalPrice)
        })
        return mOrderInfoLiveData
    }

    /**
     * Stores the detail in mOrderInfoBeanLiveData; a second lookup for another order id replaces
     * the first.
     */
    fun getOrderDetail(refresh: Boolean = false, orderId: String): MutableLiveData<OrderInfoBean> {
        launchGo({
            mOrderInfoBeanLiveData.value = orderRepository.getOrderDetail(orderId)
        })
        return mOrderInfoBeanLiveData
    }

    /**
     * The only method outside the list loaders that uses refresh, passing it on to the
     * repository's getPayment.
     */
    fun getPayment(refresh: Boolean = false): MutableLiveData<ArrayList<Payment>> {
        launchGo({
            mPaymentLiveData.value = orderRepository.getPayment(refresh)
        })
        return mPaymentLiveData
    }

    //微信支付
    fun orderPay(
        refresh: Boolean = false, payType: String,
        orderId: String,
        productName: String,
        totalPrice: Double,
        payPrice: Double,
        payPassword: String = ""
    ): MutableLiveData<OrderWechatResponse> {
        // A new holder per payment attempt keeps the response of a retried or repeated payment
        // apart from earlier ones.
        val data = MutableLiveData<OrderWechatResponse>()
        launchGo({
            // Arguments are forwarded unchanged and in the same order to PayRepository.orderPay,
            // so the repository alone decides how payType and payPassword are used.
            data.value =
                payRepository.orderPay(
                    payType,
                    orderId,
                    productName,
                    totalPrice,
                    payPrice,
                    payPassword
                )
        })
        return data
    }


    /**
     * Looks up the address stored on an existing order; it shares its holder with getDefAddress.
     */
    fun getOrderAddress(orderId: String): MutableLiveData<Address> {
        launchGo({
            mAddressLiveData.value = addressRepository.getOrderAddress(orderId)
        })
        return mAddressLiveData
    }

    /**
     * Fetches the spec list for a product id; repeated calls replace the list held for the
     * previous id.
     */
    fun getProductSpec(refresh: Boolean = false, id: Int): MutableLiveData<List<ProductSpec>> {
        launchGo({
            mProductSpecLiveData.value = commodityRepository.getProductSpec(id)
        })
        return mProductSpecLiveData
    }

    fun getProductTransport(
        refresh: Boolean = false,
        id: Int
    ): MutableLiveData<List<ProductTransport>> {
        launchGo({
            // Transport options come from the order repository, while spec, extent and info come
            // from the commodity repository.
            mProductTransportLiveData.value = orderRepository.getProductTransport(id)
        })
        return mProductTransportLiveData
    }

    /**
     * Publishes the user's default address into the address holder that getOrderAddress also
     * writes.
     */
    fun getDefAddress(): MutableLiveData<Address> {
        launchGo({
            mAddressLiveData.value = addressRepository.getUserDefaultAddress()
        })
        return mAddressLiveData
    }

    fun getOrderListToSingle(
        refresh: Boolean = false,
        type: Int,
        pageNo: Int
    ): MutableLiveData<ListData<OrderInfoBean>> {
        launchGo({
            mOrderListLiveData.value = orderListRepository.getOrderListToSingle(type, pageNo)
        }, isShowLoading = refresh)//是否显示loading
        return mOrderListLiveData
    }

    /**
     * Loads one page of orders filtered by the given list of ints and writes it into the shared
     * list holder.
     */
    fun getOrderList(
        refresh: Boolean = false,
        jsonArray: ArrayList<Int>,
        pageNo: Int
    ): MutableLiveData<ListData<OrderInfoBean>> {
        launchGo({
            mOrderListLiveData.value = orderListRepository.getOrderList(jsonArray, pageNo)
        }, isShowLoading = refresh)
        return mOrderListLiveData
    }

    /**
     * Unfiltered list: only the page number goes to the repository.
     */
    fun getAllOrderList(
        refresh: Boolean = false,
        pageNo: Int
    ): MutableLiveData<ListData<OrderInfoBean>> {
        launchGo({
            mOrderListLiveData.value = orderListRepository.getAllOrderList(pageNo)
        }, isShowLoading = refresh)//是否显示loading
        return mOrderListLiveData
    }


    /**
     * The string that deleteOrder returns is published as is; callers read the result from the
     * holder, not from a thrown error.
     */
    fun deleteOrder(refresh: Boolean = false, id: String): MutableLiveData<String> {
        launchGo({
            mDeleteOrder.value = orderListRepository.deleteOrder(id)
        })
        return mDeleteOrder
    }

    fun cancelOrder(refresh: Boolean = false, id: String): MutableLiveData<String> {
        launchGo({
            mCancelOrder.value = orderListRepository.cancelOrder(id)
        })
        return mCancelOrder
    }
    /**
     * Refund gets a new holder per call, while delete, cancel and receipt reuse their field
     * holders.
     */
    fun refundOrder(refresh: Boolean = false, id: String, refundContent: String): MutableLiveData<String> {
        val data =MutableLiveData<String>()
        launchGo({
            data.value = orderListRepository.refundOrder(id, refundContent)
        })
        return data
    }

    fun receiptOrder(refresh: Boolean = false, id: String): MutableLiveData<String> {
        launchGo({
            mReceiptOrder.value = orderListRepository.receiptOrder(id)
        })
        return mReceiptOrder
    }

    /**
     * Sends the JsonObject unchanged to commitROrder and returns a holder that is never shared.
     */
    fun commitROrder(
        jsonObject: JsonObject
    ): MutableLiveData<CommitOrderResponse> {
        var commitOrder =
            MutableLiveData<CommitOrderResponse>()
        launchGo({
            commitOrder.value = orderRepository.commitROrder(jsonObject)
        })
        return commitOrder
    }

    /**
     * Each call gets its own holder, so two screens asking for logistics of different orders do
     * not see each other's result.
     */
    fun getLogistics(orderId: String): MutableLiveData<String> {
        var logistics = MutableLiveData<String>()
        launchGo({
            logistics.value = orderRepository.getLogistics(orderId)
        })
        return logistics
    }

    /**
     * Sends the merchant id and the product JsonArray to the repository and publishes the coupon
     * list in a new holder.
     */
    fun getCouPon(
        merchantId: Int,
        productJsonArray: JsonArray
    ): MutableLiveData<ArrayList<UseCouPon>> {
        val data = MutableLiveData<ArrayList<UseCouPon>>()

        launchGo({
            data.value = orderRepository.getCouPon(merchantId, productJsonArray)
        })
        return data
    }

    fun getCouPonPrice(
        b: Boolean,
        subOrderBean: SubOrderBean
    ): MutableLiveData<CouPonPrice> {
        val data = MutableLiveData<CouPonPrice>()

        launchGo({
            // Only subOrderBean is sent to the repository; the price comes back in a holder made
            // for this call.
            data.value = orderRepository.getCouPonPrice(subOrderBean)
        })
        return data
    }
}
