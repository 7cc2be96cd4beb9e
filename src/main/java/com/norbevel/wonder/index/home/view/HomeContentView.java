/*
 * Shows paint records in a two-column staggered grid, loaded page by page inside a pull-to-refresh
 * layout, beneath a header view that holds the list from getRecommendPainterList, a ticket button
 * and one copy of the filter tabs. A refresh resets pageNo to 1 and calls initData(true), which
 * also reloads the header list and then the ticket state; the first refresh fires automatically
 * 100 ms after setup. Load-more and tab selection call initData(false) instead. pageNo and
 * pageType are shared by all three paths.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.pref.ConfigPref;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.base.widget.GridSpacingItemDecoration;
import com.norbevel.wonder.base.widget.loadmore.ApPtrUIhandlerUtil;
import com.norbevel.wonder.base.widget.loadmore.BaseHeader;
import com.norbevel.wonder.base.widget.loadmore.PtrDefaultHandler;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.base.widget.loadmore.PtrHandler;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseHorizontalScrollView;
import com.norbevel.wonder.base.widget.view.BaseRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.widget.view.FailureView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.adapter.HomeContentAdapter;
import com.norbevel.wonder.index.home.bean.QueryNewPacketRain;
import com.norbevel.wonder.index.home.bean.QueryNowGroupTicket;
import com.norbevel.wonder.index.home.bean.QueryPaintBean;
import com.norbevel.wonder.index.user.bean.UserCardInfoList;

/**
 * Listens to both filter copies. homeFilterViewWithoutParent sits outside the list and is shown
 * only while isShowFilterView is true, so its tab state must always match the copy inside the
 * header.
 */
public class HomeContentView extends BaseView implements HomeFilterView.OnCompleteTabSelectListener {

    @BindView(R.id.titleRL)
    View titleRL;
    @BindView(R.id.homeLV)
    BaseRecyclerView homeLV;
    @BindView(R.id.failureView)
    FailureView failureView;
    @BindView(R.id.homeFilterViewWithoutParent)
    HomeFilterView homeFilterViewWithoutParent;

    private QueryPaintBean mQueryPaintBean;
    private QueryNowGroupTicket.TicketBean mTicket;
    BaseTextView ticketBtn;
    private PtrFrameLayout ptrFrameView;
    private StaggeredGridLayoutManager layoutManager;
    HomeFilterView homeFilterViewWithParent;
    HomeHeaderView homeHeaderView;


    /**
     * Next page to request. Refresh and tab selection reset it to 1, and it advances only after a
     * page that reports more data, so a failed load-more asks for the same page number again.
     */
    private int pageNo = 1;
    /**
     * Type passed to queryPaintPage. The constructor replaces the default 2 with
     * homeFilterViewWithoutParent.initType(), and onSelect replaces it on each tab switch.
     */
    private int pageType = 2;
    private int offsetY = 0;
    HomeContentAdapter mHomeAdapter;
    /**
     * Holds the ticket state from queryNowGroupTicket; the starting 10086 keeps ticketBtn hidden
     * until getTicket succeeds.
     */
    private int flag = 10086;

    public HomeContentView(Context context) {
        this(context, null);
    }

