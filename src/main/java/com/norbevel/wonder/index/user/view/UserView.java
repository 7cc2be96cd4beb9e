/*
 * Shows a user profile: avatars, works, name, level, college, signature, counts and star rating,
 * plus action buttons. A caller sets the uid and an optional title view with setUid; each
 * onResumeView fetches the profile through User.i().getUserCenterInfo, keeps it in mUserCenterInfo
 * and redraws through updateView. A uid of 0, the default, leaves the layout as inflated, lets
 * empty image slots open card editing and lets the statistic tiles navigate; any other uid hides
 * btnView, titleRL and editBtn, shows labelView and makes those taps do nothing. Taps are routed
 * by view id to Scheme paths, web pages, a logout dialog or a photo preview.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.gcacace.signaturepad.utils.ScreenUtil;
import com.tencent.bugly.beta.Beta;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.WebActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.card.activity.CardEditActivity;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.index.user.bean.UserCenterInfo;
import com.norbevel.wonder.index.user.bean.WebBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so initView can register this view itself on the eight image
 * slots; those taps and the annotated button taps all arrive in onClick.
 */
public class UserView extends BaseView implements View.OnClickListener {
    private static final String TAG = UserView.class.getSimpleName();
    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView logoIV;
    /**
     * Not bound from the layout: setUid supplies it, and updateView sets the page title on it only
     * when EmptyUtil.isEmpty says it is present.
     */
    BaseTextView titleTV;
    @BindView(R.id.nameTV)
    BaseTextView nameTV;
    @BindView(R.id.sexIV)
    BaseImageView sexIV;
    @BindView(R.id.levelTV)
    BaseTextView levelTV;
    @BindView(R.id.collegeTV)
    BaseTextView collegeTV;
    @BindView(R.id.signatureTV)
    BaseTextView signatureTV;
    @BindView(R.id.starLL)
    LinearLayout starLL;
    @BindView(R.id.starTV)
    BaseTextView starTV;
    @BindView(R.id.starLevelTV)
    BaseTextView starLevelTV;
    @BindView(R.id.statHintTV)
    BaseTextView statHintTV;
    @BindView(R.id.amountProductTV)
    BaseTextView amountProductTV;
    @BindView(R.id.amountStarTV)
    BaseTextView amountStarTV;
    @BindView(R.id.amountHotTV)
    BaseTextView amountHotTV;
    @BindView(R.id.amountlevelTV)
    BaseTextView amountlevelTV;
    @BindView(R.id.amountMoneyTV)
    BaseTextView amountMoneyTV;
    /**
     * Four work slots, used index by index alongside the four avatarIVs; initView and both loops
     * in updateView rely on each array holding four views.
     */
    @BindViews({R.id.productionIV1, R.id.productionIV2, R.id.productionIV3, R.id.productionIV4})
    BaseSimpleDraweeView[] productionIVs;
    @BindViews({R.id.avatarIV0, R.id.avatarIV1, R.id.avatarIV2, R.id.avatarIV3})
    BaseSimpleDraweeView[] avatarIVs;

    /**
     * Starts at 0 and changes only through setUid; it is sent to getUserCenterInfo and decides the
     * placeholder image and whether taps on empty slots and tiles do anything.
     */
    private long uid;
    /**
     * Null until the first successful fetch, so updateView and the click handlers check it and its
     * userBean before reading; getInfo may return null.
     */
    private UserCenterInfo.ObjBean mUserCenterInfo;

    public UserView(Context context) {
        this(context, null);
    }

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        uid = 0;
        setContentView(R.layout.user_view);
        // setContentView must inflate the layout before bind looks up its ids, and initView needs
        // the bound arrays, so these three calls keep this order.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Call before the view resumes so the first fetch uses this uid. The views are changed only
     * for a nonzero uid, so a later call with 0 does not show them again.
     */
    public void setUid(long uid, BaseTextView titleTV) {
        this.titleTV = titleTV;
        this.uid = uid;
        if (uid != 0) {
            findViewById(R.id.btnView).setVisibility(GONE);
            findViewById(R.id.titleRL).setVisibility(GONE);
            findViewById(R.id.editBtn).setVisibility(GONE);
            findViewById(R.id.labelView).setVisibility(VISIBLE);
        }
    }

