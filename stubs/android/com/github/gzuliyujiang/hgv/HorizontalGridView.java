// Stand-in for HorizontalGridView (com.github.gzuliyujiang.hgv), not served by Maven Central.
package com.github.gzuliyujiang.hgv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A grid of cells in the given number of rows, scrolled sideways with the given number of columns
 * on screen; the seek bar below follows the scroll.
 */
public class HorizontalGridView extends LinearLayout {
    private final GridView gridView;
    private final SeekBar seekBar;
    private final HorizontalScrollView scrollView;

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gridView = new GridView(context);
        seekBar = new SeekBar(context);
        seekBar.setEnabled(false);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(gridView);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            int range = gridView.getWidth() - scrollView.getWidth();
            seekBar.setProgress(range > 0 ? x * seekBar.getMax() / range : 0);
        });
    }

    public GridView getGridView() {
        return gridView;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /** Shows the adapter's cells in rows rows, columns of them across the screen. */
    public void setAdapter(AbsGridAdapter<?> adapter, int rows, int columns) {
        int count = adapter.getData().size();
        int gridColumns = Math.max(1, (count + rows - 1) / rows);
        int columnWidth = getResources().getDisplayMetrics().widthPixels / columns;
        gridView.setNumColumns(gridColumns);
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setLayoutParams(new FrameLayout.LayoutParams(gridColumns * columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView.setAdapter(new Cells(adapter));
        seekBar.setVisibility(gridColumns > columns ? View.VISIBLE : View.GONE);
    }

    private static class Cells extends BaseAdapter {
        private final AbsGridAdapter<?> adapter;

        Cells(AbsGridAdapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsGridAdapter.ViewHolder holder = convertView != null
                    ? (AbsGridAdapter.ViewHolder) convertView.getTag() : adapter.onCreateViewHolder(parent);
            holder.getItemView().setTag(holder);
            adapter.onBindViewHolder(holder, position);
            return holder.getItemView();
        }
    }
}
