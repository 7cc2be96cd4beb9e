/*
 * Runs the screen where a user requests a painting: they pick a photo, optionally choose one
 * label, and enter a comment and a phone number. mPaintUploader holds the request fields and the
 * image path or URL, and every network call and callback reads and writes it. onCreate fills the
 * request from mObj, then loads either the group detail (labels, and a price when a painter card
 * is present) or the ticket info. Submitting validates the inputs, uploads a local photo to get a
 * URL, then calls addNeedPaint. With a painter card the flow goes on to payment and waits for a
 * PayExtra event; without one it shows the success dialog, which opens the detail screen.
 */
package com.norbevel.wonder.index.editor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CameraUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.SelectPhotoDialog;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.editor.view.StickerImageView;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.bean.AddNeedPaint;
import com.norbevel.wonder.index.home.bean.GetPaintGroupDetail;
import com.norbevel.wonder.index.home.bean.GetTicketInfo;
import com.norbevel.wonder.index.pay.Pay;
import com.norbevel.wonder.index.pay.bean.PayExtra;
import com.norbevel.wonder.index.pay.bean.WePayApp;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.ImageInfoObj;
import com.norbevel.wonder.index.user.bean.UserCardInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorActivity extends BaseActivity {
    private static final String TAG = EditorActivity.class.getSimpleName();

    @BindView(R.id.productIV)
    BaseSimpleDraweeView productIV;
    @BindView(R.id.uploadBtn)
    BaseTextView uploadBtn;
    @BindView(R.id.titleTV)
    BaseTextView titleTV;
    @BindView(R.id.originTV)
    BaseSimpleDraweeView originTV;
    @BindView(R.id.commentET)
    BaseEditText commentET;
    @BindView(R.id.labelView)
    TagFlowLayout labelView;
    @BindView(R.id.nameTV)
    BaseTextView nameTV;
    @BindView(R.id.sexIV)
    BaseImageView sexIV;
    @BindView(R.id.levelTV)
    BaseTextView levelTV;
    @BindView(R.id.collegeTV)
    BaseTextView collegeTV;
    @BindView(R.id.labelTV)
    BaseTextView labelTV;
    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView avatarIV;
    @BindView(R.id.phoneET)
    BaseEditText phoneET;
    @BindView(R.id.payTV)
    BaseTextView payTV;
    @BindView(R.id.infoRL)
    RelativeLayout infoRL;
    @BindView(R.id.tempView)
    LinearLayout tempView;

    private List<StickerImageView> mStickerList = new ArrayList<>();

    /**
     * Shared request state: request carries the ids sent to the server, imageUri is the local
     * photo path and imageUrl the uploaded URL; submit only uploads when imageUrl is empty.
     */
    private PaintUploader mPaintUploader;

    private CameraUtil mCameraUtil;

    private SelectPhotoDialog mSelectPhotoDialog;

    /**
     * Amount in cents passed to pay; only a successful detail response with a painter card
     * replaces it, otherwise it stays 1.
     */
    private int price = 1;
    /**
     * Kept in a field because the payment result arrives later as a PayExtra event that carries no
     * paint id, and onPayCallback needs it for the success dialog.
     */
    private int paintId;

    private TagAdapter<GetPaintGroupDetail.InfoBean.SecondBean> mLabelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity);
        ButterKnife.bind(this);

        mCameraUtil = new CameraUtil(this);
        mCameraUtil.setCrop(false);

        // mObj comes from BaseActivity as JSON of a PaintUploader; when it is empty a fresh
        // uploader with its default request is used instead.
        if (!EmptyUtil.isEmpty(mObj)) {
            mPaintUploader = JsonUtil.toObject(mObj, PaintUploader.class);
        } else {
            mPaintUploader = new PaintUploader();
        }

        titleTV.setText("我的求画");
        phoneET.setVisibility(View.VISIBLE);
        originTV.setVisibility(View.GONE);

        // The painter's uid is copied first, so getCommonInfo asks for that painter's price too.
        if (!EmptyUtil.isEmpty(mPaintUploader.userCardInfo)) {
            mPaintUploader.request.qiutaUid = mPaintUploader.userCardInfo.getUid();
            infoRL.setVisibility(View.VISIBLE);
            initUserInfo();
        } else {
            infoRL.setVisibility(View.GONE);
        }

        // A ticket_id of 0 means no ticket, so the group detail call supplies labels and price;
        // otherwise the ticket supplies gid, houdongId and a default comment, and no label view is
        // built.
        if (mPaintUploader.request.ticket_id == 0) {
            getCommonInfo();
        } else {
            getTicketInfo();
        }

    }

    private void initUserInfo() {
        UserCardInfo info = mPaintUploader.userCardInfo;
        // When both are present the head image URL wins, because it is applied second and
        // overwrites the first list image.
        if (!EmptyUtil.isEmpty(info.getHeadImgList())) {
            avatarIV.resize(info.getHeadImgList().get(0).img);
        }
        if (!EmptyUtil.isEmpty(info.getHeadImgUrl())) {
            avatarIV.resize(info.getHeadImgUrl());
        }
        nameTV.setText(info.getUname());
        sexIV.setImageResource(User.getSexIcon(info.getSex()));
        levelTV.setText(User.getLevelString(info.getUserGrade()));
        collegeTV.setText(info.getXname());
    }

    private void initLabelView(final List<GetPaintGroupDetail.InfoBean.SecondBean> list) {
        labelView.setVisibility(View.VISIBLE);
        labelTV.setVisibility(View.VISIBLE);
        // Allows a single label, so the selection set seen in onSelected holds at most one
        // position.
        labelView.setMaxSelectCount(1);
        mLabelAdapter = new TagAdapter<GetPaintGroupDetail.InfoBean.SecondBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, GetPaintGroupDetail.InfoBean.SecondBean bean) {
                TextView labelTV = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.label_layout, labelView, false);
                // A title of "abc" is shown as "# abc #".
                labelTV.setText(String.format("# %s #", bean.title));
                return labelTV;
            }
        };
        labelView.setAdapter(mLabelAdapter);

        labelView.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty or null set means the label was deselected, which resets gid to 0 so no
                // group is sent.
                if (selectPosSet != null && selectPosSet.size() != 0) {
                    Integer position = (Integer) selectPosSet.toArray()[0];
                    mPaintUploader.request.gid = list.get(position).id;
                    // The label's default text only fills an empty comment, so text the user
                    // already typed is never overwritten.
                    if (commentET.getText().length() == 0) {
                        commentET.setText(list.get(position).defaultStr);
                    }
                } else {
                    mPaintUploader.request.gid = 0;
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CameraUtil checks whether the result belongs to its own request and only then calls back
        // with the chosen image's URI.
        mCameraUtil.onActivityResult(requestCode,
                resultCode,
                data,
                new CameraUtil.OnCameraCallback() {
                    @Override
                    public void callback(Uri uri) {
                        productIV.autoScale(uri);
                        // Hides the placeholder once a photo is shown.
                        tempView.setVisibility(View.GONE);
                        try {
                            // This path is later opened as a File by uploadImage, and the URL of
                            // an earlier photo is dropped. If it throws, both keep their values.
                            mPaintUploader.imageUri = uri.getPath();
                            mPaintUploader.imageUrl = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCameraUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both views are wired to this method by the generated binding, which routes their clicks
     * here.
     */
    @OnClick({R.id.productIV, R.id.uploadBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productIV:
                mSelectPhotoDialog = new SelectPhotoDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_HAS_DELETE", false);
                mSelectPhotoDialog.setArguments(bundle);
                mSelectPhotoDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        if (R.id.btn_take_photo == id) {
                            try {
                                mCameraUtil.camera();
                            } catch (Exception e) {
                                CuteToast.showShort(getContext(), getString(R.string.picker_open_camera_failure));
                            }
                        } else if (R.id.btn_pick_photo == id) {
                            try {
                                mCameraUtil.gallery();
                            } catch (Exception e) {
                                CuteToast.showShort(getContext(), getString(R.string.picker_open_gallery_failure));
                            }
                        }
                        // Runs after either choice, and for any other view id, so the dialog
                        // always closes on a click.
                        mSelectPhotoDialog.dismiss();
                    }
                });
                mSelectPhotoDialog.show(getSupportFragmentManager(), "SelectPhotoDialog");
                break;
            case R.id.uploadBtn:
                // A photo counts as given when there is either a local path or an already uploaded
                // URL.
                if (EmptyUtil.isEmpty(mPaintUploader.imageUri) && EmptyUtil.isEmpty(mPaintUploader.imageUrl)) {
                    CuteToast.showLong(getContext(), "请上传您美美的照片");
                    break;
                }
                if (EmptyUtil.isEmpty(commentET.getText().toString())) {
                    CuteToast.showLong(getContext(), "对画手说点什么吧，说的好会吸引更多人帮你画手绘");
                    break;
                }
                if (EmptyUtil.isEmpty(phoneET.getText().toString())) {
                    CuteToast.showLong(getContext(), "请输入您的手机号，方便画手完成后通知您");
                    break;
                }
                // The progress shown here is dismissed by whichever callback ends the chain: an
                // upload failure, addNeedPaint, or pay.
                show();
                // An existing URL skips the upload. For example, if the upload succeeded but
                // addNeedPaint failed, a retry reuses the stored URL; picking a new photo clears
                // it so that photo is uploaded again.
                if (EmptyUtil.isEmpty(mPaintUploader.imageUrl)) {
                    uploadImage();
                } else {
                    uploadNew();
                }
                break;
        }
    }

    /**
     * Sends five of the request's fields; with a painter card, qiutaUid is already set so the
     * response includes that painter's price.
     */
    public void getCommonInfo() {
        show();
        Home.i().getPaintGroupDetail(mPaintUploader.request.gid,
                mPaintUploader.request.orginalPaintId,
                mPaintUploader.request.houdongId,
                mPaintUploader.request.qiutaUid,
                mPaintUploader.request.qiutaType,
                new ApiCall<GetPaintGroupDetail>() {
                    @Override
                    public void onSuccess(GetPaintGroupDetail response) {
                        dismiss();
                        if (EmptyUtil.isEmpty(response)
                                || EmptyUtil.isEmpty(response.obj)
                                || EmptyUtil.isEmpty(response.obj.info)) {

                        } else {
                            // The button shows getPrice() for display, while price keeps the value
                            // in cents that pay sends.
                            if (!EmptyUtil.isEmpty(mPaintUploader.userCardInfo)) {
                                price = response.obj.qiuta.getPriceWithCent();
                                uploadBtn.setText("马上求画[￥" + response.obj.qiuta.getPrice() + "]");
                                payTV.setVisibility(View.VISIBLE);
                            }

                            if (!EmptyUtil.isEmpty(response.obj.info.second)) {
                                initLabelView(response.obj.info.second);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        dismiss();
                    }
                });
    }

    /**
     * Copies the ticket's group and activity ids into the request so that a later submit uses
     * them.
     */
    public void getTicketInfo() {
        show();
        Home.i().getTicketInfo(mPaintUploader.request.ticket_id, new ApiCall<GetTicketInfo>() {
            @Override
            public void onSuccess(GetTicketInfo response) {
                dismiss();
                mPaintUploader.request.gid = response.obj.gid;
                mPaintUploader.request.houdongId = response.obj.huodong_id;
                commentET.setText(response.obj.default_comment);
            }

            @Override
            public void onFailure(String errMsg) {
                dismiss();
            }
        });
    }

    /**
     * Needs imageUrl to be set already, either from mObj or from uploadImage's success callback.
     */
    public void uploadNew() {
        Home.i().addNeedPaint(mPaintUploader.request.gid
                , mPaintUploader.request.qiutaUid
                , mPaintUploader.request.qiutaType
                , mPaintUploader.request.orginalPaintId
                , mPaintUploader.request.createChannel
                , mPaintUploader.request.painterCard
                , mPaintUploader.request.houdongId
                , phoneET.getText().toString()
                , mPaintUploader.request.ticket_id
                , mPaintUploader.imageUrl
                , commentET.getText().toString(), new ApiCall<AddNeedPaint>() {
                    @Override
                    public void onSuccess(AddNeedPaint response) {
                        dismiss();
                        paintId = response.obj.paintId;
                        // Without a painter card the request is complete and the success dialog
                        // shows at once; with one, the created paint id is paid for first.
                        if (EmptyUtil.isEmpty(mPaintUploader.userCardInfo)) {
                            showSuccess(paintId);
                            User.i().log("addNeedPaint", "");
                        } else {
                            pay(paintId);
                        }

                    }

                    @Override
                    public void onFailure(String errMsg) {
                        CuteToast.showShort(getContext(), errMsg);
                        dismiss();
                    }
                });
    }

    /**
     * Called on the main thread with the payment result; only errCode 0 shows success, and any
     * result unregisters so the next pay call registers again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCallback(PayExtra payExtra) {
        switch (payExtra.errCode) {
            case 0:
                showSuccess(paintId);
                break;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * First asks the server for a payment order for the painter's uid, this paint id and price in
     * cents, then hands the returned order to the payment client.
     */
    public void pay(int paintId) {
        Pay.i().wePay(mPaintUploader.userCardInfo.getUid(),
                4,
                paintId,
                price,
                commentET.getText().toString(),
                new ApiCall<WePayApp>() {
                    @Override
                    public void onSuccess(WePayApp response) {
                        // Registers before the payment client starts so the PayExtra result event
                        // can reach onPayCallback; the check avoids registering twice after a
                        // retry.
                        if (!EventBus.getDefault().isRegistered(EditorActivity.this)) {
                            EventBus.getDefault().register(EditorActivity.this);
                        }
                        Pay.i().wePay(EditorActivity.this.getContext(), response.obj);
                        dismiss();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        CuteToast.showShort(getContext(), errMsg);
                        dismiss();
                    }
                });
    }

    /**
     * The dialog only moves on when the confirm button is pressed, which opens the paint's detail
     * screen.
     */
    public void showSuccess(final int paintId) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("求画成功")
                .setContentText("画手将在48小时内为您作画，请您耐心等待")
                .showContentText(false)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        goDetail(paintId);
                    }
                });
        sweetAlertDialog.show();
    }

    public void goDetail(int paintId) {
        UkiyoeDetailActivity.go(getContext(), paintId);
        // Finishing removes the editor so going back does not return to an already submitted form.
        finish();
    }

    /**
     * Reads the photo from the local path stored by onActivityResult.
     */
    public void uploadImage() {
        File file = new File(mPaintUploader.imageUri);
        User.i().uploadImage("2", file, new ApiCall<ImageInfoObj>() {
            @Override
            public void onSuccess(ImageInfoObj response) {
                // Stores the URL before calling uploadNew, so a failed submit can be retried
                // without uploading again.
                mPaintUploader.imageUrl = response.obj.url;
                uploadNew();
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure the chain stops here, so the progress has to be dismissed in this
                // callback.
                CuteToast.showLong(getApplicationContext(), errMsg);
                dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
