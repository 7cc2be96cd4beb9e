/*
 * Fills each ranking_item row from a PainterRankingBean: the place comes from the list position,
 * followed by the resized avatar, the name passed through EmptyUtil and the number of drawings.
 */
package com.norbevel.wonder.index.user.adapter;

import android.content.Context;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.ukiyoe.bean.PainterRankingBean;

/**
 * Rows of the painter ranking: place, avatar, name and number of drawings.
 */
public class RankingAdapter extends QuickAdapter<PainterRankingBean> {

    public RankingAdapter(Context context) {
        super(context, R.layout.ranking_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PainterRankingBean item) {
        // The place is 1-based, so the row at position 0 shows "1" and position 9 shows "10".
        helper.setText(R.id.rankTV, String.valueOf(helper.getPosition() + 1));
        BaseSimpleDraweeView avatarIV = helper.getView(R.id.avatarIV);
        avatarIV.resize(item.headImgUrl);
        helper.setText(R.id.nameTV, EmptyUtil.setText(item.uname));
        // Built by concatenation, so a produceNum of 12 shows as "12幅作品". The suffix is fixed in
        // code, not a string resource.
        helper.setText(R.id.countTV, item.produceNum + "幅作品");
    }
}
