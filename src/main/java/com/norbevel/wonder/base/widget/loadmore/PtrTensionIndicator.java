/*
 * Pull indicator whose refresh threshold and loading-hold position both equal the offset given to
 * setOffset, which is 0 until it is set. scale is stored but is not read in this class.
 */
package com.norbevel.wonder.base.widget.loadmore;

import com.norbevel.wonder.base.widget.loadmore.indicator.PtrIndicator;

public class PtrTensionIndicator extends PtrIndicator {

    private int offset;
    private float scale;

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int getOffsetToKeepHeaderWhileLoading() {
        return getOffsetToRefresh();
    }

    @Override
    public int getOffsetToRefresh() {
        return offset;
    }
}
