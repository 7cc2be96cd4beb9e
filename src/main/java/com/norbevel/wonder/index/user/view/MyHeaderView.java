/*
 * Shows the current user's card at the top of the profile grid: avatar, name, a combined sex,
 * title and level line, and two follow counters, all filled by setUserInfo from a UserCardInfo.
 * ButterKnife binds the child views right after the layout is inflated and also wires three
 * buttons to onClick. Each button opens a web page through Scheme.b(...) with the "/index/web"
 * path. Its address is the base web URL from Base.i().getWebUrl() with a fixed page path appended.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.index.user.bean.UserCardInfo;

public class MyHeaderView extends BaseView {

    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView avatarIV;

    @BindView(R.id.nameTV)
    TextView nameTV;

    @BindView(R.id.infoTV)
    TextView infoTV;

    @BindView(R.id.moneyTV)
    TextView moneyTV;

    @BindView(R.id.focusTV)
    TextView focusTV;

    @BindView(R.id.fansTV)
    TextView fansTV;

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.my_header_view);
        // Must follow setContentView, because binding looks up the ids inside the inflated layout
        // and fails if they are not there yet.
        ButterKnife.bind(this);
    }

    public void setUserInfo(UserCardInfo bean) {
        // An empty bean changes nothing, so every field keeps whatever it showed before.
        if (!EmptyUtil.isEmpty(bean)) {
            if (!EmptyUtil.isEmpty(bean.getHeadImgList())) {
                // Only the first image in the list is used; an empty list keeps the previous
                // avatar.
                String headImg = ((ImageInfo) bean.getHeadImgList().get(0)).img;
                avatarIV.resize(headImg);
            }
            nameTV.setText(EmptyUtil.setText(bean.getUname()));
            // For sex text "Male", xname "Star" and grade 3 this gives "Male Star Lv.3"; with an
            // empty xname the space is dropped too, giving "Male Lv.3".
            infoTV.setText(getResources().getString(User.getSexString(bean.getSex())) + (EmptyUtil.isEmpty(bean.getXname()) ? "" : " " + bean.getXname()) +
                    EmptyUtil.setText(" Lv." + bean.getUserGrade()));
            fansTV.setText(EmptyUtil.setText(bean.getFollowCount()));
            focusTV.setText(EmptyUtil.setText(bean.getFollowTimes()));
        }
    }

    /**
     * The three cases differ only in the page path appended to the base web URL.
     */
    @OnClick({R.id.moneyBtn, R.id.likeBtn, R.id.fansBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moneyBtn:
                Scheme.b(getContext()).path("/index/web")
                        .obj(Base.i().getWebUrl() + "wandan/html/account_detail.html")
                        .biu();
                break;
            case R.id.likeBtn:
                Scheme.b(getContext()).path("/index/web")
                        .obj(Base.i().getWebUrl() + "following.html")
                        .biu();
                break;
            case R.id.fansBtn:
                Scheme.b(getContext()).path("/index/web")
                        .obj(Base.i().getWebUrl() + "follower.html")
                        .biu();
                break;
        }
    }
}
