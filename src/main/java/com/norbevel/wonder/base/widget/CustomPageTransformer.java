package com.norbevel.wonder.base.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns pages like a book: the page leaving shrinks and fades a little while the next one slides
 * in over it.
 */
public class CustomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(position <= -1 ? 0 : 1);
        } else if (position <= 0) {
            // 翻过去的一页留在原地缩小
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 + position);
            page.setAlpha(1 + position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        }
    }
}
