/*
 * TabAdapter binds a list of TabBean into a horizontal row of tabs and keeps the index of the
 * selected tab. Each bind first sizes the item view, then BaseQuickAdapter calls convert. In
 * MODE_DEFAULT the row width is split evenly among num tabs; MODE_SCROLL leaves each item at its
 * layout width. convert gives the selected tab the first entry of the tab's background and text
 * colour pairs and every other tab the second entry. A click stores the new index, rebinds every
 * row so the colours move to the new tab, then reports the index to the OnTabSelectListener.
 */
package com.norbevel.wonder.base.widget.tabview;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.github.gcacace.signaturepad.utils.ScreenUtil;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.base.widget.recycleradapter.BaseViewHolder;

public class TabAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {
    /**
     * Index of the selected tab; starting at 0 makes the first tab selected before any click.
     */
    private int mPosition = 0;
    private OnTabSelectListener mOnTabSelectListener;
    /**
     * View whose width is split among the tabs; null means the screen width is used.
     */
    private View mParent;
    private int mMode = 0;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SCROLL = 1;

    /**
     * Number of tabs sharing the width in MODE_DEFAULT; it is the divisor in onBindViewHolder.
     */
    private int mNum = 0;

    public interface OnTabSelectListener {
        void onSelect(int position);
    }

    public TabAdapter(int layoutResId, int mode, int num, View parent) {
        super(layoutResId);
        mMode = mode;
        mNum = num;
        mParent = parent;
    }

    /**
     * Scrolling row: MODE_SCROLL, with num 0 and no parent.
     */
    public TabAdapter(int layoutResId) {
        this(layoutResId, MODE_SCROLL, 0);
    }

    /**
     * Equal-width row of num tabs, sized against the screen width because no parent is given.
     */
    public TabAdapter(int layoutResId, int num) {
        this(layoutResId, MODE_DEFAULT, num);
    }

    public TabAdapter(int layoutResId, int mode, int num) {
        this(layoutResId, mode, num, null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        // In MODE_DEFAULT every tab takes an equal share of the width, so num tabs fill the row.
        // For example, a 1080 px parent with num 2 gives 540 px tabs.
        if (mMode == MODE_DEFAULT) {
            ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
            // With no parent view the width comes from the screen, e.g. a 720 px screen with num 3
            // gives 240 px tabs.
            if (EmptyUtil.isEmpty(mParent)) {
                layoutParams.width = ScreenUtil.getScreenWidth(mContext) / mNum;
            } else {
                layoutParams.width = mParent.getWidth() / mNum;
            }
            holder.getConvertView().setLayoutParams(layoutParams);
        } else if (mMode == MODE_SCROLL) {
        }
        // The super call runs last, so the width is already set when the item content is bound.
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        if (mMode == MODE_DEFAULT) {
        } else if (mMode == MODE_SCROLL) {
        }
        return super.getItemView(layoutResId, parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean item) {
        // Text and its colours are applied only when the tab has text; a tab with only an image
        // keeps the layout's defaults.
        if (!EmptyUtil.isEmpty(item.tabText)) {
            helper.setText(R.id.tabTV, item.tabText);
            // Slot 0 of tabBackground and tabTextColor holds the selected look; a tab with no
            // colour array falls back to the theme colour.
            if (helper.getAdapterPosition() == mPosition) {
                if (!EmptyUtil.isEmpty(item.tabBackground)) {
                    helper.setBackgroundRes(R.id.tabBtn, item.tabBackground[0]);
                }
                if (!EmptyUtil.isEmpty(item.tabTextColor)) {
                    helper.setTextColor(R.id.tabTV, ContextCompat.getColor(mContext, item.tabTextColor[0]));
                } else {
                    helper.setTextColor(R.id.tabTV, ContextCompat.getColor(mContext, R.color.common_theme));
                }
            } else {
                // Unselected tabs use slot 1, or black text when no colour array is set.
                if (!EmptyUtil.isEmpty(item.tabBackground)) {
                    helper.setBackgroundRes(R.id.tabBtn, item.tabBackground[1]);
                }
                if (!EmptyUtil.isEmpty(item.tabTextColor)) {
                    helper.setTextColor(R.id.tabTV, ContextCompat.getColor(mContext, item.tabTextColor[1]));
                } else {
                    helper.setTextColor(R.id.tabTV, ContextCompat.getColor(mContext, R.color.common_black));
                }
            }
        }
        // Together with the next block, the image view ends up visible when either a URL or an
        // image id is present, and hidden only when both are empty.
        if (!EmptyUtil.isEmpty(item.tabImageUrl)) {
            helper.setVisible(R.id.tabIV, true);
        } else {
            helper.setVisible(R.id.tabIV, false);
        }
        if (!EmptyUtil.isEmpty(item.tabImageId)) {
            helper.setVisible(R.id.tabIV, true);
        } else if (EmptyUtil.isEmpty(item.tabImageUrl)) {
            helper.setVisible(R.id.tabIV, false);
        }
        // The listener is set on every bind, so the closure always reads the holder's current
        // adapter position.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click changes nothing, not even the highlighted tab.
                if (!EmptyUtil.isEmpty(mOnTabSelectListener)) {
                    mPosition = helper.getAdapterPosition();
                    // A full rebind is needed because both the old and the new selected tab must
                    // change colour.
                    notifyDataSetChanged();
                    mOnTabSelectListener.onSelect(mPosition);
                }
            }
        });
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mOnTabSelectListener = listener;
    }
}
