/*
 * Shows two order pages, DrawMeView and DrawThemView, in a ScrollViewPager switched by a
 * two-button RadioGroup. Checking a radio button moves the pager without animation. Each page
 * selection goes through handleLifeCycle, which resumes the selected page and pauses the other
 * one. The container's own lifecycle calls are passed down: onResume and onPause reach every page,
 * onResumeView resumes the current page and pauses the other, and onPauseView pauses all of them.
 * gotoOrder lets callers pick a page and, for the first page, a tab inside it.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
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

public class OrderView extends BaseView implements ViewPager.OnPageChangeListener {
    public static final String TAG = OrderView.class.getSimpleName();
    @BindView(R.id.bodyView)
    ScrollViewPager bodyView;
    @BindView(R.id.tabGroupView)
    RadioGroup tabGroupView;
    @BindViews(value = {R.id.tabBtn1, R.id.tabBtn2})
    RadioButton[] tabBtns;
    /**
     * The order of this list sets the pager positions: 0 is DrawMeView and 1 is DrawThemView.
     */
    private List<BaseView> mViews;
    private TabPagerAdapter mTabPagerAdapter;

    public OrderView(Context context) {
        this(context, null);
    }

    public OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.order_view);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        mViews = new ArrayList<>();
        mViews.add(new DrawMeView(getContext()));
        mViews.add(new DrawThemView(getContext()));
        mTabPagerAdapter = new TabPagerAdapter(getContext());
        mTabPagerAdapter.setData(mViews);
        bodyView = findViewById(R.id.bodyView);
        // With a limit of 5 and only two pages, the pager keeps both pages alive instead of
        // destroying the one that is off screen.
        bodyView.setOffscreenPageLimit(5);
        bodyView.addOnPageChangeListener(this);
        bodyView.setAdapter(mTabPagerAdapter);
        tabGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.tabBtn1) {
                    bodyView.setCurrentItem(0, false);
                } else if (checkedId == R.id.tabBtn2) {
                    bodyView.setCurrentItem(1, false);
                }
            }
        });
    }

    public void gotoOrder(int pos, int tab) {
        // The click fires the checked-change listener, which moves the pager to pos before the
        // page-specific call below; a pos outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        tabBtns[pos].performClick();
        if (pos == 0) {
            DrawMeView view = (DrawMeView) mViews.get(pos);
            view.gotoOrder(tab);
        } else if (1 == pos) {
            DrawThemView view = (DrawThemView) mViews.get(pos);

        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Reached both by swiping and by setCurrentItem from the radio group listener.
        handleLifeCycle(pos);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the adapter has no pages, so handleLifeCycle does not run on an empty
        // pager.
        if (bodyView != null && mTabPagerAdapter != null && mTabPagerAdapter.getCount() > 0) {
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).onResume();
            }
            handleLifeCycle(bodyView.getCurrentItem());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bodyView != null) {
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).onPause();
            }
            // After every page has received onPause, the current page is also sent onPauseView.
            mViews.get(bodyView.getCurrentItem()).onPauseView();
        }

    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        handleLifeCycle(bodyView.getCurrentItem());
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
        pauseAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Acts only while isVisible is set. Then exactly one page, currentItem, gets onResumeView,
     * and every other page gets onPauseView.
     */
    private void handleLifeCycle(int currentItem) {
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
