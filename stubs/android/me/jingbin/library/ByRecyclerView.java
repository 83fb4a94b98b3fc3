// Stand-in for ByRecyclerView (me.jingbin.library), not served by Maven Central.
package me.jingbin.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that could add header, footer, refresh, load-more and state rows around its
 * adapter's items; the app adds none, so every position is an adapter item.
 */
public class ByRecyclerView extends RecyclerView {

    public ByRecyclerView(Context context) {
        super(context);
    }

    public ByRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These checks are false for every position here, whereas ByRecyclerView answers true wherever
     * it has added such a row.
     */
    public boolean isRefreshHeader(int position) {
        return false;
    }

    public boolean isHeaderView(int position) {
        return false;
    }

    public boolean isFootView(int position) {
        return false;
    }

    public boolean isLoadMoreView(int position) {
        return false;
    }

    public boolean isStateView(int position) {
        return false;
    }

    /** The rows shown above the adapter's items. */
    public int getCustomTopItemViewCount() {
        return 0;
    }
}
