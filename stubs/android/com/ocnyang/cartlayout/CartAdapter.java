// Stand-in for CartLayout (com.github.OCNYang:CartLayout, the customised fork the app uses), not served by Maven Central.
package com.ocnyang.cartlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.bean.IGroupItem;
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A grouped check list: group headers, each followed by its child rows, and plain rows. The rows'
 * item types pick the layout and view holder; check box clicks go to the check-change listener.
 */
public abstract class CartAdapter<VH extends CartViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<ICartItem> mDatas;
    protected CartOnCheckChangeListener onCheckChangeListener;

    @SuppressWarnings("unchecked")
    public CartAdapter(Context context, List datas) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<>() : (List<ICartItem>) datas;
    }

    public void setOnCheckChangeListener(CartOnCheckChangeListener listener) {
        onCheckChangeListener = listener;
    }

    public List<ICartItem> getData() {
        return mDatas;
    }

    /** Shows a copy of data in place of the current rows. */
    public void setNewData(List<? extends ICartItem> data) {
        mDatas = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /** Appends a group header followed by its children. */
    public void addGroup(IGroupItem<?> group) {
        mDatas.add(group);
        if (group.getChilds() != null) {
            mDatas.addAll(group.getChilds());
        }
    }

    /** Inserts a child row at position. */
    public void addChild(int position, ICartItem child) {
        mDatas.add(position, child);
        notifyItemInserted(position);
    }

    /** Removes the row at position if it is a child row; a group header or the end of the list stays. */
    public void removeChildNoDeleteLast(int position) {
        if (position >= 0 && position < mDatas.size() && mDatas.get(position).getItemType() == ICartItem.TYPE_CHILD) {
            mDatas.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Checks or unchecks every row, then asks for recalculation. */
    public void checkedAll(boolean isChecked) {
        for (ICartItem item : mDatas) {
            item.setChecked(isChecked);
        }
        notifyDataSetChanged();
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCalculateChanged(null);
        }
    }

    /** Removes every checked row, then asks for recalculation. */
    public void removeChecked() {
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            if (mDatas.get(i).isChecked()) {
                mDatas.remove(i);
            }
        }
        notifyDataSetChanged();
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCalculateChanged(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getItemType();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == ICartItem.TYPE_GROUP ? getGroupItemLayout()
                : viewType == ICartItem.TYPE_CHILD ? getChildItemLayout() : getNormalItemLayout();
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return viewType == ICartItem.TYPE_GROUP ? getGroupViewHolder(view)
                : viewType == ICartItem.TYPE_CHILD ? getChildViewHolder(view) : getNormalViewHolder(view);
    }

    /** Binds the row's item and check state, and sets its check box's listener (in place of any the holder set). */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        ICartItem item = mDatas.get(position);
        holder.mICartItem = item;
        if (holder.mCheckBox != null) {
            holder.mCheckBox.setChecked(item.isChecked());
            holder.mCheckBox.setOnClickListener(v -> {
                if (onCheckChangeListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onCheckChangeListener.onCheckedChanged(holder.getAdapterPosition(), holder.mCheckBox.isChecked());
                }
            });
        }
    }

    protected abstract VH getGroupViewHolder(View itemView);

    protected abstract VH getChildViewHolder(View itemView);

    protected abstract VH getNormalViewHolder(View itemView);

    protected abstract int getGroupItemLayout();

    protected abstract int getChildItemLayout();

    protected abstract int getNormalItemLayout();
}
