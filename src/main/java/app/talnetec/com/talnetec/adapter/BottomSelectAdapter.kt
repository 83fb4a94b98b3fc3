/*
 * Shows a bottom-sheet list of strings, each with an icon that can optionally be shown, and
 * reports taps to the listener with the text and its index.
 */
package app.talnetec.com.talnetec.adapter

import android.view.View
import android.widget.ImageView

import app.talnetec.com.talnetec.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.ArrayList

class BottomSelectAdapter(data:ArrayList<String>, var isIcon:Boolean,var onClickListener:onItemClickListener)
    :BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_bottom, data){

    override fun convert(holder: BaseViewHolder, item: String) {

            // Visibility is changed only when isIcon is true; otherwise the icon keeps whatever
            // its layout state is.
            if(isIcon){
                holder.getView<ImageView>(R.id.img_bottomItem).visibility = View.VISIBLE
            }

        holder.setText(R.id.tv_bottomItem_name,item) //传递过来的字符串 设置给控件

        holder.itemView.setOnClickListener {
            // The index is looked up from the string's value, so with duplicate strings the first
            // match's index is reported.
            onClickListener.onClick(item,getItemPosition(item))
        }


    }

    interface onItemClickListener{
        fun onClick(data:String,itemPosition:Int)
    }

}
