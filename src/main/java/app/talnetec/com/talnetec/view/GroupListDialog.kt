/*
 * Lists a product's open group-buy orders in a centered, full-width dialog so the user can pick
 * one to join. onCreate wires the close button, then builds a CommunityGroupAdapter from temId,
 * duration, limitNum and groupList. The adapter's buy callback is relayed unchanged to this
 * dialog's GroupBuyListener. Relaying a buy does not dismiss the dialog; the close button or an
 * outside touch does that.
 */
package app.talnetec.com.talnetec.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.Order
import app.talnetec.com.talnetec.ui.community.adapter.CommunityGroupAdapter
import kotlinx.android.synthetic.main.dialog_community_group.*

class GroupListDialog(
    var temId:Int,var duration: Int, var  limitNum: Int, context: Context, var  groupList: ArrayList<Order>, var listener: GroupBuyListener
) : Dialog(context, R.style.Dialog_Bottom) {
    // Assigned only in onCreate, so it must not be read before the dialog is first shown.
    private lateinit var adapter : CommunityGroupAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_community_group)
        setCanceledOnTouchOutside(true)
        // 设置背景透明
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        bt_groupdialog_close.setOnClickListener {
            dismiss()
        }

        ry_grouplist.layoutManager= LinearLayoutManager(context)
        // temId, duration and limitNum pass straight to the adapter, which handles the per-row
        // display; the anonymous listener only forwards the chosen Order.
        adapter = CommunityGroupAdapter(temId,duration ,limitNum, groupList, object : CommunityGroupAdapter.CommunityGroupBuyListener {
            override fun onBuy(data: Order) {
                listener.onBuy(data)
            }

        })
        ry_grouplist.adapter=adapter



    }

    override fun show() {
        super.show()
        val window = window!!
        val attr = window.attributes
        // Centered rather than bottom-anchored, though it uses the same bottom dialog style.
        attr.gravity = Gravity.CENTER
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 左右内边距去掉
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = attr

    }

    interface GroupBuyListener {
        fun onBuy(id:Order)
    }
}
