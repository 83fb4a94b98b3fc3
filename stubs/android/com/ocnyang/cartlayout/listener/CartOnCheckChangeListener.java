// Stand-in for CartLayout (com.github.OCNYang:CartLayout, the customised fork the app uses), not served by Maven Central.
package com.ocnyang.cartlayout.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.CartAdapter;
import com.ocnyang.cartlayout.bean.ICartItem;

import java.util.List;

/**
 * Keeps groups and children checked together when a row's check box is clicked, redraws the list
 * and asks the screen to recalculate.
 */
public abstract class CartOnCheckChangeListener {
    protected RecyclerView recyclerView;
    protected CartAdapter adapter;

    public CartOnCheckChangeListener(RecyclerView recyclerView, CartAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * The row at position was checked or unchecked: a group carries its children along, and a
     * group is checked exactly when all its children are.
     */
    public void onCheckedChanged(int position, boolean isChecked) {
        List<ICartItem> data = adapter.getData();
        if (position < 0 || position >= data.size()) {
            return;
        }
        ICartItem item = data.get(position);
        item.setChecked(isChecked);
        if (item.getItemType() == ICartItem.TYPE_GROUP) {
            for (int i = position + 1; i < data.size() && data.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                data.get(i).setChecked(isChecked);
            }
        } else if (item.getItemType() == ICartItem.TYPE_CHILD) {
            int group = position - 1;
            while (group >= 0 && data.get(group).getItemType() == ICartItem.TYPE_CHILD) {
                group--;
            }
            if (group >= 0 && data.get(group).getItemType() == ICartItem.TYPE_GROUP) {
                boolean all = true;
                for (int i = group + 1; i < data.size() && data.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                    all &= data.get(i).isChecked();
                }
                data.get(group).setChecked(all);
            }
        }
        refresh();
        onCalculateChanged(item);
    }

    /** Redraws the list, after the current layout pass if one is running. */
    protected void refresh() {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(adapter::notifyDataSetChanged);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** A row's checked state changed (null: many rows changed); totals need recalculating. */
    public abstract void onCalculateChanged(ICartItem cartItemBean);

    /** A row at position asked for recalculation (e.g. its count or its contents changed). */
    public abstract void onCalculateChanged(ICartItem cartItemBean, int position);

    /** A row's values changed and must be saved before recalculating. */
    public abstract void onCalculateChangedNew(ICartItem cartItemBean);
}
