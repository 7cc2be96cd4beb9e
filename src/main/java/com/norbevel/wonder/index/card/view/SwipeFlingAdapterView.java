package com.norbevel.wonder.index.card.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A stack of cards from an Adapter: adapter item 0 is the top card (the last child, drawn over the
 * others). The top card follows the finger; let go with its centre past the left or right quarter
 * of the view and it flies out on that side, otherwise it springs back. A tap without a drag is a
 * click, reported with the position on the card.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    private static final int MAX_VISIBLE = 4;
    private static final int MIN_ADAPTER_STACK = 6;
    private static final float MAX_ROTATION = 15f;
    private static final int ANIM_DURATION = 200;

    private Adapter mAdapter;
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The top card, as last laid out, and the adapter item it shows.
     */
    private View mActiveCard;
    private Object mActiveObject;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mCardX;
    private float mCardY;
    /**
     * True from the first move past the touch slop until the card is back in place or gone. No
     * relayout happens meanwhile, so the moving card is not replaced under the finger.
     */
    private boolean mDragging;
    /**
     * Set when the adapter's data changes: the next layout builds the cards again. Other layouts
     * keep the cards and only lay them out.
     */
    private boolean mDataChanged = true;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Takes the fling listener from context when it is one, then shows the adapter's cards.
     */
    public void init(Context context, Adapter adapter) {
        if (context instanceof onFlingListener) {
            mFlingListener = (onFlingListener) context;
        }
        setAdapter(adapter);
    }

    public void setFlingListener(onFlingListener onFlingListener) {
        mFlingListener = onFlingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return mActiveCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    //==============================================================================================
    // Layout
    //==============================================================================================

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mDragging) {
            return;
        }
        if (!mDataChanged) {
            for (int i = 0; i < getChildCount(); i++) {
                measureAndLayout(getChildAt(i));
            }
            return;
        }
        mDataChanged = false;
        removeAllViewsInLayout();
        mActiveCard = null;
        mActiveObject = null;
        int adapterCount = mAdapter.getCount();
        // Added bottom card first at index 0 each time, so item 0 ends up as the last child.
        for (int i = 0; i < Math.min(adapterCount, MAX_VISIBLE); i++) {
            View child = mAdapter.getView(i, null, this);
            if (child.getVisibility() != GONE) {
                makeAndAddView(child);
            }
        }
        if (adapterCount > 0) {
            mActiveCard = getChildAt(getChildCount() - 1);
            mActiveObject = mAdapter.getItem(0);
            mActiveCard.setOnTouchListener(mTouchListener);
        }
        if (mFlingListener != null && adapterCount <= MIN_ADAPTER_STACK) {
            mFlingListener.onAdapterAboutToEmpty(adapterCount);
        }
    }

    private void makeAndAddView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addViewInLayout(child, 0, lp, true);
        measureAndLayout(child);
    }

    private void measureAndLayout(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        child.measure(
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, lp.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), 0, lp.height));
        int childLeft = getPaddingLeft() + (width - child.getMeasuredWidth()) / 2;
        int childTop = getPaddingTop();
        child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
    }

    //==============================================================================================
    // Dragging and flinging the top card
    //==============================================================================================

    private final OnTouchListener mTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View card, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mCardX = card.getX();
                    mCardY = card.getY();
                    card.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        card.setX(mCardX + dx);
                        card.setY(mCardY + dy);
                        card.setRotation(MAX_ROTATION * 2f * dx / getWidth());
                        if (mFlingListener != null) {
                            mFlingListener.onScroll(getScrollProgressPercent(card));
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!mDragging) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClicked(0, mActiveObject);
                            mOnItemClickListener.onItemClicked(0, event.getX(), event.getY());
                        }
                        return true;
                    }
                    float centerX = card.getX() + card.getWidth() / 2f;
                    if (centerX < getWidth() / 4f) {
                        flyOut(card, true);
                    } else if (centerX > getWidth() * 3 / 4f) {
                        flyOut(card, false);
                    } else {
                        resetCard(card);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        resetCard(card);
                    }
                    return true;
                default:
                    return false;
            }
        }
    };

    /**
     * -1 with the card's centre at or past the left border, 1 at or past the right one, and
     * linear in between (0 in the middle).
     */
    private float getScrollProgressPercent(View card) {
        float leftBorder = getWidth() / 4f;
        float rightBorder = getWidth() * 3 / 4f;
        float centerX = card.getX() + card.getWidth() / 2f;
        float progress = (centerX - leftBorder) / (rightBorder - leftBorder) * 2f - 1f;
        return Math.max(-1f, Math.min(1f, progress));
    }

    private void resetCard(View card) {
        card.animate().x(mCardX).y(mCardY).rotation(0).setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mDragging = false;
                        if (mFlingListener != null) {
                            mFlingListener.onScroll(0);
                        }
                        requestLayout();
                    }
                });
    }

    /**
     * The card leaves on its side; then the adapter drops it (removeFirstObjectInAdapter) and the
     * side is reported with the item it showed.
     */
    private void flyOut(View card, final boolean isLeft) {
        final Object dataObject = mActiveObject;
        float exitX = isLeft ? -getWidth() - card.getWidth() : getWidth() * 2;
        card.animate().x(exitX).setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mDragging = false;
                        mActiveCard = null;
                        if (mFlingListener != null) {
                            mFlingListener.removeFirstObjectInAdapter();
                            if (isLeft) {
                                mFlingListener.onLeftCardExit(dataObject);
                            } else {
                                mFlingListener.onRightCardExit(dataObject);
                            }
                        }
                        requestLayout();
                    }
                });
    }

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);

        /**
         * x and y are the tap's position on the top card, in its own coordinates.
         */
        void onItemClicked(int itemPosition, float x, float y);
    }
}
