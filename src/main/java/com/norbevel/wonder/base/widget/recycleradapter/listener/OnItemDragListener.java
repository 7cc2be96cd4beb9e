/*
 * OnItemDragListener is a callback contract for a drag in a RecyclerView: it fires when the drag
 * starts, as the item moves from one position to another, and when it ends.
 */
package com.norbevel.wonder.base.widget.recycleradapter.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
