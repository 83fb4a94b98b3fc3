/*
 * Shows a bottom dialog with six fixed purchase quantities, each priced as price times that
 * quantity, and reports the chosen quantity through buyGiftListener.onBuy. onCreate fills the six
 * price labels and wires each option. Tapping an option clears every highlight via clearSelect,
 * highlights itself, stores its quantity in buyCount and rewrites the buy button's total. The buy
 * button then passes buyCount unchanged. show() docks the window full width at the bottom, and the
 * dialog never dismisses itself after a buy tap.
 */
package app.talnetec.com.talnetec.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.talnetec.com.talnetec.R

class LiveGiftBuyDialog(context: Context,
                        var price: Double,
                        var listener: buyGiftListener)
    : Dialog(context, R.style.Dialog_Bottom) {

    /**
     * Starts at 60, the same quantity as option 2, so the first total matches that option until
     * another one is tapped. It only ever takes one of the six fixed values.
     */
    private var buyCount = 60
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_livegift_buy);
        setCanceledOnTouchOutside(true)
        val window = this.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        // Sends whatever buyCount holds at tap time. The dialog stays open, so the listener
        // handles the purchase and dismissal.
        findViewById<TextView>(R.id.bt_gift_count_buy).setOnClickListener {
            listener.onBuy(buyCount)
        }
        findViewById<LinearLayout>(R.id.bt_gift_count_buy1).setOnClickListener {
            // clearSelect must run before the new highlight is set, otherwise the previously
            // chosen option would stay highlighted too.
            clearSelect()
            this.findViewById<LinearLayout>(R.id.bt_gift_count_buy1).background = context.resources.getDrawable(R.drawable.bg_gray_radius_orange)
            buyCount = 10
            // Totals are Double products printed with Kotlin's default formatting. For example,
            // price 2.0 with buyCount 10 gives 20.0, so the text ends in "20.0元".
            findViewById<TextView>(R.id.bt_gift_count_buy).text = "立即充值${price * buyCount}元"
        }
        findViewById<LinearLayout>(R.id.bt_gift_count_buy2).setOnClickListener {
            clearSelect()
            this.findViewById<LinearLayout>(R.id.bt_gift_count_buy2).background = context.resources.getDrawable(R.drawable.bg_gray_radius_orange)
            buyCount = 60
            findViewById<TextView>(R.id.bt_gift_count_buy).text = "立即充值${price * buyCount}元"

        }
        findViewById<LinearLayout>(R.id.bt_gift_count_buy3).setOnClickListener {
            clearSelect()
            this.findViewById<LinearLayout>(R.id.bt_gift_count_buy3).background = context.resources.getDrawable(R.drawable.bg_gray_radius_orange)
            buyCount = 300
            findViewById<TextView>(R.id.bt_gift_count_buy).text = "立即充值${price * buyCount}元"

        }
        findViewById<LinearLayout>(R.id.bt_gift_count_buy4).setOnClickListener {
            clearSelect()
            this.findViewById<LinearLayout>(R.id.bt_gift_count_buy4).background = context.resources.getDrawable(R.drawable.bg_gray_radius_orange)
            buyCount = 2980
            findViewById<TextView>(R.id.bt_gift_count_buy).text = "立即充值${price * buyCount}元"

        }
        findViewById<LinearLayout>(R.id.bt_gift_count_buy5).setOnClickListener {
            clearSelect()
            this.findViewById<LinearLayout>(R.id.bt_gift_count_buy5).background = context.resources.getDrawable(R.drawable.bg_gray_radius_orange)
            buyCount = 5180
            findViewById<TextView>(R.id.bt_gift_count_buy).text = "立即充值${price * buyCount}元"

        }
        findViewById<LinearLayout>(R.id.bt_gift_count_buy6).setOnClickListener {
            clearSelect()
            this.findViewById<LinearLayout>(R.id.bt_gift_count_buy6).background = context.resources.getDrawable(R.drawable.bg_gray_radius_orange)
            buyCount = 9990
            findViewById<TextView>(R.id.bt_gift_count_buy).text = "立即充值${price * buyCount}元"
        }
        // These labels repeat the six quantities used in the click handlers. Changing a quantity
        // means editing both places, or the listed price will disagree with the buyCount that is
        // sent.
        findViewById<TextView>(R.id.tv_gift_count_buy1).text="${price * 10}元"
        findViewById<TextView>(R.id.tv_gift_count_buy2).text="${price * 60}元"
        findViewById<TextView>(R.id.tv_gift_count_buy3).text="${price * 300}元"
        findViewById<TextView>(R.id.tv_gift_count_buy4).text="${price * 2980}元"
        findViewById<TextView>(R.id.tv_gift_count_buy5).text="${price * 5180}元"
        findViewById<TextView>(R.id.tv_gift_count_buy6).text="${price * 9990}元"
        // Sets the starting button text from the default buyCount. For example, price 2.0 shows a
        // total of 120.0.
        findViewById<TextView>(R.id.bt_gift_count_buy).text = "立即充值${price * buyCount}元"
    }

    /**
     * Resets all six options to the plain background. Any added option must be listed here, or it
     * would stay highlighted after another one is chosen.
     */
    private fun clearSelect() {
        findViewById<LinearLayout>(R.id.bt_gift_count_buy1).background = context.resources.getDrawable(R.drawable.bg_gray_radius)
        findViewById<LinearLayout>(R.id.bt_gift_count_buy2).background = context.resources.getDrawable(R.drawable.bg_gray_radius)
        findViewById<LinearLayout>(R.id.bt_gift_count_buy3).background = context.resources.getDrawable(R.drawable.bg_gray_radius)
        findViewById<LinearLayout>(R.id.bt_gift_count_buy4).background = context.resources.getDrawable(R.drawable.bg_gray_radius)
        findViewById<LinearLayout>(R.id.bt_gift_count_buy5).background = context.resources.getDrawable(R.drawable.bg_gray_radius)
        findViewById<LinearLayout>(R.id.bt_gift_count_buy6).background = context.resources.getDrawable(R.drawable.bg_gray_radius)
    }

    override fun show() {
        super.show();
        val window = getWindow()!!
        val lp = window.attributes;
        // Applied after super.show(). Zero decor padding lets MATCH_PARENT span the full width,
        // with the dialog anchored to the bottom edge.
        lp.gravity = Gravity.BOTTOM;// 底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度占满全屏
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度自适应
        window.decorView.setPadding(0, 0, 0, 0);
        window.attributes = lp;
    }

    interface buyGiftListener {
        fun onBuy(buyCount: Int)
    }
}
