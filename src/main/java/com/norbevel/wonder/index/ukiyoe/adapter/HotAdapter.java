/*
 * Shows each user of the hot list as a ukiyoe_hot_item cell whose avatar is loaded from
 * operateHeadImg.
 */
package com.norbevel.wonder.index.ukiyoe.adapter;

import android.content.Context;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeBean;

public class HotAdapter extends QuickAdapter<UkiyoeBean.ZzsUserListBean> {


    public HotAdapter(Context context) {
        super(context, R.layout.ukiyoe_hot_item);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, UkiyoeBean.ZzsUserListBean item) {

        helper.setVisible(R.id.countTV, true);
        helper.setText(R.id.countTV, item.operateUname);

        // countTV receives operateUname but is hidden again before the bind returns, so only the
        // avatar is visible.
        helper.setVisible(R.id.countTV, false);
        helper.resize(R.id.avatarIV, item.operateHeadImg);


    }
}
