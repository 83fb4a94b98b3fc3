/*
 * Feeds a cart-style list of ticket groups and the person rows under them. Group rows show a
 * ticket type's name, price and chosen count. Child rows show either an add-info prompt or the
 * filled-in name, phone and document number, with a numbered label. Both holder kinds forward
 * their taps through onNeedCalculate to the shared onCheckChangeListener, with the item and its
 * layout position. The type given at construction picks the label wording: 3 selects guest labels
 * and any other value selects visitor labels.
 */
package app.talnetec.com.talnetec.ui.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.talnetec.com.talnetec.R;
import app.talnetec.com.talnetec.ui.order.bean.ChildBean;
import app.talnetec.com.talnetec.ui.order.bean.GroupBean;
import app.talnetec.com.talnetec.ui.order.viewholder.ChildViewHolder;
import app.talnetec.com.talnetec.ui.order.viewholder.GroupViewHolder;

import com.blankj.utilcode.util.StringUtils;
import com.dc.spannablehelper.ChangeItem;
import com.dc.spannablehelper.SpannableHelper;
import com.ocnyang.cartlayout.CartAdapter;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

import java.util.ArrayList;

public class OrderAdapter extends CartAdapter<CartViewHolder> {
    private int mType = 3;
    /**
     * Holds the position of the most recently bound or clicked group. Child row numbers are
     * counted from their own preceding group instead.
     */
    private int addGroupPosition = 0;
    private int addGroupPositionTemp = 0;

    public OrderAdapter(Context context, ArrayList<ICartItem> datas, int type) {
        super(context, datas);
        this.mType = type;
    }

    @Override
    protected CartViewHolder getNormalViewHolder(View view) {
        return null;
    }

    @Override
    protected int getNormalItemLayout() {
        return 0;
    }

    @Override
    protected CartViewHolder getGroupViewHolder(View view) {
        return new GroupViewHolder(view, -1) {
            @Override
            public void onNeedCalculate(ICartItem iCartItem, int pos) {
                // With no listener registered, the tap is dropped and the stored group position
                // keeps its old value.
                if (null != onCheckChangeListener) {
                    // Stored before notifying the listener.
                    addGroupPosition = pos;
                    onCheckChangeListener.onCalculateChanged(iCartItem, pos);
                }


            }
        };
    }

    @Override
    protected int getGroupItemLayout() {
        return R.layout.item_ticket_group;
    }

    @Override
    protected CartViewHolder getChildViewHolder(View view) {
        return new ChildViewHolder(view, R.id.checkBox) {
            @Override
            public void onNeedCalculate(ICartItem iCartItem, int pos) {
                // Child taps leave the stored group position alone. The ChildBean's click type,
                // set by the holder, tells the listener which control fired.
                if (null != onCheckChangeListener) {
                    onCheckChangeListener.onCalculateChanged(iCartItem, pos);
                }
            }
        };
    }

    @Override
    protected int getChildItemLayout() {
        return R.layout.item_ticket_child;
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        // The base class binds first. Each branch below then casts the item at this position to
        // the bean type that matches the holder, so data and view types must agree.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder holder1 = (ChildViewHolder) holder;
            ChildBean childBean = (ChildBean) mDatas.get(position);
            String name = childBean.getName();

            // A null or empty name means no person details yet, so only the add-info prompt is
            // shown.
            if (StringUtils.isEmpty(name)) {
                holder1.tv_id_card.setVisibility(View.VISIBLE);
                holder1.tv_edit.setVisibility(View.GONE);
                holder1.tv_name.setVisibility(View.GONE);
                holder1.tv_phone.setVisibility(View.GONE);
                holder1.tv_document.setVisibility(View.GONE);
            } else {
                holder1.tv_id_card.setVisibility(View.GONE);
                holder1.tv_edit.setVisibility(View.VISIBLE);
                holder1.tv_name.setText(name);
                // Phone and document number are shown with their label prefixes whatever their
                // values, since only the name decides the branch.
                holder1.tv_phone.setText("手机号" + childBean.getPhone());
                holder1.tv_document.setText("证件号" + childBean.getIdCard());

                holder1.tv_name.setVisibility(View.VISIBLE);
                holder1.tv_phone.setVisibility(View.VISIBLE);
                holder1.tv_document.setVisibility(View.VISIBLE);
            }

            // Walks upward from the row just above to find this child's group. The scan stops at
            // index 0 without testing it, so position 0 counts as the group when no closer one is
            // found.
            int ownGroupPosition = position - 1;
            while (ownGroupPosition > 0 && !(mDatas.get(ownGroupPosition) instanceof GroupBean)) {
                ownGroupPosition--;
            }
            if (mType == 3) {
                holder1.tv_id_card.setText("添加住客信息");
                // Example: a group at position 2 and a child at position 3 gives a suffix of
                // 1. The result depends on the nearest group above the child.
                holder1.tv_tourist.setText("住客" + (position - ownGroupPosition));
            } else {
                holder1.tv_id_card.setText("添加游客信息");
                holder1.tv_tourist.setText("游客" + (position - ownGroupPosition));
            }
        } else if (holder instanceof GroupViewHolder) {
            // Both fields are updated whenever a group row binds.
            addGroupPosition = position;
            addGroupPositionTemp = position;
            GroupViewHolder holder1 = (GroupViewHolder) holder;
            holder1.textView.setText(((GroupBean) mDatas.get(position)).getGroup_name());
            // The price goes through setPrice so the currency mark is sized on its own. The count
            // is written as plain text, which GroupViewHolder later parses back.
            setPrice(holder1.textViewPrice, ((GroupBean) mDatas.get(position)).getGroup_price());
            holder1.textViewNum.setText(String.valueOf(((GroupBean) mDatas.get(position)).getGroup_amount()));
        }
    }

    private void setPrice(TextView textView, double price) {
        // Formats the price with the rmb_X string resource, then SpannableHelper sets the ¥ mark
        // to size 32 and applies the result to the view.
        String s = mContext.getString(R.string.rmb_X, price);
        SpannableHelper.INSTANCE.with(textView, s)
                .addChangeItem(new ChangeItem("¥", ChangeItem.Type.SIZE, 32, false))
                .build();
    }
}
