/*
 * Finds a cart goods row's views and turns taps on the minus and plus labels into quantity changes
 * on the bound item itself. Whatever the adapter computes from that item then sees the new count
 * at once.
 */
package app.talnetec.com.talnetec.ui.shopingcart.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.talnetec.com.talnetec.R;
import app.talnetec.com.talnetec.ui.shopingcart.bean.GoodsBean;

import com.ocnyang.cartlayout.viewholder.CartViewHolder;

/**
 * Holder for a goods row of the cart. The minus and plus labels change the goods' quantity (at
 * least 1) and report the changed goods through onNeedCalculate.
 */
public abstract class ChildViewHolder extends CartViewHolder {
    public TextView textView;
    public TextView textViewSpec;
    public TextView textViewPrice;
    public ImageView draw_goods;
    public TextView textViewNum;

    public ChildViewHolder(View itemView, int checkBoxViewId) {
        super(itemView, checkBoxViewId);
        textView = itemView.findViewById(R.id.tv_goods);
        textViewSpec = itemView.findViewById(R.id.tv_spec);
        textViewPrice = itemView.findViewById(R.id.tv_price);
        draw_goods = itemView.findViewById(R.id.draw_goods);
        textViewNum = itemView.findViewById(R.id.tv_num);
        itemView.findViewById(R.id.tv_reduce).setOnClickListener(v -> changeNum(-1));
        itemView.findViewById(R.id.tv_add).setOnClickListener(v -> changeNum(1));
    }

    private void changeNum(int delta) {
        // mICartItem is the item CartViewHolder has bound; this row expects it to be a GoodsBean.
        GoodsBean goods = (GoodsBean) mICartItem;
        int num = goods.getProductNum() + delta;
        // At 1, minus gives 0 and is ignored, so the label and the bean stay at 1 and no
        // recalculation is asked for; 3 plus 1 gives 4, which is stored, shown and reported.
        if (num < 1) return;
        goods.setProductNum(num);
        textViewNum.setText(String.valueOf(num));
        onNeedCalculate(goods);
    }

    /**
     * Implemented by the adapter, which forwards the changed goods to its check-change listener.
     */
    public abstract void onNeedCalculate(GoodsBean data);
}
