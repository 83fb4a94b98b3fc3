package app.talnetec.com.talnetec.ui.community.live

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.CommunityLiveProduct
import app.talnetec.com.talnetec.ui.community.adapter.LiveProductAdapter

import kotlinx.android.synthetic.main.dialog_live_showshop.*

class ShopDialog(context: Context, onLineProducts: ArrayList<CommunityLiveProduct>,listener:LiveProductAdapter.onBuylistener) : Dialog(context,R.style.Dialog_Bottom) {

    private val adapter: LiveProductAdapter
    var listener: LiveProductAdapter.onBuylistener = listener
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_showshop)
        val window = window
        // Sets a fully transparent window background, so only the dialog layout's own drawing is
        // visible.
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        ry_dialog_shop.layoutManager = LinearLayoutManager(context)
        ry_dialog_shop.adapter = adapter
        dialog_shop_close.setOnClickListener { dismiss() }

    }

    override fun show() {
        super.show()
        val window = window
        val layoutParams = window!!.attributes
        // This is set after super.show() so it applies to the created window: the dialog docks at
        // the bottom, spans the full width and wraps its height. Clearing the decor view padding
        // removes the default inset, so the content reaches the screen edges.
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0,0,0,0)
        window.setAttributes(layoutParams)
    }

    init {
        adapter =
            LiveProductAdapter(
                    onLineProducts,
                    object : LiveProductAdapter.onBuylistener {
                        override fun onChoose(product: CommunityLiveProduct) {
                            this@ShopDialog.listener.onChoose(product)
                        }
                    })
        // Assigns the same constructor value that the property initializer already set.
        this.listener=listener
    }
}
