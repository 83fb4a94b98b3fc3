// Stand-in for CartLayout (com.github.OCNYang:CartLayout, the customised fork the app uses), not served by Maven Central.
package com.ocnyang.cartlayout.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.bean.ICartItem;

/**
 * A cart row. The check box found by the given id (none for an unknown id) reports its clicks to
 * the adapter, which checks the row and its group or children.
 */
public class CartViewHolder extends RecyclerView.ViewHolder {
    public CheckBox mCheckBox;
    public ICartItem mICartItem;
    private OnCheckedClickListener onCheckedClickListener;

    public CartViewHolder(View itemView, int checkboxId) {
        super(itemView);
        View box = checkboxId == View.NO_ID || checkboxId == 0 ? null : itemView.findViewById(checkboxId);
        if (box instanceof CheckBox) {
            mCheckBox = (CheckBox) box;
            mCheckBox.setOnClickListener(v -> {
                if (onCheckedClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onCheckedClickListener.onCheckedClick(getAdapterPosition(), mCheckBox.isChecked());
                }
            });
        }
    }

    /** Set by the adapter: told of each click on the row's check box. */
    public void setOnCheckedClickListener(OnCheckedClickListener listener) {
        onCheckedClickListener = listener;
    }

    public interface OnCheckedClickListener {
        void onCheckedClick(int position, boolean isChecked);
    }
}
