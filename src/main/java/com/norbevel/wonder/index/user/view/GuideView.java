/*
 * Full-screen guide pager that builds one image page per guideImages entry and shows them in a
 * ViewPager with a page indicator. It hides itself when the jump button is tapped or when
 * scrolling settles on the trailing blank page. Setting the view VISIBLE starts the guide music
 * through MusicPlayer, and GONE stops it, so both closing paths stop playback through hide.
 * Constructor order matters: binding must come before initPager, which creates the adapter that
 * initPreviews fills and whose count sizes the IndicatorHelper.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.rd.PageIndicatorView;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.home.helper.IndicatorHelper;
import com.norbevel.wonder.index.user.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends BaseView implements ViewPager.OnPageChangeListener {

    // the trailing empty page closes the guide once it is scrolled to
    private static final int guideImages[] = new int[]{
            R.mipmap.bg_guide1,
            R.mipmap.bg_guide2,
            R.mipmap.bg_guide3,
            R.mipmap.bg_guide4,
            0,
    };

    private GuideAdapter adapter;

    private IndicatorHelper indicatorHelper;

    @BindView(R.id.previewVP)
    ViewPager previewVP;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @BindView(R.id.jumpBtn)
    ImageView jumpBtn;




    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.guide_activity);

        ButterKnife.bind(this);

        initPager();
        initPreviews();

        // Passes the page count minus one (5 - 1 = 4 with the current table), which leaves the
        // trailing blank page out.
        indicatorHelper = new IndicatorHelper(previewVP, pageIndicatorView, adapter.getCount() - 1);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE and GONE touch the music; INVISIBLE neither starts nor stops it.
        if (visibility == VISIBLE) {
            com.norbevel.wonder.index.user.player.MusicPlayer.getInstance(getContext().getApplicationContext()).play(R.raw.guide);
        } else if (visibility == GONE) {
            com.norbevel.wonder.index.user.player.MusicPlayer.getInstance(getContext().getApplicationContext()).stop();
        }
    }

    /**
     * Goes through setVisibility rather than changing visibility directly, so closing the guide
     * also stops the music.
     */
    private void hide() {
        setVisibility(GONE);
    }

    private void initPager() {
        adapter = new GuideAdapter(getContext());
        previewVP.setAdapter(adapter);
        previewVP.addOnPageChangeListener(this);

        pageIndicatorView.setStrokeWidth(3);
        pageIndicatorView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.c_b1));
        pageIndicatorView.setUnselectedColor(ContextCompat.getColor(getContext(), R.color.btn_indicator));
    }

    private void initPreviews() {
        List<View> views = new ArrayList<>();

        for (int i = 0; i < guideImages.length; i++) {
            final BaseSimpleDraweeView preview = new BaseSimpleDraweeView(getContext());
            // A zero fade duration makes each guide image appear at once instead of fading in
            // while the user swipes.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.getResources())
                    .setFadeDuration(0)
                    .build();
            preview.setHierarchy(hierarchy);
            preview.setImageURI("res:///" + guideImages[i]);
            // Only real images get a white background; the 0 entry gets none, so the closing page
            // has no backdrop of its own.
            if (guideImages[i] != 0) {
                preview.setBackgroundResource(R.color.white);
            }

            views.add(preview);
        }

        adapter.setViews(views);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The jump button shows only on the last real image, at index length - 2 (3 with five
        // entries).
        this.jumpBtn.setVisibility(position == guideImages.length - 2 ? VISIBLE : GONE);
        // The indicator is hidden only on the blank page at index length - 1 (4 with five
        // entries).
        this.pageIndicatorView.setVisibility(position != guideImages.length - 1 ? VISIBLE : GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        final int position = previewVP.getCurrentItem();
        // Closing waits for the IDLE state, not onPageSelected, so the swipe onto the blank page
        // finishes before the guide is hidden.
        if (state == ViewPager.SCROLL_STATE_IDLE && position == guideImages.length - 1) {
            hide();
        }
    }

    @OnClick(R.id.jumpBtn)
    public void onViewClicked() {
        hide();
    }
}
