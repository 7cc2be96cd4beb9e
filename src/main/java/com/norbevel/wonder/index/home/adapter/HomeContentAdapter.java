/*
 * Binds QueryPaintPage items into home_content_item cards of a RecyclerView adapter. When a
 * produced image exists, it fills the large slot and the source image appears beside it; otherwise
 * only the source image is shown. Each image is sized through FrescoUtil with its own width and
 * height from the item. The card also shows the draw count, a reward icon, poster details and an
 * HTML message, and a tap opens UkiyoeDetailActivity with the item id. clear() empties the backing
 * list and refreshes every row.
 */
package com.norbevel.wonder.index.home.adapter;

import android.text.Html;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.FrescoUtil;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.base.widget.recycleradapter.BaseViewHolder;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.home.bean.QueryPaintPage;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.user.User;

public class HomeContentAdapter extends BaseQuickAdapter<QueryPaintPage, BaseViewHolder> {

    public HomeContentAdapter() {
        super(R.layout.home_content_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QueryPaintPage item) {
        BaseSimpleDraweeView orginIV = helper.getView(R.id.orginIV);
        BaseSimpleDraweeView afterIV = helper.getView(R.id.afterIV);

        // item.produce must be non-null, and only its img decides the layout. With no produced
        // image, afterIV shows the source image and orginIV is hidden, so the same picture never
        // appears twice.
        if (EmptyUtil.isEmpty(item.produce.img)) {
            orginIV.setVisibility(View.GONE);
            FrescoUtil.resize(afterIV, item.img, item.img_width, item.img_height);
        } else {
            orginIV.setVisibility(View.VISIBLE);
            FrescoUtil.resize(afterIV, item.produce.img, item.produce.img_width, item.produce
                    .img_height);
            FrescoUtil.resize(orginIV, item.img, item.img_width, item.img_height);
        }

        // Counts of zero or below show the not-yet-drawn text instead of a number: 0 gives 还未被画
        // and 5 gives 被画5次.
        if (item.paint_num > 0) helper.setText(R.id.drawCountTV, "被画" + item.paint_num + "次");
        else helper.setText(R.id.drawCountTV, "还未被画");

        // gratuity must be a numeric string: "0.00" hides the icon and "1.5" shows it. A null
        // throws NullPointerException and non-numeric text throws NumberFormatException during
        // binding. Both branches set visibility because the view may be reused.
        if (Double.parseDouble(item.gratuity) > 0) {
            helper.setVisible(R.id.redIV, true);
            helper.setImageResource(R.id.redIV, R.mipmap.ic_home_red_gold);
        } else {
            helper.setVisible(R.id.redIV, false);
        }

        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UkiyoeDetailActivity.go(helper.convertView.getContext(), item.id);
            }
        });

        BaseSimpleDraweeView avatarIV = helper.getView(R.id.avatarIV);
        avatarIV.resize(item.head_img_url);

        helper.setText(R.id.nameTV, item.uname);
        helper.setText(R.id.collegeTV, item.xname);
        // A non-empty title becomes a red #title# prefix that Html.fromHtml renders, so title
        // "Cat" with comment "hi" shows a red #Cat# followed by hi.
        String tag = "";
        if (!EmptyUtil.isEmpty(item.g_title)) tag = "<font color=#FF0000>#" +
                item.g_title + "#</font> ";
        helper.setText(R.id.messageTV, Html.fromHtml(tag + item.comment));
        helper.setImageResource(R.id.sexIV, User.getSexIcon(item.sex));
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }
}
