/*
 * Binds product comments to rows. Each row loads the commenter's avatar, falling back to the app
 * logo when headImgUrl is null, and sets the name and text. Only when shouPic is true does it fill
 * a nested three-column grid with the comment's pictures.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.ui.commodity.data.ProductComment

import com.bumptech.glide.Glide

class CommentAdapter(var shouPic: Boolean, data: ArrayList<ProductComment>) : HFRecyclerAdapter<ProductComment>(data, R.layout.item_product_comment) {
    /**
     * Holds only the picture adapter made by the latest bind that had pictures; each such bind
     * replaces it.
     */
    private lateinit var adapter: OrderCommentPicShowAdapter
    override fun onBind(holder: ViewHolder, position: Int, data: ProductComment) {
        val imgCommentItem = holder.bind(R.id.img_commentItem) as ImageView
        if (data.headImgUrl == null){
            Glide.with(context).load(R.mipmap.img_logo).into(imgCommentItem)
        } else {
            Glide.with(context).load(data.headImgUrl).into(imgCommentItem)
        }
        holder.setText(R.id.tv_commentItem_name, data.nickName)
        holder.setText(R.id.tv_commentItem_content,data.content)

        val rcCommentItemPic = holder.bind(R.id.rv_commentItem_pic) as RecyclerView

        // When shouPic is false the nested RecyclerView is not touched, so its layout manager and
        // adapter stay as an earlier bind left them.
        if (shouPic){

            val picList = ArrayList<CommitPicResponse>()

            // pictureUrls is a comma-separated list: "a.jpg,b.jpg" gives two entries, while null
            // or an empty string gives null.
            val sortArray: List<String>? = data.pictureUrls?.takeIf { it.isNotEmpty() }?.split(",")

            // When there are no pictures, the inner RecyclerView's adapter is cleared, so a recycled
            // row shows none.
            if (sortArray != null && sortArray.isNotEmpty()){
                sortArray.forEach {
                    // Each URL is wrapped with an empty first field, so one picture cell is made
                    // per URL.
                    picList.add(CommitPicResponse("",it))
                }

                rcCommentItemPic.layoutManager = GridLayoutManager(context,3)
                adapter = OrderCommentPicShowAdapter(picList)
                rcCommentItemPic.adapter = adapter
            } else {
                rcCommentItemPic.adapter = null
            }

        }
    }

}
