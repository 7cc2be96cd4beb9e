/*
 * Two-page pager holding a DrawTobeDoneView at index 0 and a DrawDoneView at index 1. A radio
 * group switches pages without animation and toggles the matching separator. Page changes and host
 * lifecycle calls go through handleLifeCycle, which, while this view is visible, resumes only the
 * current child and pauses the other.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.widget.view.ScrollViewPager;
import com.norbevel.wonder.index.home.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DrawMeView extends BaseView implements ViewPager.OnPageChangeListener {


    public final static String TAG = DrawMeView.class.getSimpleName();
    private TabPagerAdapter mTabPagerAdapter;
    @BindView(R.id.tabGroupView)
    RadioGroup tabGroupView;
    @BindViews({R.id.tabBtn1, R.id.tabBtn2})
    RadioButton[] tabBtns;
    @BindView(R.id.tabSep1)
    View tabSep1;
    @BindView(R.id.tabSep2)
    View tabSep2;
    @BindView(R.id.bodyView)
    ScrollViewPager bodyView;
    private List<BaseView> mViews;

    public DrawMeView(Context context) {
        this(context, null);
    }

    public DrawMeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setContentView(R.layout.draw_me_view);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mViews = new ArrayList<>();
        // Insertion order fixes the page index that tabBtn1, tabBtn2, gotoOrder and
        // handleLifeCycle rely on.
        mViews.add(new DrawTobeDoneView(getContext()));
        mViews.add(new DrawDoneView(getContext()));
        mTabPagerAdapter = new TabPagerAdapter(getContext());
        mTabPagerAdapter.setData(mViews);
        // Looks up again the same id that ButterKnife already bound to bodyView.
        bodyView = findViewById(R.id.bodyView);
        // The limit of 5 is above the two pages, so both children stay attached while the user
        // switches.
        bodyView.setOffscreenPageLimit(5);
        // Added before setAdapter, so swipes and setCurrentItem calls also reach onPageSelected.
        bodyView.addOnPageChangeListener(this);
        bodyView.setAdapter(mTabPagerAdapter);

        tabGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.tabBtn1) {
                    bodyView.setCurrentItem(0, false);
                    tabSep1.setVisibility(VISIBLE);
                    tabSep2.setVisibility(GONE);
                } else if (id == R.id.tabBtn2) {
                    bodyView.setCurrentItem(1, false);
                    tabSep2.setVisibility(VISIBLE);
                    tabSep1.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * subIndex must be 0 or 1. performClick checks the radio button, which fires onCheckedChanged
     * and moves the pager.
     */
    public void gotoOrder(int subIndex) {
        tabBtns[subIndex].performClick();
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        handleLifeCycle(i);
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips work until the pager and adapter exist and hold pages.
        if (bodyView == null || mTabPagerAdapter == null || mTabPagerAdapter.getCount() <= 0) {
            return;
        }

        // Every child gets onResume, then only the current one also gets onResumeView through
        // handleLifeCycle.
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).onResume();
        }

        handleLifeCycle(bodyView.getCurrentItem());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bodyView == null) {
            return;
        }

        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).onPause();
        }

        // Every child gets onPause, but only the current page also gets onPauseView.
        mViews.get(bodyView.getCurrentItem()).onPauseView();
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        handleLifeCycle(bodyView.getCurrentItem());
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
        // Hiding this view pauses both pages, whichever is current.
        pauseAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void handleLifeCycle(int currentItem) {
        // isVisible is the BaseView flag; while it is false, page changes resume nothing. For
        // currentItem 1, DrawTobeDoneView gets onPauseView and DrawDoneView gets onResumeView,
        // which reloads its list.
        if (isVisible) {
            for (int i = 0; i < mViews.size(); i++) {
                if (i == currentItem) {
                    mViews.get(i).onResumeView();
                } else {
                    mViews.get(i).onPauseView();
                }
            }
        }
    }

    public void pauseAll() {
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).onPauseView();
        }
    }
}
