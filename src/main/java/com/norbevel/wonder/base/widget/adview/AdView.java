/*
 * Shows a looping, auto-scrolling image banner with a row of indicator dots. The pager holds the
 * images plus one extra page at each end. When a swipe settles on an extra page,
 * onPageScrollStateChanged jumps without animation to the matching real page and moves the
 * selected dot. setList supplies the images and restarts the AdAutoScroller, while start and
 * stopAutoScroll resume or halt it.
 */
package com.norbevel.wonder.base.widget.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import android.support.v4.view.ViewPager;

import com.github.gcacace.signaturepad.utils.ScreenUtil;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.widget.view.HorizontalScrollViewPager;
import com.norbevel.wonder.index.user.bean.ImageInfo;

import java.util.List;

public class AdView extends BaseView
        implements ViewPager.OnPageChangeListener {
    private HorizontalScrollViewPager viewPager;

    private AdPagerAdapter adapter;

    private IndicatorView indicatorView;
    private List<ImageInfo> images;
    private AdAutoScroller scroller;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.ad_view);
        scroller = new AdAutoScroller(getActivity());
        init();
    }

    private void init() {
        viewPager = findViewById(R.id.adVP);

        // 调整ViewPager的高度
        float ratio = 1.0f;
        // The pager height is the screen width multiplied by ratio, so 1.0 leaves it unscaled.
        setRatio(ratio);

        indicatorView = findViewById(R.id.loopIndicatorView);
        // The dots' look must be set before setList creates them.
        indicatorView.setIndicatorStyle(R.drawable.ad_dot_checked, R.drawable.ad_dot_unchecked);
        adapter = new AdPagerAdapter(getContext());
        //把adapter设置给ViewPager
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps up to 10 pages on each side of the current one alive, so banner pages are not
        // rebuilt while it loops.
        viewPager.setOffscreenPageLimit(10);
    }

    public void setRatio(float ratio) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // For a 1080-pixel-wide screen and a ratio of 0.5, the pager is 540 pixels tall.
        params.height = (int) (ScreenUtil.getScreenWidth(getContext()) * ratio);
        viewPager.setLayoutParams(params);
    }

    /**
     * bean must not be null, because its size is read right away and again on every settled swipe.
     */
    public void setList(List<ImageInfo> bean) {
        images = bean;
        adapter.setList(bean);
        indicatorView.setCount(images.size());
        adapter.notifyDataSetChanged();
        scroller.start(viewPager);
        // Item 1 is the first real image, as item 0 is the extra page at the front.
        viewPager.setCurrentItem(1);
    }

    public void start() {
        scroller.start(viewPager);
    }

    public void stopAutoScroll() {
        scroller.stop();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // ViewPager滚动动画执行结束
            int position = viewPager.getCurrentItem();
            LogUtil.i("state = " + state);
            // 首尾各多一页用于循环滚动
            int count = images.size() + 2;
            // With 3 images, count is 5: settling on 0 jumps to 3, the last real image, and
            // settling on 4 jumps to 1, the first.
            if (position == 0) {
                viewPager.setCurrentItem(count - 2, false);
            } else if (position == count - 1) {
                viewPager.setCurrentItem(1, false);
            }
            if (position > 0 && position < count - 1) {
                // Pages 1 to count-2 map to dots 0 to count-3, hence the minus one.
                indicatorView.select(position - 1);
            }
        }
    }

    public void setRefreshView( PtrFrameLayout refreshView) {
        viewPager.setRefreshView(refreshView);
    }
}
