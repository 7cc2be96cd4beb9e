/*
 * Shows a three-tab filter bar and reports each choice to one listener as a tab index plus a type
 * code. The third tab opens a drop-down that offers three more choices. The constructor reads a
 * count from ConfigPref once and picks one of two type tables. That table fixes the codes
 * reported, and on one path the first two labels, for the life of the view. The first two tabs
 * report at once; the third shows a PopupWindow built around a content view inflated once in
 * initView, and each of that view's buttons closes the window before reporting index 2.
 * Highlighting is done only by switchStatus: onClick changes no colours or labels.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.pref.ConfigPref;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class HomeFilterView extends BaseView implements View.OnClickListener {

    @BindViews({R.id.tabBtn1, R.id.tabBtn2, R.id.tabBtn3})
    View[] tabBtn;

    @BindViews({R.id.tabSep1, R.id.tabSep2, R.id.tabSep3})
    View[] tabSep;

    @BindViews({R.id.tabTV1, R.id.tabTV2, R.id.tabTV3})
    BaseTextView[] tabTV;

    /**
     * Type tables indexed by choice: slots 0 and 1 feed the first two tabs, and slots 2 to 4 feed
     * the three drop-down buttons. The tables differ only in the order of their first two codes,
     * so the drop-down reports 3, 4 or 5 with either table.
     */
    private int[] oldTypes = {1, 2, 3, 4, 5};
    private int[] newTypes = {2, 1, 3, 4, 5};

    private int[] types = newTypes;

    /**
     * These buttons live in popView, not in this view's layout, so the ButterKnife binding cannot
     * reach them; initView attaches this class as their click listener instead.
     */
    private int[] popBtnIds = {R.id.tabBtn7, R.id.tabBtn8, R.id.tabBtn9};

    private List<View> popBtns;

    private View popView;

    public HomeFilterView(Context context) {
        this(context, null);
    }

    public HomeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.home_filter_view);
        ButterKnife.bind(this);

        int qiuhuaNum = ConfigPref.i(getContext()).getQiuhuaNum();
        // Example: a count of 2 selects oldTypes, so the first tab reports 1 and the second
        // reports 2. A count of 0 keeps newTypes, where the first tab reports 2 and the second
        // reports 1.
        types = qiuhuaNum > 0 ? oldTypes : newTypes;
        // The initializer of type runs before this constructor body, so this assignment is the one
        // that sticks; initType later returns it.
        type = types[0];
        // Labels are replaced only on the oldTypes path; otherwise the texts from the layout stay.
        if (qiuhuaNum > 0) {
            tabTV[0].setText("最新求画");
            tabTV[1].setText("精选求画");
        }

        initView();
    }

    private int type = 0;

    /**
     * Returns the code of the first tab as chosen at construction, so a caller can load the
     * default filter before any click.
     */
    public int initType() {
        return type;
    }

    private void initView() {
        for (int i = 0; i < tabBtn.length; i++) {
            tabBtn[i].setTag(i);
        }
        popBtns = new ArrayList<>();
        // Inflated once with no parent; every PopupWindow that showPopUp creates reuses this same
        // content view and its listeners.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.home_filter_pop_view, null);
        for (int i = 0; i < popBtnIds.length; i++) {
            View popBtn = popView.findViewById(popBtnIds[i]);
            popBtn.setOnClickListener(this);
            popBtns.add(popBtn);
        }
    }

    /**
     * Receives clicks from two sources: the three bar tabs through the debounced ButterKnife
     * binding, and the three drop-down buttons through the listeners set in initView. Every report
     * first checks that a listener is set.
     */
    @Override
    @OnClick({R.id.tabBtn1, R.id.tabBtn2, R.id.tabBtn3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabBtn1:
                if (!EmptyUtil.isEmpty(mOnCompleteTabSelectListener)) {
                    mOnCompleteTabSelectListener.onSelect(0, types[0]);
                }
                break;
            case R.id.tabBtn2:
                if (!EmptyUtil.isEmpty(mOnCompleteTabSelectListener)) {
                    mOnCompleteTabSelectListener.onSelect(1, types[1]);
                }
                break;
            case R.id.tabBtn3:
                showPopUp(tabBtn[2]);
                break;
            // These buttons exist only inside the popup's content, so popupWindow has already been
            // created by showPopUp when they are tapped. The window is dismissed before the
            // listener check, so it closes even when no listener is set.
            case R.id.tabBtn7:
                popupWindow.dismiss();
                if (!EmptyUtil.isEmpty(mOnCompleteTabSelectListener)) {
                    mOnCompleteTabSelectListener.onSelect(2, types[2]);
                }
                break;
            case R.id.tabBtn8:
                popupWindow.dismiss();
                if (!EmptyUtil.isEmpty(mOnCompleteTabSelectListener)) {
                    mOnCompleteTabSelectListener.onSelect(2, types[3]);
                }
                break;
            case R.id.tabBtn9:
                popupWindow.dismiss();
                if (!EmptyUtil.isEmpty(mOnCompleteTabSelectListener)) {
                    mOnCompleteTabSelectListener.onSelect(2, types[4]);
                }
                break;
            default:
                break;
        }
    }

    private OnCompleteTabSelectListener mOnCompleteTabSelectListener;

    public void setOnCompleteTabSelectListener(OnCompleteTabSelectListener listener) {
        this.mOnCompleteTabSelectListener = listener;
    }

    /**
     * Colours the tab at index with the theme colour and shows its separator; every other tab gets
     * common_black2 and a hidden separator, so an index outside 0 to 2 greys all three. The third
     * label is rewritten only for type 3, 4 or 5. For example, switchStatus(0, 2) highlights the
     * first tab and leaves the third label as it was.
     */
    public void switchStatus(int index, int type) {
        for (int i = 0; i < tabTV.length; i++) {
            if (index == i) {
                tabTV[i].setTextColor(ContextCompat.getColor(getContext(), R.color.common_theme));
                tabSep[i].setVisibility(VISIBLE);
            } else {
                tabTV[i].setTextColor(ContextCompat.getColor(getContext(), R.color.common_black2));
                tabSep[i].setVisibility(GONE);
            }
            if (i == 2) {
                if (type == 3) {
                    tabTV[i].setText("悬赏未画");
                } else if (type == 4) {
                    tabTV[i].setText("悬赏最多");
                } else if (type == 5) {
                    tabTV[i].setText("最新悬赏");
                }
            }
        }
    }

    private PopupWindow popupWindow;

    private void showPopUp(View v) {
        // Width is that of the second tab and height three times the third tab's height, one row
        // per drop-down button; a new window is made on each show. Being focusable and
        // outside-touchable lets a tap outside close it.
        popupWindow = new PopupWindow(popView, tabBtn[1].getWidth(),
                v.getHeight() * 3);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);
    }

    public interface OnCompleteTabSelectListener {
        void onSelect(int index, int type);
    }

}
