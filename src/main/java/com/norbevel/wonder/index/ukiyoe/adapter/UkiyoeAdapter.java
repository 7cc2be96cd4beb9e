/*
 * Binds each UkiyoeBean to a ukiyoe_detail_item row. Each row shows rank and heat, author details,
 * a star rating, the painting, an original-image preview, grids of users and rewards, a comment
 * list and four action buttons. When canStar reports that an item still needs a rating, the like,
 * reward, share and comment buttons first go through star(), whose dialog callback later resumes
 * the tapped action by its code 1 to 4. A successful egg throw, share or like calls update(),
 * which refetches the item and replaces the matching beans in the adapter data before redrawing.
 * originUrl and canThrowEgg are shared by every row, and payDialog holds the reward dialog opened
 * most recently.
 */
package com.norbevel.wonder.index.ukiyoe.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.gcacace.signaturepad.utils.ScreenUtil;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.bean.ShareExtra;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CommonUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.BaseDialog;
import com.norbevel.wonder.base.widget.PayDialog;
import com.norbevel.wonder.base.widget.ShareDialog;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.loadmore.CommentDialog;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.FillGridView;
import com.norbevel.wonder.base.widget.viewpager.StarDialog;
import com.norbevel.wonder.index.pay.bean.PayBean;
import com.norbevel.wonder.index.pay.bean.WePayBean;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.bean.AddComment;
import com.norbevel.wonder.index.ukiyoe.bean.CommentBean;
import com.norbevel.wonder.index.ukiyoe.bean.CommentExtra;
import com.norbevel.wonder.index.ukiyoe.bean.DoLike;
import com.norbevel.wonder.index.ukiyoe.bean.DoThrowPoachedEgg;
import com.norbevel.wonder.index.ukiyoe.bean.RewardExtra;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeBean;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeUpdate;
import com.norbevel.wonder.index.ukiyoe.view.CommentView;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.bean.UserCardInfo;

import java.util.List;

public class UkiyoeAdapter extends QuickAdapter<UkiyoeBean> {

    /**
     * One original-image URL for the whole adapter, shown in every row's orginIV and opened by its
     * click. setOriginUrl does not redraw, so it must be set before rows bind or followed by a
     * refresh.
     */
    private String originUrl;
    private PayDialog payDialog;
    private OnImageOnClickListener mOnImageOnClickListener;

    /**
     * Controls whether the egg button is visible, and applies to every row at once.
     */
    private boolean canThrowEgg = false;

    /**
     * Receives the adapter position of the row whose afterIV image was tapped.
     */
    public interface OnImageOnClickListener {
        void onImageClick(int position);
    }

    public void setOnImageOnClickListener(OnImageOnClickListener listener) {
        mOnImageOnClickListener = listener;
    }

    public UkiyoeAdapter(Context context) {
        super(context, R.layout.ukiyoe_detail_item);
    }

    private boolean isLike(UkiyoeBean item) {
        return item.isLike == 1;
    }

    public void setOriginUrl(String url) {
        this.originUrl = url;
    }

    /**
     * notifyDataSetChanged re-runs convert, so the egg button on already-visible rows toggles
     * immediately.
     */
    public void setCanThrowEgg(boolean can) {
        this.canThrowEgg = can;
        notifyDataSetChanged();
    }

