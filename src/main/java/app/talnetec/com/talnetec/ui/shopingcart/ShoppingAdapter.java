/*
 * Adapts a flat list of shop and goods beans to a two-level cart list on top of CartAdapter. Shop
 * entries become group rows showing the shop name, and goods entries become child rows with name,
 * spec, price, image and quantity. The base adapter asks this class for layouts and view holders,
 * then onBindViewHolder fills whichever holder type it gets by casting the entry at the same
 * position. Child holders pass recalculation requests on to the adapter's check-change listener.
 */
package app.talnetec.com.talnetec.ui.shopingcart;

import android.content.Context;
import android.view.View;

import app.talnetec.com.talnetec.R;
import app.talnetec.com.talnetec.ui.shopingcart.bean.GoodsBean;
import app.talnetec.com.talnetec.ui.shopingcart.bean.ShopBean;
import app.talnetec.com.talnetec.ui.shopingcart.viewholder.ChildViewHolder;
import app.talnetec.com.talnetec.ui.shopingcart.viewholder.GroupViewHolder;

import com.talnetec.common.adapter.CommonBindingAdapters;
import com.ocnyang.cartlayout.CartAdapter;
import com.ocnyang.cartlayout.bean.ChildItemBean;
import com.ocnyang.cartlayout.bean.GroupItemBean;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

import java.util.ArrayList;

public class ShoppingAdapter extends CartAdapter<CartViewHolder> {

    /**
     * datas is the flat, mixed list of group and child beans that later bindings index by adapter
     * position.
     */
    public ShoppingAdapter(Context context, ArrayList datas) {
        super(context, datas);
    }

    @Override
    protected CartViewHolder getGroupViewHolder(View view) {
        return new GroupViewHolder(view, R.id.checkbox);
    }

    @Override
    protected CartViewHolder getChildViewHolder(View view) {
        // The anonymous subclass routes each child's recalculation request to
        // onCalculateChangedNew; with no listener set, the request is dropped.
        return new ChildViewHolder(view, R.id.checkbox) {
            @Override
            public void onNeedCalculate(GoodsBean data) {
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCalculateChangedNew(data);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        // Lets the base adapter do its own binding before the row fields below are filled.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ChildViewHolder) { // 子项
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            ChildItemBean b = (ChildItemBean) mDatas.get(position); // 数据源
            GoodsBean bean = (GoodsBean) b;
            childViewHolder.textView.setText(bean.getProductName());
            childViewHolder.textViewSpec.setText(bean.getSpecName());
            // The price fills the placeholder of the rmb_X string resource, so the display format
            // is kept in resources.
            childViewHolder.textViewPrice.setText(mContext.getString(R.string.rmb_X, bean.getPrice()));
            CommonBindingAdapters.loadWrapImage(childViewHolder.draw_goods, bean.getPicUrl());
            childViewHolder.textViewNum.setText(String.valueOf(bean.getProductNum()));
        } else if (holder instanceof GroupViewHolder) { // 组项
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            GroupItemBean b = (GroupItemBean) mDatas.get(position); // 数据源
            groupViewHolder.textView.setText(((ShopBean) b).getName());
        }
    }

    @Override
    protected int getGroupItemLayout() {
        return R.layout.item_shopping_group_view;
    }

    @Override
    protected int getNormalItemLayout() {
        // No normal rows, meaning neither group nor child, are used, so neither a layout nor a
        // holder is supplied for them.
        return -1;
    }

    @Override
    protected int getChildItemLayout() {
        return R.layout.item_shopping_child_view;
    }

    @Override
    protected CartViewHolder getNormalViewHolder(View view) {
        return null;
    }
}
