/*
 * Binds one reward record per red_result_item row: avatar, name, mtime and price.
 */
package com.norbevel.wonder.index.ukiyoe.adapter;

import android.content.Context;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.ukiyoe.bean.RewardBean;

public class RewardAdapter extends QuickAdapter<RewardBean> {

    public RewardAdapter(Context context) {
        super(context, R.layout.red_result_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, RewardBean item) {
        // The avatar URL goes through EmptyUtil.setText before loading; uname and mtime are set as
        // they are.
        helper.resize(R.id.avatarIV, EmptyUtil.setText(item.headImgUrl));
        helper.setText(R.id.nameTV, item.uname);
        helper.setText(R.id.timeTV, item.mtime);
        // The price is printed with two decimals followed by 元, so 3.0 shows "3.00元".
        helper.setText(R.id.priceTV, String.format("%.2f元", item.price));
    }
}
