/*
 * Displays the head of a post detail: author info, the text and image, counters, a reward button
 * and up to three ranked reward winners. It also turns taps into navigation, sharing, liking and
 * commenting. `setData` stores the bean in `item` and calls `updateView`, which copies its fields
 * into the bound views and rebuilds the ranking row through `initRankView` and `updateRank`.
 * Share, like and comment callbacks ask the hosting UkiyoeDetailActivity to reload via `getHead`,
 * so the view must be placed in that activity. `pay` and `showSuccess` are public entry points for
 * starting a reward and confirming it.
 */
package com.norbevel.wonder.index.ukiyoe.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.WebActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.bean.ShareExtra;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.ShareDialog;
import com.norbevel.wonder.base.widget.loadmore.CommentDialog;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.pay.bean.PayBean;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.ukiyoe.bean.CommentBean;
import com.norbevel.wonder.index.ukiyoe.bean.CommentExtra;
import com.norbevel.wonder.index.ukiyoe.bean.DoLike;
import com.norbevel.wonder.index.ukiyoe.bean.RewardExtra;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeHeadBean;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.bean.WebBean;

import java.util.ArrayList;
import java.util.List;

public class UkiyoeHeaderView extends BaseView {

    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView avatarIV;
    @BindView(R.id.infoRL)
    RelativeLayout infoRL;
    @BindView(R.id.nameTV)
    BaseTextView nameTV;
    @BindView(R.id.collegeTV)
    BaseTextView collegeTV;
    @BindView(R.id.sexIV)
    BaseImageView sexIV;
    @BindView(R.id.dateTV)
    BaseTextView dateTV;
    @BindView(R.id.countTimeTV)
    BaseTextView countTimeTV;
    @BindView(R.id.contentTV)
    BaseTextView contentTV;
    @BindView(R.id.orginIV)
    BaseSimpleDraweeView orginIV;
    @BindView(R.id.likeBtn)
    BaseTextView likeBtn;
    @BindView(R.id.focusPaintTV)
    BaseTextView focusPaintTV;
    @BindView(R.id.likePaintIV)
    BaseImageView likePaintIV;
    @BindView(R.id.likePaintTV)
    BaseTextView likePaintTV;
    @BindView(R.id.sharePaintTV)
    BaseTextView sharePaintTV;
    @BindView(R.id.commentCountTV)
    BaseTextView commentCountTV;
    @BindView(R.id.redBtn)
    BaseTextView redBtn;
    @BindView(R.id.redRainBtn)
    BaseTextView redRainBtn;
    @BindView(R.id.levelLL)
    LinearLayout levelLL;
    @BindView(R.id.levelSep)
    View levelSep;
    @BindView(R.id.requestCountTV)
    BaseTextView requestCountTV;
    @BindView(R.id.drawView)
    RelativeLayout drawView;

    /**
     * Starts as an empty bean, not null, so `item` is never null; `setData` replaces it only with
     * non-empty data.
     */
    UkiyoeHeadBean.ObjBean item = new UkiyoeHeadBean.ObjBean();

    public UkiyoeHeaderView(Context context) {
        this(context, null);
    }

