/*
 * Shows one paint request, titled as someone's "求画", with the works submitted for it in a
 * pull-to-refresh, load-more grid; the request's details and its comments sit in two header views
 * above the grid. onCreate builds the views and reads paintId from the JSON in mObj. onResume
 * calls initData, which on page 1 also calls getHead; getHead's success fills the header, sets the
 * egg-throwing flag on the adapter, starts the reward countdown and then fetches comments for the
 * footer. mHeadInfo is the shared state that favorite, draw and previewPhotos need before they
 * act. A Timer counts the time field down once a second until it goes negative.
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
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.base.utils.Timer;
import com.norbevel.wonder.base.utils.TimerUtil;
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
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.adapter.UkiyoeAdapter;
import com.norbevel.wonder.index.ukiyoe.bean.CollectBean;
import com.norbevel.wonder.index.ukiyoe.bean.CommentPage;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeHeadBean;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoePage;
import com.norbevel.wonder.index.ukiyoe.pref.CommentHistoryPref;
import com.norbevel.wonder.index.ukiyoe.widget.UkiyoeFooterView;
import com.norbevel.wonder.index.ukiyoe.widget.UkiyoeHeaderView;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 浮世绘详情页
 */
public class UkiyoeDetailActivity extends BaseActivity {

    /**
     * These three views are assigned by UkiyoeDetailActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and set back to null by its unbind.
     */
    @BindView(R.id.titleTV)
    BaseTextView titleTV;

    @BindView(R.id.favoriteBtn)
    TextView favoriteBtn;

    @BindView(R.id.remainTV)
    BaseTextView remainTV;

    private PtrClassicFrameLayout ptrFrameView;
    private LoadMoreGridViewContainer loadMoreGridViewContainer;
    private GridViewWithHeaderAndFooter listLV;

    private UkiyoeAdapter mUkiyoeAdapter;
    private UkiyoeHeaderView headerView;
    private UkiyoeFooterView footerView;

    /**
     * A value of 1 makes initData also reload the head and replace the grid's contents instead of
     * appending to them; pull-to-refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Passed unchanged as the type argument of queryProducePage.
     */
    private int mType = 2;
    /**
     * Stays 0 when mObj is empty in onCreate.
     */
    private long paintId = 0L;

    private UkiyoeHeadBean.ObjBean mHeadInfo;
    /**
     * Mirrors the flag last given to the adapter, so getHead can skip a redundant false update.
     */
    private boolean canThrowEgg;

    private BaseExtra extra;

    private Timer mTimer;

