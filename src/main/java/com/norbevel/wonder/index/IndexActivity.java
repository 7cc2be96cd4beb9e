/*
 * The main screen stacks four BaseView pages in one FrameLayout; selectTab shows one, hides the
 * rest and marks its tab button. Activity lifecycle calls go to every page, while onResumeView and
 * onPauseView follow which page is on show, through handleLifeCycle. A SchemeBean JSON in mObj is
 * handled at creation and on each new intent, to switch tabs, log out or forward a route. onClick
 * handles the tab, red-packet, search and draw buttons.
 */
package com.norbevel.wonder.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.bean.SchemeBean;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.ReceiveOrderDialog;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.home.view.HomeContentView;
import com.norbevel.wonder.index.user.activity.LoginActivity;
import com.norbevel.wonder.index.user.view.MessageView;
import com.norbevel.wonder.index.user.view.OrderView;
import com.norbevel.wonder.index.user.view.UserView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: four tab pages (home feed, orders, messages, my profile) under a title bar with
 * the red-packet and search buttons. Scheme routes /index/home|chat|my|logout|scheme here with a
 * SchemeBean.
 */
public class IndexActivity extends BaseActivity {
    //===========================================成员变量、常量===========================================
    public static final int TAB_HOME = 0;
    /**
     * The tab constants index both mViews and tabBtns, so they must match the order pages are
     * added in initView.
     */
    public static final int TAB_ORDER = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MY = 3;

    BaseImageView redBtn;
    RelativeLayout titleRL;
    BaseTextView unreadTV;
    BaseImageView[] tabImages;
    BaseTextView[] tabTexts;
    LinearLayout[] tabBtns;

    private List<BaseView> mViews;
    /**
     * Starts at -1 so the first selectTab(TAB_HOME) is not skipped by the same-tab guard.
     */
    private int mCurrent = -1;
    /**
     * True between onResume and onPause; selectTab only shifts page lifecycles while it is set.
     */
    private boolean mResumed;

    //===========================================生命周期===========================================
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity);
        // Bound before the pages are added: they reuse ids such as tabBtn1 and titleRL.
        ButterKnife.bind(this);
        // initView runs before handleObj so the pages exist when a routed action selects a tab.
        initView();
        handleObj();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is routed again through handleObj.
        handleObj();
    }

    private void initView() {
        mViews = new ArrayList<>();
        mViews.add(new HomeContentView(this));
        mViews.add(new OrderView(this));
        mViews.add(new MessageView(this));
        mViews.add(new UserView(this));
        FrameLayout bodyFL = findViewById(R.id.bodyFL);
        for (BaseView view : mViews) {
            // Every page starts hidden; the selectTab call below shows the home page.
            view.setVisibility(View.GONE);
            bodyFL.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // mResumed is still false here, so the page callbacks wait for onResume.
        selectTab(TAB_HOME);
    }

    /**
     * The SchemeBean in mObj: an action selects a tab or logs out, a scheme is forwarded to the
     * router. No obj keeps the current tab.
     */
    private void handleObj() {
        if (EmptyUtil.isEmpty(mObj)) return;
        SchemeBean bean = JsonUtil.toObject(mObj, SchemeBean.class);
        // extra gives the kind of payload. For EXTRA_ACTION, obj names the action and an unknown
        // action is ignored.
        if ("EXTRA_ACTION".equals(bean.extra)) {
            if ("ACTION_ENTER_HOME".equals(bean.obj)) {
                selectTab(TAB_HOME);
            } else if ("ACTION_ENTER_CHAT".equals(bean.obj)) {
                selectTab(TAB_MESSAGE);
            } else if ("ACTION_ENTER_MY".equals(bean.obj)) {
                selectTab(TAB_MY);
            } else if ("ACTION_LOGOUT".equals(bean.obj)) {
                // Logout opens the login screen and closes this one.
                startActivity(LoginActivity.class);
                finish();
            }
        } else if ("EXTRA_SCHEMA".equals(bean.extra) && !EmptyUtil.isEmpty(bean.obj)) {
            // For EXTRA_SCHEMA, obj is the route handed to the router.
            Scheme.biu(this, bean.obj);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        for (BaseView view : mViews) {
            // Every page gets onResume; handleLifeCycle then gives onResumeView only to the page
            // on show.
            view.onResume();
        }
        handleLifeCycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        for (BaseView view : mViews) {
            view.onPause();
        }
        // mCurrent is at least 0 here, because initView already selected the home tab.
        mViews.get(mCurrent).onPauseView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BaseView view : mViews) {
            view.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page on show gets the result, so a page expecting one must still be selected
        // when it returns.
        mViews.get(mCurrent).onActivityResult(requestCode, resultCode, data);
    }

    //===========================================view触发事件处理===========================================
    public void onClick(View view) {
        // Dispatch is by view id; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.tabBtn1:
                selectTab(TAB_HOME);
                break;
            case R.id.tabBtn2:
                selectTab(TAB_ORDER);
                break;
            case R.id.tabBtn3:
                selectTab(TAB_MESSAGE);
                break;
            case R.id.tabBtn4:
                selectTab(TAB_MY);
                break;
            case R.id.redBtn:
                Scheme.b(getContext()).path("/index/redRain").biu();
                break;
            case R.id.searchBtn:
                Scheme.b(getContext()).path("/search/default").biu();
                break;
            case R.id.drawBtn:
                new ReceiveOrderDialog().show(getSupportFragmentManager(), "ReceiveOrderDialog");
                break;
        }
    }

    /**
     * 跳转到画单
     */
    public void gotoOrder() {
        selectTab(TAB_ORDER);
    }

    /**
     * Shows the page of the tab, marks its button, and keeps the title bar for the home page only.
     */
    public void selectTab(int position) {
        // Reselecting the current tab does nothing, including no lifecycle shift.
        if (position == mCurrent) return;
        mCurrent = position;
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
            // tabBtns must have at least as many entries as there are pages.
            tabBtns[i].setSelected(i == position);
        }
        // The title bar with the red-packet and search buttons shows on the home tab only.
        titleRL.setVisibility(position == TAB_HOME ? View.VISIBLE : View.GONE);
        // For example, going from home to orders while resumed gives orders onResumeView and the
        // other three onPauseView.
        if (mResumed) handleLifeCycle();
    }

    /**
     * Only the page on show gets onResumeView, so only it loads and polls.
     */
    private void handleLifeCycle() {
        for (int i = 0; i < mViews.size(); i++) {
            if (i == mCurrent) {
                mViews.get(i).onResumeView();
            } else {
                // Hidden pages get onPauseView on every pass, even if they were already paused.
                mViews.get(i).onPauseView();
            }
        }
    }
}