    public UkiyoeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.ukiyoe_header_view);
        ButterKnife.bind(this);
    }

    public void setData(UkiyoeHeadBean.ObjBean data) {
        // Empty data is ignored, leaving the previous `item` and the views as they were.
        if (EmptyUtil.isEmpty(data)) return;
        item = data;
        updateView();
    }

    /**
     * Wraps a single URL into a one-element PhotoList at position 0 and opens the photo viewer
     * with it under "EXTRA_PHOTO".
     */
    public void previewPhotos(String url) {
        PhotoViewActivity.PhotoList photo = new PhotoViewActivity.PhotoList();
        List<String> photos = new ArrayList<>();
        photos.add(url);
        photo.list = photos;
        photo.position = 0;
        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
        intent.putExtra("EXTRA_PHOTO", photo);
        getContext().startActivity(intent);
    }

    /**
     * Copies the current `item` into the views; it can be called again to refresh after `item`
     * changes.
     */
    public void updateView() {
        avatarIV.resize(item.headImgUrl);
        nameTV.setText(EmptyUtil.setText(item.uname));
        collegeTV.setTextWithVisible(EmptyUtil.setText(item.xname));
        sexIV.setImageResource(User.getSexIcon(item.sex));
        dateTV.setText(item.ctimeStr);
        // A non-empty group name is prefixed as red HTML, for example "Art" becomes `<font
        // color=#FF0000>#Art#</font>` followed by the comment; the comment text itself is also
        // parsed as HTML.
        String gTitle = "";
        if(!EmptyUtil.isEmpty(item.groupName)){
            gTitle = "<font color=#FF0000>#"+item.groupName+"#</font> ";
        }
        contentTV.setText(Html.fromHtml(gTitle + item.comment));
        orginIV.autoScale(item.img);
        // The viewer count is written only while the label is empty, so later refreshes keep the
        // first value shown.
        if (EmptyUtil.isEmpty(focusPaintTV.getText().toString())) {
            focusPaintTV.setText("" + item.scannedNum);
        }
        // `isLike` 0 shows the default icon; any other value shows the pressed icon.
        likePaintIV.setImageResource(item.isLike == 0 ? R.mipmap.ic_ukiyoe_like_default : R.mipmap.ic_ukiyoe_like_pressed);
        likePaintTV.setText("" + item.supportNum);
        sharePaintTV.setText("" + item.shareNum);
        commentCountTV.setText("" + item.commentNum);
        redBtn.setText("￥" + item.gratuity);
        // The request count text is set only for a present, non-zero `paintNum`; otherwise
        // whatever text was there stays.
        if (!EmptyUtil.isEmpty(item.paintNum) && item.paintNum != 0)
            requestCountTV.setText(EmptyUtil.setText("已获得" + item.paintNum + "画大作"));
        initRankView();
    }


    /**
     * True only when `isFollow` equals 1; any other value counts as not following.
     */
    private boolean isFollow() {
        return item.isFollow == 1;
    }

    @OnClick({R.id.likeBtn, R.id.infoRL, R.id.commentPaintBtn, R.id.sharePaintBtn, R.id.likePaintBtn, R.id.focusBtn, R.id.redRainBtn})
    public void onClick(View v) {
        // With an empty `item`, every tap only shows a short toast and does nothing else.
        if (EmptyUtil.isEmpty(item)) {
            CuteToast.showShort(getContext(), "请稍后...");
            return;
        }
        switch (v.getId()) {
            case R.id.infoRL:
                // Opening the author's card needs `fromUid`; without it the tap is dropped
                // silently.
                if (EmptyUtil.isEmpty(item.fromUid)) return;
                UserCardInfo userCardInfo = new UserCardInfo();
                userCardInfo.setUid(item.fromUid);
                Scheme.b(getContext())
                        .path("/user/their")
                        .obj(JsonUtil.toString(userCardInfo))
                        .biu();
                break;
            case R.id.focusBtn:
                // Opens a web page listing who viewed the post, passing the post id as the
                // `paintId` query parameter.
                WebActivity.biu(getContext(), WebBean.getJsonString("谁来看过", Base.i().getWebUrl() + "wandan/html/new-app-follow-list.html?paintId=" + item.id));
                break;
            case R.id.redBtn:
                pay();
                break;
            case R.id.sharePaintBtn:
                ShareExtra shareExtra = new ShareExtra();
                shareExtra.action = 0;
                shareExtra.title = "@"+item.uname+"正在争夺排行榜TOP1";
                shareExtra.content = "请求打赏助攻";
                shareExtra.img = item.img;
                shareExtra.url = Base.i().getWebUrl() + "wandan/html/paint_detail.html?paintId=" + item.id;
                ShareDialog.b(getContext()).obj(JsonUtil.toString(shareExtra)).setOnCallbackListener(new ShareDialog.OnCallbackListener() {
                    @Override
                    public void onCallback(int err, String msg) {
                        // Only callback code 1 records the share on the server and reloads the
                        // header; other codes are ignored.
                        if (err == 1) {
                            // 1 is the request, as in doLike below (2 is a drawing).
                            Ukiyoe.i().doShare(1, item.id, new ApiCall<DoLike>() {
                                @Override
                                public void onSuccess(DoLike data) {
                                    ((UkiyoeDetailActivity) getActivity()).getHead();
                                }

                                @Override
                                public void onFailure(String msg) {
                                }
                            });
                        }
                    }
                }).show();
                break;
            case R.id.likePaintBtn:
                // A like is sent only when `isLike` is not 1; the header reload after success is
                // what changes the icon.
                if (item.isLike != 1) {
                    Ukiyoe.i().doLike(1, item.id, new ApiCall<DoLike>() {
                        @Override
                        public void onSuccess(DoLike data) {
                            ((UkiyoeDetailActivity) getActivity()).getHead();
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
                }
                break;
            case R.id.commentPaintBtn:
                // Builds the same new top-level comment target as the footer, and additionally
                // passes `commentId` 0 and the author's avatar URL.
                final CommentExtra commentExtra = new CommentExtra();
                commentExtra.rootId = 0;
                commentExtra.pid = 0;
                commentExtra.paintId = item.id;
                commentExtra.isPaint = 0;
                commentExtra.replyUid = item.fromUid;
                commentExtra.commentId = 0;
                commentExtra.headImgUrl = item.headImgUrl;
                String obj = JsonUtil.toString(commentExtra);
                CommentDialog commentDialog = new CommentDialog();
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_OBJ", obj);
                commentDialog.setArguments(bundle);
                commentDialog.setOnCommentListener(new CommentDialog.OnCommentListener() {
                    @Override
                    public void onComment(CommentBean commentInfo) {
                        ((UkiyoeDetailActivity) getActivity()).getHead();
                    }
                });
                commentDialog.show(getActivity().getSupportFragmentManager(), "commentDialog");
                break;
            case R.id.redRainBtn:
                BaseExtra extra = new BaseExtra();
                // The rain screen receives only the post id, sent as JSON in a BaseExtra.
                extra.paintId = item.id;
                Scheme.b(getContext())
                        .path("/index/rain")
                        .obj(JsonUtil.toString(extra))
                        .biu();
                break;
        }

    }

    /**
     * Builds a reward payment aimed at this post and its author, sets `targetType` 4 and the post
     * id, wraps it in a RewardExtra, and routes it as JSON to "/ukiyoe/reward".
     */
    public void pay() {
        RewardExtra rewardExtra = new RewardExtra();
        PayBean payBean = new PayBean();
        payBean.acceptUid = item.fromUid;
        payBean.targetType = 4;
        payBean.targetId = item.id;
        rewardExtra.payBean = payBean;
        rewardExtra.paintId = item.id;
        Scheme.b(getContext())
                .path("/ukiyoe/reward")
                .obj(JsonUtil.toString(rewardExtra))
                .biu();
    }

    /**
     * Shows a success dialog that can be closed only through its confirm button, because back and
     * outside touches are disabled.
     */
    public void showSuccess() {
        SweetAlertDialog sad = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sad.setTitleText("打赏成功")
                .setContentText("谢谢阿哥")
                .showContentText(false)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        sad.setCancelable(false);
        sad.setCanceledOnTouchOutside(false);
        sad.show();
    }

    /**
     * Hides the ranking row and its separator when there are no winners. Otherwise it rebuilds
     * three equal-weight slots and fills one per winner, with rank 1 in the middle slot, rank 2 on
     * the left and rank 3 on the right. For example, ranks 2 and 1 fill slots 0 and 1 and leave
     * slot 2 blank. Ranks outside 1–3 are skipped, and a duplicate rank overwrites the same slot.
     */
    public void initRankView() {
        if (EmptyUtil.isEmpty(item.xsList)) {
            levelLL.setVisibility(GONE);
            levelSep.setVisibility(GONE);
        } else {
            levelLL.setVisibility(VISIBLE);
            levelSep.setVisibility(VISIBLE);
            // Removing the old children first keeps the row at exactly three slots across repeated
            // `updateView` calls.
            levelLL.removeAllViews();
            for (int i = 0; i < 3; i++) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ukiyoe_level_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(params);
                // Slots start INVISIBLE rather than GONE, so unfilled ones still take space and
                // the filled ones stay in their columns.
                view.setVisibility(INVISIBLE);
                levelLL.addView(view);
            }
            for (int i = 0; i < item.xsList.size(); i++) {
                UkiyoeHeadBean.XuanshangResult xsResult = item.xsList.get(i);
                if (xsResult.rank == 1) {
                    updateRank(xsResult, 1, R.mipmap.ic_ukiyoe_level_1);
                } else if (xsResult.rank == 2) {
                    updateRank(xsResult, 0, R.mipmap.ic_ukiyoe_level_2);
                } else if (xsResult.rank == 3) {
                    updateRank(xsResult, 2, R.mipmap.ic_ukiyoe_level_3);
                }
            }
        }
    }

    /**
     * Fills the slot at `index` with the winner's avatar and name, `level` as the rank icon
     * resource, and the reward amount. `index` must be 0–2, because `initRankView` creates exactly
     * three children.
     */
    public void updateRank(UkiyoeHeadBean.XuanshangResult xsResult, int index, int level) {
        View view = levelLL.getChildAt(index);
        view.setVisibility(VISIBLE);
        ((BaseImageView) view.findViewById(R.id.rankIV)).setImageResource(level);
        ((BaseSimpleDraweeView) view.findViewById(R.id.avatarIV)).resize(xsResult.headImgUrl);
        ((BaseTextView) view.findViewById(R.id.nameTV)).setText(xsResult.uname);
        ((BaseTextView) view.findViewById(R.id.descTV)).setText(String.format("获得%.2f元红包", xsResult.price));
    }
}
