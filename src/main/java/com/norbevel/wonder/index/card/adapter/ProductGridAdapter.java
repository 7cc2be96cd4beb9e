/*
 * Binds product entries to grid items (avatar, name, expiry time and product image) and opens
 * UkiyoeDetailActivity with the entry's id when an item is tapped. tabIndex, set by the caller,
 * decides whether the expiry line is shown.
 */
package com.norbevel.wonder.index.card.adapter;

import android.content.Context;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.Timer;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.user.bean.ProductStatusInfo;

/**
 * 作品列表适配器
 */
public class ProductGridAdapter extends QuickAdapter<ProductStatusInfo.ListBean> {

    /**
     * Tab 2 hides the expiry line and other tabs show it. A change takes effect when items are
     * next bound.
     */
    private int tabIndex = 0;

    private Timer timer;

    public ProductGridAdapter(Context context) {
        super(context, R.layout.my_product_item);
        // The cast requires the context to be a BaseActivity; otherwise construction throws
        // ClassCastException.
        timer = new Timer((BaseActivity) context);
    }

    public void setTabIndex(int index) {
        tabIndex = index;
    }


    @Override
    protected void convert(BaseAdapterHelper helper, final ProductStatusInfo.ListBean item) {

        // An empty entry binds nothing, and its view keeps whatever it showed before.
        if (!EmptyUtil.isEmpty(item)) {
            helper.resize(R.id.avatarIV, item.head_img_url);

            helper.setText(R.id.nameTV, item.uname);

            helper.setVisible(R.id.timeTV, tabIndex != 2);
            helper.setText(R.id.timeTV, "到期时间：" + item.expires_time);

            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paintId = item.id;
                    UkiyoeDetailActivity.go(getContext(), paintId);
                }
            });
            helper.setImageUri(R.id.productIV, item.img);
        }
    }

}
