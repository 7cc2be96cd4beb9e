/*
 * Binds UserCardInfo items into recommend_item cards of a RecyclerView adapter. Each bind first
 * sets the card width from the screen width and then lets the base class call convert() to fill
 * the avatar, name, college, level and sex icon. Tapping a card routes the user's uid, as a
 * string, to /card/swipe. clear() empties the data and refreshes all rows.
 */
package com.norbevel.wonder.index.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.github.gcacace.signaturepad.utils.ScreenUtil;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.base.widget.recycleradapter.BaseViewHolder;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.UserCardInfo;

public class RecommendListAdapter extends BaseQuickAdapter<UserCardInfo, BaseViewHolder> {

    public RecommendListAdapter() {
        super(R.layout.recommend_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The existing layout params are changed in place before super.onBindViewHolder runs. On a
        // screen 1080 px wide, 1080 / 2.6 = 415.38, which the int cast truncates to 415 px, so
        // about two and a half cards fit across.
        ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(mContext) /
                2.6f);
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserCardInfo item) {
        BaseSimpleDraweeView headIV = helper.getView(R.id.avatarIV);
        headIV.setImageURI(item.getHeadImgUrl());
        helper.setText(R.id.nameTV, item.getUname());
        helper.setText(R.id.collegeTV, item.getXname());
        // The level here comes from getUserGrade(), while RecomendAdapter reads gradeLevel from
        // getGradeInfo().
        helper.setText(R.id.levelTV, User.getLevelString(item.getUserGrade()));
        helper.setImageResource(R.id.sexIV, User.getSexIcon(item.getSex()));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the uid is passed, turned into text by String.valueOf, so uid 42 becomes
                // "42".
                Scheme.b(mContext).path("/card/swipe").obj(String.valueOf(item.getUid())).biu();
            }
        });
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }
}
