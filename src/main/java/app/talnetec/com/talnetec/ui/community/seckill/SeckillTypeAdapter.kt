/*
 * Binds each seckill session as a tab-like item showing its time text and a status label, with the
 * chosen session in red and the others in black and grey. Every item's minimum width is the screen
 * width divided by the list size, e.g. 1080 px over 4 sessions gives 270 px, so a few sessions
 * still span the screen. Taps report only the position to the listener; the adapter never changes
 * choose itself, so the caller must update the flags and refresh.
 */
package app.talnetec.com.talnetec.ui.community.seckill

import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import com.blankj.utilcode.util.ScreenUtils

class SeckillTypeAdapter(
    var list: ArrayList<SkillProductBeanItem>,
    var listener: onSecKillTypeSelectListener
) : HFRecyclerAdapter<SkillProductBeanItem>(list, R.layout.item_seckill_type) {

    override fun onBind(holder: ViewHolder, position: Int, data: SkillProductBeanItem) {
            holder.setText(R.id.tv_seckillTypeItem_time, data.typeDesc)
        if (data.status==2){ //状态2为未开场，其余显示抢购中
            holder.setText(R.id.tv_seckillTypeItem_status,"即将开抢")
        }else{
            holder.setText(R.id.tv_seckillTypeItem_status,"疯抢中")
        }
        // Both branches set the same three properties, so a recycled view never keeps the previous
        // item's highlight.
        if (data.choose) {
            (holder.bind(R.id.tv_seckillTypeItem_time) as TextView).setTextColor(
                context.resources.getColor(
                    R.color.red_text
                )
            )
            (holder.bind(R.id.tv_seckillTypeItem_status) as TextView).setTextColor(
                context.resources.getColor(
                    R.color.white
                )
            )
            (holder.bind(R.id.tv_seckillTypeItem_status) as TextView).setBackground(
                context.resources.getDrawable(
                    R.drawable.bt_circle_red_smalll
                )
            )
        } else {
            (holder.bind(R.id.tv_seckillTypeItem_time) as TextView).setTextColor(
                context.resources.getColor(
                    R.color.black333333
                )
            )
            (holder.bind(R.id.tv_seckillTypeItem_status) as TextView).setTextColor(
                context.resources.getColor(
                    R.color.gray999999
                )
            )
            (holder.bind(R.id.tv_seckillTypeItem_status) as TextView).setBackground(
                context.resources.getDrawable(
                    R.color.white
                )
            )
        }

        (holder.itemView.setMinimumWidth(ScreenUtils.getScreenWidth()/list.size))
        holder.itemView.setOnClickListener {
            listener.onClick(position)
        }
    }

    /**
     * Implemented by the host to react to a session tap.
     */
    interface onSecKillTypeSelectListener{
        fun onClick(posiion:Int)
    }
}
