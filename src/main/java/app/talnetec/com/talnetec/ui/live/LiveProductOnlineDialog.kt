/*
 * Shows the live session's products in a bottom dialog, where a tap on a row triggers one of two
 * actions. When status is 2, the tap asks the view model to make that product the one being
 * presented. Otherwise, it asks the view model to put the product on sale. Each reply is observed
 * on the activity's lifecycle and updates the tapped row, the shared products list and the
 * adapter.
 */
package app.talnetec.com.talnetec.ui.live

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.live.adapter.LiveOnlineProductAdapter

import com.example.mylive.bean.OnLineResponse
import com.example.mylive.bean.Product

class LiveProductOnlineDialog(
    var status:Int,
    var viewModel: LiverViewModle,
    var context: LiveActivity,
    var products : ArrayList<Product>, //商品信息
    var onLineProductIds: ArrayList<Long>,
    var liveId: Long
) : Dialog(context, R.style.Dialog_Bottom) {

    /**
     * Set in onCreate, and the callbacks read it only after a reply arrives.
     */
    lateinit var adapter: LiveOnlineProductAdapter

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_product_online)
        setCanceledOnTouchOutside(true)
        adapter = LiveOnlineProductAdapter(status, products, object : LiveOnlineProductAdapter.onChooseListener{
            override fun onChoose(choosBt: TextView, showBar: ProgressBar, id: Int) {

                // Status 2 selects presenting mode, and any other value selects on-sale mode.
                if (status == 2) {

                    viewModel.onSetProduct(id.toLong(),liveId).observe(context, object :
                        Observer<ArrayList<Product>> {
                        override fun onChanged(list: ArrayList<Product>) {
                            if (list.isNotEmpty()) {
                                choosBt.text = "讲解中"
                                showBar.visibility = View.GONE
                                products.forEach {
                                    // Only one product stays current: tapping id 7 sets setCurrent
                                    // true on product 7 and false on every other product.
                                    it.setCurrent = it.id.toLong() == id.toLong()
                                }
                            }
                            // This runs even on an empty reply, so the list redraws from unchanged
                            // data.
                            adapter.notifyDataSetChanged()
                        }

                    })
                }  else {

                    viewModel.onLineProduct(id.toLong(),liveId).observe(context, object :
                        Observer<ArrayList<OnLineResponse>> {
                        override fun onChanged(list: ArrayList<OnLineResponse>) {
                            // An empty reply leaves the button, the spinner and both lists
                            // untouched.
                            if (list.isNotEmpty()) {
                                products.forEach {
                                    if (it.id.toLong() == id.toLong()) {
                                        it.status =(true)
                                    }
                                }
                                choosBt.text = "已上架"
                                choosBt.isClickable = false
                                showBar.visibility = View.GONE
                                // This is the same list object passed to the constructor, so the
                                // caller sees the new id.
                                onLineProductIds.add(id.toLong())
                                adapter.notifyDataSetChanged()
                            }
                        }

                    })

                }

            }

        })
        val rv_onLineProduct = findViewById<RecyclerView>(R.id.rv_dialog_onlineProduct)
        rv_onLineProduct.layoutManager = LinearLayoutManager(context)
        (rv_onLineProduct as RecyclerView).adapter = adapter
    }

    public override fun show() {
        super.show()
        // The attributes are changed after super.show(). The value 80 is Gravity.BOTTOM, -1 is
        // MATCH_PARENT and -2 is WRAP_CONTENT, which gives a full-width panel pinned to the
        // bottom.
        val window = window!!
        val lp = window.attributes
        lp.gravity = 80
        lp.width = -1
        lp.height = -2
        // Clearing the decor padding lets the content reach both screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
    }

}