    /**
     * Milliseconds left on the reward, set by updateRemain and reduced by 1000 on every tick.
     */
    private long time = 0L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ukiyoe_activity_layout);
        ButterKnife.bind(this);
        initView();
        // mObj is parsed as the BaseExtra JSON that go() builds; the views already exist here, but
        // no request runs until onResume.
        if (!EmptyUtil.isEmpty(mObj)) {
            extra = JsonUtil.toObject(mObj, BaseExtra.class);
            paintId = extra.paintId;
        }
        // The 1000 here matches the 1000 ms taken off time on each tick.
        mTimer = new Timer(this, 1000);
        mTimer.setOnTimeChangedListener(new Timer.OnTimeChangedListener() {
            @Override
            public void onTick(int tick) {
                // The timer stops only after time goes negative. For example, 1500 shows 1500,
                // then 500, and on the next tick it is -500, so the view is hidden.
                if (time < 0) {
                    remainTV.setVisibility(View.GONE);
                    mTimer.stop();
                } else {
                    remainTV.setText("悬赏倒计时：" + TimerUtil.getInstance().getTimeFormat(time));
                    time = time - 1000;
                }
            }
        });
    }

    /**
     * expiresTime is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. For
     * example, a time 10 s ahead gives dist of about 10000 and starts the countdown at once. A
     * past time hides the view. An unparsable string only prints the exception.
     */
    public void updateRemain(UkiyoeHeadBean bean) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (EmptyUtil.isEmpty(bean.obj.expiresTime)) {
                remainTV.setVisibility(View.GONE);
            } else {
                remainTV.setVisibility(View.VISIBLE);
                Date end = sdf.parse(bean.obj.expiresTime);
                long dist = end.getTime() - System.currentTimeMillis();
                if (dist > 0) {
                    time = dist;
                    mTimer.startNow();
                } else {
                    remainTV.setVisibility(View.GONE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        initPullRefreshView();
        initProductGridView();
    }

    /**
     * Runs from initData on page 1, in parallel with the grid request; dismiss() is called on both
     * success and failure.
     */
    public void getHead() {
        Ukiyoe.i().getPaintInfo(paintId, new ApiCall<UkiyoeHeadBean>() {
            @Override
            public void onSuccess(UkiyoeHeadBean response) {
                mHeadInfo = response.obj;
                titleTV.setText(mHeadInfo.uname + "的求画");
                headerView.setData(mHeadInfo);
                // Comments are fetched only after the head arrives, because the footer needs both
                // the comment page and mHeadInfo.
                getComment(response.obj.id);
                final int eggNum = mHeadInfo.poachedEggNum;
                final int usedEggNum = mHeadInfo.poachedEggUseNum;
                final boolean isMine = mHeadInfo.isMine == 1;
                // Throwing eggs is enabled only on the user's own post when eggs remain. For
                // example, 3 granted with 3 used switches it off.
                if (eggNum - usedEggNum > 0 && isMine) {
                    canThrowEgg = true;
                    mUkiyoeAdapter.setCanThrowEgg(canThrowEgg);
                } else if (canThrowEgg) {
                    canThrowEgg = false;
                    mUkiyoeAdapter.setCanThrowEgg(canThrowEgg);
                }
                // The adapter gets the request's own image URL.
                mUkiyoeAdapter.setOriginUrl(response.obj.img);
                // isCollect 0 means not yet collected, so the button offers the opposite action.
                favoriteBtn.setText(response.obj.isCollect == 0 ? "收藏" : "取消收藏");
                updateRemain(response);
                dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                dismiss();
            }
        });
    }

    /**
     * The id passed in is the one from the head response. A failure leaves the footer unchanged.
     */
    private void getComment(long paintId) {
        Ukiyoe.i().queryPaintComment(paintId, 0, 1, 100, new ApiCall<CommentPage>() {
            @Override
            public void onSuccess(CommentPage response) {
                footerView.setData(response.obj, mHeadInfo);
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    //创作列表
    public void initData() {
        if (pageNo == 1) getHead();
        // The head and grid requests are independent, so either may finish first.
        Ukiyoe.i().queryProducePage(paintId, 0, mType, pageNo, 300, new ApiCall<UkiyoePage>() {
            @Override
            public void onSuccess(UkiyoePage response) {
                // Page 1 clears the adapter before adding, so a refresh replaces the list instead
                // of duplicating it.
                if (pageNo == 1) {
                    if (ptrFrameView.isRefreshing()) ptrFrameView.refreshComplete();
                    mUkiyoeAdapter.clear();
                    mUkiyoeAdapter.addAll(response.obj.record);
                } else {
                    mUkiyoeAdapter.addAll(response.obj.record);
                }
                loadMoreGridViewContainer.loadMoreFinish(false, false);
            }

            @Override
            public void onFailure(String errMsg) {
                // Called on failure whether or not a refresh is running, so a failed load-more
                // also ends any refresh state.
                ptrFrameView.refreshComplete();
                loadMoreGridViewContainer.loadMoreFinish(false, true);
            }
        });
    }

    private void initPullRefreshView() {
        ptrFrameView = findViewById(R.id.ptrFrameView);
        final BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listLV rather than the content view passed in, so a refresh can start
                // only when the grid itself cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listLV, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header);
        ptrFrameView.addPtrUIHandler(header);
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    private void initProductGridView() {
        headerView = new UkiyoeHeaderView(getContext());
        // The request's image passes -10086 to previewPhotos, which marks it apart from any grid
        // position.
        headerView.findViewById(R.id.orginIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewPhotos(-10086);
            }
        });
        footerView = new UkiyoeFooterView(getContext());
        listLV = findViewById(R.id.listLV);
        mUkiyoeAdapter = new UkiyoeAdapter(getContext());
        mUkiyoeAdapter.setCanThrowEgg(canThrowEgg);
        mUkiyoeAdapter.setOnImageOnClickListener(new UkiyoeAdapter.OnImageOnClickListener() {
            @Override
            public void onImageClick(int position) {
                previewPhotos(position);
            }
        });
        listLV.addHeaderView(headerView);
        // The footer view is added as a second header, so comments show above the grid items,
        // below the request details.
        listLV.addHeaderView(footerView);
        loadMoreGridViewContainer = findViewById(R.id.loadmoreContainer);
        loadMoreGridViewContainer.useDefaultFooter();
        loadMoreGridViewContainer.setShowLoadingForFirstPage(true);
        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Loads using the current pageNo.
                initData();
            }
        });
        listLV.setAdapter(mUkiyoeAdapter);
    }

    //收藏
    @OnClick(R.id.favoriteBtn)
    public void favorite() {
        if (EmptyUtil.isEmpty(mHeadInfo)) return;
        // op is the target state: isCollect 0 gives op 1 (collect), and isCollect 1 gives op 0
        // (uncollect).
        final int op = mHeadInfo.isCollect == 0 ? 1 : 0;
        show();
        Ukiyoe.i().doCollectQiuhua(mHeadInfo.id, op, new ApiCall<CollectBean>() {
            @Override
            public void onSuccess(CollectBean response) {
                // Local state and the label change only when the server reports success; a false
                // result or a failure leaves them as they were.
                if (response.obj) {
                    mHeadInfo.isCollect = op;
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

    @OnClick(R.id.drawBtn)
    public void draw() {
        if (EmptyUtil.isEmpty(mHeadInfo)) return;
        PaintUploader paintUploader = new PaintUploader();
        paintUploader.originUrl = mHeadInfo.img;
        paintUploader.paintId = mHeadInfo.id;
        paintUploader.post(getContext());
    }

    /**
     * The list holds the request image first and then every grid item's img, so grid positions
     * shift by one. For example, tapping grid item 2 with the head loaded opens index 3, and the
     * header tap (-10086) opens index 0. If mHeadInfo is still empty, a grid tap uses its position
     * unchanged.
     */
    public void previewPhotos(int position) {
        if (position == -10086) {
            if (EmptyUtil.isEmpty(mHeadInfo)) return;
        }
        PhotoViewActivity.PhotoList bean = new PhotoViewActivity.PhotoList();
        List<String> list = new ArrayList<>();
        if (!EmptyUtil.isEmpty(mHeadInfo)) {
            list.add(mHeadInfo.img);
            position = position == -10086 ? 0 : position + 1;
        }
        for (int i = 0; i < mUkiyoeAdapter.getCount(); i++) {
            list.add(mUkiyoeAdapter.getItem(i).img);
        }
        bean.list = list;
        bean.position = position;
        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
        intent.putExtra("EXTRA_PHOTO", bean);
        startActivity(intent);
    }

    /**
     * Reloads each time the activity returns to the front, using whatever pageNo currently holds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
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
     * Forwards the result to the fragments in list order, stopping at the first empty entry, so
     * any fragments after it are not notified.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        LogUtil.e("onActivityResult fragments.size() = " + fragments.size());
        for (Fragment fragment : fragments) {
            if (EmptyUtil.isEmpty(fragment)) {
                break;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Forwards permission results the same way, stopping at the first empty entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        LogUtil.e("onRequestPermissionsResult fragments.size() = " + fragments.size());
        for (Fragment fragment : fragments) {
            if (EmptyUtil.isEmpty(fragment)) {
                break;
            }
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * An empty id does nothing, and a non-numeric one throws NumberFormatException from
     * Long.parseLong.
     */
    public static void go(Context context, String paintId) {
        if (!EmptyUtil.isEmpty(paintId)) {
            go(context, Long.parseLong(paintId));
        }
    }

    /**
     * Wraps the id in BaseExtra JSON and routes to "/ukiyoe/detail"; onCreate expects this JSON in
     * mObj.
     */
    public static void go(final Context context, final long paintId) {
        BaseExtra extra = new BaseExtra();
        extra.paintId = paintId;
        Scheme.b(context)
                .path("/ukiyoe/detail")
                .obj(extra.toJsonString())
                .biu();
    }

    /**
     * Stops the countdown and clears every preference held by CommentHistoryPref.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.stop();
        CommentHistoryPref.i(getContext()).clearAllPreferences();
    }
}
