/*
 * Callbacks for the refresh header's stages (reset, prepare, begin, complete), plus position
 * updates with touch state, status and the indicator.
 */
package com.norbevel.wonder.base.widget.loadmore;

import com.norbevel.wonder.base.widget.loadmore.indicator.PtrIndicator;

public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