    /**
     * ButterKnife binding must come first, because initView and initHeader use the bound views.
     * initView must also run before initHeader, which needs ptrFrameView and mHomeAdapter.
     * pageType is set last, yet still before the first load, since autoRefresh is only posted with
     * a delay.
     */
    public HomeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.home_slide_view);
        ButterKnife.bind(this);
        initView();
        initHeader();
        pageType = homeFilterViewWithoutParent.initType();
    }

    /**
     * Builds the header view by hand and wires its ticket button and inner filter tabs, with both
     * filter copies reporting to onSelect. The header view and the empty view are attached to the
     * adapter in a runnable posted 100 ms later, not directly.
     */
    private void initHeader() {
        homeHeaderView = new HomeHeaderView(getContext());

        ticketBtn = homeHeaderView.findViewById(R.id.ticketBtn);
        ticketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketClick();
            }
        });

        homeFilterViewWithParent = homeHeaderView.findViewById(R.id.homeFilterViewWithParent);
        homeFilterViewWithParent.setOnCompleteTabSelectListener(this);
        homeFilterViewWithoutParent.setOnCompleteTabSelectListener(this);
        BaseHorizontalScrollView recommendSV = homeHeaderView.findViewById(R.id.recommendSV);
        // Gives the horizontal recommendSV inside the header the same refresh layout, which
        // initPullRefreshView has already created.
        recommendSV.setRefreshView(ptrFrameView);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mHomeAdapter.addHeaderView(homeHeaderView);
                mHomeAdapter.setEmptyView(R.layout.empty_view, homeLV);
                mHomeAdapter.setHeaderAndEmpty(true);
            }
        }, 100);
    }

    /**点击票卷事件*/
    private void ticketClick() {
        // Builds a new PaintUploader on each click, sets its request qiutaType to 0 and starts the
        // upload with this view's context.
        PaintUploader paintUploader = new PaintUploader();
        paintUploader.request.qiutaType = 0;
        paintUploader.upload(getContext());
    }

    /**
     * Asks queryNowGroupTicket for ticketId; getPainter passes 0. On success it applies the flag
     * to the button, sets the header background from the image list and saves qiuhuaNum through
     * ConfigPref with the application context.
     */
    private void getTicket(int ticketId) {
        Home.i().queryNowGroupTicket(ticketId, new ApiCall<QueryNowGroupTicket>() {
            @Override
            public void onSuccess(QueryNowGroupTicket response) {
                // flag must be stored before updateTicketStatus, because that method reads the
                // field rather than taking a parameter.
                flag = response.obj.flag;
                mTicket = response.obj.ticket;
                updateTicketStatus();

                homeHeaderView.setBackground(response.obj.img);
                ConfigPref.i(getContext().getApplicationContext()).setQiuhuaNum(response.obj.qiuhuaNum);
                getActivity().dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                getActivity().dismiss();
            }
        });
    }

    private void getChance() {
        getActivity().show();
        Home.i().receiveNowFreeTicket(new ApiCall<QueryNewPacketRain>() {
            @Override
            public void onSuccess(QueryNewPacketRain response) {
                if (response.obj == 0) {
                    getActivity().dismiss();
                } else {
                    getTicket(response.obj);
                }

            }

            @Override
            public void onFailure(String errMsg) {
                getActivity().dismiss();
            }
        });
    }

    /**
     * Maps flag to the button: the pairs 0 or 3 and 2 or 4 each share a label, and 1 has its own,
     * so flag 3 shows the same text as 0. Any other value except 10086 makes the button visible
     * but leaves its previous text.
     */
    private void updateTicketStatus() {
        //10086：票券状态尚未获取，隐藏按钮
        if (flag == 10086) {
            ticketBtn.setVisibility(GONE);
        } else {
            ticketBtn.setVisibility(VISIBLE);

            if (flag == 0 || flag == 3) {
                ticketBtn.setText("免费求画");
            } else if (flag == 2 || flag == 4) {
                ticketBtn.setText("来张表白头像");
            } else if (flag == 1) {
                ticketBtn.setText("领券免费画");
            }
        }
    }

    /**获取推荐画师名单卡片*/
    private void getPainter() {
        // Fills homeHeaderView with the returned list, and only after that success requests the
        // ticket state with id 0. If the list call fails, flag and the ticket button stay as they
        // were.
        Home.i().getRecommendPainterList(new ApiCall<UserCardInfoList>() {
            @Override
            public void onSuccess(UserCardInfoList response) {
                //显示画师名单
                homeHeaderView.success(response.obj);
                getTicket(0);
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    private void initView() {
        initPullRefreshView();
        initListView();
    }

    private void initListView() {
        // Two vertical spans; isShowFilterView reads one first-visible position per span from this
        // manager.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        homeLV.setLayoutManager(layoutManager);
        homeLV.addItemDecoration(new GridSpacingItemDecoration(true));
        homeLV.setBackgroundResource(R.color.bg_frame);
        mHomeAdapter = new HomeContentAdapter();
        // The title bar and the outside filter copy start hidden, and only the scroll listener
        // below shows the filter copy again.
        titleRL.setVisibility(GONE);
        homeFilterViewWithoutParent.setVisibility(GONE);
        // On every scroll event this shows the outside filter copy while isShowFilterView is true
        // and hides it otherwise, calling setVisibility only when the state actually changes.
        homeLV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isShowFilterView()) {
                    if (homeFilterViewWithoutParent.getVisibility() == GONE) {
                        homeFilterViewWithoutParent.setVisibility(VISIBLE);
                    }
                } else {
                    if (homeFilterViewWithoutParent.getVisibility() == VISIBLE) {
                        homeFilterViewWithoutParent.setVisibility(GONE);
                    }
                }
            }
        });
        homeLV.setAdapter(mHomeAdapter);
        // Load-more keeps the current pageNo and passes false, so it neither reloads the header
        // list nor clears the records unless pageNo is still 1.
        mHomeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(false);
            }
        });
    }

    /**
     * Uses the first entry of findFirstVisibleItemPositions, the first span's first visible
     * adapter position, and returns true when it is above 0. For example, {3, 4} gives true and
     * {0, 1} gives false, and a result that EmptyUtil treats as empty gives false.
     */
    public boolean isShowFilterView() {
        int[] positions = layoutManager.findFirstVisibleItemPositions(null);
        if (!EmptyUtil.isEmpty(positions)) {
            for (int i = 0; i < positions.length; i++) {
                if (positions[0] > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requests page pageNo of pageType with Config.PAGE_SIZE items; only a refresh of page 1 also
     * runs getPainter. On success, page 1 first clears the adapter, then the records are appended
     * and hasMore picks between advancing pageNo with loadMoreComplete and stopping with
     * loadMoreEnd.
     */
    private void initData(final boolean isRefresh) {
        if (pageNo == 1 && isRefresh) {
            //更新场以及画师列表
            getPainter();
        }
        Home.i().queryPaintPage(pageType, pageNo, Config.PAGE_SIZE, new ApiCall<QueryPaintBean>() {
            @Override
            public void onSuccess(QueryPaintBean response) {
                mQueryPaintBean = response;
                LogUtil.e("mHomeAdapter.getHeaderLayoutCount() = "+ mHomeAdapter.getHeaderLayoutCount());
                // Dismiss and refreshComplete run for every successful response, since this one
                // method serves pull refresh, load-more and tab switches.
                getActivity().dismiss();
                ptrFrameView.refreshComplete();
                if (pageNo == 1) {
                    mHomeAdapter.clear();
                    // Only a tab switch reaches this scroll, because it loads page 1 without a
                    // refresh. It places adapter position 1 at an offset equal to the height of
                    // the filter copy inside the header.
                    if (!isRefresh) {
                        ((StaggeredGridLayoutManager) homeLV.getLayoutManager()).scrollToPositionWithOffset(1, homeFilterViewWithParent.getHeight());
                    }
                }
                // Both branches append the records, and only the hasMore branch advances pageNo.
                // For example, if page 1 reports more data, the next load-more asks for page 2.
                if (response.obj.hasMore()) {
                    mHomeAdapter.addData(response.obj.record);
                    mHomeAdapter.loadMoreComplete();
                    pageNo++;
                } else {
                    mHomeAdapter.addData(response.obj.record);
                    mHomeAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure pageNo is left unchanged and the adapter gets loadMoreFail, so a
                // retry repeats the same page.
                getActivity().dismiss();
                ptrFrameView.refreshComplete();
                mHomeAdapter.loadMoreFail();
            }
        });
    }


    /**
     * Registers the header from ApPtrUIhandlerUtil both as the header view and as a UI handler. It
     * then posts autoRefresh 100 ms later, and that call triggers the first data load.
     */
    private void initPullRefreshView() {
        ptrFrameView = findViewById(R.id.ptrFrameView);
        final BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from page 1 and passes true, so getPainter runs as
                // well.
                pageNo = 1;
                initData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Decides from homeLV rather than from the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, homeLV, header);
            }

        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header);
        ptrFrameView.addPtrUIHandler(header);
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
        ptrFrameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameView.autoRefresh();
            }
        }, 100);
    }

    @OnClick(R.id.titleRL)
    public void search() {

    }

    @OnClick(R.id.failureView)
    public void refresh() {

    }

    /**
     * Fires from either filter copy. Calling switchStatus on both keeps their selected tab in
     * step, then the list restarts at page 1 for the new type. Because isRefresh is false, the
     * header list and ticket state are not reloaded.
     */
    @Override
    public void onSelect(int index, int type) {
        homeFilterViewWithParent.switchStatus(index, type);
        homeFilterViewWithoutParent.switchStatus(index, type);
        pageType = type;
        pageNo = 1;
        initData(false);
        getActivity().show();
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
    }
}
