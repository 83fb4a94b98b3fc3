/*
 * Binds a ticket group row and lets its minus and plus buttons change the count. Each accepted tap
 * updates the displayed number and writes the new count and the direction of change into the
 * GroupBean. Only after that does it call onNeedCalculate, so the listener sees the updated bean.
 */
package app.talnetec.com.talnetec.ui.order.viewholder;

import android.view.View;
import android.widget.TextView;

import app.talnetec.com.talnetec.R;
import app.talnetec.com.talnetec.ui.order.bean.GroupBean;

import com.blankj.utilcode.util.ToastUtils;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

public abstract class GroupViewHolder extends CartViewHolder implements View.OnClickListener {

    public TextView textView;
    public TextView textViewPrice;
    public TextView textViewReduce;
    public TextView textViewNum;
    public TextView textViewAdd;

    public GroupViewHolder(View itemView, int itemType) {
        super(itemView, itemType);
        textView = (TextView) itemView.findViewById(R.id.tv_ticket_type);
        textViewPrice = (TextView) itemView.findViewById(R.id.tv_ticket_price);
        textViewReduce = (TextView) itemView.findViewById(R.id.tv_reduce);
        textViewNum = (TextView) itemView.findViewById(R.id.tv_num);
        textViewAdd = (TextView) itemView.findViewById(R.id.tv_add);

        textViewReduce.setOnClickListener(this);
        textViewAdd.setOnClickListener(this);
    }

    public abstract void onNeedCalculate(ICartItem iCartItem, int pos);


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce:
                // The current count is parsed from the displayed text, not from the bean, so the
                // view must hold a plain integer. OrderAdapter writes that text from the group
                // amount.
                int num = Integer.valueOf(String.valueOf(textViewNum.getText()));
                // At zero the tap is ignored and no callback fires, so the count never goes below
                // zero.
                if (num > 0) {
                    num--;
                    textViewNum.setText(String.valueOf(num));

                    ((GroupBean) mICartItem).setAdd(false);
                    ((GroupBean) mICartItem).setGroup_amount(num);
                    onNeedCalculate(mICartItem, getLayoutPosition());
                }
                break;


            case R.id.tv_add:
                int num2 = Integer.valueOf(String.valueOf(textViewNum.getText()));
                if (mICartItem instanceof GroupBean) {
                    // A limit of 0 means unlimited. Example: with a limit of 3 and a shown count
                    // of 3, the toast appears and nothing changes; with a count of 2, the count
                    // becomes 3.
                    if (((GroupBean) mICartItem).getLimitNum() != 0 && ((GroupBean) mICartItem).getLimitNum() <= num2) {
                        ToastUtils.showLong("以超过上限");
                    } else {
                        num2++;
                        textViewNum.setText(String.valueOf(num2));

                        ((GroupBean) mICartItem).setAdd(true);
                        ((GroupBean) mICartItem).setGroup_amount(num2);
                        onNeedCalculate(mICartItem, getLayoutPosition());
                    }
                }
                break;
        }
    }

}
