/*
 * Shows product types in a grid from the hgv library, each cell with a Glide-loaded icon and a
 * name. A tap plays a short grow-in animation on the icon. It then hands both the type's id and
 * its position to TypeSelectListener, so the caller gets the identifier and the slot together.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R

import com.bumptech.glide.Glide
import com.github.gzuliyujiang.hgv.AbsGridAdapter
import com.belvetia.community.android.bean.ProductTypeNew

class TypeAdapter(
    var context: Context?, data: MutableList<ProductTypeNew>?, val listener: TypeSelectListener,
) :
    AbsGridAdapter<ProductTypeNew>(data) {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflate = View.inflate(parent.context, R.layout.item_communitymain_type, null)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        val imageView = holder.findView<ImageView>(R.id.img_item_type)
        // context must be non-null when binding. The image view is kept in a local so the click
        // handler below can animate the same view.
        Glide.with(context!!).load(item.iconUrl).into(imageView)
        holder.findView<TextView>(R.id.tv_item_type).text = item.name

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Both scales run 0.1 to 1.0 and then hold at 1.0, over 600 ms each. Played
                // together, the icon grows evenly from a tenth of its size.
                val frame1 =
                    ObjectAnimator.ofFloat(imageView, "ScaleX", 0.1f, 1.0f, 1.0f)
                val frame2 =
                    ObjectAnimator.ofFloat(imageView, "ScaleY", 0.1f, 1.0f, 1.0f)
                frame1.setDuration(600)
                frame2.setDuration(600)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(frame1, frame2)
                animatorSet.start()
                // This runs right after start(), so the listener fires while the animation is
                // still playing, not after it ends.
                listener.onSelect(item.id,position)
            }
        })
    }

    interface TypeSelectListener {
        fun onSelect(id: Int, position: Int)
    }
}
