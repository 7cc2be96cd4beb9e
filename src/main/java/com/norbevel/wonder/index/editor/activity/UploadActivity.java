/*
 * Screen where the user attaches a picture and a comment to a paint and submits them. onCreate
 * rebuilds a PaintUploader from the JSON in mObj, or starts an empty one, and shows its origin
 * image and any local image. Tapping productIV opens a photo dialog; the camera or gallery result
 * lands in onActivityResult, which stores the file path and clears any uploaded URL. Tapping
 * uploadBtn validates the input, then chains uploadImage, which fills imageUrl from the server
 * reply, into uploadPaint, which finishes the screen on success. The single PaintUploader instance
 * is the state every step reads and writes.
 */
package com.norbevel.wonder.index.editor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.view.flowlayout.TagAdapter;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CameraUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.FrescoUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.SelectPhotoDialog;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.editor.view.StickerImageView;
import com.norbevel.wonder.index.home.bean.GetPaintGroupDetail;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.ukiyoe.bean.CollectPaint;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.ImageInfoObj;
import com.norbevel.wonder.index.user.bean.UploadPaint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadActivity extends BaseActivity {
    private static final String TAG = UploadActivity.class.getSimpleName();
    public static final String ENTER_ACTION = "ENTER_ACTION";
    public static final int ACTION_UPLOAD_PRODUCT = 0;
    public static final int ACTION_UPLOAD_NEW = 1;

    @BindView(R.id.productIV)
    BaseSimpleDraweeView productIV;
    @BindView(R.id.originTV)
    BaseSimpleDraweeView originTV;
    @BindView(R.id.commentET)
    BaseEditText commentET;
    @BindView(R.id.tempView)
    LinearLayout tempView;
    @BindView(R.id.titleTV)
    BaseTextView titleTV;
    @BindView(R.id.uploadBtn)
    BaseTextView uploadBtn;
    private CameraUtil mCameraUtil;
    private SelectPhotoDialog mSelectPhotoDialog;
    private PaintUploader mPaintUploader;
    private TagAdapter<GetPaintGroupDetail.InfoBean.SecondBean> mLabelAdapter;
    private List<StickerImageView> mStickerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_activity);
        ButterKnife.bind(this);
        mCameraUtil = new CameraUtil(this);

        // With no serialized uploader a blank one is used, with paintId 0 and null strings, so the
        // upload button refuses to submit until a photo is picked.
        if (!EmptyUtil.isEmpty(mObj)) {
            mPaintUploader = JsonUtil.toObject(mObj, PaintUploader.class);
        } else {
            mPaintUploader = new PaintUploader();
        }
        FrescoUtil.autoScale(originTV, mPaintUploader.originUrl);
        if (!EmptyUtil.isEmpty(mPaintUploader.imageUri)) {
            FrescoUtil.autoScale(productIV, "file://" + mPaintUploader.imageUri);
        }
        collectPaint();
    }

    public void collectPaint() {
        Ukiyoe.i().collectPaint(mPaintUploader.paintId, new ApiCall<CollectPaint>() {
            @Override
            public void onSuccess(CollectPaint response) {
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handed to mCameraUtil, which calls back with the chosen picture's Uri.
        mCameraUtil.onActivityResult(requestCode, resultCode, data, new CameraUtil.OnCameraCallback() {
            @Override
            public void callback(Uri uri) {
                productIV.autoScale(uri);
                tempView.setVisibility(View.GONE);
                try {
                    // Only the path is kept, and uploadImage later builds a File from it. The URL
                    // of an earlier photo is dropped, so this file is the one uploaded and sent.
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
        // The permission outcome goes to mCameraUtil as well as to the base class.
        mCameraUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @OnClick({R.id.productIV, R.id.uploadBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uploadBtn:
                // A picture counts as present if either a local path or an already uploaded URL
                // exists. This check also guarantees that uploadImage gets a non-empty path
                // whenever imageUrl is empty.
                if (EmptyUtil.isEmpty(mPaintUploader.imageUri) && EmptyUtil.isEmpty(mPaintUploader.imageUrl)) {
                    CuteToast.showLong(getContext(), "你画的是皇帝的新装？我看不到！");
                    break;
                }
                if (EmptyUtil.isEmpty(commentET.getText().toString())) {
                    CuteToast.showLong(getContext(), "辛苦了半天，不说点什么吗？");
                    break;
                }
                // show() here is balanced by a dismiss() call in each success and failure callback
                // of uploadImage and uploadPaint.
                show();
                // An imageUrl that is already set means the picture was uploaded before, for
                // example by an earlier attempt whose image upload succeeded but whose uploadPaint
                // failed. The retry then goes through uploadProduct straight to uploadPaint.
                if (EmptyUtil.isEmpty(mPaintUploader.imageUrl)) {
                    uploadImage();
                } else {
                    uploadProduct();
                }
                break;
            case R.id.productIV:
                mSelectPhotoDialog = new SelectPhotoDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_HAS_DELETE", false);
                mSelectPhotoDialog.setArguments(bundle);
                // The dialog is dismissed after any button press. A failure to launch the camera
                // or gallery becomes a short toast instead of propagating.
                mSelectPhotoDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_take_photo:
                                try {
                                    mCameraUtil.camera();
                                } catch (Exception e) {
                                    CuteToast.showShort(getContext(), getString(R.string.picker_open_camera_failure));
                                }
                                break;
                            case R.id.btn_pick_photo:
                                try {
                                    mCameraUtil.gallery();
                                } catch (Exception e) {
                                    CuteToast.showShort(getContext(), getString(R.string.picker_open_gallery_failure));
                                }
                                break;
                        }
                        mSelectPhotoDialog.dismiss();
                    }
                });
                mSelectPhotoDialog.show(getSupportFragmentManager(), "SelectPhotoDialog");
                break;
            default:
                break;
        }
    }

    /**
     * Makes the same decision as the upload button: upload the local file first when no URL
     * exists, otherwise send the paint directly.
     */
    public void uploadProduct() {
        if (EmptyUtil.isEmpty(mPaintUploader.imageUrl)) {
            uploadImage();
        } else {
            uploadPaint();
        }
    }

    public void showSuccess(long paintId) {
        finish();
    }

    public void goDetail(long paintId) {
        UkiyoeDetailActivity.go(getContext(), paintId);
    }

    public void uploadPaint() {
        // Sends paintId, the raw comment text and imageUrl. On success the returned obj goes to
        // showSuccess, which finishes the activity, then the event is logged and dismiss() is
        // called. On failure the server message is toasted and the screen stays open with its
        // state intact for a retry.
        Ukiyoe.i().uploadPaint(mPaintUploader.paintId, commentET.getText().toString(), mPaintUploader.imageUrl, new ApiCall<UploadPaint>() {
            @Override
            public void onSuccess(UploadPaint response) {
                showSuccess(response.obj);
                User.i().log("addPaint", "");
                dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                CuteToast.showLong(getApplicationContext(), errMsg);
                dismiss();
            }
        });
    }

    public void uploadImage() {
        // Builds the File from the stored path; the first check in onClick ensures the path is
        // non-empty whenever this runs from the button.
        File file = new File(mPaintUploader.imageUri);
        User.i().uploadImage("4", file, new ApiCall<ImageInfoObj>() {
            @Override
            public void onSuccess(ImageInfoObj response) {
                // The URL is stored before uploadPaint is called, so a later retry skips
                // re-uploading the same file.
                mPaintUploader.imageUrl = response.obj.url;
                uploadPaint();
            }

            @Override
            public void onFailure(String errMsg) {
                CuteToast.showLong(getApplicationContext(), errMsg);
                dismiss();
            }
        });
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
