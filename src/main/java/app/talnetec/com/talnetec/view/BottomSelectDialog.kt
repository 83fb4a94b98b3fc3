/*
 * Shows a list of strings in a bottom-anchored, full-width dialog and reports which entry the user
 * tapped. The adapter is built along with the dialog, and its item-click callback forwards the
 * chosen string and its position to the caller's listener before closing the dialog. onCreate
 * attaches that adapter to the RecyclerView, and show resizes the window once it is on screen.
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
import app.talnetec.com.talnetec.adapter.BottomSelectAdapter
import kotlinx.android.synthetic.main.dialog_bottom_select.*

class BottomSelectDialog(
    isIcon: Boolean,
    context: Context,
    var showList: ArrayList<String>,
    var listener: onChooseListener
) : Dialog(context, R.style.Dialog_Bottom) {

    // The adapter is created before onCreate so its click handler is already wired; the listener
    // is called before dismiss, so the caller still receives the choice as the dialog closes.
    private var adapter = BottomSelectAdapter(showList, isIcon,
        object : BottomSelectAdapter.onItemClickListener {
            override fun onClick(data: String, itemPosition: Int) {
                listener.onChoose(data, itemPosition)
                dismiss()
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottom_select)
        setCanceledOnTouchOutside(true)
        // 设置背景透明
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        rv_dialog_select.layoutManager = LinearLayoutManager(context)
        adapter.setNewInstance(showList)
        rv_dialog_select.adapter = adapter
    }

    // Window attributes are edited only after super.show(), when the window is set up for display.
    override fun show() {
        super.show()
        val window = window!!
        val attr = window.attributes
        attr.gravity = Gravity.BOTTOM
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 左右内边距去掉
        window.decorView.setPadding(0, 0, 0, 0)
        // Assigning the edited attributes back is what applies the new gravity and size to the
        // window; changing attr alone has no effect.
        window.attributes = attr
    }

    interface onChooseListener {
        fun onChoose(data: String, itemPosition: Int)
    }
}
