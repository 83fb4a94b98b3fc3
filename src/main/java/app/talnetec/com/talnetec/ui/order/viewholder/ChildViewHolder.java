/*
 * Binds a person row under a ticket group and reports taps through onNeedCalculate, passing the
 * bound item and its layout position. Before reporting, a tap on the add-info prompt stamps click
 * type 1 on the ChildBean and a tap on the edit icon stamps 2, so the single callback can tell the
 * actions apart.
 */
package app.talnetec.com.talnetec.ui.order.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.talnetec.com.talnetec.R;
import app.talnetec.com.talnetec.ui.order.bean.ChildBean;

import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

public abstract class ChildViewHolder extends CartViewHolder implements View.OnClickListener {
    public TextView tv_id_card;
    public TextView tv_tourist;
    public ImageView tv_edit;
    public TextView tv_document;
    public TextView tv_name;
    public TextView tv_phone;

    public ChildViewHolder(View itemView, int itemType) {
        super(itemView, itemType);

        tv_id_card = itemView.findViewById(R.id.tv_id_card);
        tv_tourist = itemView.findViewById(R.id.tv_tourist);
        tv_edit = itemView.findViewById(R.id.tv_edit);
        tv_document = itemView.findViewById(R.id.tv_document);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_phone = itemView.findViewById(R.id.tv_phone);

        // The id-card prompt and the edit icon report their own click type; the rest of the row uses this listener.
        tv_id_card.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        // A tap on the row body reports without changing the click type, so the bean keeps
        // whatever value an earlier prompt or edit tap left on it.
        itemView.setOnClickListener(v -> {
            onNeedCalculate(mICartItem, getLayoutPosition());
        });
    }

    public abstract void onNeedCalculate(ICartItem iCartItem, int pos);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_id_card:
                // The row must be bound to a ChildBean. The type is set before the callback so the
                // listener reads the new value.
                ChildBean bean = (ChildBean) mICartItem;
                bean.setClickType(1);
                onNeedCalculate(mICartItem, getLayoutPosition());
                break;

            case R.id.tv_edit:
                ((ChildBean) mICartItem).setClickType(2);
                onNeedCalculate(mICartItem, getLayoutPosition());
                break;

        }
    }

}
