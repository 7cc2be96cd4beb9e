/*
 * Shows a paged grid of home items with pull-to-refresh and load-more, both served by one request
 * method, initData. A refresh resets pageNo to 1 and replaces the adapter's contents, while a
 * load-more appends the next page. pageNo advances only after a success, so a failed page is asked
 * for again next time. initData tells the two cases apart by whether the pull frame is refreshing
 * when the response arrives. Shortly after construction the frame refreshes itself, which loads
 * page 1 with no user pull.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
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
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.adapter.HomeAdapter;
import com.norbevel.wonder.index.home.bean.UkiyoeUserList;

public class HomeView extends BaseView {

    private static final String TAG = HomeView.class.getSimpleName();

    private PtrClassicFrameLayout ptrFrameView;

    private GridViewWithHeaderAndFooter listLV;

    private HomeAdapter mHomeAdapter;

    private LoadMoreGridViewContainer loadMoreGridViewContainer;

    /**
     * Next page to request, starting at 1. Example: after the first refresh succeeds it is 2, so
     * the first load-more asks for page 2.
     */
    private int pageNo = 1;

    public HomeView(Context context) {
        this(context, null);
    }

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.home_view);
        // The binding wires only the title bar tap; the other views are found by id in the init
        // methods.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The refresh handler reads listLV only when called, and the first refresh is posted with
        // a delay, so the grid and adapter set up in the next call exist by the time a request
        // runs.
        initPullRefreshView();
        initProductGridView();
    }

    private void initData() {
        Home.i().queryReqList(pageNo, new ApiCall<UkiyoeUserList>() {

            @Override
            public void onSuccess(UkiyoeUserList response) {
                // Checked when the response arrives: a refreshing frame means a pull started this
                // request, so the list is replaced; otherwise the page is appended.
                if (ptrFrameView.isRefreshing()) {
                    mHomeAdapter.clear();
                    mHomeAdapter.addAll(response.obj);
                    ptrFrameView.refreshComplete();
                } else {
                    mHomeAdapter.addAll(response.obj);
                    loadMoreGridViewContainer.loadMoreFinish(false, true);
                }
                // Advanced on both success paths, never on failure.
                pageNo++;
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure pageNo stays put, and both the refresh and the load-more indicators
                // are ended so that another try can start.
                if (ptrFrameView.isRefreshing()) {
                    ptrFrameView.refreshComplete();
                }
                loadMoreGridViewContainer.loadMoreFinish(false, true);
            }
        });
    }

    private void initPullRefreshView() {
        ptrFrameView = findViewById(R.id.ptrFrameView);
        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts from page 1.
                pageNo = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Pulling is allowed based on whether listLV can be pulled down, not the content
                // view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listLV, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header);
        ptrFrameView.addPtrUIHandler(header);
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
        // Starts a refresh 100 ms after construction; it calls onRefreshBegin, which loads the
        // first page.
        ptrFrameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameView.autoRefresh();
            }
        }, 100);
    }

    private void initProductGridView() {
        listLV = findViewById(R.id.listLV);
        mHomeAdapter = new HomeAdapter(getContext());
        loadMoreGridViewContainer = findViewById(R.id.loadmoreContainer);
        loadMoreGridViewContainer.useDefaultFooter();
        loadMoreGridViewContainer.setShowLoadingForFirstPage(true);
        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                initData();
            }
        });
        listLV.setAdapter(mHomeAdapter);
    }

    @OnClick(R.id.titleRL)
    public void toTop() {
        listLV.smoothScrollToPosition(0);
    }

}
