/*
 * Shows one request ("求画") screen: a header with the request's details, a grid of submitted works,
 * and a footer with comments. onCreate reads paintId and action from the JSON in mObj. onResume
 * calls loadPage, which on page 1 also calls loadPaintDetail; that fills the header and in turn
 * starts loadComments and the expiry countdown. The fields page, paintId, headInfo, rewardEnabled
 * and remainMillis are shared by these callbacks and the click handlers. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy. The static start overloads pack the
 * arguments into a BaseExtra and open the screen through Scheme.
 */
package com.norbevel.wonder.index.ukiyoe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.bean.UkiyoeMessage;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.Timer;
import com.norbevel.wonder.base.utils.TimerUtil;
import com.norbevel.wonder.base.widget.loadmore.BaseHeader;
import com.norbevel.wonder.base.widget.loadmore.ApPtrUIhandlerUtil;
import com.norbevel.wonder.base.widget.loadmore.LoadMoreContainer;
import com.norbevel.wonder.base.widget.loadmore.LoadMoreHandler;
import com.norbevel.wonder.base.widget.loadmore.GridViewWithHeaderAndFooter;
import com.norbevel.wonder.base.widget.loadmore.LoadMoreGridViewContainer;
import com.norbevel.wonder.base.widget.loadmore.PtrClassicFrameLayout;
import com.norbevel.wonder.base.widget.loadmore.PtrDefaultHandler;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.base.widget.loadmore.PtrHandler;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.ukiyoe.adapter.UkiyoeAdapter;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.bean.CollectBean;
import com.norbevel.wonder.index.ukiyoe.bean.CommentPage;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeHeadBean;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoePage;
import com.norbevel.wonder.index.ukiyoe.pref.CommentHistoryPref;
import com.norbevel.wonder.index.ukiyoe.widget.UkiyoeFooterView;
import com.norbevel.wonder.index.ukiyoe.widget.UkiyoeHeaderView;
import com.norbevel.wonder.index.user.activity.PhotoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 浮世绘
 */
public class UkiyoeActivity extends BaseActivity {

    /**
     * Parsed from mObj in onCreate; stays null when mObj is empty.
     */
    private BaseExtra extra;

    @BindView(R.id.titleTV) BaseTextView titleTV;

    private PtrClassicFrameLayout ptrFrame;//下拉刷新容器
    private GridViewWithHeaderAndFooter listView;//列表view
    private UkiyoeAdapter adapter;//适配器
    private LoadMoreGridViewContainer loadMoreContainer;//加载更多容器
    private UkiyoeHeaderView headerView;
    private UkiyoeFooterView footerView;

    /**
     * Page number sent to queryProducePage; 1 also reloads the detail and replaces the grid
     * contents instead of appending.
     */
    private int page = 1;
    /**
     * Passed unchanged as the feed type argument of queryProducePage.
     */
    private int feedType = 2;
    /**
     * Stays 0 unless mObj is present; both the detail and the works queries use it.
     */
    private long paintId = 0;

    /**
     * Compared with extra.action in onCreate; a match shows the success overlay.
     */
    public static int ACTION_SUCCESS = 1;

    /**
     * Null until the first detail load succeeds; favorite, draw and previewImage do nothing with
     * it (or skip the header image) while it is null.
     */
    private UkiyoeHeadBean.ObjBean headInfo;

    /**
     * Mirrors the adapter's can-throw-egg flag and is only pushed to the adapter when it changes.
     */
    private boolean rewardEnabled;
    @BindView(R.id.favoriteBtn) TextView favoriteBtn;

    @BindView(R.id.remainTV) BaseTextView remainTV;
    @BindView(R.id.successPaintView) View successPaintView;

    private Timer countDownTimer;
    /**
     * Milliseconds left until expiresTime; each tick lowers it by 1000.
     */
    private long remainMillis = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ukiyoe_activity_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        // With an empty mObj, paintId stays 0 and the success overlay stays hidden.
        if (!EmptyUtil.isEmpty(mObj)) {
            extra = JsonUtil.toObject(mObj, BaseExtra.class);
            paintId = extra.paintId;
            if (extra.action == ACTION_SUCCESS) {
                successPaintView.setVisibility(View.VISIBLE);
            }
        }

