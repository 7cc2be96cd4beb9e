/*
 * TabView wraps a BaseRecyclerView laid out as a horizontal row of tabs. The constructor inflates
 * tab_view and binds tabLV. initView then creates the TabAdapter, loads the list and attaches the
 * adapter. setOnTabSelectListener passes on to that adapter, so it must be called after initView.
 */
package com.norbevel.wonder.base.widget.tabview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseView;

import java.util.List;

public class TabView extends BaseView {

    @BindView(R.id.tabLV)
    BaseRecyclerView tabLV;

    private TabAdapter mAdapter;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setContentView(R.layout.tab_view);
        ButterKnife.bind(this);
    }

    /**
     * Only MODE_DEFAULT passes num and this view as the width source; any other mode builds a
     * scrolling adapter and ignores num.
     */
    public void initView(int layout, int mode, int num, List<TabBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabLV.setLayoutManager(linearLayoutManager);
        if (mode == TabAdapter.MODE_DEFAULT) {
            mAdapter = new TabAdapter(layout, mode, num, this);
        } else {
            mAdapter = new TabAdapter(layout);
        }
        mAdapter.addData(list);
        // The data is added before setAdapter, so the first layout already has every tab.
        tabLV.setAdapter(mAdapter);
    }

    /**
     * mAdapter is only created by initView; calling this earlier dereferences null.
     */
    public void setOnTabSelectListener(TabAdapter.OnTabSelectListener listener) {
        mAdapter.setOnTabSelectListener(listener);
    }
}
