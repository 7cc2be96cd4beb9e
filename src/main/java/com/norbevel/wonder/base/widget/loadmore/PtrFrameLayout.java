/*
 * Lays out a header view directly above a content view, shifts both down by the indicator's
 * current position, and turns vertical drags into pull-to-refresh. dispatchTouchEvent feeds finger
 * movement to the PtrIndicator, decides when a drag becomes a pull, cancels the children's touch
 * and moves both views through updatePos. The status goes from INIT to PREPARE when the content
 * leaves the top, and from PREPARE to LOADING when the pull passes the refresh offset, either
 * mid-drag or on release. It goes from LOADING to COMPLETE on refreshComplete(), and back to INIT
 * once the content returns to the top. ScrollChecker animates releases and auto-refresh by calling
 * updatePos each step, so PtrUIHandlers see every position change whether it comes from a finger
 * or an animation.
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.norbevel.wonder.base.widget.loadmore.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh frame: a header view above one content view. Pulling the content down (when the
 * PtrHandler allows it) moves both; releasing past the indicator's refresh offset starts a refresh,
 * which lasts until refreshComplete(). While canRefresh is false (a horizontal child is being
 * dragged) pulls are ignored.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Status values; mStatus is only ever assigned one of these four.
     */
    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    /**
     * Milliseconds for sliding to the loading offset, used on release and in autoRefresh;
     * DURATION_TO_CLOSE_HEADER is used for sliding back to the top.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 1000;

    /**
     * Cleared by a horizontally scrolling child while it is touched, so its drag doesn't pull.
     */
    public boolean canRefresh = true;

    private byte mStatus = PTR_STATUS_INIT;
    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private PtrIndicator mPtrIndicator = new PtrIndicator();
    private boolean mPullToRefresh = false;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mDisableWhenHorizontalMove = false;
    /**
     * Set once a drag is judged horizontal. It lasts until the next ACTION_DOWN, so the rest of
     * that gesture goes to the children.
     */
    private boolean mPreventForHorizontal = false;
    /**
     * True once the current gesture has become a pull. From then on the children have been sent a
     * cancel, and later moves keep pulling without the slop check.
     */
    private boolean mPulling = false;
    private float mDownX;
    private float mDownY;
    /**
     * Distance in pixels a finger must move before a drag counts as horizontal or as a pull.
     */
    private int mTouchSlop;
    private ScrollChecker mScrollChecker;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScrollChecker = new ScrollChecker();
    }

    //===================================== 设置 =====================================

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        // Duplicates are ignored so a handler is not notified twice per event.
        if (!mPtrUIHandlers.contains(ptrUIHandler)) mPtrUIHandlers.add(ptrUIHandler);
    }

    public void setPtrIndicator(PtrIndicator ptrIndicator) {
        // Carries the header height measured so far into the new indicator, so its offsets are
        // correct before the next measure pass.
        ptrIndicator.setHeaderHeight(mPtrIndicator.getHeaderHeight());
        mPtrIndicator = ptrIndicator;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /**
     * true: the refresh starts as soon as the pull reaches the refresh offset; false: on release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    public void setHeaderView(View header) {
        // Replacing a header removes the old one; passing the current header again skips the
        // removal.
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            // A header without layout params gets full width and its own height.
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        addView(header);
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    //===================================== 布局 =====================================

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child other than the header is a candidate, and the last one found becomes the
            // content.
            if (getChildAt(i) != mHeaderView) mContent = getChildAt(i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with an unspecified height so it takes its natural height,
            // which the indicator then uses as both the refresh offset and the loading offset.
            measureChild(mHeaderView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children shift down by the pulled distance. The header sits just above the content,
        // so at position 0 it lies entirely above the frame's top edge.
        int offset = mPtrIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            int headerTop = top + offset - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            int contentTop = top + offset;
            mContent.layout(left, contentTop, left + mContent.getMeasuredWidth(), contentTop + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without params fill the frame.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    //===================================== 触摸 =====================================

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without both a header and content, touches pass straight to the children.
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScrollChecker.abort();
                mPtrIndicator.onPressDown(e.getY());
                mDownX = e.getX();
                mDownY = e.getY();
                mPreventForHorizontal = false;
                mPulling = false;
                // The down is still passed on so the children can react, and returning true keeps
                // this frame receiving the gesture's later events even if no child takes it.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Damped change since the last move: a 17 px finger move gives 10 px. It is
                // computed on every move, even ones passed to children, so the indicator's last y
                // stays current.
                float offsetY = mPtrIndicator.onMove(e.getY());
                float dx = Math.abs(e.getX() - mDownX);
                float dy = Math.abs(e.getY() - mDownY);
                // Horizontal detection only happens before a pull begins: the drag must be wider
                // than the slop and wider than it is tall, e.g. dx 20, dy 5 with a slop of 8.
                if (mDisableWhenHorizontalMove && !mPulling && !mPreventForHorizontal
                        && dx > mTouchSlop && dx > dy) {
                    mPreventForHorizontal = true;
                }
                if (mPreventForHorizontal || !canRefresh) {
                    return super.dispatchTouchEvent(e);
                }
                boolean moveDown = offsetY > 0;
                boolean canMoveUp = !mPtrIndicator.isInStartPosition();
                // Pulling down needs the handler's consent; moving up is not checked, so an open
                // header can always be pushed back.
                if (moveDown && mPtrHandler != null && !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                    return super.dispatchTouchEvent(e);
                }
                // A downward pull starts only once the drag since the down exceeds the slop, and
                // after that every move follows. Upward moves are taken only while the header is
                // showing.
                if ((moveDown && (mPulling || dy > mTouchSlop)) || (!moveDown && canMoveUp)) {
                    if (!mPulling) {
                        mPulling = true;
                        // On the first pulling move, the children get a copy of the event as
                        // ACTION_CANCEL, so they end their own handling of this gesture.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    movePos(offsetY);
                    return true;
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                // If the header is showing, the release decides between refreshing and closing.
                // The event is consumed only when this gesture was a pull; otherwise the children
                // still get it.
                if (!mPtrIndicator.isInStartPosition()) {
                    onRelease();
                    if (mPulling) return true;
                }
                return super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    //===================================== 状态 =====================================

    private void movePos(float deltaY) {
        // Clamped at 0, so movePos never moves the content above its rest place.
        int to = Math.max(PtrIndicator.POS_START, mPtrIndicator.getCurrentPosY() + (int) deltaY);
        updatePos(to);
    }

    private void updatePos(int to) {
        int change = to - mPtrIndicator.getCurrentPosY();
        // No change means no status update and no callbacks.
        if (change == 0) return;
        mPtrIndicator.setCurrentPos(to);
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();

        // Leaving the top starts a new cycle.
        if (mPtrIndicator.getLastPosY() == PtrIndicator.POS_START && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : mPtrUIHandlers) handler.onUIRefreshPrepare(this);
        }
        // In pull-to-refresh mode, the refresh starts mid-drag the first time the position reaches
        // the offset while still in PREPARE.
        if (mStatus == PTR_STATUS_PREPARE && isUnderTouch && mPullToRefresh
                && mPtrIndicator.isOverOffsetToRefresh()) {
            startRefresh();
        }
        // Offsets the views by the change instead of relaying them out; onLayout uses the same
        // position, so a later layout keeps them in place.
        mHeaderView.offsetTopAndBottom(change);
        mContent.offsetTopAndBottom(change);
        invalidate();
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
        // Back at the top after a refresh, or after a pull that didn't refresh.
        if (to == PtrIndicator.POS_START && !isUnderTouch
                && (mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE)) {
            reset();
        }
    }

    private void onRelease() {
        // On release, a pull that reached the refresh offset starts the refresh; a shorter pull
        // falls to the else branch and closes.
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            startRefresh();
        }
        if (mStatus == PTR_STATUS_LOADING && mKeepHeaderWhenRefresh) {
            // While loading, a header pulled beyond its height springs back to exactly its height;
            // at or below that height it stays where it is.
            if (mPtrIndicator.isOverOffsetToKeepHeaderWhileLoading()) {
                mScrollChecker.tryToScrollTo(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), DURATION_TO_CLOSE);
            }
        } else {
            // When not loading, or when the header is not kept, it slides back to the top;
            // reaching 0 resets the status in updatePos.
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, DURATION_TO_CLOSE_HEADER);
        }
    }

    private void startRefresh() {
        mStatus = PTR_STATUS_LOADING;
        // UI handlers hear onUIRefreshBegin before the PtrHandler's onRefreshBegin is called.
        for (PtrUIHandler handler : mPtrUIHandlers) handler.onUIRefreshBegin(this);
        if (mPtrHandler != null) mPtrHandler.onRefreshBegin(this);
    }

    private void reset() {
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler handler : mPtrUIHandlers) handler.onUIReset(this);
    }

    /**
     * Starts a refresh without a pull: the header slides in and the handler is called.
     */
    public void autoRefresh() {
        // Ignored unless idle, so it cannot interrupt a pull or a running refresh.
        if (mStatus != PTR_STATUS_INIT) return;
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : mPtrUIHandlers) handler.onUIRefreshPrepare(this);
        startRefresh();
        // The status is already LOADING, so leaving the top here does not re-enter PREPARE in
        // updatePos. Without a kept header the target is 0, which equals the position, so nothing
        // moves.
        mScrollChecker.tryToScrollTo(mKeepHeaderWhenRefresh ? mPtrIndicator.getOffsetToKeepHeaderWhileLoading()
                : PtrIndicator.POS_START, DURATION_TO_CLOSE);
    }

    /**
     * Ends the refresh: the header slides back out and the frame returns to its initial state.
     */
    public void refreshComplete() {
        // Does nothing unless refreshing, so extra calls change nothing.
        if (mStatus != PTR_STATUS_LOADING) return;
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : mPtrUIHandlers) handler.onUIRefreshComplete(this);
        // Already at the top, no animation will reach updatePos to reset, so the reset happens
        // here.
        if (mPtrIndicator.isInStartPosition()) {
            mScrollChecker.abort();
            reset();
        } else if (!mPtrIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, DURATION_TO_CLOSE_HEADER);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posted steps so no updatePos runs after detach.
        mScrollChecker.abort();
    }

    /**
     * Moves the frame to a position over a duration, one step per frame.
     */
    private class ScrollChecker implements Runnable {
        private Scroller mScroller = new Scroller(getContext());
        private boolean mRunning = false;

        public void run() {
            // Whether the animation has finished is decided before the position is applied, so the
            // last step still moves to the target.
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            updatePos(mScroller.getCurrY());
            if (finish) {
                mRunning = false;
            } else {
                // Roughly one step per 16 ms frame.
                postDelayed(this, 16);
            }
        }

        private void abort() {
            if (mRunning) {
                mScroller.forceFinished(true);
                removeCallbacks(this);
                mRunning = false;
            }
        }

        private void tryToScrollTo(int to, int duration) {
            int from = mPtrIndicator.getCurrentPosY();
            // Nothing to animate, so this call causes no updatePos and hence no reset.
            if (from == to) return;
            // Any running animation is cancelled first, so two never post steps at once.
            abort();
            mScroller.startScroll(0, from, 0, to - from, duration);
            mRunning = true;
            post(this);
        }
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
