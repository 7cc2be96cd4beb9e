/*
 * Binds OrderBean rows into the order_item layout: each bind sets the painted image, the draw
 * count, a reward badge, stars, the poster's card data and the message text. The orderType field
 * changes what a row shows and does. Draw-me rows hide stars and the info layout, and to-be-done
 * rows get a long press that deletes the order on the server. Since convert reads orderType on
 * every bind, the type must be set before rows are bound, or the list rebound after a change.
 */
package com.norbevel.wonder.index.user.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.gcacace.signaturepad.utils.ScreenUtil;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CommonUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.FrescoUtil;
import com.norbevel.wonder.base.widget.BaseDialog;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.base.widget.recycleradapter.BaseViewHolder;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.ukiyoe.bean.CollectPaint;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.OrderBean;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Public and read on each bind, so setting it here or through setOrderType affects only rows
     * bound after the change.
     */
    public int orderType = TYPE_ORDER_FINISH;
    public final static int TYPE_ORDER_TO_BE_DONE = 0;
    public final static int TYPE_ORDER_FINISH = 1;
    public final static int TYPE_ORDER_DRAW_ME = 2;

    public OrderAdapter() {
        super(R.layout.order_item);
    }

    /**
     * Does not refresh rows already on screen; they keep the old type until the caller triggers a
     * rebind.
     */
    public void setOrderType(int type) {
        orderType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        BaseSimpleDraweeView view = helper.getView(R.id.orginIV);
        BaseSimpleDraweeView afterIV = helper.getView(R.id.afterIV);
        // The item's own width and height go to FrescoUtil with the URL, so the view is sized from
        // the order data.
        FrescoUtil.resize(afterIV, item.img, item.imgWidth, item.imgHeight);

        // A paintNum of zero or less keeps the default text; paintNum 3 gives the counted text
        // with 3 in it.
        String drawCount = "还未被画";
        if (item.paintNum > 0) {
            drawCount = "被画" + item.paintNum + "次";
        }
        helper.setText(R.id.drawCountTV, drawCount);
        // gratuity is a float: 0 or less hides the badge, above 0 up to 5 shows silver, above 5
        // shows gold, so 5.0 is silver and 5.5 is gold.
        if (item.gratuity > 0) {
            helper.setVisible(R.id.redIV, true);
            if (item.gratuity > 5) {
                helper.setImageResource(R.id.redIV, R.mipmap.ic_home_red_gold);
            } else {
                helper.setImageResource(R.id.redIV, R.mipmap.ic_home_red_silver);
            }
        } else {
            helper.setVisible(R.id.redIV, false);
        }

        // Set again on every bind because row views are recycled; pid wins when positive, so pid 0
        // with id 42 opens item 42.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UkiyoeDetailActivity.go(helper.getConvertView().getContext(), item.pid > 0 ? item.pid : item.id);
            }
        });

        // removeAllViews runs first because a recycled row may still hold star views from an
        // earlier item; starNum 3 adds three star images, each with 3dp left padding.
        if (item.starNum > 0 && orderType != TYPE_ORDER_DRAW_ME) {
            helper.setVisible(R.id.starView, true);
            LinearLayout starLL = helper.getView(R.id.starLL);
            starLL.removeAllViews();
            for (int i = 0; i < item.starNum; i++) {
                BaseImageView starIV = new BaseImageView(getContext());
                starIV.setScaleType(ImageView.ScaleType.CENTER);
                starIV.setPadding(ScreenUtil.dp2Px(getContext(), 3), 0, 0, 0);
                starIV.setImageResource(R.mipmap.ic_card_star);
                starLL.addView(starIV);
            }
        } else {
            helper.setVisible(R.id.starView, false);
        }


        // uinfo is dereferenced with no null check, so every OrderBean bound here needs a non-null
        // uinfo.
        BaseSimpleDraweeView avatarIV = helper.getView(R.id.avatarIV);
        avatarIV.resize(item.uinfo.getHeadImgUrl());

        BaseTextView levelTV = helper.getView(R.id.levelTV);
        levelTV.setTextWithVisible(User.getLevelString(item.uinfo.getLevel()));

        helper.setText(R.id.nameTV, item.uinfo.getUname());
        helper.setText(R.id.collegeTV, item.uinfo.getXname());

        // The group name becomes a red #name# prefix, and the prefix and comment together go
        // through Html.fromHtml, so any tags in either string are rendered as markup.
        String gTitle = "";
        if (!EmptyUtil.isEmpty(item.group_name)) {
            gTitle = "<font color=#FF0000>#" + item.group_name + "#</font> ";
        }

        helper.setText(R.id.messageTV, Html.fromHtml(gTitle + item.comment));
        helper.setImageResource(R.id.sexIV, User.getSexIcon(item.uinfo.getSex()));
        // gratuity is a float, so string concatenation shows 5 as ￥5.0.
        helper.setText(R.id.payTV, "￥" + item.gratuity);
        helper.setText(R.id.timeTV, CommonUtil.toSimpleDateString(item.ctime));
        if (orderType == TYPE_ORDER_DRAW_ME) {
            helper.setVisible(R.id.infoLayout, false);
        }
        // Only to-be-done orders get the long-press delete; confirming in the dialog sends
        // item.paintDoId to delPaintDo.
        if (orderType == TYPE_ORDER_TO_BE_DONE) {
            helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BaseDialog.biu(getContext(), SweetAlertDialog.WARNING_TYPE, "提示", "是否删除该订单", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetAlertDialog) {
                            Ukiyoe.i().delPaintDo(item.paintDoId, new ApiCall<CollectPaint>() {

                                @Override
                                public void onSuccess(CollectPaint response) {
                                    // The row is removed and the dialog closed only when the
                                    // response reports success; otherwise, and on failure, the
                                    // dialog stays open.
                                    if (response.isSuccess()) {
                                        // The position is read when the response arrives, not when
                                        // the row was pressed.
                                        remove(helper.getAdapterPosition());
                                        // Rebinds every visible row after the removal.
                                        notifyDataSetChanged();
                                        sweetAlertDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    CuteToast.showShort(getContext(), "删除失败 " + errMsg);
                                }
                            });

                        }
                    }, "取消", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, true);

                    // Returning true consumes the long press, so the row's click does not follow.
                    return true;
                }
            });
        }
    }

    /**
     * Empties the backing list in place and redraws, leaving orderType unchanged.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }
}
