/*
 * Binds UserCardInfo items into recommend_item rows of a QuickAdapter list, showing the avatar,
 * name, college, level and sex icon. Tapping a row serializes the whole item to JSON and routes it
 * through Scheme to the /user/their path.
 */
package com.norbevel.wonder.index.home.adapter;

import android.content.Context;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.UserCardInfo;

public class RecomendAdapter extends QuickAdapter<UserCardInfo> {

    public RecomendAdapter(Context context) {
        super(context, R.layout.recommend_item);
    }

    @Override
    protected void convert(BaseAdapterHelper baseAdapterHelper, final UserCardInfo item) {
        baseAdapterHelper.resize(R.id.avatarIV, item.getHeadImgUrl());
        baseAdapterHelper.setText(R.id.nameTV, item.getUname());
        // College and level use setTextWithVisible, unlike the name. getGradeInfo() must be
        // non-null, or reading gradeLevel throws NullPointerException.
        baseAdapterHelper.setTextWithVisible(R.id.collegeTV, item.getXname());
        baseAdapterHelper.setTextWithVisible(R.id.levelTV, User.getLevelString(item.getGradeInfo()
                .gradeLevel));
        baseAdapterHelper.setImageResource(R.id.sexIV, User.getSexIcon(item.getSex()));
        baseAdapterHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full card object is passed as a JSON string through obj(), and the route is
                // built from the adapter's context.
                Scheme.b(context).path("/user/their").obj(JsonUtil.toString(item)).biu();
            }
        });
    }
}
