/*
 * Shows another user's profile page. The user card parsed from mObj supplies the uid and the
 * title, a UserView header loads that user's info, and a paged RefreshRecyclerView lists the
 * user's produces through OrderAdapter. Both pull-to-refresh and load-more call initData, which
 * requests page refreshListView.getPageNo() with 10 items and hands the result or the failure back
 * to the list. Whenever the header's info updates, the follow button text is synced from it. The
 * chat, draw and follow buttons act only once that info has loaded, and they all work on the same
 * UserCardInfo object the header holds, so a follow toggle is seen by later clicks.
 */
package com.norbevel.wonder.index.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.RefreshRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.adapter.OrderAdapter;
import com.norbevel.wonder.index.user.bean.DoFollow;
import com.norbevel.wonder.index.user.bean.OrderPageWithObj;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.view.UserView;

/**
 * 'Ta的个人主页'子活动
 */
public class TheirActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    BaseTextView titleTV;
    @BindView(R.id.refreshListView)
    RefreshRecyclerView refreshListView;
    @BindView(R.id.bottomView)
    LinearLayout bottomView;
    @BindView(R.id.chatBtn)
    TextView chatBtn;
    @BindView(R.id.drawBtn)
    TextView drawBtn;
    @BindView(R.id.focusBtn)
    TextView focusBtn;

    private UserView userView;
    private OrderAdapter mAdapter;
    /**
     * Stays 0 when mObj is empty, and is then passed unchanged to the header and to the produces
     * query.
     */
    private long uid = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.their_activity);
        ButterKnife.bind(this);
        // The title is set only from a card parsed here; a card with an empty name leaves the
        // title blank rather than showing the suffix alone.
        if (!EmptyUtil.isEmpty(mObj)) {
            UserCardInfo card = JsonUtil.toObject(mObj, UserCardInfo.class);
            uid = card.getUid();
            titleTV.setText(EmptyUtil.isEmpty(card.getUname()) ? "" : card.getUname() + "的个人主页");
        }
        mAdapter = new OrderAdapter();
        // The anonymous subclass hooks the header's refresh: after the header's own update, the
        // focus button text follows the loaded userBean.
        userView = new UserView(getContext()) {
            @Override
            public void updateView() {
                super.updateView();
                // The userView field is still null until this constructor call returns, so the
                // check also covers any updateView that runs before the assignment; missing info
                // or a missing userBean leaves the button untouched.
                if (!EmptyUtil.isEmpty(userView) && !EmptyUtil.isEmpty(userView.getInfo()) && !EmptyUtil.isEmpty(userView.getInfo().userBean)) {
                    UserCardInfo userCardInfo = getInfo().userBean;
                    TheirActivity.this.updateView(userCardInfo);
                }
            }
        };
        userView.setUid(uid,titleTV);
        mAdapter.addHeaderView(userView);
        refreshListView.initView(mAdapter);
        // Refresh and load-more share initData; which page is fetched depends only on
        // refreshListView.getPageNo().
        refreshListView.setOnChangeListener(new RefreshRecyclerView.OnChangeListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadmore() {
                initData();
            }
        });

        userView.onResumeView();
        initData();
    }

    private void updateView(UserCardInfo userCardInfo) {
        // Any hasFollowed other than 0 reads as followed; the click handler only ever stores 0 or
        // 1 here.
        focusBtn.setText(userCardInfo.getHasFollowed() == 0 ? "关注" : "已关注");
    }

    private void initData() {
        User.i().queryProduces(uid, refreshListView.getPageNo(),
                10, new ApiCall<OrderPageWithObj>() {
                    @Override
                    public void onSuccess(OrderPageWithObj response) {
                        // response.obj.list supplies both the rows (its record) and the page
                        // object itself.
                        refreshListView.onSuccess(response.obj.list.record, response.obj.list);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        refreshListView.onFailure();
                    }
                });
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.chatBtn, R.id.drawBtn, R.id.focusBtn})
    public void onClick(View view) {
        // Nothing happens until the header has loaded the user's card, since all three actions
        // need it.
        if (EmptyUtil.isEmpty(userView) || EmptyUtil.isEmpty(userView.getInfo()) || EmptyUtil.isEmpty(userView.getInfo().userBean))
            return;
        // This is the header's own object, so setHasFollowed below changes what both the header
        // and the next click see.
        final UserCardInfo userCardInfo = userView.getInfo().userBean;
        switch (view.getId()) {
            case R.id.chatBtn:
                Scheme.b(getContext()).path("/chat/session").obj(JsonUtil.toString(userCardInfo)).biu();
                break;
            case R.id.drawBtn:
                PaintUploader paintUploader = new PaintUploader();
                paintUploader.userCardInfo = userCardInfo;
                // The upload screen receives the card plus a request aimed at this user,
                // serialized together as one JSON string.
                paintUploader.request.qiutaUid = userCardInfo.getUid();
                paintUploader.request.qiutaType = 2;
                String obj = JsonUtil.toString(paintUploader);
                Scheme.b(getContext()).path("/index/upload").obj(obj).biu();
                break;
            case R.id.focusBtn:
                // Toggle example: hasFollowed 0 gives op 1 (follow); on a true response
                // hasFollowed becomes 1, the button reads 已关注 and the toast says 关注成功.
                final int op = userCardInfo.getHasFollowed() == 0 ? 1 : 0; // 1是关注，0是取消
                User.i().doUserFollow(userCardInfo.getUid(), op, new ApiCall<DoFollow>() {
                    @Override
                    public void onSuccess(DoFollow response) {
                        // A false response or a request failure leaves hasFollowed and the button
                        // unchanged and shows the failure toast.
                        if (response.obj) {
                            userCardInfo.setHasFollowed(op);
                            updateView(userCardInfo);
                            CuteToast.showShort(getContext(), (op == 0 ? "取消关注" : "关注") + "成功");
                        } else {
                            CuteToast.showShort(getContext(), (op == 0 ? "取消关注" : "关注") + "失败");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        CuteToast.showShort(getContext(), (op == 0 ? "取消关注" : "关注") + "失败");
                    }
                });
                break;
        }

    }
}
