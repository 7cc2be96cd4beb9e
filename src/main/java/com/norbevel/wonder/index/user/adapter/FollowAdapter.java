/*
 * Binds each followed user's row: the name, a sex icon from the parsed sex string, the college,
 * and a follow-button label chosen by followStatus. Status 1 shows 已关注, 2 shows 关注TA and 3 shows
 * 互相关注. Any other value leaves the label empty.
 */
package com.norbevel.wonder.index.user.adapter;

import android.content.Context;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.FollowInfo;

/**
 * 关注的人
 */
public class FollowAdapter extends QuickAdapter<FollowInfo> {

    public FollowAdapter(Context context) {
        super(context, R.layout.follow_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final FollowInfo item) {
        // An empty item skips binding, so the reused row keeps whatever it showed last.
        if (EmptyUtil.isEmpty(item)) {
            return;
        }
        helper.setText(R.id.nameTV, EmptyUtil.setText(item.uname));
        helper.setImageResource(R.id.sexIV, User.getSexIcon(Integer.parseInt(item.sex)));
        helper.setText(R.id.collegeTV, EmptyUtil.setText(item.xname));
        String likeStr = "";
        if (item.followStatus == 1) {
            likeStr = "已关注";
        } else if (item.followStatus == 2) {
            likeStr = "关注TA";
        } else if (item.followStatus == 3) {
            likeStr = "互相关注";
        }
        helper.setText(R.id.likeBtn, likeStr);
        helper.getView(R.id.likeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.followStatus) {
                    default:
                        return;
                }
            }
        });

    }
}
