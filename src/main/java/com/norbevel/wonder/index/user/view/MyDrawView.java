/*
 * Two-tab container in which a ScrollViewPager holds DrawTobeDoneView and DrawDoneView, and a
 * RadioGroup switches between them while toggling the separator lines. Host lifecycle calls
 * (onResume, onPause) are forwarded to both pages. activatePage then gives onResumeView to the
 * current page and onPauseView to the other, but only while isVisible is set. selectTab works by
 * clicking a radio button, so the checked-change listener is the single place that moves the pager
 * and swaps the separators.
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

public class MyDrawView extends BaseView implements ViewPager.OnPageChangeListener {

    public static final String TAG = MyDrawView.class.getSimpleName();

    @BindView(R.id.bodyView)
    ScrollViewPager bodyView;
    /**
     * Index 0 is tabBtn1 and index 1 is tabBtn2, matching pager positions and the indices
     * selectTab accepts.
     */
    @BindViews({R.id.tabBtn1, R.id.tabBtn2})
    RadioButton[] tabBtns;
    @BindView(R.id.tabGroupView)
    RadioGroup tabGroupView;
    @BindView(R.id.tabSep1)
    View tabSep1;
    @BindView(R.id.tabSep2)
    View tabSep2;

    private TabPagerAdapter adapter;
    /**
     * List order defines pager positions: 0 is DrawTobeDoneView and 1 is DrawDoneView.
     */
    private List<BaseView> pages;


    public MyDrawView(Context context) {
        this(context, null);
    }

    public MyDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.draw_me_view);

        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        pages = new ArrayList<>();
        pages.add(new DrawTobeDoneView(getContext()));
        pages.add(new DrawDoneView(getContext()));

        adapter = new TabPagerAdapter(getContext());
        adapter.setData(pages);
        bodyView = findViewById(R.id.bodyView);
        // A limit of 5 is larger than the two pages, so the pager keeps both pages attached and
        // never tears one down.
        bodyView.setOffscreenPageLimit(5);
        // The listener is registered before the adapter is set, so the initial page selection can
        // reach onPageSelected.
        bodyView.addOnPageChangeListener(this);
        bodyView.setAdapter(adapter);

        tabGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // setCurrentItem with smoothScroll false jumps without animation; onPageSelected
                // still fires when the item changes, and that fire runs activatePage.
                if (checkedId == R.id.tabBtn1) {
                    bodyView.setCurrentItem(0, false);
                    tabSep1.setVisibility(VISIBLE);
                    tabSep2.setVisibility(GONE);
                } else if (checkedId == R.id.tabBtn2) {
                    bodyView.setCurrentItem(1, false);
                    tabSep2.setVisibility(VISIBLE);
                    tabSep1.setVisibility(GONE);
                }
            }
        });
    }

    public void selectTab(int subIndex) {
        // performClick checks the radio button, which fires onCheckedChanged and moves the pager;
        // subIndex must be 0 or 1, or the array access throws.
        tabBtns[subIndex].performClick();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        activatePage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onResume() {
        super.onResume();
        // Pages are forwarded onResume only once the pager and a non-empty adapter exist.
        if(bodyView != null && adapter != null && adapter.getCount() > 0){
            for(int i = 0; i < pages.size(); i++){
                pages.get(i).onResume();
            }
            // After every page is resumed, this narrows view activity back to the current page
            // alone.
            activatePage(bodyView.getCurrentItem());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(bodyView != null){
            for(int i = 0; i < pages.size(); i++){
                pages.get(i).onPause();
            }
            // Besides onPause on every page, only the current page also gets onPauseView here;
            // getCurrentItem must index into pages.
            pages.get(bodyView.getCurrentItem()).onPauseView();
        }
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        // activatePage does nothing unless isVisible is true at this point.
        activatePage(bodyView.getCurrentItem());
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
        // Uses pauseAll so every page is paused even though isVisible may already be false.
        pauseAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // resumes the page at position and pauses all others
    private void activatePage(int position){
        // While not visible, page changes neither resume nor pause pages.
        if(isVisible) {
            // With position 1, DrawDoneView gets onResumeView and DrawTobeDoneView gets
            // onPauseView.
            for (int i = 0; i < pages.size(); i++) {
                if (i == position) {
                    pages.get(i).onResumeView();
                } else {
                    pages.get(i).onPauseView();
                }
            }
        }
    }

    /**
     * Unlike activatePage, this ignores the isVisible flag.
     */
    public void pauseAll(){
        // Each page gets onPauseView regardless of which one is current.
        for(int i = 0; i < pages.size(); i++){
            pages.get(i).onPauseView();
        }
    }

}