        // The 1000 given here matches the 1000 subtracted per tick in onTick, so the shown time
        // falls by one tick's step each tick.
        countDownTimer = new Timer(this, 1000);
        countDownTimer.setOnTimeChangedListener(new Timer.OnTimeChangedListener() {
            @Override
            public void onTick(int tick) {
                // Shows the value before subtracting. For example, 2500 shows 2500, 1500 and 500,
                // then reaches -500 and the next tick hides the label and stops the timer.
                if (remainMillis < 0) {
                    remainTV.setVisibility(View.GONE);
                    countDownTimer.stop();
                } else {
                    remainTV.setText("悬赏倒计时：" + TimerUtil.getInstance().getTimeFormat(remainMillis));
                    remainMillis -= 1000;
                }
            }
        });
    }

    /**
     * Parses expiresTime as local time in "yyyy-MM-dd HH:mm:ss" and starts the countdown only for
     * a future time. The label is hidden when the time is empty or already past. On a
     * ParseException the label has already been made visible and keeps its previous text.
     */
    public void updateRemainTime(UkiyoeHeadBean bean) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (EmptyUtil.isEmpty(bean.obj.expiresTime)) {
                remainTV.setVisibility(View.GONE);
            } else {
                remainTV.setVisibility(View.VISIBLE);
                Date end = sdf.parse(bean.obj.expiresTime);
                // For example, an expiry 90 seconds ahead gives dist = 90000, which becomes
                // remainMillis.
                long dist = end.getTime() - System.currentTimeMillis();
                if (dist > 0) {
                    remainMillis = dist;
                    countDownTimer.startNow();
                } else {
                    remainTV.setVisibility(View.GONE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // initPullRefresh runs first even though its handler reads listView; this works because
        // listView is only read when a pull gesture happens, after initListView has set it.
        initPullRefresh();
        initListView();
    }

    /**
     * Runs on every page-1 load, so the header, title, reward flag, favorite label and countdown
     * are all refreshed. Both outcomes call dismiss().
     */
    public void loadPaintDetail() {
        Ukiyoe.i().getPaintInfo(paintId, new ApiCall<UkiyoeHeadBean>() {
            @Override
            public void onSuccess(UkiyoeHeadBean response) {
                headInfo = response.obj;
                titleTV.setText(headInfo.uname + "的求画");

                headerView.setData(headInfo);
                // Comments are loaded only after the detail succeeds, because the footer is given
                // headInfo along with them.
                loadComments(response.obj.id);

                int eggNum = headInfo.poachedEggNum;
                int usedEggNum = headInfo.poachedEggUseNum;
                boolean isMine = headInfo.isMine == 1;

                // Reward is switched on only for the owner with eggs left. For example, 3 eggs
                // with 3 used switches it off.
                if (eggNum - usedEggNum > 0 && isMine) {
                    rewardEnabled = true;
                    adapter.setCanThrowEgg(rewardEnabled);
                } else if (rewardEnabled) {
                    rewardEnabled = false;
                    adapter.setCanThrowEgg(rewardEnabled);
                }

                adapter.setOriginUrl(response.obj.img);
                favoriteBtn.setText(response.obj.isCollect == 0 ? "收藏" : "取消收藏");
                updateRemainTime(response);
                dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                dismiss();
            }
        });
    }

    /**
     * Queries with fixed arguments 0, 1 and 100. A failure is ignored, and the footer keeps
     * whatever it showed before.
     */
    private void loadComments(long paintId) {
        Ukiyoe.i().queryPaintComment(paintId, 0, 1, 100, new ApiCall<CommentPage>() {
            @Override
            public void onSuccess(CommentPage response) {
                footerView.setData(response.obj, headInfo);
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * 加载页面
     */
    public void loadPage() {
        // Page 1 (first resume, or a pull refresh) also reloads the header and comments in
        // parallel with the works list.
        if (page == 1) {
            loadPaintDetail();
        }

        Ukiyoe.i().queryProducePage(paintId, 0, feedType, page, 300, new ApiCall<UkiyoePage>() {
            @Override
            public void onSuccess(UkiyoePage response) {
                // Page 1 clears the adapter before adding records, so a refresh replaces the list;
                // any other page appends.
                if (page == 1) {
                    if (ptrFrame.isRefreshing()) {
                        ptrFrame.refreshComplete();
                    }
                    adapter.clear();
                    adapter.addAll(response.obj.record);
                } else {
                    adapter.addAll(response.obj.record);
                }
                loadMoreContainer.loadMoreFinish(false, false);
            }

            @Override
            public void onFailure(String errMsg) {
                // Unlike the success path, this calls refreshComplete without checking
                // isRefreshing first.
                ptrFrame.refreshComplete();
                loadMoreContainer.loadMoreFinish(false, true);
            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullRefresh() {
        ptrFrame = findViewById(R.id.ptrFrameView);
        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts from page 1, which also triggers loadPaintDetail.
                page = 1;
                loadPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Decides using listView rather than the content argument, so a pull starts only
                // when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        // The header and footer views are both added as grid header views, in that order, so they
        // sit above the works.
        headerView = new UkiyoeHeaderView(getContext());
        headerView.findViewById(R.id.orginIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -10086 asks previewImage to open on the request's own image.
                previewImage(-10086);
            }
        });
        footerView = new UkiyoeFooterView(getContext());
        listView = findViewById(R.id.listLV);
        adapter = new UkiyoeAdapter(getContext());

        // rewardEnabled is still false here; it can only become true after loadPaintDetail
        // succeeds.
        adapter.setCanThrowEgg(rewardEnabled);
        adapter.setOnImageOnClickListener(new UkiyoeAdapter.OnImageOnClickListener() {
            @Override
            public void onImageClick(int position) {
                previewImage(position);
            }
        });
        listView.addHeaderView(headerView);
        listView.addHeaderView(footerView);
        loadMoreContainer = findViewById(R.id.loadmoreContainer);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more calls loadPage with the current value of page.
                loadPage();
            }
        });

        listView.setAdapter(adapter);
    }

    @OnClick(R.id.favoriteBtn)
    public void favorite() {
        // Toggles the collect state: isCollect 0 sends op 1, and any other value sends op 0.
        if (!EmptyUtil.isEmpty(headInfo)) {
            final int op = headInfo.isCollect == 0 ? 1 : 0;
            show();
            Ukiyoe.i().doCollectQiuhua(headInfo.id, op, new ApiCall<CollectBean>() {
                @Override
                public void onSuccess(CollectBean response) {
                    // Local state and the button text change only when the server reports success
                    // in obj; otherwise a failure toast is shown.
                    if (response.obj) {
                        headInfo.isCollect = op;
                        favoriteBtn.setText(op == 0 ? "收藏" : "取消收藏");
                        CuteToast.showShort(getApplicationContext(), op == 0 ? "取消收藏" : "收藏成功");
                    } else {
                        CuteToast.showShort(getApplicationContext(), "操作失败");
                    }
                    dismiss();

                }

                @Override
                public void onFailure(String errMsg) {
                    CuteToast.showShort(getApplicationContext(), "操作失败");
                    dismiss();
                }
            });
        }
    }

    /**
     * Shares by simulating a click on the header's own share button, so sharing behaves as the
     * header defines it.
     */
    @OnClick(R.id.moreBtn)
    public void share() {
        if (!EmptyUtil.isEmpty(headerView)) {
            headerView.findViewById(R.id.sharePaintBtn).performClick();
        }
    }

    /**
     * Tapping the overlay itself hides it, the same as the confirm button.
     */
    @OnClick(R.id.successPaintView)
    public void biuReward() {
        successPaintView.setVisibility(View.GONE);
    }

    @OnClick(R.id.confirmBtn)
    public void dismissTip() {
        successPaintView.setVisibility(View.GONE);
    }

    /**
     * Hands the request image and id to PaintUploader; does nothing before headInfo has loaded.
     */
    @OnClick(R.id.drawBtn)
    public void draw() {
        if (!EmptyUtil.isEmpty(headInfo)) {
            PaintUploader paintUploader = new PaintUploader();
            paintUploader.originUrl = headInfo.img;
            paintUploader.paintId = headInfo.id;
            paintUploader.post(getContext());
        }
    }

    /**
     * Runs on the main thread because it scrolls the grid; the +1 skips past the added header
     * rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollTo(UkiyoeMessage msg) {
        if (!EmptyUtil.isEmpty(listView)) {
            listView.smoothScrollToPositionFromTop(msg.position + 1, 0);
        }
    }

    /**
     * Builds the preview list with the request image first, then every adapter item's image, and
     * shifts the position to match. For example, with headInfo loaded, item 2 opens at index 3 and
     * -10086 opens at index 0. Without headInfo, -10086 returns early and item positions are used
     * unshifted.
     */
    public void previewImage(int position) {
        if (position == -10086 && EmptyUtil.isEmpty(headInfo)) {
            return;
        }

        List<String> list = new ArrayList<>();

        if (!EmptyUtil.isEmpty(headInfo)) {
            list.add(headInfo.img);
            if (position == -10086) {
                position = 0;
            } else {
                position += 1;
            }
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            list.add(adapter.getItem(i).img);
        }
        PhotoActivity.startWithUrls(getContext(), list, position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume using the current page value, so returning from another screen
        // refreshes the list.
        loadPage();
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

    /**
     * Forwards the result to every fragment, stopping at the first empty entry in the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        LogUtil.i("onActivityResult fragments.size() = " + fragments.size());
        for (Fragment fragment : fragments) {
            if (EmptyUtil.isEmpty(fragment)) {
                break;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        LogUtil.i("onRequestPermissionsResult fragments.size() = " + fragments.size());
        for (Fragment fragment : fragments) {
            if (EmptyUtil.isEmpty(fragment)) {
                break;
            }
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 启动浮世绘
     *
     * @param context
     * @param paintId
     */
    public static void start(Context context, String paintId) {
        // An empty or non-numeric id only logs and opens nothing.
        if (EmptyUtil.isEmpty(paintId)) {
            return;
        }
        try {
            start(context, Long.parseLong(paintId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动浮世绘
     *
     * @param context
     * @param paintId
     */
    public static void start(Context context, long paintId) {
        // -10086 never equals ACTION_SUCCESS, so this overload opens the screen without the
        // success overlay.
        int action = -10086;
        start(context, paintId, action);
    }

    /**
     * 启动浮世绘
     *
     * @param context
     * @param paintId
     */
    public static void start(Context context, long paintId, int action) {
        BaseExtra extra = new BaseExtra();
        extra.paintId = paintId;
        extra.action = action;
        // The JSON carries paintId and action, the same fields onCreate reads back from mObj.
        Scheme.b(context)
                .path("/ukiyoe/detail")
                .obj(extra.toJsonString())
                .biu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, clears the stored comment history and unregisters from EventBus,
        // matching the registration in onCreate.
        countDownTimer.stop();
        CommentHistoryPref.i(getContext()).clearAllPreferences();
        EventBus.getDefault().unregister(this);
    }
}
