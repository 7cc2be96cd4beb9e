/*
 * Pull-to-refresh hooks: one decides whether a pull may start a refresh, and the other starts it.
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
