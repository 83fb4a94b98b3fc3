/*
 * Holder for a shop group row: the base holder takes the checkbox id, and textView points at the
 * row's tv view.
 */
package app.talnetec.com.talnetec.ui.shopingcart.viewholder;

import android.view.View;
import android.widget.TextView;

import app.talnetec.com.talnetec.R;

import com.ocnyang.cartlayout.viewholder.CartViewHolder;

public class GroupViewHolder extends CartViewHolder {

    public TextView textView;

    public GroupViewHolder(View itemView, int checkBoxViewId) {
        super(itemView, checkBoxViewId);
        textView = (TextView) itemView.findViewById(R.id.tv);
    }
}
