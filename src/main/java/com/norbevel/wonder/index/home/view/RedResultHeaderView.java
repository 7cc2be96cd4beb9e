/*
 * Header showing a red-packet result. It inflates its layout, binds four child views, and offers
 * three independent setters for the amount, the avatar with the congratulation line, and the claim
 * count.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.home.bean.GetRedResult;
import com.norbevel.wonder.index.home.bean.QueryPacketRainInfo;

public class RedResultHeaderView extends BaseView {

    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView avatarIV;
    @BindView(R.id.nameTV)
    BaseTextView nameTV;
    @BindView(R.id.priceTV)
    BaseTextView priceTV;
    @BindView(R.id.countTV)
    BaseTextView countTV;

    public RedResultHeaderView(Context context) {
        this(context, null);
    }

    public RedResultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be set before ButterKnife.bind, because binding looks up the four ids in
        // it.
        setContentView(R.layout.red_result_header_view);
        ButterKnife.bind(this);
    }

    public void setData(GetRedResult.PacketBean item) {
        // An item that EmptyUtil reports empty is ignored, leaving the previous text in place.
        if (!EmptyUtil.isEmpty(item)) {
            // Prefixing an empty string makes a String, so setText shows the amount as text.
            priceTV.setText("" + item.amount);
        }
    }

    public void setUserInfo(QueryPacketRainInfo item) {
        if (!EmptyUtil.isEmpty(item)) {
            avatarIV.resize(item.headImgUrl);
            // Html.fromHtml turns the font tag into a red span around uname, while the rest of the
            // line keeps the view's own colour.
            nameTV.setText(Html.fromHtml(String.format("恭喜你抢到了 <font color=#FF0000>%s</font> 的求画红包", item.uname)));
        }
    }

    public void setNum(int num) {
        // %d takes num as is, so zero or a negative count is shown unchanged.
        countTV.setText(String.format("已有%d人领取红包", num));
    }
}
