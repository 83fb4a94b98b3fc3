/*
 * Lays out a two-kind list for ByRecyclerView: items whose type is "title" get view type 1 and a
 * title holder, and all others get view type 2 and a plain text holder. When attached under a
 * GridLayoutManager, a span lookup makes load-more, footer, state, refresh-header, header and
 * title rows fill a whole row, while other items take three spans.
 */
package app.talnetec.com.talnetec.adapter.demo;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.talnetec.com.talnetec.R;

import java.util.List;

import me.jingbin.library.ByRecyclerView;
import me.jingbin.library.adapter.BaseByRecyclerViewAdapter;
import me.jingbin.library.adapter.BaseByViewHolder;

public class MultiAdapter extends BaseByRecyclerViewAdapter<DataItemBean, BaseByViewHolder<DataItemBean>> {

    public MultiAdapter(List<DataItemBean> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position) {
        // With the constant first, a null type falls through to 2 without throwing.
        if ("title".equals(getItemData(position).getType())) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // The cast requires the grid's RecyclerView to be a ByRecyclerView, which the lookup
            // asks about the positions of views the library adds.
            final ByRecyclerView mByRecyclerView = (ByRecyclerView) recyclerView;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mByRecyclerView.isLoadMoreView(position)
                            || mByRecyclerView.isFootView(position)
                            || mByRecyclerView.isStateView(position)
                            || mByRecyclerView.isRefreshHeader(position)
                            || mByRecyclerView.isHeaderView(position)) {
                        return gridManager.getSpanCount();
                    }

                    int viewType;
                    // Lookup positions count the rows above the data, so the custom top item count
                    // is subtracted to reach the data index; with two top items, position 5 reads
                    // data item 3.
                    viewType = getItemViewType(position - mByRecyclerView.getCustomTopItemViewCount());
                    switch (viewType) {
                        case 1:
                            return gridManager.getSpanCount();
                        default:
                            // With a span count of 6, for example, two such items share a row.
                            return 3;
                    }
                }
            });
        }
    }

    @Override
    public BaseByViewHolder<DataItemBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is the value getItemViewType gives title items.
        if (1 == viewType) {
            return new TitleHolder(parent, R.layout.item_multi_title);
        } else {
            return new ViewHolder(parent, R.layout.item_home);
        }
    }

    private class ViewHolder extends BaseByViewHolder<DataItemBean> {

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<DataItemBean> holder, DataItemBean mData, int position) {
            // Shows the description joined to the holder position, such as "Apple-4".
            holder.setText(R.id.tv_text, mData.getDes() + "-" + position);
        }
    }

    private class TitleHolder extends BaseByViewHolder<DataItemBean> {
        TitleHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<DataItemBean> holder, DataItemBean mData, int position) {
            holder.setText(R.id.tv_title_des, mData.getDes() + "-" + position);
        }
    }

}
