// Stand-in for CartLayout (com.github.OCNYang:CartLayout, the customised fork the app uses), not served by Maven Central.
package com.ocnyang.cartlayout.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.bean.ICartItem;

/**
 * A cart row. The check box found by the given id (none for an unknown id) reports its clicks to
 * the adapter, which sets its listener when it binds the row (after the holder's own constructor)
 * and checks the row and its group or children.
 */
public class CartViewHolder extends RecyclerView.ViewHolder {
    public CheckBox mCheckBox;
    public ICartItem mICartItem;

    public CartViewHolder(View itemView, int checkboxId) {
        super(itemView);
        View box = checkboxId == View.NO_ID || checkboxId == 0 ? null : itemView.findViewById(checkboxId);
        if (box instanceof CheckBox) {
            mCheckBox = (CheckBox) box;
        }
    }
}