    private void initView() {
        for (int i = 0; i < avatarIVs.length; i++) {
            avatarIVs[i].setOnClickListener(this);
            productionIVs[i].setOnClickListener(this);
        }
    }

    private void initUserData() {
        // The result is asynchronous: onSuccess stores response.obj and redraws, while a failure
        // leaves whatever was last drawn.
        User.i().getUserCenterInfo(uid, new ApiCall<UserCenterInfo>() {
            @Override
            public void onSuccess(UserCenterInfo response) {
                mUserCenterInfo = response.obj;
                updateView();
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    public UserCenterInfo.ObjBean getInfo() {
        return mUserCenterInfo;
    }

    /**
     * Returns early until the profile and its userBean are present. Each of the four avatar and
     * work slots shows the list image at its index, or a placeholder picked by uid once the list
     * runs out; with two head images, slots 0 and 1 show them and slots 2 and 3 the placeholder. A
     * null list counts as empty.
     */
    public void updateView() {
        if (EmptyUtil.isEmpty(mUserCenterInfo) || EmptyUtil.isEmpty(mUserCenterInfo.userBean))
            return;
        int i;
        for (i = 0; i < 4; i++) {
            int avatarMaxValue = 0;
            if (!EmptyUtil.isEmpty(mUserCenterInfo.userBean.getHeadImgList())) {
                avatarMaxValue = mUserCenterInfo.userBean.getHeadImgList().size();
            }
            if (i < avatarMaxValue) {
                avatarIVs[i].resize(mUserCenterInfo.userBean.getHeadImgList().get(i).img);
            } else {
                if (uid == 0)
                    avatarIVs[i].resize("res:///2130903066");
                else
                    avatarIVs[i].resize("res:///2130903087");
            }
        }
        if (!EmptyUtil.isEmpty(titleTV))
            titleTV.setText(EmptyUtil.setText(mUserCenterInfo.userBean.getUname() + "的个人主页"));
        nameTV.setText(EmptyUtil.setText(mUserCenterInfo.userBean.getUname()));
        sexIV.setImageResource(User.getSexIcon(mUserCenterInfo.userBean.getSex()));
        levelTV.setText(EmptyUtil.setText(User.getLevelString(mUserCenterInfo.userBean.getUserGrade())));
        collegeTV.setText(EmptyUtil.setText(mUserCenterInfo.userBean.getXname()));
        signatureTV.setText(EmptyUtil.setText(mUserCenterInfo.userBean.getDes()));
        // One decimal place, rounded half up by String.format: a starLevel of 3.46 shows as 3.5
        // followed by 星.
        starLevelTV.setText(String.format("%.1f星", mUserCenterInfo.starLevel));

        for (i = 0; i < 4; i++) {
            int productMaxValue = 0;
            if (!EmptyUtil.isEmpty(mUserCenterInfo.userBean.getUserProduceList())) {
                productMaxValue = mUserCenterInfo.userBean.getUserProduceList().size();
            }
            if (i < productMaxValue) {
                productionIVs[i].resize(mUserCenterInfo.userBean.getUserProduceList().get(i).img);
            } else {
                if (uid == 0)
                    productionIVs[i].resize("res:///2130903066");
                else
                    productionIVs[i].resize("res:///2130903087");
            }
        }
        amountProductTV.setText(mUserCenterInfo.productNum + "\n总作品数");
        amountHotTV.setText(mUserCenterInfo.hotvalNum + "\n总热力值");
        amountStarTV.setText(mUserCenterInfo.productStarNum + "\n获星作品数");
        amountlevelTV.setText("Lv." + mUserCenterInfo.userBean.getUserGrade() + "\n画手等级");
        amountMoneyTV.setText("" + mUserCenterInfo.income);
        // Math.round gives the count of full stars, 2.4 giving 2 and 2.5 giving 3. A count of 0,
        // as for any starLevel from 0 up to below 0.5, hides the star row and its texts and shows
        // statHintTV instead.
        int star = Math.round(mUserCenterInfo.starLevel);
        if (star == 0) {
            starTV.setVisibility(GONE);
            starLL.setVisibility(GONE);
            starLevelTV.setVisibility(GONE);
            statHintTV.setVisibility(VISIBLE);
        } else {
            starTV.setVisibility(VISIBLE);
            starLL.setVisibility(VISIBLE);
            starLevelTV.setVisibility(VISIBLE);
            statHintTV.setVisibility(GONE);
            // updateView runs on every resume, so old stars are removed first; otherwise each
            // refresh would append another row's worth.
            starLL.removeAllViews();
            for (i = 0; i < star; i++) {
                buildLevel(starLL, R.mipmap.ic_card_star);
            }
            // The remainder is userBean.getStarLevel() minus the rounded count: if it returns 3.3
            // and star is 3, half is 0.3 and a half star is added; from 0.7 up to below 1 a full
            // star is added, and zero or a negative remainder adds nothing.
            float half = mUserCenterInfo.userBean.getStarLevel() - star;
            if (half > 0.0f && half < 0.7) {
                buildLevel(starLL, R.mipmap.ic_card_star_half);
            } else if (half >= 0.7 && half < 1.0f) {
                buildLevel(starLL, R.mipmap.ic_card_star);
            }
        }
    }

    /**
     * Appends one centred, unscaled icon with 5dp of left padding, so stars line up in the order
     * added and spaced apart.
     */
    public void buildLevel(LinearLayout starLL, int resId) {
        BaseImageView starIV = new BaseImageView(getContext());
        starIV.setScaleType(ImageView.ScaleType.CENTER);
        starIV.setPadding(ScreenUtil.dp2Px(getContext(), 5), 0, 0, 0);
        starIV.setImageResource(resId);
        starLL.addView(starIV);
    }

    /**
     * Refetches the profile each time the view resumes, after the base class's own resume work.
     */
    @Override
    public void onResumeView() {
        super.onResumeView();
        initUserData();
    }

    /**
     * Ids with a case route to a Scheme path, a web page, a dialog or the upgrade check; the slot
     * ids match no case and are handled by the loop after the switch.
     */
    @Override
    @OnClick({R.id.likeBtn, R.id.registerBtn, R.id.settingBtn, R.id.moneyBtn, R.id.logoutBtn, R.id.titleRL, R.id.editBtn, R.id.checkBtn, R.id.contactBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.likeBtn:
                // Web pages are opened by passing a JSON title and a URL built on
                // Base.i().getWebUrl() to the /index/web path.
                Scheme.b(getContext())
                        .path("/index/web")
                        .obj(WebBean.getJsonString("我的收藏", Base.i().getWebUrl() + "favor.html")).biu();
                break;
            case R.id.registerBtn:
                // Opens card editing with ACTION_BE_DRAWER in a JSON BaseExtra; editBtn opens the
                // same path with no payload.
                BaseExtra extra = new BaseExtra();
                extra.action = CardEditActivity.ACTION_BE_DRAWER;
                Scheme.b(getContext())
                        .path("/card/edit")
                        .obj(JsonUtil.toString(extra))
                        .biu();
                break;
            case R.id.moneyBtn:
                Scheme.b(getContext())
                        .path("/index/web")
                        .obj(WebBean.getJsonString("我的余额", Base.i().getWebUrl() + "wandan/html/account.html"))
                        .biu();
                break;
            case R.id.logoutBtn:
                // Logout runs only from the confirm button: it clears Base.i() and then routes to
                // /index/logout.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setTitleText("是否确认退出登录？")
                        .showContentText(false)
                        .setConfirmText(getContext().getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Base.i().clear();
                                Scheme.b(getContext()).path("/index/logout").biu();
                            }
                        })
                        .setCancelText(getContext().getString(R.string.cancel));
                // Back and a tap outside the dialog both close it without logging out.
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.setCanceledOnTouchOutside(true);
                sweetAlertDialog.show();
                break;
            case R.id.editBtn:
                Scheme.b(getContext()).path("/card/edit").biu();
                break;
            case R.id.settingBtn:
                Scheme.b(getContext())
                        .path("/index/web")
                        .obj(WebBean.getJsonString("向我求画设置", Base.i().getWebUrl() + "qiuhuaConfig.html"))
                        .biu();
                break;
            case R.id.checkBtn:
                Beta.checkUpgrade();
                break;
            case R.id.contactBtn:
                Scheme.b(getContext()).path("/user/about").biu();
                break;
        }

        // A tapped slot holding an image previews the whole list starting at that image. An empty
        // slot opens card editing, but only on the user's own profile. Before the profile has
        // loaded, or without a list, every slot counts as empty.
        boolean loaded = !EmptyUtil.isEmpty(mUserCenterInfo) && !EmptyUtil.isEmpty(mUserCenterInfo.userBean);
        for (int i = 0; i < avatarIVs.length; i++) {
            if (view.getId() == avatarIVs[i].getId()) {
                // The size check keeps i inside the list: with three works, tapping the fourth
                // slot takes the else branch.
                if (loaded && !EmptyUtil.isEmpty(mUserCenterInfo.userBean.getHeadImgList()) && i < mUserCenterInfo.userBean.getHeadImgList().size()) {
                    previewPhotos(mUserCenterInfo.userBean.getHeadImgList(), i);
                } else {
                    if (uid == 0)
                        CardEditActivity.biu(getContext(), CardEditActivity.ACTION_NORMAL);
                }
            }
            if (view.getId() == productionIVs[i].getId()) {
                if (loaded && !EmptyUtil.isEmpty(mUserCenterInfo.userBean.getUserProduceList()) && i < mUserCenterInfo.userBean.getUserProduceList().size()) {
                    previewPhotos(mUserCenterInfo.userBean.getUserProduceList(), i);
                } else {
                    if (uid == 0)
                        CardEditActivity.biu(getContext(), CardEditActivity.ACTION_NORMAL);
                }
            }
        }
    }

    /**
     * Copies just the img string of each entry into a PhotoList, with position as the start index,
     * and starts PhotoViewActivity with it as an extra; the callers above pass an index already
     * below the list size.
     */
    public void previewPhotos(List<ImageInfo> imageList, int position) {
        PhotoViewActivity.PhotoList bean = new PhotoViewActivity.PhotoList();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            list.add(imageList.get(i).img);
        }
        bean.list = list;
        bean.position = position;
        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
        intent.putExtra(PhotoViewActivity.EXTRA_PHOTO, bean);
        getContext().startActivity(intent);
    }

    /**
     * Tiles act only when uid is 0. The three count tiles call gotoOrder on the hosting activity,
     * which must be an IndexActivity or the cast throws ClassCastException.
     */
    @OnClick({R.id.amountProductTV, R.id.amountStarTV, R.id.amountHotTV, R.id.amountlevelTV, R.id.amountMoneyBtn})
    public void onViewClicked(View view) {
        if (uid != 0)
            return;
        switch (view.getId()) {
            case R.id.amountProductTV:
                ((IndexActivity) getActivity()).gotoOrder();
                break;
            case R.id.amountStarTV:
                ((IndexActivity) getActivity()).gotoOrder();
                break;
            case R.id.amountHotTV:
                ((IndexActivity) getActivity()).gotoOrder();
                break;
            case R.id.amountlevelTV:
                // The page needs the profile's uid, so the tile waits for the profile to load.
                if (!EmptyUtil.isEmpty(mUserCenterInfo) && !EmptyUtil.isEmpty(mUserCenterInfo.userBean))
                    WebActivity.biu(getContext(), WebBean.getJsonString("等级说明", Base.i().getWebUrl() + "wandan/html/new-app-drawer-level.html?uid=" + mUserCenterInfo.userBean.getUid()));
                break;
            case R.id.amountMoneyBtn:
                // Unlike the level tile, the balance detail page needs no profile data, so it
                // opens even before the fetch finishes.
                WebActivity.biu(getContext(), WebBean.getJsonString("我的余额", Base.i().getWebUrl() + "wandan/html/account_detail.html?ad=0.60&ta=0.78"));
                break;
        }
    }
}
