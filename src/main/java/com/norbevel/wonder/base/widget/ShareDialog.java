/*
 * A bottom share sheet that loads an image and hands a link share to Share. The JSON in mObj is
 * parsed into a ShareExtra holding img, url, title and content. The two share buttons pass type 0
 * or 1 to wxShare, which fetches img as a bitmap and then notifies the callback and calls
 * Share.wechatWeb. Builder, reached through b(), collects the context, JSON and callback and shows
 * the dialog.
 */
package com.norbevel.wonder.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.bean.ShareExtra;
import com.norbevel.wonder.base.manager.Share;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.ImageUtils;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.user.User;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    private Share mShare;

    @BindView(R.id.cancelBtn)
    BaseTextView cancelBtn;
    @BindView(R.id.firstBtn)
    BaseImageView firstBtn;
    @BindView(R.id.frameView)
    RelativeLayout frameView;
    @BindView(R.id.popLayout)
    LinearLayout popLayout;
    @BindView(R.id.secondBtn)
    BaseImageView secondBtn;

    /**
     * Defaults to an empty ShareExtra, so wxShare has an object to read when mObj is empty.
     */
    private ShareExtra extra = new ShareExtra();

    private OnCallbackListener mOnCallbackListener;

    public ShareDialog(Context context, String obj) {
        super(context, obj);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        // Binding needs the content view set just before it, because the fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        fullScreen();
        mShare = new Share(getContext());

        if (!EmptyUtil.isEmpty(mObj)) {
            extra = JsonUtil.toObject(mObj, ShareExtra.class);
        }

        popLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom));

    }

    /**
     * Every case, including cancelBtn, which has no branch of its own, ends at the final dismiss.
     * The image load started by wxShare keeps running after the dialog closes.
     */
    @OnClick({R.id.cancelBtn, R.id.firstBtn, R.id.secondBtn, R.id.frameView})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frameView:
                dismiss();
                break;
            case R.id.firstBtn:
                // Each share tap is logged under the same share and click pair before the image
                // loads.
                User.i().log("share", "click");
                wxShare(0);
                break;
            case R.id.secondBtn:
                User.i().log("share", "click");
                wxShare(1);
                break;
        }
        dismiss();
    }

    /**
     * type is passed straight to wechatWeb. The share happens only after the image loads, and
     * nothing happens if the load fails.
     */
    public void wxShare(final int type) {
        final ImageUtils imageUtils = new ImageUtils(getContext());
        imageUtils.loadImage(extra.img, new ImageUtils.BitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {

                if (!EmptyUtil.isEmpty(mOnCallbackListener)) {
                    // The callback always receives code 1 and an empty string, and it fires before
                    // the share call rather than after it completes.
                    mOnCallbackListener.onCallback(1, "");
                }

                mShare.wechatWeb(extra.url, extra.title, extra.content, bitmap,type);
            }

            @Override
            public void onFailureImpl() {

            }
        });
    }


    public static class Builder {
        private Context mContext;
        private String mObj;
        private OnCallbackListener mOnCallbackListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder obj(String obj) {
            mObj = obj;
            return this;
        }

        public Builder setOnCallbackListener(OnCallbackListener onCallbackListener) {
            mOnCallbackListener = onCallbackListener;
            return this;
        }

        /**
         * The listener is attached before show, so it is in place before any share tap.
         */
        public void show() {
            ShareDialog shareDialog = new ShareDialog(mContext, mObj);
            shareDialog.setOnCallbackListener(mOnCallbackListener);
            shareDialog.show();
        }
    }

    public static Builder b(Context context) {
        return new Builder(context);
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        mOnCallbackListener = onCallbackListener;
    }

    public interface OnCallbackListener {
        void onCallback(int code, String data);
    }

}
