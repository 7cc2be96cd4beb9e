/*
 * Draws one dot per page in a horizontal row and marks one as selected by swapping its background
 * drawable. setIndicatorStyle supplies the two drawables, setCount rebuilds the dots with the
 * first one marked, and select moves the mark.
 */
package com.norbevel.wonder.base.widget.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbevel.wonder.base.utils.LogUtil;

public class IndicatorView extends LinearLayout {
    private final Context context;
    private ImageView[] indicators;
    private int checkedResId;
    /**
     * Both resource ids stay 0 until setIndicatorStyle runs, so it must come before setCount for
     * the dots to get a drawable.
     */
    private int uncheckedResId;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setCount(int size) {

        removeAllViews();
        // With zero or one page no dots are drawn, since removeAllViews has already cleared the
        // row.
        if (size <= 1) {
            LogUtil.i("IndicatorView", "隐藏vp底部圆点");
        } else {
            indicators = new ImageView[size];
            for (int i = 0; i < size; i++) {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // Dots are spaced by a left margin of 14 pixels, and this lp, not params, is what
                // addView applies.
                lp.setMargins(14, 0, 0, 0);
                ImageView imageView = new ImageView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                indicators[i] = imageView;
                if (i == 0) {
                    indicators[i].setBackgroundResource(checkedResId);
                } else {
                    indicators[i].setBackgroundResource(uncheckedResId);
                }
                addView(indicators[i], lp);
            }
        }
    }

    public void select(int index) {
        // Does nothing until setCount has built dots at least once.
        if (indicators != null) {
            for (int i = 0; i < indicators.length; i++) {
                // An index outside the array leaves every dot unchecked.
                if (i == index) {
                    indicators[i].setBackgroundResource(checkedResId);
                } else {
                    indicators[i].setBackgroundResource(uncheckedResId);
                }
            }
        }

    }

    public void setIndicatorStyle(int checkedResid, int uncheckedResid) {
        this.checkedResId = checkedResid;
        this.uncheckedResId = uncheckedResid;
    }
}
