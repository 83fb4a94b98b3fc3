/*
 * Fills the product detail screen from a loaded ProductDetails and wires its buy, group-buy and
 * flash-sale controls. The observer first stores the value into the activity's productDetails
 * field. Later timers and click listeners read that field, so they use whatever value it holds
 * when they fire. The method then sets the stock and sales labels and the buttons for group
 * buying. After that it chooses flash-sale behaviour by secKillStatu, starting countdowns that
 * post UI changes. Last, it loads the title, the HTML description and the banner images.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import android.os.CountDownTimer
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.ProductDetails
import app.talnetec.com.talnetec.utils.WebviewContantUtils
import app.talnetec.com.talnetec.utils.intervalHHMMSS
import app.talnetec.com.talnetec.utils.setTextPriceSize

import com.blankj.utilcode.util.ToastUtils
import com.youth.banner.Banner

import java.util.Timer
import java.util.TimerTask

/**
 * Holds the activity it updates, so every view lookup and every piece of state (productDetails,
 * stockCount, duration, timer) lives on that activity.
 */
internal class ProductDetailsObserver(private val activity: CommunityProductDetailsActivity) : Observer<ProductDetails> {

    /**
     * A null value throws at the first `!!`, so callers must only post loaded details. Each call
     * runs all the view setup again and starts new timers.
     */
    override fun onChanged(productDetails: ProductDetails?) {
        activity.productDetails = productDetails!!
        val tv_stockNum = activity.findViewById<View>(R.id.tv_stockNum) as TextView
        tv_stockNum.setText("库存:" + activity.productDetails.stockCount)

        // For id 105: 105 % 99 = 6, 6 + 123 = 129, 129 × 6 = 774, 105 % 10 = 5, 774 × 5 = 3870, so
        // the label shows 3870 plus saleCount. When id % 99 or id % 10 is 0, only saleCount shows.
        val tv_saleNum = activity.findViewById<View>(R.id.tv_saleNum) as TextView
        // The shown sales figure adds an offset derived from the product id to the real sale count
        tv_saleNum.setText("已售:" + ((activity.productDetails.id % 99 + 123) * (activity.productDetails.id % 99) * (activity.productDetails.id % 10) + activity.productDetails.saleCount))
        // Copies the stock into the activity's own field, which stays separate from
        // productDetails.stockCount.
        activity.stockCount = activity.productDetails.stockCount
        // With zero or negative stock, the add-to-cart and buy controls stop taking clicks, and
        // the group-buy and buy labels turn gray. Later branches may call setOnClickListener on
        // the buy button, which makes it clickable again; that is why they check stock again
        // afterwards.
        if (activity.productDetails.stockCount <= 0) {
            ToastUtils.showShort("商品库存不足，无法购买")

            val addCar = activity.findViewById<View>(R.id.bt_productDetails_addCar) as LinearLayout
            addCar.setClickable(false)
            val bt_communityDetails_gotoOrder = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
            bt_communityDetails_gotoOrder.setClickable(false)
            val bt_productDetails_groupbuy = activity.findViewById<View>(R.id.bt_productDetails_groupbuy) as TextView
            bt_productDetails_groupbuy.setTextColor(activity.applicationContext.resources.getColor(R.color.gray999999))
            val bt_productDetails_buy = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
            bt_productDetails_buy.setTextColor(activity.applicationContext.resources.getColor(R.color.gray999999))
        }
        // For a product without group buying, the group button is grayed, made unclickable and
        // marked as unsupported. The buy button and the main price label both show platFormPrice.
        if (!activity.productDetails.isGroup) {
            val bt_productDetails_groupbuy = activity.findViewById<View>(R.id.bt_productDetails_groupbuy) as TextView
            bt_productDetails_groupbuy.background = activity.applicationContext.resources.getDrawable(R.color.gray999999)
            val bt_communityDetails_pintuan = activity.findViewById<View>(R.id.bt_productDetails_groupbuy) as TextView
            bt_communityDetails_pintuan.isClickable = false
            val tv_communityHomeDetails_groupPrice = activity.findViewById<View>(R.id.bt_productDetails_groupbuy) as TextView
            tv_communityHomeDetails_groupPrice.text = "发起拼团\n暂不支持"
            val tv_communityHomeDetails_buyPrice = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
            tv_communityHomeDetails_buyPrice.text = "立即购买\n￥" + activity.productDetails.platFormPrice
            val tv_communityHomeDetails_buy = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
            tv_communityHomeDetails_buy.background = activity.applicationContext.resources.getDrawable(R.color.red_btn)
            val tv_communityHomeDetails_price = activity.findViewById<View>(R.id.tv_productDetails_price) as TextView
            tv_communityHomeDetails_price.setTextPriceSize(productDetails!!.platFormPrice)
        } else {
            // The group-buy countdown runs only when no flash sale is in progress (status 1).
            // During a flash sale the seckill branch below owns the buy button and hides the group
            // button.
            if (activity.productDetails.secKillStatu != 1) {
                val bt_communityDetails_pintuan = activity.findViewById<View>(R.id.bt_communityDetails_pintuan) as LinearLayout
                bt_communityDetails_pintuan.visibility = View.VISIBLE
                val tv_communityHomeDetails_groupPrice = activity.findViewById<View>(R.id.bt_productDetails_groupbuy) as TextView
                tv_communityHomeDetails_groupPrice.text = "发起拼团\n￥" + productDetails!!.productSpecGroup.groupPrice
                val tv_communityHomeDetails_buyPrice = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
                tv_communityHomeDetails_buyPrice.text = "立即购买\n￥" + activity.productDetails.platFormPrice
                val tv_communityHomeDetails_price = activity.findViewById<View>(R.id.tv_productDetails_price) as TextView
                tv_communityHomeDetails_price.setTextPriceSize(productDetails!!.productSpecGroup.groupPrice)
                // duration is a counter on the activity, set from the group spec, that the timer
                // counts down one step per tick.
                activity.duration = productDetails!!.productSpecGroup.duration
                // A daemon Timer runs on a background thread, so each tick hops to the UI thread
                // before it changes views. The first run comes after 100 ms and the next ones
                // every 60 s. With duration 3, the ticks leave 2 (at about 0.1 s), 1 (about 60.1
                // s) and 0 (about 120.1 s). At 0 the timer cancels itself, labels the group as
                // ended and disables the group button.
                activity.timer = Timer(true)
                activity.timer.schedule(object : TimerTask() {
                    override fun run() {
                        activity.runOnUiThread {
                        activity.duration--
                        if (activity.duration <= 0) {
                            activity.timer!!.cancel()
                            val tv_productDetails_duration = activity.findViewById<View>(R.id.tv_productDetails_duration) as TextView
                            tv_productDetails_duration.text = "拼团结束"
                            val bt_productDetails_groupbuy = activity.findViewById<View>(R.id.bt_productDetails_groupbuy) as TextView
                            bt_productDetails_groupbuy.isClickable = false
                            bt_productDetails_groupbuy.background = activity.applicationContext.resources.getDrawable(R.color.gray999999)
                        } else {
                            val tv_productDetails_duration = activity.findViewById<View>(R.id.tv_productDetails_duration) as TextView
                            tv_productDetails_duration.text = getAssembleDuration(activity.duration)
                        }
                        }
                    }
                }, 100, 60000)
            }
        }

        // Status 1 is a running flash sale, counted down to its end. Status 2 is an upcoming one,
        // counted down to its start. Any other value leaves the flash-sale views untouched.
        when (activity.productDetails.secKillStatu) {
            1 -> {
                val layout_productDetails_skill = activity.findViewById<View>(R.id.layout_productDetails_skill) as RelativeLayout
                layout_productDetails_skill.visibility = View.VISIBLE
                val bt_productDetails_groupbuy = activity.findViewById<View>(R.id.bt_productDetails_groupbuy) as TextView
                bt_productDetails_groupbuy.visibility = View.GONE
                val tv_productDetails_buy = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
                tv_productDetails_buy.background = activity.applicationContext.resources.getDrawable(R.color.red_btn)
                val tv_productDetails_skillPrice = activity.findViewById<View>(R.id.tv_productDetails_skillPrice) as TextView
                tv_productDetails_skillPrice.setTextPriceSize(activity.productDetails.productSeckill.secKillPrice)
                // Counts productSeckill.seconds converted to milliseconds, updating the label
                // every second with the remaining time from intervalHHMMSS. Multiplying by 1000L
                // produces a Long, which keeps a large second count from overflowing Int.
                object : CountDownTimer(activity.productDetails.productSeckill.seconds * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val tv_productDetails_skillTime = activity.findViewById<View>(R.id.tv_productDetails_skillTime) as TextView
                        tv_productDetails_skillTime.text = "距结束 " + intervalHHMMSS(millisUntilFinished)
                    }

                    // When the sale ends, the buy button switches from the seckill purchase to the
                    // plain purchase in activity.onlyBuy. The stock check comes after
                    // setOnClickListener because that call turns clickability back on.
                    override fun onFinish() {
                        val tv_productDetails_skillTime = activity.findViewById<View>(R.id.tv_productDetails_skillTime) as TextView
                        tv_productDetails_skillTime.text = "秒杀结束"
                        val bt_productDetails_buy = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
                        bt_productDetails_buy.setOnClickListener { activity.onlyBuy() }
                        if (activity.productDetails.stockCount <= 0) {
                            bt_productDetails_buy.isClickable = false
                        }
                    }

                }.start()
                // The button text and seckill click handler are set right after start(), so they
                // apply at once. onFinish replaces this handler later.
                val tv_productDetails_buy1 = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
                tv_productDetails_buy1.text = "参与秒杀 ￥" + activity.productDetails.productSeckill.secKillPrice
                val bt_productDetails_buy = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
                bt_productDetails_buy.setOnClickListener {
                    activity.goSkillBuy(activity.productDetails.productSeckill.id,
                            activity.productDetails.productSeckill.timesLimitNum, activity.productDetails.productSeckill.secKillPrice)
                }
                // Must follow setOnClickListener, which re-enables clicks, so that an out-of-stock
                // product stays unbuyable.
                if (activity.productDetails.stockCount <= 0) {
                    bt_productDetails_buy.isClickable = false
                }
            }
            // Before the sale starts, only the price and the countdown to the start are shown. The
            // seckill purchase handler is attached in onFinish, once the countdown ends.
            2 -> {
                val layout_productDetails_skill1 = activity.findViewById<View>(R.id.layout_productDetails_skill) as RelativeLayout
                layout_productDetails_skill1.visibility = View.VISIBLE
                val tv_productDetails_skillPrice1 = activity.findViewById<View>(R.id.tv_productDetails_skillPrice) as TextView
                tv_productDetails_skillPrice1.setTextPriceSize(activity.productDetails.productSeckill.secKillPrice)
                object : CountDownTimer(activity.productDetails.productSeckill.seconds * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val tv_productDetails_skillTime = activity.findViewById<View>(R.id.tv_productDetails_skillTime) as TextView
                        tv_productDetails_skillTime.text = "距开始 " + intervalHHMMSS(millisUntilFinished)
                    }

                    override fun onFinish() {
                        val tv_productDetails_skillTime = activity.findViewById<View>(R.id.tv_productDetails_skillTime) as TextView
                        tv_productDetails_skillTime.text = "秒杀开始"
                        val bt_productDetails_buy = activity.findViewById<View>(R.id.bt_productDetails_buy) as TextView
                        bt_productDetails_buy.setOnClickListener {
                            activity.goSkillBuy(activity.productDetails.productSeckill.id,
                                    activity.productDetails.productSeckill.timesLimitNum, activity.productDetails.productSeckill.secKillPrice)
                        }
                        // The out-of-stock check again comes after attaching the listener, for the
                        // same reason as above.
                        if (activity.productDetails.stockCount <= 0) {
                            bt_productDetails_buy.isClickable = false
                        }
                    }

                }.start()
            }
            else -> {
            }
        }

        val tv_productDetails_name = activity.findViewById<View>(R.id.tv_productDetails_name) as TextView
        tv_productDetails_name.setText(productDetails!!.title)
        // The description is passed through WebviewContantUtils to produce an HTML page. It is
        // then loaded with a null base URL, so relative links in it have no base to resolve
        // against.
        val html = WebviewContantUtils.getFormatWebString(productDetails!!.productDesc)
        val tv_productDetails_details = activity.findViewById<View>(R.id.tv_productDetails_details) as WebView
        tv_productDetails_details!!.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)

        // The banner is given the growing list and restarted on each pass. With three images it
        // starts with 1, then 2, then all 3. An empty image list leaves the banner unconfigured.
        val listImg = ArrayList<String>()
        for (list in productDetails!!.productImgList) {
            listImg.add(list.imageUrl)
            val banner_productdetails = activity.findViewById<View>(R.id.banner_productdetails) as Banner
            banner_productdetails.setImages(listImg)
            banner_productdetails.start()
        }

    }
}
