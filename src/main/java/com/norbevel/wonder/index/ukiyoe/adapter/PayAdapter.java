/*
 * Binds one gratuity entry as an avatar plus a total amount into the ukiyoe_hot_item cell that
 * HotAdapter also uses.
 */
package com.norbevel.wonder.index.ukiyoe.adapter;

import android.content.Context;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeBean;

public class PayAdapter extends QuickAdapter<UkiyoeBean.GratuityListBean> {


    public PayAdapter(Context context) {
        super(context, R.layout.ukiyoe_hot_item);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, UkiyoeBean.GratuityListBean item) {

        // The amount always shows two decimals after the ￥ sign, so a totalPrice of 5.5 prints
        // "￥5.50".
        helper.setText(R.id.countTV, String.format("￥%.2f", item.totalPrice));
        if (helper.getPosition() == 0) {

        }

        helper.resize(R.id.avatarIV, item.headImgUrl);


    }
}
