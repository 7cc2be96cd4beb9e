/*
 * Draws a two-tab switch for the topic page and reports tab clicks. Clicks on the two tab buttons
 * go to onClick, which passes the tab index and its type from selectedTypes to the registered
 * TabSelectListener. The view does not change its own highlighting at that point; the owner must
 * call updateTabs to move the colour and separator. The constructor also inflates a popup layout
 * whose three buttons send their clicks to the same onClick.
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
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 话题页面的切换
 */

public class TopicFilterView extends BaseView implements View.OnClickListener {


    @BindViews({R.id.tabBtn1, R.id.tabBtn2})
    View[] tabBtn;

    @BindViews({R.id.tabSep1, R.id.tabSep2})
    View[] tabSep;

    @BindViews({R.id.tabTV1, R.id.tabTV2})
    BaseTextView[] tabTV;


    /**
     * Tab index i maps to tabTypes[i], so index 0 maps to 1 and index 1 maps to 2; selectedTypes
     * refers to this same array.
     */
    private int[] tabTypes = {1, 2};
    private int[] selectedTypes = tabTypes;


    private View popView;

    private PopupWindow popupWindow;

    private int[] popBtnIds = {R.id.tabBtn7, R.id.tabBtn8, R.id.tabBtn9};

    private List<View> popBtns;

    /**
     * Becomes selectedTypes[0], which is 1, once the constructor runs.
     */
    private int selectedType = 0;

    public TopicFilterView(Context context) {
        this(context, null);
    }

    public TopicFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContentView(R.layout.topic_filter_view);

        ButterKnife.bind(this);

        selectedTypes = tabTypes;

        selectedType = selectedTypes[0];

        initViews();

    }

    private void initViews() {


        for (int i = 0; i < tabBtn.length; i++) {
            tabBtn[i].setTag(i);
        }

        popBtns = new ArrayList<>();

        popView = LayoutInflater.from(getContext())
                .inflate(R.layout.home_filter_pop_view, null);


        // The popup buttons use this view as their listener; their ids match no case in onClick,
        // so their clicks reach the default branch.
        for (int i = 0; i < popBtnIds.length; i++) {
            View view = popView.findViewById(popBtnIds[i]);
            view.setOnClickListener(this);
            popBtns.add(view);
        }


    }

    @OnClick({R.id.tabBtn1, R.id.tabBtn2})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tabBtn1:
                // The listener is optional, and with none set the click is ignored. Tab 1 reports
                // (0, 1) and tab 2 reports (1, 2).
                if (!EmptyUtil.isEmpty(tabSelectListener))
                    tabSelectListener.onTabSelected(0, selectedTypes[0]);
                break;
            case R.id.tabBtn2:
                if (!EmptyUtil.isEmpty(tabSelectListener))
                    tabSelectListener.onTabSelected(1, selectedTypes[1]);
                break;
            default:
                break;
        }

    }


    private TabSelectListener tabSelectListener;
    public interface TabSelectListener {
        void onTabSelected(int index,int type);//监听回调
    }

    public void setOnCompleteTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }



    /**
     * Highlights the tab at index and dims the others, showing only that tab's separator. An index
     * outside 0 and 1 dims both tabs.
     */
    public void updateTabs(int index, int type) {


        for (int i = 0; i < tabTV.length; i++) {
            if (index == i) {
                tabTV[i].setTextColor(ContextCompat.getColor(getContext(), R.color.c_b1));
                tabSep[i].setVisibility(View.VISIBLE);
            } else {
                tabTV[i].setTextColor(ContextCompat.getColor(getContext(), R.color.f_b1));
                tabSep[i].setVisibility(View.GONE);

            }
        }


    }

}
