/*
 * Shows a paged grid of users from queryFollowListByUid with pull-to-refresh and load-more, and
 * falls back to a recommended list when the first page has none. pageNo is shared state. Refresh
 * and onResumeView reset it to 1, initData requests it and advances it after applying a page, and
 * getUnFriendList requests and advances it too. initView must set up ptrFrameView,
 * loadMoreGridViewContainer and mAdapter before any load, because every callback uses them.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.widget.loadmore.ApPtrUIhandlerUtil;
import com.norbevel.wonder.base.widget.loadmore.BaseHeader;
import com.norbevel.wonder.base.widget.loadmore.GridViewWithHeaderAndFooter;
import com.norbevel.wonder.base.widget.loadmore.LoadMoreContainer;
import com.norbevel.wonder.base.widget.loadmore.LoadMoreGridViewContainer;
import com.norbevel.wonder.base.widget.loadmore.LoadMoreHandler;
import com.norbevel.wonder.base.widget.loadmore.PtrClassicFrameLayout;
import com.norbevel.wonder.base.widget.loadmore.PtrDefaultHandler;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.base.widget.loadmore.PtrHandler;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.widget.view.FillGridView;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.adapter.FriendAdapter;
import com.norbevel.wonder.index.user.bean.FollowUserPage;

/**
 * 消息页面的关注列表
 */
public class FriendView extends BaseView {
    /**
     * Main grid for followed users; the pull-down check also tests this view rather than the
     * content view passed in.
     */
    private GridViewWithHeaderAndFooter chatLV;
    private PtrClassicFrameLayout ptrFrameView;
    private LoadMoreGridViewContainer loadMoreGridViewContainer;
    @BindView(R.id.unFriendLV)
    FillGridView unfriendLV;
    @BindView(R.id.unFriendView)
    LinearLayout unfriendView;
    /**
     * 好友列表数据源
     */
    private FriendAdapter mAdapter;
    /**
     * Next page to request, starting at 1. The follow list and the recommended list both read and
     * advance this one counter.
     */
    private int pageNo = 1;

    public FriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.friend_view);
        // Binding runs before initView so unfriendLV and unfriendView exist when loads start.
        ButterKnife.bind(this);
        initView();
    }

    public FriendView(Context context) {
        this(context, null);
    }

    /**
     * 初始化所有控件
     */
    private void initView() {
        initPullRefreshView();
        initProductGridView();
    }

    /**
     * 获取好友列表接口数据
     */
    private void initData() {
        // Copying pageNo lets the reply compare the page it asked for with the counter's current
        // value.
        final int page = pageNo;
        User.i().queryFollowListByUid(0, page, Config.PAGE_SIZE, new ApiCall<FollowUserPage>() {
            @Override
            public void onSuccess(FollowUserPage response) {
                ptrFrameView.refreshComplete();
                // The first argument is true when no records came back. The second tells the
                // footer whether another load is allowed.
                loadMoreGridViewContainer.loadMoreFinish(response.obj.recordCount == 0,
                        response.obj.hasMore());
                // A late answer for a page that is no longer the next one (a refresh or resume
                // went back to page 1 meanwhile) is dropped.
                if (page != pageNo) return;
                // Page 1 replaces the adapter contents; later pages append to them.
                if (pageNo == 1) {
                    if (response.obj.record.size() == 0) {
                        ptrFrameView.setVisibility(GONE);
                        unfriendView.setVisibility(VISIBLE);
                        // 还没有好友时显示未关注列表
                        initUnFriendView();
                        // Returning here skips pageNo++, but getUnFriendList advances the counter
                        // itself. For example, a resume sets pageNo to 1, the follow page comes
                        // back empty, recommended page 1 is requested, and pageNo becomes 2.
                        return;
                    } else {
                        ptrFrameView.setVisibility(VISIBLE);
                        unfriendView.setVisibility(GONE);
                    }
                    // Clearing before adding stops a refresh from duplicating rows already shown.
                    mAdapter.clear();
                    mAdapter.addAll(response.obj.record);
                } else {
                    mAdapter.addAll(response.obj.record);
                }
                // The counter moves only after a page has been applied, so a failed load retries
                // the same page.
                pageNo++;
            }

            @Override
            public void onFailure(String errMsg) {
                // Only a pull-to-refresh in progress is closed; a load-more failure leaves the
                // header alone.
                if (ptrFrameView.isRefreshing()) {
                    ptrFrameView.refreshComplete();
                }
                // Reports not-empty with more available, so the footer lets the user try loading
                // again.
                loadMoreGridViewContainer.loadMoreFinish(false, true);
            }
        });
    }

    /**
     *显示未关注列表
     */
    private void initUnFriendView() {
        unfriendView.setVisibility(VISIBLE);
        // The recommended grid receives the same mAdapter as chatLV, so the clear and addAll below
        // replace what that adapter holds.
        unfriendLV.setAdapter(mAdapter);
        getUnFriendList();
    }

    /**
     * 获取未关注列表接口数据
     */
    private void getUnFriendList() {
        // The activity's show and dismiss bracket the request, and dismiss runs on both success
        // and failure.
        getActivity().show();
        // Requests 4 records per page at the shared pageNo.
        User.i().queryRecommendList(1, pageNo, 4, new ApiCall<FollowUserPage>() {
            @Override
            public void onSuccess(FollowUserPage response) {
                // Each reply replaces the list rather than appending. With pageNo 2, page 2
                // replaces page 1 and pageNo becomes 3, so switchBtn steps through batches.
                mAdapter.clear();
                mAdapter.addAll(response.obj.record);
                pageNo++;
                getActivity().dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                getActivity().dismiss();
            }
        });
    }

    /**
     * 初始化下拉控件
     */
    private void initPullRefreshView() {
        ptrFrameView = findViewById(R.id.ptrFrameView);

        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts from page 1 before loading.
                pageNo = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when chatLV can no longer scroll up, checked with the
                // grid field rather than the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, chatLV, header);
            }
        });
        // Horizontal drags do not start a pull-to-refresh.
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header);
        // The header is registered both as the header view and as a UI handler so it receives the
        // pull and refresh state changes.
        ptrFrameView.addPtrUIHandler(header);
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    /**
     * 初始化grdiview
     */
    private void initProductGridView() {
        chatLV = findViewById(R.id.chatLV);
        mAdapter = new FriendAdapter(getContext());
        loadMoreGridViewContainer = findViewById(R.id.loadmoreContainer);
        // The default footer shows the loading state at the bottom of the grid while a page is
        // fetched.
        loadMoreGridViewContainer.useDefaultFooter();
        loadMoreGridViewContainer.setShowLoadingForFirstPage(true);
        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more uses the same initData path, which requests the current pageNo.
                initData();
            }
        });
        chatLV.setAdapter(mAdapter);
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        // Every resume reloads from page 1, which also drops any later pages still in flight
        // through the stale-page check.
        pageNo = 1;
        initData();
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
    }

    @OnClick(R.id.switchBtn)
    public void onClick() {
        // Fetches the next recommended batch from the current pageNo.
        getUnFriendList();
    }
}
