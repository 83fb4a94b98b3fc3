/*
 * Binds a guide booking into a list row with a QR-code button and a refund button, and routes
 * clicks on them to the listener passed in by the host screen. For each row, convert clears both
 * click listeners and makes both buttons visible, then picks labels, gray backgrounds and
 * listeners from the order status and the QR-code status. Only rows whose QR code has status 1,
 * under order status 1 or 4, get clickable buttons.
 */
package app.talnetec.com.talnetec.ui.userGuide.adapter

import android.view.View
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.OrderGuideUser

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GuideOrderDetailsAdapter (var listener: GuideOrderListener) : BaseQuickAdapter<OrderGuideUser, BaseViewHolder>(R.layout.item_usreguide_order){

    /**
     * The host screen implements this to show the QR code or start a refund for the tapped
     * booking.
     */
    interface GuideOrderListener{
        fun reFund(id: String, itemPosition : Int)
        fun onQrcode(qrcode : String,qrStatus : Int)

    }

    override fun convert(holder: BaseViewHolder, item: OrderGuideUser) {
        // Only the first ten characters of the booking date are shown, so the value must be at
        // least that long or substring throws.
        val text = item.bookingDate.substring(0, 10)
        holder.setText(R.id.item_guide_order_date, text)
        val tv_qrcode = holder.getView<TextView>(R.id.bt_userguide_qcode)
        val tv_refund = holder.getView<TextView>(R.id.bt_userguide_refund)
        // Recycled views keep text and background from earlier rows; a branch only
        // changes the properties it sets.
        tv_qrcode.setOnClickListener(null)
        tv_refund.setOnClickListener(null)
        // Both buttons are shown again here because the fallback branch hides them, and a recycled
        // row could otherwise stay hidden.
        tv_qrcode.visibility = View.VISIBLE
        tv_refund.visibility = View.VISIBLE
        // Statuses 2 and 3 set no listener, so the listeners cleared above leave those buttons
        // inert.
        when (item.status){
            1 ->{
                 if (item.qrCodeStatus == 1){
                     tv_qrcode.setOnClickListener(object : View.OnClickListener{
                         override fun onClick(p0: View?) {
                             listener.onQrcode(item.qrCode,item.qrCodeStatus)
                         }

                     })

                     tv_refund.setOnClickListener(object : View.OnClickListener {
                         override fun onClick(v: View?) {
                             // The position is looked up when the button is clicked, not when the
                             // row is bound, so it follows the item if the list has shifted since
                             // then.
                             listener.reFund(item.id.toString() + "", getItemPosition(item))
                         }
                     })
                }else{
                     // Any QR-code status other than 1 takes this branch and greys out both
                     // buttons without making them clickable.
                     tv_qrcode.text = "已使用"
                     tv_refund.background = context.resources.getDrawable(R.drawable.bt_circle_gray99999)
                     tv_qrcode.background = context.resources.getDrawable(R.drawable.bt_circle_gray99999)

                 }
            }
            2 ->{
                tv_refund.text = "已退款"
                tv_refund.background = context.resources.getDrawable(R.drawable.bt_circle_gray99999)
                tv_qrcode.background = context.resources.getDrawable(R.drawable.bt_circle_gray99999)
            }
            3 ->{
                tv_refund.text = "退款审核中"
                tv_refund.background = context.resources.getDrawable(R.drawable.bt_circle_gray99999)
                tv_qrcode.background = context.resources.getDrawable(R.drawable.bt_circle_gray99999)
            }
            4 ->{
                tv_refund.text = "拒绝退款"

                // Status 4 changes the refund label, then behaves exactly like status 1.
                if (item.qrCodeStatus == 1){

                    tv_qrcode.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(p0: View?) {
                            listener.onQrcode(item.qrCode,item.qrCodeStatus)
                        }

                    })


                    tv_refund.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            listener.reFund(item.id.toString() + "", getItemPosition(item))
                        }
                    })
                }else{
                    tv_qrcode.text = "已使用"
                    tv_refund.background = context.resources.getDrawable(R.drawable.bt_circle_gray99999)
                    tv_qrcode.background = context.resources.getDrawable(R.drawable.bt_circle_gray99999)

                }

            }
            else -> {
                // Any status outside 1 to 4 hides both buttons.
                tv_refund.visibility = View.GONE
                tv_qrcode.visibility = View.GONE
            }
        }
    }
}
