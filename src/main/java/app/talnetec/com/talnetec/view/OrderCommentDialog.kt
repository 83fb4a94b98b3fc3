/*
 * Collects an order review made of a star rating, a required text comment and up to five pictures,
 * then reports it through onOrderCommentCommitListener. In onCreate, picList first gets a
 * placeholder entry keyed "add", which is passed to the adapter along with the pictures. The
 * adapter's click callback opens PictureSelector from the host activity with request code 21.
 * Pictures are appended later through setImage. On commit, the trimmed comment must be non-empty,
 * and all non-placeholder picture keys are joined into one comma-separated string.
 */
package app.talnetec.com.talnetec.view

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.adapter.OrderCommentPicAdapter
import app.talnetec.com.talnetec.data.CommitPicResponse

import com.blankj.utilcode.util.ToastUtils
import com.wildma.pictureselector.PictureSelector

class OrderCommentDialog(activity: Activity,listener: onOrderCommentCommitListener) : Dialog(activity,R.style.FadeDialog),RatingBar.OnRatingBarChangeListener {
    var activity=activity
    var listener=listener
    var picList= ArrayList<CommitPicResponse>()
    /**
     * Star count sent on commit; it stays 5 until the rating bar reports a change.
     */
    var satr=5
    /**
     * Assigned in onCreate, so calling setImage before the dialog is created throws.
     */
    private lateinit var adapter: OrderCommentPicAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_order_comment)
        setCanceledOnTouchOutside(true)
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        findViewById<RecyclerView>(R.id.ry_dialog_order_comment).layoutManager=GridLayoutManager(context,3)
        findViewById<androidx.appcompat.widget.AppCompatRatingBar>(R.id.ratingBar_dialog_order_comment).setOnRatingBarChangeListener(this)
        picList.add(CommitPicResponse("add","add"))
        adapter= OrderCommentPicAdapter(picList,object : OrderCommentPicAdapter.onCommentPicClickListener{
            override fun onClick() {
                // The list holds the placeholder plus the pictures. With five pictures its size is
                // 6, so the toast is shown instead of the picker.
                if (picList.size<6){
                    PictureSelector
                        .create(activity, 21)
                        .selectPicture(false)
                }else{
                    ToastUtils.showShort("最多上传5个照片")
                }

            }

        })
        findViewById<RecyclerView>(R.id.ry_dialog_order_comment).adapter=adapter
        findViewById<TextView>(R.id.bt_dialog_order_comment).setOnClickListener(View.OnClickListener {
            var s=(findViewById<EditText>(R.id.ed_dialog_order_comment).text.toString()).trim()
            if (s.length!=0&&s!=""){
                val picIds:StringBuffer=StringBuffer()
                // When only the placeholder is present, the loop is skipped and an empty string is
                // sent.
                if (picList.size>1){
                    for (p in picList){
                        if (!p.key.equals("add")){
                            // The first key is appended bare and later keys get a leading comma,
                            // so keys a and b give "a,b".
                            if (picIds.toString()==""){
                                picIds.append(p.key)
                            }else{
                                picIds.append(","+p.key)
                            }
                        }
                    }
                }

                listener.onCimmit(picIds.toString(),satr,s)
            }else{
                ToastUtils.showShort("请输入评价")
            }


        })



    }

    /**
     * Adds the picture after the placeholder and any earlier pictures, then refreshes the whole
     * adapter.
     */
    fun setImage(imgae: CommitPicResponse){
        picList.add(imgae)
        adapter.notifyDataSetChanged()
    }

    /**
     * Centers the window at content size with no decor padding.
     */
    override fun show() {
        super.show()
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes
    }

    interface onOrderCommentCommitListener{
        fun onCimmit(pics: String,satr:Int,comment: String)

    }

    /**
     * The rating is truncated to an integer, so 3.5 stars is stored as 3.
     */
    override fun onRatingChanged(p0: RatingBar?, p1: Float, p2: Boolean) {
        satr=p1.toInt()
    }
}
