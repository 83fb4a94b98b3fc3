/*
 * Binds each shopping-cart row, showing the picture, name, price, struck-through store price, a
 * stock or purchase-limit note and the quantity, and reports user actions to the listener. The
 * quantity TextView holds the working count: the minus, plus and checkbox handlers read it back
 * and parse it on every tap, rather than using product.productNum. Quantity changes go through
 * onChange with the target count and that TextView, and checkbox toggles go through onChoose. The
 * adapter never writes the count after binding, so the number shown changes only when the listener
 * updates that view or the row is bound again.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.graphics.Paint
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.view.InputDialog

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.belvetia.community.android.bean.ShopCartResponse

/**
 * 购物车商品列表adapter
 */
class CommunityShopProductAdapter : HFRecyclerAdapter<ShopCartResponse> {

    var data: ArrayList<ShopCartResponse>
    var listener: onClickListener
    lateinit var dialog: InputDialog

    constructor(data: ArrayList<ShopCartResponse>, listener: onClickListener) : super(data, R.layout.item_shopcar_community_product) {
        this.data = data
        this.listener = listener
    }

    override fun onBind(holder: ViewHolder, position: Int, product: ShopCartResponse) {
        val productNum = holder.bind(R.id.bt_shopCarProductItem_productNum) as TextView
        val productCheck = holder.bind(R.id.radio_shopCarProductItem_check) as CheckBox
        val tv_common = holder.bind(R.id.tv_shopCarProductItem_common) as TextView
        val img_shopCarProductItem_pic = holder.bind(R.id.img_shopCarProductItem_pic) as ImageView
        // Clear the old listener before restoring the checked state. Otherwise a recycled row's
        // listener from a previous product would fire on setChecked and overwrite that product's
        // checked flag through onChoose.
        productCheck.setOnCheckedChangeListener(null)
        productCheck.setChecked(product.checked)//设置选中状态

        Glide.with(context!!).load(product.picUrl).transform(RoundedCorners(30, 30, 30, 30))
                .into(img_shopCarProductItem_pic)

        // For example, stock 5 and limit 5 shows "库存5份", while stock 10 and limit 3 shows "限购3份".
        if (product.stockCount == product.limitNum) {
            tv_common.setText("库存" + product.stockCount + "份")
        } else {
            tv_common.setText("限购" + product.limitNum + "份")
        }
        // A limit of 0 or below shows the overlay layout and unchecks and locks the checkbox. The
        // uncheck happens while no listener is attached, so onChoose is not called for it.
        if (product.limitNum > 0) {
            (holder.bind(R.id.layout_shopCarProductItem_pic) as RelativeLayout).setVisibility(View.GONE)
            productCheck.setClickable(true)
        } else {
            (holder.bind(R.id.layout_shopCarProductItem_pic) as RelativeLayout).setVisibility(View.VISIBLE)
            productCheck.setChecked(false)
            productCheck.setClickable(false)
        }

        productNum.setText("" + product.productNum)
        holder.setText(R.id.tv_shopCarProductItem_name, product.productName)//设置商品名
        holder.setText(R.id.tv_shopCarProductItem_price, "￥" + product.price + "/份")//设置商品价格
        holder.setText(R.id.tv_shopCarProductItem_oldprice, "￥" + product.storePrice)//设置商品原价
        val paint = (holder.bind(R.id.tv_shopCarProductItem_oldprice) as TextView).getPaint()
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        (holder.bind(R.id.bt_shopCarProductItem_productDelete) as TextView).setOnClickListener(object : View.OnClickListener {
            override
            fun onClick(view: View) {
                val pn = productNum.getText().toString().trim()
                val num = Integer.parseInt(pn)
                // With minNum 2 and a shown count of 3 this asks for 2. With a shown count of 2 it
                // asks for 0, and addProduct is false in both cases.
                if (num > product.minNum) {
                    listener.onChange(product.id, product.specId, position, productNum, num - 1, product.price, product.checked, false)
                } else {
                    listener.onChange(product.id, product.specId, position, productNum, 0, product.price, product.checked, false)
                }
            }
        })
        (holder.bind(R.id.bt_shopCarProductItem_productAdd) as TextView).setOnClickListener(object : View.OnClickListener {
            override
            fun onClick(view: View) {
                val pn = productNum.getText().toString().trim()
                val num = Integer.parseInt(pn) + 1
                // With limit 3 and a shown count of 3, num is 4, so only the toast appears and the
                // listener is not called.
                if (num <= product.limitNum) {
                    listener.onChange(product.id, product.specId, position, productNum, num, product.price, product.checked, true)
                } else {
                    ToastUtils.showShort("购买数量上限")
                }
            }
        })
        productCheck.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override
            fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                val pn = productNum.getText().toString().trim()
                val num = Integer.parseInt(pn)
                // The flag is updated on the bean before notifying, so later onChange calls from
                // this row pass the new checked state.
                product.checked = isChecked
                listener.onChoose(product.id, product.specId, isChecked, num, product.price)
            }
        })
        productNum.setOnClickListener {
            // The field is replaced on every tap, and both callbacks dismiss whatever dialog the
            // field holds at that moment.
            dialog = InputDialog(context!!, "更改数量", "請輸入商品數量", object : InputDialog.OnDialogListener {
                override fun onChoose(msg: String) {
                    // Input that is not a whole number is ignored and the dialog stays open.
                    val num = try {
                        Integer.valueOf(msg)
                    } catch (e: NumberFormatException) {
                        return
                    }
                    // Accepted counts are minNum to limitNum inclusive. For example, with min 1
                    // and limit 5, an input of 7 shows the limit toast and leaves the dialog open,
                    // while an input of 4 is passed on and closes it.
                    if (num < product.minNum) {
                        ToastUtils.showShort("该商品最低购买" + product.minNum + "份")
                    } else if (num > product.limitNum) {
                        ToastUtils.showShort("该商品限购" + product.limitNum + "份")
                    } else {
                        listener.onChange(product.id, product.specId, position, productNum, num, product.price, product.checked, false)
                        dialog.dismiss()
                    }
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }

    }

    interface onClickListener {
        fun onDelete(id: Int)

        fun onChange(id: Int, specId: Long, position: Int, productNumTextView: TextView, productNum: Int, price: Double, checked: Boolean, addProduct: Boolean)

        fun onChoose(seletcType1: Int, specId: Long, seletcType: Boolean, productNum: Int, totalPrice: Double)
    }
}
