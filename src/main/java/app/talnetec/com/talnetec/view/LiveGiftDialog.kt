/*
 * Shows a bottom-sheet dialog where the user picks a gift from a grid, sees their balance, and
 * then either sends the chosen gift or asks to buy more. A tap on a grid item comes back through
 * the GiftAdapter callback. That callback swaps the item backgrounds and stores the chosen
 * position, id and price in three fields. The send button reads those fields later. Both buttons
 * hand off to the sendGiftListener passed in.
 */
package app.talnetec.com.talnetec.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.live.bean.LiveGift
import app.talnetec.com.talnetec.ui.community.live.GiftAdapter

import com.github.gzuliyujiang.hgv.HorizontalGridView

class LiveGiftDialog(context: Context,count:Int,showList:ArrayList<LiveGift>,listener:sendGiftListener) : Dialog(context, R.style.Dialog_Bottom) {
    var listener=listener
    var count=count
    var showList=showList
    /**
     * -1 means no cell is highlighted yet, so the select callback has no old background to
     * restore.
     */
    private var selectPosition=-1
    /**
     * Stays -1 until a gift is chosen, and the send button acts only while it is positive.
     */
    private var selectId=-1
    private var selectPrice=0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottom_livegift)
        setCanceledOnTouchOutside(true)
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        val adapter=GiftAdapter(context,showList,object :  GiftAdapter.SaleSelectListener{
            override fun onSelect(position: Int, id:Int,price:Double) {
                if (selectPosition>=0){
                    // Highlights the tapped cell and resets the previously chosen one to the dark
                    // background. Cells are looked up by index among the grid's current child
                    // views.
                    findViewById<HorizontalGridView>(R.id.gridview_live_gift).gridView.getChildAt(position).findViewById<ImageView>(R.id.img_giftItem_pic).background=context.resources.getDrawable(R.drawable.bg_circle_half_white)
                    findViewById<HorizontalGridView>(R.id.gridview_live_gift).gridView.getChildAt(selectPosition).findViewById<ImageView>(R.id.img_giftItem_pic).background=context.resources.getDrawable(R.color.black333333)
                }else{
                    findViewById<HorizontalGridView>(R.id.gridview_live_gift).gridView.getChildAt(position).findViewById<ImageView>(R.id.img_giftItem_pic).background=context.resources.getDrawable(R.drawable.bg_circle_half_white)

                }
                selectPosition=position
                selectId=id
                selectPrice=price
            }
        })
        // Shows the count given at construction, and the text is not refreshed while the dialog
        // stays open.
        findViewById<TextView>(R.id.tv_gift_count).setText("余额："+count)
        findViewById<HorizontalGridView>(R.id.gridview_live_gift).setAdapter(adapter,2,4)
        findViewById<TextView>(R.id.bt_gift_send).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (selectId>0){
                    listener.onSend(selectId,selectPrice)
                }
            }
        })
        findViewById<TextView>(R.id.bt_gift_buy).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                listener.onBuy()
            }
        })

    }

    /**
     * After the window is shown, it is moved to the bottom at full width with content height.
     * Clearing the decor padding lets the sheet reach the screen edges.
     */
    override fun show() {
        super.show()
        val attributes = window!!.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes
    }
    interface sendGiftListener{
        fun onSend(id: Int,selectPrice:Double)
        fun onBuy()
    }
}