    public boolean canThrowEgg() {
        return this.canThrowEgg;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final UkiyoeBean item) {
        // Any exception during binding is printed and swallowed, for example a null paintEvaluate
        // reached through isStar. The row then keeps only the views set before the failure.
        try {
            init(helper, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(final BaseAdapterHelper helper, final UkiyoeBean item) {
        // When EmptyUtil reports the item empty, nothing is set, so a recycled row keeps showing
        // the previous item's views.
        if (EmptyUtil.isEmpty(item)) {
            return;
        }

        //浮世绘热度序号
        helper.setText(R.id.numberTV, "No. " + item.cIndex);

        //浮世绘热度
        if (item.cIndex == 1 && item.poachedEggNum > 0) {
            //如果是TOP1且荷包蛋数大于0显示max
            helper.setText(R.id.hotTV, "max");
            helper.setImageResource(R.id.fireIV, R.mipmap.ic_ukiyoe_egg_max);
            helper.setBackgroundRes(R.id.numberLayout, R.mipmap.bg_ukiyoe_number_max);
        } else {
            //普通热度
            helper.setText(R.id.hotTV, item.hotval + "");
            helper.setImageResource(R.id.fireIV, R.mipmap.ic_ukiyoe_hot);
            helper.setBackgroundRes(R.id.numberLayout, R.mipmap.bg_ukiyoe_number_normal);
        }

        helper.setText(R.id.hotValueTV, item.hotval + "");
        helper.resize(R.id.avatarIV, item.headImgUrl);
        helper.setText(R.id.nameTV, item.uname);
        helper.setImageResource(R.id.sexIV, User.getSexIcon(item.sex));
        helper.setText(R.id.dateTV, CommonUtil.toSimpleDateString(item.ctime));
        helper.setText(R.id.contentTV, item.comment);

        // The stars are rebuilt on each bind. removeAllViews drops the stars left from a recycled
        // row, then one icon with 5dp of left padding is added per score point, so a score of 3
        // gives three icons.
        if (isStar(item)) {
            helper.setVisible(R.id.starView, true);
            //根据评星数设置星星数量
            int star = item.paintEvaluate.score;
            LinearLayout starLL = helper.getView(R.id.starLL);
            starLL.removeAllViews();
            for (int i = 0; i < star; i++) {
                BaseImageView starIV = new BaseImageView(context);
                starIV.setScaleType(ImageView.ScaleType.CENTER);
                starIV.setPadding(ScreenUtil.dp2Px(context, 5), 0, 0, 0);
                starIV.setImageResource(R.mipmap.ic_card_star);
                starLL.addView(starIV);
            }
        } else {
            helper.setVisible(R.id.starView, false);
        }

        // The confirm button calls the egg API. The dialog is dismissed only on success, so after
        // a failure it stays open behind the error toast.
        helper.setVisible(R.id.eggBtn, canThrowEgg());
        helper.setOnClickListener(R.id.eggBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.biu(getContext(), 0, "砸荷包蛋",
                        "土豪砸到谁谁就是第一名哦，是否将荷包蛋砸给TA",
                        "确定",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                Ukiyoe.i().doThrowPoachedEgg(item.id, new ApiCall<DoThrowPoachedEgg>() {
                                    @Override
                                    public void onSuccess(DoThrowPoachedEgg response) {
                                        // Refetching the item lets the server's new rank, heat and
                                        // egg count replace the local values.
                                        update(item, helper);
                                        CuteToast.showShort(context.getApplicationContext(), "砸蛋成功");
                                        sweetAlertDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(String errMsg) {
                                        CuteToast.showShort(context.getApplicationContext(), "砸蛋失败：" + errMsg);
                                    }
                                });
                            }
                        },
                        "容我想想",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        },
                        true);
            }
        });

