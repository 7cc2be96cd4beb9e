/*
 * Shows the chat session list in a pull-to-refresh grid and keeps it current by polling. Every
 * fetch goes through initData, which calls Chat.i().getSession; on success it replaces the adapter
 * contents with the returned SessionBean list, and success and failure both end the refresh and
 * load-more indicators. initData runs on a pull-down gesture, on each tick of a Timer built with
 * 8000, and in onResumeView. onResumeView also posts a BaseMessage with code 1001 on EventBus and
 * starts the timer, and onPauseView stops it. The constructor sets the content view before
 * initView because the init methods look up their views by id.
 */
package com.norbevel.wonder.index.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseMessage;
import com.norbevel.wonder.base.utils.Timer;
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
import com.norbevel.wonder.index.chat.Chat;
import com.norbevel.wonder.index.chat.adapter.ChatSessionAdapter;
import com.norbevel.wonder.index.chat.bean.SessionObj;

import org.greenrobot.eventbus.EventBus;

public class ChatView extends BaseView {

    private PtrClassicFrameLayout ptrFrameView;
    private GridViewWithHeaderAndFooter chatLV;
    private ChatSessionAdapter chatSessionAdapter;
    private LoadMoreGridViewContainer loadMoreGridViewContainer;
    /**
     * Started in onResumeView and stopped in onPauseView.
     */
    private Timer mTimer;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.chat_view);
        // The context is cast to BaseActivity, so any other Context makes this constructor throw
        // ClassCastException.
        mTimer = new Timer((BaseActivity) context,8000);
        mTimer.setOnTimeChangedListener(new Timer.OnTimeChangedListener() {
            @Override
            public void onTick(int i) {
                // Each tick refetches the whole session list rather than paging or merging.
                initData();
            }
        });
        initView();
    }

    private void initView() {
        // The pull handler reads chatLV only when a gesture is checked, so assigning chatLV
        // afterwards in initProductGridView is fine.
        initPullRefreshView();
        initProductGridView();
    }

    private void initData() {
        // Asynchronous; overlapping requests from a tick, a pull and a resume each replace the
        // list, so the last response to arrive wins.
        Chat.i().getSession(new ApiCall<SessionObj>() {
            @Override
            public void onSuccess(SessionObj response) {
                ptrFrameView.refreshComplete();
                // The same arguments are passed on success and failure, so the footer state never
                // depends on the result.
                loadMoreGridViewContainer.loadMoreFinish(false, false);
                // Clearing first makes each fetch replace the rows; for example, 3 sessions
                // followed by 2 leaves 2 rows, not 5.
                chatSessionAdapter.clear();
                chatSessionAdapter.addAll(response.obj);
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure the previous rows stay visible; only the indicators are reset.
                ptrFrameView.refreshComplete();
                loadMoreGridViewContainer.loadMoreFinish(false, false);
            }
        });
    }

    /**
     * 初始化下拉刷新组件
     */
    private void initPullRefreshView() {

        ptrFrameView = findViewById(R.id.ptrFrameView);
        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Passes chatLV instead of the content argument, so the grid itself decides
                // whether a pull may begin.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, chatLV, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        // The same header is both the shown view and a registered UI handler.
        ptrFrameView.setHeaderView(header);
        ptrFrameView.addPtrUIHandler(header);
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);    //刷新时是否展示头部
    }

    /**
     * 初始化会话列表
     */
    private void initProductGridView() {

        chatLV = findViewById(R.id.chatLV);

        chatSessionAdapter = new ChatSessionAdapter(getContext());

        loadMoreGridViewContainer = findViewById(R.id.loadmoreContainer);
        loadMoreGridViewContainer.useDefaultFooter();
        loadMoreGridViewContainer.setShowLoadingForFirstPage(true);
        // The handler is empty, so no further page is ever requested; initData always loads the
        // full list.
        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            }
        });
        // The grid and initData share this one adapter instance.
        chatLV.setAdapter(chatSessionAdapter);
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        // Loads once right away on resume, before the timer starts.
        initData();
        // Posts code 1001 on the default EventBus on each resume; no subscriber is registered in
        // this class.
        EventBus.getDefault().post(new BaseMessage(1001));
        mTimer.startNow();
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
        // Ends polling while paused; onResumeView restarts it.
        mTimer.stop();
    }
}
