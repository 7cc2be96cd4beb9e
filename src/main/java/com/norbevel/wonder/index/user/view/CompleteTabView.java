/*
 * Three-tab header. Taps on the three buttons report index 0, 1 or 2 to a single listener, while
 * highlighting is done separately by switchStatus, so a tap changes no colours until the caller
 * calls switchStatus.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;

public class CompleteTabView extends BaseView {
    /**
     * Filled in the order 1, 2, 3, so element i belongs to tab i; switchStatus depends on this.
     */
    @BindViews({R.id.tabSep1, R.id.tabSep2, R.id.tabSep3})
    View[] tabSep;

    @BindViews({R.id.tabTV1, R.id.tabTV2, R.id.tabTV3})
    BaseTextView[] tabTV;

    private OnCompleteTabSelectListener mOnCompleteTabSelectListener;

    public CompleteTabView(Context context) {
        this(context, null);
    }

    public CompleteTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setContentView(R.layout.complete_tab_view);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tabBtn1, R.id.tabBtn2, R.id.tabBtn3})
    public void onClick(View v) {
        // Maps button ids to indexes 0 to 2. With no listener set, a tap does nothing.
        switch (v.getId()) {
            case R.id.tabBtn1:
                if (mOnCompleteTabSelectListener != null) {
                    mOnCompleteTabSelectListener.onSelect(0);
                }
                break;
            case R.id.tabBtn2:
                if (mOnCompleteTabSelectListener != null) {
                    mOnCompleteTabSelectListener.onSelect(1);
                }
                break;
            case R.id.tabBtn3:
                if (mOnCompleteTabSelectListener != null) {
                    mOnCompleteTabSelectListener.onSelect(2);
                }
                break;
            default:
                break;
        }
    }

    public void setOnCompleteTabSelectListener(OnCompleteTabSelectListener onCompleteTabSelectListener) {
        mOnCompleteTabSelectListener = onCompleteTabSelectListener;
    }

    /**
     * An index outside 0 to 2 leaves every tab in the inactive colour with its separator gone. For
     * index 1, tab 2 gets the theme colour and a visible separator, and tabs 1 and 3 turn
     * common_black2 with separators GONE.
     */
    public void switchStatus(int index) {
        for (int i = 0; i < 3; i++) {
            if (index == i) {
                tabTV[i].setTextColor(ContextCompat.getColor(getContext(), R.color.common_theme));
                tabSep[i].setVisibility(View.VISIBLE);
            } else {
                tabTV[i].setTextColor(ContextCompat.getColor(getContext(), R.color.common_black2));
                tabSep[i].setVisibility(View.GONE);
            }
        }
    }


    /**
     * status is the tapped tab's index, from 0 to 2.
     */
    public interface OnCompleteTabSelectListener {
        void onSelect(int status);
    }
}