        BaseSimpleDraweeView afterIV = helper.getView(R.id.afterIV);
        afterIV.resize(item.img, item.imgWidth, item.imgHeight);
        helper.setOnClickListener(R.id.afterIV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the painting does nothing unless a listener has been registered.
                if (!EmptyUtil.isEmpty(mOnImageOnClickListener)) {
                    mOnImageOnClickListener.onImageClick(helper.getPosition());
                }
            }
        });

        //原图
        helper.setImageUriWithScale(R.id.orginIV, originUrl);
        helper.setOnClickListener(R.id.orginIV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row previews the same adapter-wide originUrl, not an image taken from this
                // item.
                PhotoViewActivity.previewPhotos(getContext(), originUrl);
            }
        });

        //热度
        if (EmptyUtil.isEmpty(item.zzsUserList)) {
            helper.setVisible(R.id.hotLayout, false);
            helper.setVisible(R.id.hotSep, false);
        } else {
            helper.setVisible(R.id.hotLayout, true);
            helper.setVisible(R.id.hotSep, true);
            FillGridView hotGV = helper.getView(R.id.hotGV);
            HotAdapter hotAdapter = new HotAdapter(context);
            hotAdapter.addAll(item.zzsUserList);
            hotGV.setAdapter(hotAdapter);
        }

        //打赏
        if (EmptyUtil.isEmpty(item.gratuityList)) {
            helper.setVisible(R.id.payLayout, false);
            helper.setVisible(R.id.paySep, false);
        } else {
            helper.setVisible(R.id.payLayout, true);
            helper.setVisible(R.id.paySep, true);
            FillGridView payGV = helper.getView(R.id.payGV);
            PayAdapter payAdapter = new PayAdapter(context);
            payAdapter.addAll(item.gratuityList);
            payGV.setAdapter(payAdapter);
        }

        //评论
        if (EmptyUtil.isEmpty(item.commentPage)
                || EmptyUtil.isEmpty(item.commentPage.record)) {
            helper.setText(R.id.commentCountTV, "0");
            helper.setVisible(R.id.commentLayout, false);
        } else {
            helper.setText(R.id.commentCountTV, item.commentNum + "");
            helper.setVisible(R.id.commentLayout, true);
        }
        CommentView commentView = helper.getView(R.id.commentList);
        commentView.setData(item, false);
        helper.setVisible(R.id.arrowView, false);

        //喜欢
        helper.setText(R.id.likePaintTV, item.supportNum + "");
        // An isLike of 0 shows the default icon, and any other value, not only 1, shows the
        // pressed one.
        helper.setImageResource(R.id.likePaintIV, item.isLike == 0 ? R.mipmap.ic_ukiyoe_like_default : R.mipmap.ic_ukiyoe_like_pressed);
        //打赏
        helper.setText(R.id.payPaintTV, item.gratuityNum + "");
        //分享
        helper.setText(R.id.sharePaintTV, item.shareNum + "");
        //学院
        helper.setTextWithVisible(R.id.collegeTV, item.xname);
        //等级
        if (!EmptyUtil.isEmpty(item.gradeInfo)) {
            helper.setTextWithVisible(R.id.levelTV, User.getLevelString(item.gradeInfo.gradeLevel));
        } else {
            helper.setVisible(R.id.levelTV, false);
        }

        // While the item awaits a rating, like goes through star with code 1. Otherwise the like
        // request is sent only when isLike is not 1, so tapping an item that is already liked does
        // nothing.
        helper.getView(R.id.likePaintBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStar(item)) {
                    star(item, 1, helper);
                } else if (item.isLike != 1) {
                    like(item, helper);
                }
            }
        });

        // Reward, share and comment follow the same pattern. When canStar holds, the rating dialog
        // opens first with code 3, 2 or 4, so that its callback can reopen the matching action
        // afterwards.
        helper.getView(R.id.payPaintBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStar(item)) {
                    star(item, 3, helper);
                } else {
                    pay(item, helper);
                }
            }
        });

        helper.getView(R.id.sharePaintBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStar(item)) {
                    star(item, 2, helper);
                } else {
                    share(item, helper);
                }
            }
        });

        helper.getView(R.id.commentPaintBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStar(item)) {
                    star(item, 4, helper);
                } else {
                    comment(item, helper);
                }
            }
        });

        //跳转个人信息
        helper.getView(R.id.infoRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the uid is set on the card, which is serialized to JSON and passed to the
                // /user/their route.
                UserCardInfo card = new UserCardInfo();
                card.setUid(item.fromUid);
                Scheme.b(context)
                        .path("/user/their")
                        .obj(JsonUtil.toString(card))
                        .biu();
            }
        });
    }

    /**
     * Opens a dialog for a top-level comment on the painting. Root, parent and comment ids are 0,
     * and the author is the reply target, passed as JSON under EXTRA_OBJ. After a post it shows
     * the comment block and asks the CommentView to reload, instead of refetching the whole item.
     */
    private void comment(final UkiyoeBean item, final BaseAdapterHelper helper) {
        CommentExtra extra = new CommentExtra();
        extra.rootId = 0;
        extra.pid = 0;
        extra.paintId = item.id;
        extra.isPaint = 1;
        extra.replyUid = item.fromUid;
        extra.commentId = 0;
        extra.headImgUrl = item.headImgUrl;
        String obj = JsonUtil.toString(extra);
        CommentDialog commentDialog = new CommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_OBJ", obj);
        commentDialog.setArguments(bundle);
        commentDialog.setOnCommentListener(new CommentDialog.OnCommentListener() {
            @Override
            public void onComment(CommentBean bean) {
                helper.setVisible(R.id.commentLayout, true);
                CommentView commentView = helper.getView(R.id.commentList);
                commentView.initData();
            }
        });
        // The context is cast to BaseActivity to reach its fragment manager, so this throws
        // ClassCastException for any other context. The exception is not caught, because it
        // happens in a click handler outside convert's try.
        commentDialog.show(((BaseActivity) context).getSupportFragmentManager(), "commentDialog");
    }

    /**
     * Builds the reward request for this painting's author and shows the pay dialog. On code 0 it
     * records a reward comment with the gratuityId the dialog returns, and both API callbacks are
     * empty. On any other code it only shows a toast. The row is not refreshed after a reward.
     */
    private void pay(final UkiyoeBean item, final BaseAdapterHelper helper) {
        RewardExtra extra = new RewardExtra();
        PayBean payBean = new PayBean();
        payBean.acceptUid = item.fromUid;
        payBean.targetType = 3;
        payBean.targetId = item.id;
        extra.payBean = payBean;
        extra.paintId = item.id;
        extra.uname = item.uname;
        extra.headImage = item.headImgUrl;

        payDialog = PayDialog.show(context, JsonUtil.toString(extra));
        payDialog.setOnCallbackListener(new PayDialog.OnCallbackListener() {
            @Override
            public void callback(int code, int type, String message, WePayBean bean) {
                if (code == 0) {
                    Ukiyoe.i().addGratuityComment(0, 0, item.id, bean.gratuityId, 1, new ApiCall<AddComment>() {
                        @Override
                        public void onSuccess(AddComment response) {
                        }

                        @Override
                        public void onFailure(String errMsg) {
                        }
                    });
                } else {
                    CuteToast.showShort(getContext().getApplicationContext(), "打赏失败");
                }
            }
        });
    }

    private void share(final UkiyoeBean item, final BaseAdapterHelper helper) {
        ShareExtra extra = new ShareExtra();
        extra.action = 0;
        extra.title = "@" + item.uname + "正在争夺排行榜TOP1";
        extra.content = "请求打赏助攻";
        extra.img = item.img;
        // The share link is the web base URL plus paint_detail.html. It carries pid as paintId,
        // this item's id as paintShareId and groupId as gid. For example, pid 7, id 42 and groupId
        // 3 give paint_detail.html?paintId=7&shareOut=1&paintShareId=42&gid=3.
        extra.url = Base.i().getWebUrl().concat("wandan/html/paint_detail.html?")
                .concat("paintId=" + item.pid)
                .concat("&shareOut=1")
                .concat("&paintShareId=" + item.id)
                .concat("&gid=" + item.groupId);
        ShareDialog.b(context)
                .obj(JsonUtil.toString(extra))
                .setOnCallbackListener(new ShareDialog.OnCallbackListener() {
                    @Override
                    public void onCallback(int f, String value) {
                        // Only callback flag 1 records the share with the server and refreshes the
                        // item. Any other flag is ignored.
                        if (f == 1) {
                            Ukiyoe.i().doShare(2, item.id, new ApiCall<DoLike>() {
                                @Override
                                public void onSuccess(DoLike response) {
                                    update(item, helper);
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                }
                            });
                        }
                    }
                })
                .show();
    }

    /**
     * A successful like sets isLike locally and redraws at once, so the pressed icon appears
     * before update replaces the bean with the server copy. Failures are ignored and leave the
     * item unliked.
     */
    private void like(final UkiyoeBean item, final BaseAdapterHelper helper) {
        Ukiyoe.i().doLike(2, item.id, new ApiCall<DoLike>() {
            @Override
            public void onSuccess(DoLike response) {
                item.isLike = 1;
                UkiyoeAdapter.this.notifyDataSetChanged();
                update(item, helper);
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    /**
     * canStar holds for flag 2 with no score yet, and isStar holds for flag 2 with a positive
     * score. With any other flag both are false, so no stars are shown and the buttons run their
     * actions directly.
     */
    public boolean canStar(UkiyoeBean item) {
        return item.paintEvaluate.score == 0 && item.paintEvaluate.flag == 2;
    }

    public boolean isStar(UkiyoeBean item) {
        return item.paintEvaluate.score > 0 && item.paintEvaluate.flag == 2;
    }


    /**
     * from is sent to the dialog as extra.action. It comes back as the callback's message and
     * decides which action resumes once the rating succeeds.
     */
    public void star(final UkiyoeBean item, int from, final BaseAdapterHelper helper) {
        BaseExtra extra = new BaseExtra();
        extra.parentId = item.pid;
        extra.paintId = item.id;
        extra.action = from;
        StarDialog.show(context, JsonUtil.toString(extra))
                .setOnCallbackListener(new StarDialog.OnCallbackListener() {
                    @Override
                    public void callback(int code, String message, int score) {
                        if (code == 0) {
                            // Storing the score first makes canStar false for this bean. The
                            // resumed action below then runs directly instead of reopening the
                            // rating dialog.
                            item.paintEvaluate.score = score;
                            // The star dialog hands back, in message, the action code passed to it
                            // as extra.action. A non-numeric message throws NumberFormatException
                            // inside this callback, outside the try in convert.
                            int from = Integer.valueOf(message);
                            if (from == 1) {
                                like(item, helper);
                            } else if (from == 2) {
                                share(item, helper);
                            } else if (from == 3) {
                                pay(item, helper);
                            } else if (from == 4) {
                                comment(item, helper);
                            }
                            // Redrawing shows the stars for the new score. A code other than 0
                            // leaves the item unrated and resumes nothing.
                            UkiyoeAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Fetches the item again by its pid and id. Failures are ignored, so the list keeps its
     * current data.
     */
    public void update(final UkiyoeBean item, final BaseAdapterHelper helper) {
        Ukiyoe.i().queryProduceById(item.pid, item.id, new ApiCall<UkiyoeUpdate>() {
            @Override
            public void onSuccess(UkiyoeUpdate response) {
                // The bean with this id is replaced by the server copy wherever it sits when the
                // response arrives (the helper's row may show another item by then), so counts and
                // isLike come from the server rather than local edits.
                List<UkiyoeBean> data = UkiyoeAdapter.this.getData();
                // Each bean with a matching id is replaced, so a duplicated entry also gets the
                // server copy.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).id == item.id) data.set(i, response.obj);
                }
                UkiyoeAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

}
