package com.norbevel.wonder.base.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Gaps around the cards of a two-column staggered grid: the same gap at the outer edges and
 * between the columns. Full-width rows (header, footer) get none; with hasHeader the first
 * position is the header.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACING_DP = 5;
    private final boolean mHasHeader;

    public GridSpacingItemDecoration(boolean hasHeader) {
        mHasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (mHasHeader && position == 0) return;
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) return;
        int spacing = (int) (SPACING_DP * view.getResources().getDisplayMetrics().density + 0.5f);
        boolean left = lp.getSpanIndex() == 0;
        outRect.left = left ? spacing : spacing / 2;
        outRect.right = left ? spacing / 2 : spacing;
        outRect.top = spacing;
    }
}
