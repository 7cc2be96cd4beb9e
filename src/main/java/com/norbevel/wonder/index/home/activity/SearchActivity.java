/*
 * Searches for painters and shows them in a paged grid with pull-to-refresh and load-more. The
 * sort tab, the search key submitted from the keyboard, and fixed sex and school filters make up
 * the query sent by initData. pageNo is shared by every trigger: a tab change, a search or a pull
 * resets it to 1, while load-more keeps it. Each success replaces the grid for page 1 or appends
 * otherwise, and advances pageNo only while the server reports more pages.
 */
package com.norbevel.wonder.index.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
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
import com.norbevel.wonder.base.widget.tabview.TabAdapter;
import com.norbevel.wonder.base.widget.tabview.TabBean;
import com.norbevel.wonder.base.widget.tabview.TabView;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.index.home.adapter.RecomendAdapter;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.UserCardInfoPage;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.tabView)
    TabView tabView;
    @BindView(R.id.searchET)
    BaseEditText searchET;

    private PtrClassicFrameLayout refreshView;

    private GridViewWithHeaderAndFooter listView;

    private RecomendAdapter mAdapter;

    private LoadMoreGridViewContainer loadView;

    private int sortType = 1;//1 最热 2 最新
    /**
     * Sent unchanged with every query; no code in this class changes sex or schoolId.
     */
    private int sex = -1;
    private int schoolId = 0;
    /**
     * Empty until the first search action, so earlier queries send an empty key.
     */
    private String searchKey = "";
    private int pageNo = 1;//页码数字

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Two tabs. Position 0 maps to sortType 1 and position 1 to sortType 2 in the listener
        // below.
        tabView.initView(
                R.layout.search_tab_item
                , 1
                , 0
                , TabBean.getList(new String[]{"最热", "最新"}, null, null
                        , (Integer[][]) null, (Integer[][]) null)
        );
        tabView.setOnTabSelectListener(new TabAdapter.OnTabSelectListener() {
            @Override
            public void onSelect(int position) {
                // A tab switch restarts at page 1, so the response replaces the grid with results
                // in the new sort order.
                pageNo = 1;
                sortType = position + 1;
                initData();
            }
        });
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning true consumes it,
                // while any other action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = searchET.getText().toString();
                    pageNo = 1;
                    // show() is paired with the dismiss() calls in both callbacks of initData.
                    show();
                    initData();
                    return true;
                }
                return false;
            }
        });
        initPullRefreshView();
        initProductGridView();
    }

    private void initData() {
        // The query uses the field values at call time, so text typed but not yet submitted is not
        // included.
        User.i().queryPainter(sortType, sex, schoolId, searchKey, pageNo, Config.PAGE_SIZE, new ApiCall<UserCardInfoPage>() {
            @Override
            public void onSuccess(UserCardInfoPage response) {
                dismiss();
                if (pageNo == 1) {
                    // Page 1 ends any pull-refresh first, scrolls to the top if the frame is no
                    // longer refreshing, then replaces the rows.
                    refreshView.refreshComplete();
                    if (!refreshView.isRefreshing())
                        listView.smoothScrollToPosition(0);
                    mAdapter.clear();
                    mAdapter.addAll(response.obj.record);
                } else {
                    mAdapter.addAll(response.obj.record);
                }
                // The first flag is true only for an empty first page. The second is hasMore().
                loadView.loadMoreFinish(response.obj.isEmpty(), response.obj.hasMore());
                // pageNo stays put on the last page. For example, if page 3 reports no more,
                // pageNo remains 3 and a further load-more asks for page 3 again.
                if (response.obj.hasMore())
                    pageNo++;
            }

            @Override
            public void onFailure(String errMsg) {
                dismiss();
                refreshView.refreshComplete();
                // The footer gets error code 0 and an empty message. pageNo is left unchanged, so
                // the next load requests the same page.
                loadView.loadMoreError(0, "");
            }
        });
    }

    private void initPullRefreshView() {
        refreshView = findViewById(R.id.refreshView);

        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), refreshView);

        refreshView.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the grid can no longer scroll up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

        // No autoRefresh is posted here. Fetches start only from the tab, search, pull and
        // load-more callbacks.
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        refreshView.setPullToRefresh(false);
        refreshView.setKeepHeaderWhenRefresh(true);
    }

    private void initProductGridView() {
        listView = findViewById(R.id.listView);
        mAdapter = new RecomendAdapter(getContext());
        loadView = findViewById(R.id.loadView);
        loadView.useDefaultFooter();
        loadView.setShowLoadingForFirstPage(true);
        loadView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more uses the current pageNo, which the last success advanced if more pages
                // existed.
                initData();
            }
        });
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
