package com.norbevel.wonder.base.widget.loadmore.indicator;

/**
 * Position of a pull-to-refresh frame: how far the content is pulled down, and the offsets at which
 * a release starts a refresh and where the header is held while loading. By default both offsets
 * are the header height.
 */
public class PtrIndicator {

    public static final int POS_START = 0;
    private static final float RESISTANCE = 1.7f;

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    private float mLastMoveY;
    private boolean mIsUnderTouch = false;

    public PtrIndicator() {
    }

    public int getOffsetToRefresh() {
        return mHeaderHeight;
    }

    public int getOffsetToKeepHeaderWhileLoading() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void onPressDown(float y) {
        mIsUnderTouch = true;
        mLastMoveY = y;
    }

    /**
     * The finger's move since the last event, damped by the resistance, as a position change.
     */
    public float onMove(float y) {
        float offset = (y - mLastMoveY) / RESISTANCE;
        mLastMoveY = y;
        return offset;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= getOffsetToRefresh();
    }

    public boolean isOverOffsetToKeepHeaderWhileLoading() {
        return mCurrentPos > getOffsetToKeepHeaderWhileLoading();
    }
}
