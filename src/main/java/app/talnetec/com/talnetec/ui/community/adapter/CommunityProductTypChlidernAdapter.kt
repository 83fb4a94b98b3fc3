/*
 * Binds each product subtype to a text chip showing its name. The chip is drawn with red text and
 * a red outline when the item's status flag is true, and in black otherwise. Taps are forwarded to
 * the supplied listener with the item's id and its adapter position.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder

import com.belvetia.community.android.bean.ProductTypeNew

import java.util.ArrayList

class CommunityProductTypChlidernAdapter(data: ArrayList<ProductTypeNew>, listener: ProductChildrenTypeSelectListener) :
        HFRecyclerAdapter<ProductTypeNew>(data, R.layout.item_community_producttypechildren) {

    var data = data
    var listener = listener

    override fun onBind(holder: ViewHolder, position: Int, data: ProductTypeNew) {

        holder.setText(R.id.tv_chileType_name, data.name)
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // styling of the item it showed before.
        if (data.status){
            holder.bind<TextView>(R.id.tv_chileType_name).setTextColor(context.resources.getColorStateList(R.color.red_text))
            holder.bind<TextView>(R.id.tv_chileType_name).setBackground(context.resources.getDrawable(R.drawable.tv_round_red_small_empty))

        }else{
            holder.bind<TextView>(R.id.tv_chileType_name).setTextColor(context.resources.getColorStateList(R.color.black))
            holder.bind<TextView>(R.id.tv_chileType_name).setBackground(context.resources.getDrawable(R.drawable.tv_round_black_small_mpty))
        }
        holder.itemView.setOnClickListener {
            // The position sent is the value passed to this bind call, captured by the click
            // lambda.
            listener.onChoose(data.id,position)
        }

    }

    /**
     * The caller implements this interface to learn which subtype was tapped.
     */
    interface ProductChildrenTypeSelectListener {
        fun onChoose(id: Int,position: Int)
    }
}
