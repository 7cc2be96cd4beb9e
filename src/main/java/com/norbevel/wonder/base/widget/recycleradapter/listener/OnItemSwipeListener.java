/*
 * OnItemSwipeListener is a callback contract for a swipe on a RecyclerView item: it fires when the
 * swipe starts, on each moving frame (with the canvas and the x and y offsets), when the item is
 * swiped away, and when its view is cleared.
 */
package com.norbevel.wonder.base.widget.recycleradapter.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
