/*
 * Adapts a list of items to a RecyclerView, binding each one through the subclass's convert. It
 * adds up to three kinds of extra rows: one header row holding every header view in a vertical
 * LinearLayout, one empty-view row, and one load-more footer after the items. While the list is
 * empty and an empty view is set, the empty row replaces the items and the footer. Binding the
 * footer is what asks for the next page, so loading follows scrolling without a scroll listener.
 * The loader's answer updates mLoadMoreStatus and rebinds the footer, which may ask again;
 * wherever data indices and adapter positions meet, they differ by getHeaderLayoutCount().
 */
package com.norbevel.wonder.base.widget.recycleradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items shown with one layout, filled in convert. Optional
 * extras: a header row (all header views stacked), an empty view shown while there are no items,
 * and a load-more footer that asks the RequestLoadMoreListener for the next page when it is bound.
 * The loader answers with loadMoreComplete (more pages), loadMoreEnd (no more) or loadMoreFail.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View types for the extra rows. Item rows use type 0, so these must stay non-zero and
     * distinct.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * Footer state: DEFAULT may request a page, LOADING waits for the answer, FAIL waits for a
     * tap, and END stays put.
     */
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first view holder is
     * created.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData = new ArrayList<>();

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    /**
     * Cleared by loadMoreEnd so no further requests are made; only setOnLoadMoreListener sets it
     * again.
     */
    private boolean mNextLoadEnable = false;
    /**
     * Prevents the listener from being called twice for one page.
     */
    private boolean mLoading = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public Context getContext() {
        return mContext;
    }

    //===================================== 数据 =====================================

    public List<T> getData() {
        return mData;
    }

    public void addData(List<T> newData) {
        mData.addAll(newData);
        // The first items replace the empty view.
        if (mData.size() == newData.size()) {
            notifyDataSetChanged();
        } else {
            // Items go after the header row: with a header, 10 items plus 5 new gives an insert at
            // position 11 with a count of 5.
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    /**
     * Removes the item at a data position (without the header).
     */
    public void remove(int position) {
        mData.remove(position);
        // The adapter position is the data position plus 1 when a header row exists.
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    //===================================== 头部与空白 =====================================

    public void addHeaderView(View header) {
        boolean first = mHeaderLayout == null;
        // All header views share one LinearLayout, so together they count as a single adapter row.
        if (first) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        // Only the first header changes the row count; later ones just grow the existing row.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
    }

    /**
     * 1 while a header view is set, else 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        // Inflated against the given parent for its layout params, but not attached to it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(view.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Only one empty view is kept; a new call replaces the old one.
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        notifyDataSetChanged();
    }

    /**
     * true: the header stays above the empty view; false: the empty view shows alone.
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private int getEmptyViewCount() {
        // The empty row counts only while an empty view is set and there is no data.
        return mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mData.isEmpty() ? 0 : 1;
    }

    //===================================== 加载更多 =====================================

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
    }

    private int getLoadMoreViewCount() {
        // No footer for an empty list, so an empty first page never triggers a request.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) return 0;
        return 1;
    }

    private int getLoadMoreViewPosition() {
        // The footer sits directly after the data rows.
        return getHeaderLayoutCount() + mData.size();
    }

    /**
     * The page arrived and more follow: the footer asks again when it is next bound.
     */
    public void loadMoreComplete() {
        // Ignored while there is no footer, e.g. when the data is empty or no listener is set.
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        // Rebinding the footer with DEFAULT status runs autoLoadMore again, so if the footer is
        // still on screen the next page is requested at once.
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * The last page arrived: the footer says so and asks no more.
     */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreStatus = STATUS_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * The page failed: the footer offers a retry on tap.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        // mNextLoadEnable is left set, so a tap can retry.
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore() {
        // Requests only from DEFAULT; a footer rebound while LOADING, FAIL or END does not ask
        // again.
        if (mLoadMoreStatus != STATUS_DEFAULT || !mNextLoadEnable) return;
        mLoadMoreStatus = STATUS_LOADING;
        // mLoading is cleared only by the loader's answer, so binding again before then never
        // calls the listener twice.
        if (!mLoading) {
            mLoading = true;
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    //===================================== RecyclerView.Adapter =====================================

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            // In the empty state, the count is the empty row alone, plus the header row above it
            // when setHeaderAndEmpty(true) was called; there is no footer.
            return (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            // For example, with a header and setHeaderAndEmpty(true), position 0 is the header and
            // position 1 the empty view; otherwise the single row is the empty view.
            return mHeadAndEmptyEnable && getHeaderLayoutCount() == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < getHeaderLayoutCount()) return HEADER_VIEW;
        // Every data row is type 0, matching the single item layout.
        if (position - getHeaderLayoutCount() < mData.size()) return 0;
        return LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            // The shared header and empty layouts are single views, so they are removed from any
            // previous parent before a new holder takes them.
            view = detach(mHeaderLayout);
        } else if (viewType == EMPTY_VIEW) {
            view = detach(mEmptyLayout);
        } else if (viewType == LOADING_VIEW) {
            view = createLoadMoreView(parent);
        } else {
            view = getItemView(mLayoutResId, parent);
        }
        return (K) new BaseViewHolder(view);
    }

    private View detach(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            // Footer holders are the TextViews built by createLoadMoreView.
            bindLoadMoreView((TextView) holder.itemView);
            // Binding the footer is the trigger for loading the next page.
            autoLoadMore();
        } else if (viewType == 0) {
            // The data index is the adapter position minus the header row.
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    /**
     * Header, empty view and footer span both columns of a staggered grid.
     */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, every row except item rows spans the full width.
        if (type != 0 && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    private View createLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff999999);
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The footer spans all columns as soon as it is created, before it is attached.
        lp.setFullSpan(true);
        view.setLayoutParams(lp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap acts only after a failure: resetting to DEFAULT and rebinding makes
                // autoLoadMore request the page again.
                if (mLoadMoreStatus == STATUS_FAIL) {
                    mLoadMoreStatus = STATUS_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        return view;
    }

    private void bindLoadMoreView(TextView view) {
        if (mLoadMoreStatus == STATUS_FAIL) {
            view.setText("加载失败，点击重试");
        } else if (mLoadMoreStatus == STATUS_END) {
            view.setText("没有更多了");
        } else {
            view.setText("加载中...");
        }
    }
}
