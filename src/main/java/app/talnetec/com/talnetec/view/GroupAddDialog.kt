/*
 * Shows one group-buy order's leader, remaining seats and a live countdown to its deadline, with a
 * join button that works only while time remains. The deadline is orderTime plus duration minutes.
 * onCreate computes the milliseconds left and either starts a one-second CountDownTimer that
 * updates the time label, or shows the ended text and disables the button. Tapping join dismisses
 * the dialog and passes the order id and the leader's image URL to GroupBuyListener. show centers
 * a full-width window.
 */
package app.talnetec.com.talnetec.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.Order
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.utils.intervalHHMMSS
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.dialog_community_group_add.*
import java.text.SimpleDateFormat
import java.util.Date

//拼单，一个发起者的结构
class GroupAddDialog(var duration: Int, var limitNum: Int, context: Context, var groupBean: Order, var listener: GroupBuyListener) : Dialog(context, R.style.Dialog_Bottom) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_community_group_add)
        setCanceledOnTouchOutside(true)
        // 设置背景透明
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // users[0] is treated as the initiator, so the order must have at least one user or this
        // throws.
        tv_addGroup_name.text=groupBean.users[0].nickName
        // Seats left are limitNum minus joined users, for example 5 - 2 = 3; nothing clamps this,
        // so more users than the limit displays a negative number.
        var leftPeople=limitNum-groupBean.users.size
        tv_addGroup_peopleNum.text="$leftPeople"

        //计算时间差
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // orderTime must match the pattern exactly or parse throws; the default time zone of the
        // device is used.
        val date = format.parse(groupBean.orderTime)
        // duration is in minutes, so 30 gives 30*60*1000 = 1,800,000 ms.
        val groupInterval = duration*60*1000
        val nowInterval = Date().time - date.time
        // For example, an order placed 10 minutes ago with a 30-minute duration leaves 1,200,000
        // ms, so the timer runs for 20 minutes.
        val leftInterval =groupInterval-nowInterval
        if (leftInterval >0){
            object : CountDownTimer(leftInterval, 1000) {
                override fun onTick(millis: Long) {
                    tv_addGroup_time.text=",${intervalHHMMSS(millis)}后结束"
                }

                /**
                 * onFinish does nothing, so the label keeps the last ticked value and the button
                 * stays wired.
                 */
                override fun onFinish() {
                }
            }.start()
            // The buy listener is attached only in this branch; dismiss runs before the callback.
            bt_addGroup_buy.setOnClickListener {
                dismiss()
                listener.onBuy(groupBean.orderId,groupBean.users[0].imgUrl)
            }
        }else{
            tv_addGroup_time.text=",拼团已结束"
            // No click listener is attached in this branch, and clicks are also turned off.
            bt_addGroup_buy.isClickable=false
        }
        // A null leader image falls back to the app logo; both paths apply the same RoundedCorners
        // transform.
        if (groupBean.users[0].imgUrl==null){
            Glide.with(context)
                .load(R.mipmap.img_logo)
                .transform(RoundedCorners(30,30,30,30))
                .into(img_addGroup_leader)
        }else{
            Glide.with(context)
                .load(groupBean.users[0].imgUrl)
                .transform(RoundedCorners(30,30,30,30))
                .into(img_addGroup_leader)
        }

    }

    override fun show() {
        super.show()
        val window = window!!
        val attr = window.attributes
        attr.gravity = Gravity.CENTER
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 左右内边距去掉
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = attr

    }

    interface GroupBuyListener {
        fun onBuy(id:String,imageUrl:String?)
    }
}
