/*
 * Hosts the user's own page: a pull-to-refresh product grid whose list headers are a MyHeaderView
 * and a CompleteTabView. A second CompleteTabView from the layout appears pinned once the grid
 * scrolls past its first item. Both tab bars report to onSelect, which keeps them on the same tab,
 * resets paging and clears the adapter before calling initData; pull-to-refresh and load-more also
 * go through initData, with pageNo and tabIndex as their shared paging state. User card details
 * are fetched on every onResumeView and pushed into the header. The constructor must set and bind
 * the layout before initView uses the bound tab bar.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.manager.Scheme;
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
import com.norbevel.wonder.index.card.Card;
import com.norbevel.wonder.index.card.adapter.ProductGridAdapter;
import com.norbevel.wonder.index.user.bean.UserCardInfoObj;

public class MyView extends BaseView implements View.OnClickListener, CompleteTabView.OnCompleteTabSelectListener {
    private static final String TAG = MyView.class.getSimpleName();

    @BindView(R.id.completeTabView)
    CompleteTabView completeTabView;
    private MyHeaderView headerView;
    private ProductGridAdapter mProductGridAdapter;
    private LoadMoreGridViewContainer loadMoreGridViewContainer;
    private GridViewWithHeaderAndFooter productGV;
    private PtrClassicFrameLayout ptrFrameView;
    /**
     * Starts at 1 and is reset to 1 on each refresh and on each tab change.
     */
    private int pageNo = 1;
    /**
     * Index of the last tab chosen through onSelect.
     */
    private int tabIndex = 1;
    private CompleteTabView headerTabView;

    public MyView(Context context) {
        this(context, null);
    }

    private void initUserData() {
        // A failed request is ignored, so the header keeps the data it last showed.
        Card.i().getUserCardInfo("", new ApiCall<UserCardInfoObj>() {
            @Override
            public void onSuccess(UserCardInfoObj response) {
                // setUserInfo skips an empty obj, so an empty response leaves the header
                // unchanged.
                headerView.setUserInfo(response.obj);
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.my_view);
        ButterKnife.bind(this);
        initView();


    }

    private void initData() {

    }


    private void initView() {
        completeTabView.setOnCompleteTabSelectListener(this);
        initPullRefreshView();
        initProductGridView();
    }

    private void initPullRefreshView() {
        ptrFrameView = (PtrClassicFrameLayout) findViewById(R.id.ptrFrameView);
        final BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks productGV instead of the content argument, so a refresh is allowed only
                // when the grid itself cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, productGV, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header);
        ptrFrameView.addPtrUIHandler(header);
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
        // The 100 ms delay runs the refresh after the constructor has finished; autoRefresh then
        // reaches onRefreshBegin, which resets pageNo to 1.
        ptrFrameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameView.autoRefresh();
            }
        }, 100);
    }

    @OnClick(R.id.bannerView)
    public void onClick() {
        Scheme.b(getContext())
                .path("/card/preview")
                .biu();
    }

    @Override
    public void onClick(View view) {
    }


    private void initProductGridView() {
        headerView = new MyHeaderView(getContext());
        headerTabView = new CompleteTabView(getContext());
        headerTabView.setOnCompleteTabSelectListener(this);
        // Both headers are added before the adapter is set, with MyHeaderView first, so it is the
        // topmost item of the grid.
        productGV = (GridViewWithHeaderAndFooter) findViewById(R.id.productLV);
        mProductGridAdapter = new ProductGridAdapter(getContext());
        productGV.addHeaderView(headerView);
        productGV.addHeaderView(headerTabView);
        loadMoreGridViewContainer = (LoadMoreGridViewContainer) findViewById(R.id.loadmoreContainer);

        loadMoreGridViewContainer.useDefaultFooter();

        loadMoreGridViewContainer.setShowLoadingForFirstPage(true);

        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                initData();
            }
        });
        productGV.setAdapter(mProductGridAdapter);
        productGV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Show the pinned tab bar once the header has scrolled out of view
                if (firstVisibleItem > 0) {
                    // The visibility checks act only on a change: scrolling from item 0 to 1 shows
                    // the bar once, and later scrolls with firstVisibleItem above 0 leave it as
                    // is; returning to 0 hides it.
                    if (completeTabView.getVisibility() == GONE) {
                        completeTabView.setVisibility(VISIBLE);
                    }
                } else {
                    if (completeTabView.getVisibility() == VISIBLE) {
                        completeTabView.setVisibility(GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onSelect(int index) {
        // Both bars are switched whichever one was tapped, so the pinned bar and the in-list bar
        // show the same tab.
        headerTabView.switchStatus(index);
        completeTabView.switchStatus(index);
        pageNo = 1;
        tabIndex = index;
        // Clearing before initData removes the previous tab's items, so the grid does not mix them
        // with data for the new tab.
        mProductGridAdapter.clear();
        initData();
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        // Runs on each onResumeView call, so the header is reloaded every time this view is
        // resumed.
        initUserData();
    }
}
