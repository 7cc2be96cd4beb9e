/*
 * Displays one picture-book entry and handles the actions on it. bindItem stores the
 * PictureBookObj in item and fills the author, images, date, text, page indicator and support
 * count from it. Later clicks read that same item. like either opens a dialog for an entry already
 * supported or sends a support request and, on success, updates item and the count in place. A tap
 * on the main image opens a photo viewer over the book image followed by any produced images.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.bean.BooleanResp;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.widget.MomLikedDialog;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.activity.MomActivity;
import com.norbevel.wonder.index.home.bean.PictureBookObj;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.activity.PhotoActivity;
import com.norbevel.wonder.index.user.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class MomView extends BaseView {
    @BindView(R.id.imageIV)
    BaseSimpleDraweeView imageIV;
    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView avatarIV;
    @BindView(R.id.nameTV)
    BaseTextView nameTV;
    @BindView(R.id.dateTV)
    BaseTextView dateTV;
    @BindView(R.id.contentTV)
    BaseTextView contentTV;
    @BindView(R.id.indicateTV)
    BaseTextView indicateTV;
    @BindView(R.id.likeBtn)
    BaseImageView likeBtn;
    @BindView(R.id.countTV)
    BaseTextView countTV;
    @BindView(R.id.orginIV)
    BaseSimpleDraweeView orginIV;
    @BindView(R.id.drawBtn)
    BaseTextView drawBtn;

    public MomView(Context context) {
        this(context, null);
    }

    public MomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContentView(R.layout.mom_view);
        ButterKnife.bind(this);


    }

    /**
     * Set by bindItem and null until then, which is why like and onViewClicked check it before
     * use.
     */
    public PictureBookObj item;

    public PictureBookObj getItem() {
        return item;
    }

    /**
     * Runs inside a try block, so an exception from any step, such as a null field of bean, is
     * printed and the steps after it are skipped, leaving those views as they were.
     */
    public void bindItem(PictureBookObj bean) {

        try {

            item = bean;


            // The author views change only when uinfo is present; otherwise they keep what they
            // showed before.
            if (!EmptyUtil.isEmpty(item.uinfo)) {
                avatarIV.setImageURI(item.uinfo.getHeadImgUrl());
                nameTV.setText(item.uinfo.getUname());
            }

            if (!EmptyUtil.isEmpty(item.pictureBook)) {

                // With produced images, the small orginIV shows the book image at 200 by 200 and
                // the main image shows the first produced image at 400 by 400. Without them,
                // orginIV is hidden and the main image shows the book image.
                if (!EmptyUtil.isEmpty(item.produces)) {
                    orginIV.setVisibility(VISIBLE);
                    orginIV.resize(item.pictureBook.img, 200, 200);

                    imageIV.resize(item.produces.get(0).img, 400, 400);

                } else {
                    orginIV.setVisibility(GONE);
                    imageIV.resize(item.pictureBook.img, 400, 400);
                }


                dateTV.setText(item.pictureBook.ctime);

                // The typeface is loaded from assets only once. It is kept in the static
                // MomActivity.font and shared by every page.
                if (EmptyUtil.isEmpty(MomActivity.font))
                    MomActivity.font = Typeface.createFromAsset(getContext().getAssets(), "font/mom.ttf");

                contentTV.setTypeface(MomActivity.font);
                contentTV.setText(item.pictureBook.content);
            }

            // item.page is passed straight to setText. setIndicateTV writes to this same indicateTV.
            indicateTV.setText(item.page);

            refreshCount();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIndicateTV(String str) {
        indicateTV.setText(str);

    }

    /**
     * Shows item.pictureBook.supportNum as text, so item and its pictureBook must be set before
     * this is called.
     */
    public void refreshCount() {
        countTV.setText(item.pictureBook.supportNum + "");
    }

    @OnClick(R.id.likeBtn)
    public void like() {

        if (EmptyUtil.isEmpty(item)) return;

        // meSupport is set to 1 after a successful support below. When it is already 1, a tap
        // opens MomLikedDialog with the book id as JSON in EXTRA_OBJ instead of sending another
        // request.
        if (item.meSupport == 1) {
            BaseExtra extra = new BaseExtra();
            extra.extra = item.pictureBook.id;
            MomLikedDialog dialog = new MomLikedDialog();
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_OBJ", extra.toJsonString());
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "momlikeddialog");
        } else {

            // Sends the book id with 1 as the second argument; the callback decides from
            // response.obj whether the support went through.
            Home.i().supportPictureBook(item.pictureBook.id, 1, new ApiCall<BooleanResp>() {
                @Override
                public void onSuccess(BooleanResp response) {
                    handleLike(response);
                }

                @Override
                public void onFailure(String message) {
                    CuteToast.showShort(getContext(), "操作失败");
                }

                public void handleLike(BooleanResp response) {

                    // On true, the local state is updated without a refetch: meSupport becomes 1
                    // and supportNum grows by one, so 5 becomes 6. Then the count is redrawn, a
                    // toast is shown and an event with type 1 and the book id is logged.
                    if (response.obj) {
                        item.meSupport = 1;
                        item.pictureBook.supportNum += 1;
                        refreshCount();
                        CuteToast.showShort(getContext(), "+1");

                        JSONObject pv = new JSONObject();
                        pv.put("type", 1);
                        pv.put("id", item.pictureBook.id);

                        User.i().log("mother_pbook_flower",
                                pv.toString());

                    } else {
                        CuteToast.showShort(getContext(), "操作失败");
                    }


                }
            });

        }


    }

    @OnClick(R.id.drawBtn)
    public void draw() {
        Scheme.b(getContext()).path("/index/upload").biu();
    }


    @OnClick(R.id.imageIV)
    public void onViewClicked() {

        if (EmptyUtil.isEmpty(item) || EmptyUtil.isEmpty(item.pictureBook))
            return;

        // The viewer list starts with the book image and then the produced images in their order,
        // and it opens at index 0, the book image.
        List<ImageInfo> imageInfos = new ArrayList<>();

        ImageInfo imageInfo = new ImageInfo();

        imageInfo.img = item.pictureBook.img;

        imageInfos.add(imageInfo);

        if (!EmptyUtil.isEmpty(item.produces)) {
            imageInfos.addAll(item.produces);
        }

        PhotoActivity.startWithImages(getContext(), imageInfos, 0);
    }
}
