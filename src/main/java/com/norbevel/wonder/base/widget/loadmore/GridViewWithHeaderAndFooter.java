/*
 * Extends GridView so that full-width header rows sit above the adapter's items and footer rows
 * below them. It does this by wrapping whatever adapter is set in an inner adapter that adds extra
 * cells. Each header or footer takes columns() cells. The view itself, wrapped in a
 * FullWidthLayout that measures it across the grid's inner width, fills the first cell, and
 * PlaceholderViews copying its measured height fill the rest. The item block is padded with
 * zero-height placeholders to a whole number of rows, so footers always start on a fresh row.
 * Adding a header or footer after setAdapter notifies the wrapper so the grid recounts its cells.
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with full-width header rows above the items and footer rows below them. Each header
 * or footer takes a whole row: its view in the first column, empty cells of the same height in the
 * others.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Header views in display order; header i fills wrapper positions i*columns() through
     * i*columns()+columns()-1.
     */
    private List<View> mHeaderViews = new ArrayList<>();
    private List<View> mFooterViews = new ArrayList<>();
    /**
     * The adapter actually handed to GridView. It stays null until setAdapter gets a non-null
     * adapter, and the wrapper reads the header and footer lists live, so views added earlier are
     * picked up.
     */
    private HeaderFooterAdapter mWrapper;

    public GridViewWithHeaderAndFooter(Context context) {
        this(context, null);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        mHeaderViews.add(v);
        // Without this, an attached wrapper keeps its old count and the new row would not show
        // until the data next changed.
        if (mWrapper != null) mWrapper.notifyDataSetChanged();
    }

    public void addFooterView(View v) {
        mFooterViews.add(v);
        if (mWrapper != null) mWrapper.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A new wrapper is built on every call, and each one registers its own observer on the
        // given adapter.
        mWrapper = adapter == null ? null : new HeaderFooterAdapter(adapter);
        super.setAdapter(mWrapper);
    }

    private int columns() {
        int num = getNumColumns();
        // Falling back to 1 when the grid reports no positive column count keeps the divisions and
        // modulos in the wrapper from dividing by zero.
        return num > 0 ? num : 1;
    }

    /**
     * Holds a header or footer and measures it across the grid's whole width.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            // Width inside the grid's padding. It is 0 or less before the grid has been measured,
            // and then the incoming spec is kept unchanged.
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            if (width > 0) {
                // Forcing EXACTLY makes the header as wide as the whole grid rather than one
                // column, so it extends from the first cell across the row's other cells.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * An empty cell as tall as the full-width view in the first column of its row.
     */
    private class PlaceholderView extends View {
        /**
         * The header or footer whose height this cell copies. It is null for the padding cells
         * after the last item, which therefore measure 0 tall.
         */
        private View mRowView;

        PlaceholderView(Context context, View rowView) {
            super(context);
            mRowView = rowView;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mRowView == null ? 0 : mRowView.getMeasuredHeight());
        }
    }

    private class HeaderFooterAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        HeaderFooterAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Forwards the wrapped adapter's changes so the grid recounts cells when the item
            // count changes.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // A header takes a whole row of cells: with 2 headers and 3 columns, headers occupy
            // positions 0 to 5.
            return mHeaderViews.size() * columns();
        }

        /**
         * Items plus the empty cells that fill their last row.
         */
        private int itemCells() {
            int count = mAdapter.getCount();
            int rest = count % columns();
            // With 7 items and 3 columns, rest is 1, so 7 + 3 - 1 = 9 cells; the 8th and 9th cells
            // are empty placeholders.
            return rest == 0 ? count : count + columns() - rest;
        }

        @Override
        public int getCount() {
            // Example: 1 header, 7 items, 1 footer and 3 columns give 3 + 9 + 3 = 15 cells.
            return headerCells() + itemCells() + mFooterViews.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            // Only real item positions map to the wrapped adapter; header, footer and padding
            // cells report null.
            int item = position - headerCells();
            return item >= 0 && item < mAdapter.getCount() ? mAdapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headerCells();
            return item >= 0 && item < mAdapter.getCount() ? mAdapter.getItemId(item) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headerCells();
            // Header, footer and padding cells are never enabled; item cells defer to the wrapped
            // adapter.
            return item >= 0 && item < mAdapter.getCount() && mAdapter.isEnabled(item);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the grid ask isEnabled for each position, since the added
            // cells are disabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headerCells();
            if (item >= 0 && item < mAdapter.getCount()) return mAdapter.getItemViewType(item);
            // The added cells use IGNORE_ITEM_VIEW_TYPE, so the grid keeps them out of its
            // recycler and header views are not handed back as convertView for items.
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = position - headerCells();
            if (item < 0) {
                // Row is position / columns() and column is position % columns(). For example,
                // with 3 columns position 4 is row 1, column 1: a placeholder matching header 1.
                return rowCell(mHeaderViews.get(position / columns()), position % columns(), parent);
            }
            if (item < mAdapter.getCount()) {
                return mAdapter.getView(item, convertView, parent);
            }
            // Position counted from the start of the item block, padding included; a negative
            // value means a padding cell after the last item.
            int footerPos = item - itemCells();
            if (footerPos < 0) {
                // The empty cells after the last item.
                return new PlaceholderView(getContext(), null);
            }
            // Same row and column split as for headers, relative to the first footer cell: with 3
            // columns, footerPos 3 is footer 1, column 0.
            return rowCell(mFooterViews.get(footerPos / columns()), footerPos % columns(), parent);
        }

        private View rowCell(View view, int column, ViewGroup parent) {
            if (column != 0) {
                // Every cell other than the first gets a fresh placeholder bound to the row's
                // view, so it takes that view's height.
                return new PlaceholderView(getContext(), view);
            }
            ViewGroup old = (ViewGroup) view.getParent();
            // If the view already sits in a FullWidthLayout from an earlier call, that holder is
            // returned again instead of wrapping the view a second time.
            if (old instanceof FullWidthLayout) {
                return old;
            }
            // A view can have only one parent, so it is taken out of any other parent before being
            // added to the new holder.
            if (old != null) old.removeView(view);
            FullWidthLayout holder = new FullWidthLayout(getContext());
            holder.addView(view);
            return holder;
        }
    }
}
