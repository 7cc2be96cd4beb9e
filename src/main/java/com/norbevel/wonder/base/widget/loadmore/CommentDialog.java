/*
 * A bottom comment dialog for posting a text, image or voice comment, or a paid tip, on a paint or
 * a reply. It reads its settings as CommentExtra JSON from mObj, and extra holds the state for
 * every send path. Text goes straight to comment(). A picked image goes to upload() and then
 * comment(). A recorded voice clip comes back through mUploadListener and then goes to comment().
 * A tip goes through PayDialog to payComment(). Unsent input is saved as a draft under
 * getHistoryKey() on dismiss and restored in initView(). After a successful post the input is
 * cleared and the dialog closes; if that fails, shouldDismiss retries the close in onResume().
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CameraUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.base.widget.BaseDialogFragment;
import com.norbevel.wonder.base.widget.PayDialog;
import com.norbevel.wonder.base.widget.RecordAudioDialog;
import com.norbevel.wonder.base.widget.SelectPhotoDialog;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.pay.bean.PayBean;
import com.norbevel.wonder.index.pay.bean.WePayBean;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.bean.AddComment;
import com.norbevel.wonder.index.ukiyoe.bean.CommentBean;
import com.norbevel.wonder.index.ukiyoe.bean.CommentExtra;
import com.norbevel.wonder.index.ukiyoe.bean.RewardExtra;
import com.norbevel.wonder.index.ukiyoe.manager.CommentHistoryManager;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.ImageInfoObj;
import com.norbevel.wonder.index.user.bean.VoiceInfo;
import com.norbevel.wonder.index.user.manager.RecordManager;

import java.io.File;
import java.util.List;

public class CommentDialog extends BaseDialogFragment {

    /**
     * Request code for the recording permission request made in requestAudioPermission().
     */
    private static final int REQUEST_RECORD_PERMISSION = 13;

    @BindView(R.id.chatET)
    BaseEditText chatET;
    @BindView(R.id.voiceBtn)
    ImageView voiceBtn;
    @BindView(R.id.cameraBtn)
    ImageView cameraBtn;
    @BindView(R.id.payBtn)
    ImageView payBtn;
    @BindView(R.id.sendBtn)
    BaseTextView sendBtn;
    @BindView(R.id.commentLayout)
    LinearLayout commentLayout;
    @BindView(R.id.photoLayout)
    LinearLayout photoLayout;
    @BindView(R.id.frameView)
    View frameView;

    private Unbinder unbinder;

    private OnCommentListener mOnCommentListener;

    private CameraUtil mCameraUtil;
    private SelectPhotoDialog mSelectPhotoDialog;

    /**
     * Shared request state. type is set here to "text", "img" or "mp3". mediaUri is the local
     * image path, and mediaContent is the URL of the uploaded image or voice clip.
     */
    private CommentExtra extra;
    private CommentHistoryManager mCommentHistoryManager;

    /**
     * Set when dismiss() throws after a successful post, so that onResume() can close the dialog
     * later.
     */
    private boolean shouldDismiss = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are built from the activity in onCreate, so they exist before the view and
        // before any activity result arrives.
        mCameraUtil = new CameraUtil(getActivity());
        mCommentHistoryManager = new CommentHistoryManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = View.inflate(getActivity(), R.layout.comment_dialog, null);
        unbinder = ButterKnife.bind(this, mView);
        if (!EmptyUtil.isEmpty(mObj)) {
            // Without mObj, a default CommentExtra is used; its commentId is then presumably 0,
            // which hides the pay button in initView().
            extra = JsonUtil.toObject(mObj, CommentExtra.class);
        } else {
            extra = new CommentExtra();
        }
        // The type is reset to text each time the view is built, whatever the JSON held, so image
        // or voice mode always starts from a pick or a recording.
        extra.type = "text";
        initView();
        return mView;
    }

    private void initView() {
        if (!EmptyUtil.isEmpty(extra.replyName)) {
            chatET.setHint("回复" + extra.replyName);
        }
        // Tipping needs a target comment, because pay() sends commentId as the payment's targetId.
        if (extra.commentId == 0) {
            payBtn.setVisibility(View.GONE);
        }
        // The draft lookup uses the same key that dismiss() writes, so a dialog reopened for the
        // same root, pid and paint shows the unsent text.
        String history = mCommentHistoryManager.getHistory(getHistoryKey(), "");
        if (!EmptyUtil.isEmpty(history))
            chatET.setText(history);
    }

    /**
     * Saves the input, even when empty, as the draft before closing. Successful posts clear the
     * input first, so posted text is never kept as a draft.
     */
    @Override
    public void dismiss() {
        String key = getHistoryKey();
        mCommentHistoryManager.putHistory(key, chatET.getText().toString());
        super.dismiss();
    }

    /**
     * Joins rootId, pid and paintId with underscores, e.g. rootId 5, pid 0, paintId 12 gives
     * "5_0_12". The key is logged at error level on each call.
     */
    public String getHistoryKey() {
        String key = new StringBuilder().append(extra.rootId).append("_").append(extra.pid).append("_").append(extra.paintId).toString();
        LogUtil.e("key = "+key);
        return key;
    }

    @OnClick({R.id.voiceBtn, R.id.cameraBtn, R.id.sendBtn, R.id.payBtn, R.id.frameView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voiceBtn:
                // When permission is missing, the request is sent and no recorder opens, so the
                // user must tap again after granting it.
                if (requestAudioPermission()) {
                    RecordAudioDialog recordAudioDialog = new RecordAudioDialog();
                    recordAudioDialog.show(getFragmentManager(), "recordAudioDialog");
                    // Removing the listener before adding it keeps repeated taps from registering
                    // it again.
                    RecordManager.i(getContext()).removeOnUploadListener(mUploadListener);
                    RecordManager.i(getContext()).addOnUploadListener(mUploadListener);
                }
                break;
            case R.id.sendBtn:
                // Text with empty input only shows a toast. An image with no path is posted as is.
                // An image with a path but no uploaded URL, because the upload failed or has not
                // finished, is uploaded again. An image with a URL, like voice, is posted
                // directly.
                if (extra.type.equals("text") && EmptyUtil.isEmpty(chatET.getText().toString())) {
                    CuteToast.showShort(getActivity().getApplicationContext(), "请说点什么~");
                } else if (extra.type.equals("img")) {
                    if (EmptyUtil.isEmpty(extra.mediaUri)) {
                        comment();
                    } else if (EmptyUtil.isEmpty(extra.mediaContent)) {
                        upload();
                    } else {
                        comment();
                    }
                } else {
                    comment();
                }

                break;
            case R.id.frameView:
                dismiss();
                break;
            case R.id.cameraBtn:
                // A new picker is made on each tap, with its delete option turned off.
                mSelectPhotoDialog = new SelectPhotoDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_HAS_DELETE", false);
                mSelectPhotoDialog.setArguments(bundle);
                mSelectPhotoDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (R.id.btn_take_photo == i) {
                            // If the camera or gallery fails to open, the error is caught and
                            // shown as a toast; the picker is dismissed in every case.
                            try {
                                mCameraUtil.cameraf(getFragment());
                            } catch (Exception e) {
                                CuteToast.showShort(getContext(), getString(R.string.picker_open_camera_failure));
                            }
                        } else if (R.id.btn_pick_photo == i) {
                            try {
                                mCameraUtil.galleryf(getFragment());
                            } catch (Exception e) {
                                CuteToast.showShort(getContext(), getString(R.string.picker_open_gallery_failure));
                            }
                        }
                        mSelectPhotoDialog.dismiss();
                    }
                });
                mSelectPhotoDialog.show(getActivity().getSupportFragmentManager(), "SelectPhotoDialog");
                break;
            case R.id.payBtn:
                pay();
                break;
        }
    }

    /**
     * A successful upload switches the comment to voice and posts it at once, with no send tap.
     * Added on the voice button, removed when the dialog's views go.
     */
    private RecordManager.OnUploadListener mUploadListener = new RecordManager.OnUploadListener() {
        @Override
        public void onSuccess(VoiceInfo voiceInfo) {
            extra.type = "mp3";
            extra.mediaTime = voiceInfo.audioTime;
            extra.mediaContent = voiceInfo.url;
            comment();
        }

        @Override
        public void onFailure(String errMsg) {
            CuteToast.showShort(getContext(), "语音上传失败："+errMsg);
        }
    };

    /**
     * Returns true only when all three permissions are already held; otherwise it starts the
     * request and returns false.
     */
    public boolean requestAudioPermission() {
        if (!AndPermission.hasPermission(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            AndPermission.with(getActivity())
                    .requestCode(REQUEST_RECORD_PERMISSION)
                    .permission(new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    })
                    .send();
            return false;
        } else {
            return true;
        }
    }

    private void payComment(int gratuityId) {
        // The last-but-one argument is derived from isPaint: 0 sends 2, and any other value sends
        // 3.
        Ukiyoe.i().addGratuityComment(extra.rootId, extra.pid, extra.paintId, gratuityId, extra.isPaint == 0 ? 2 : 3, new ApiCall<AddComment>() {
            @Override
            public void onSuccess(AddComment response) {
                // The listener is optional; when none is set, the post still succeeds and the
                // dialog still closes.
                if (!EmptyUtil.isEmpty(mOnCommentListener)) {
                    mOnCommentListener.onComment(response.obj);
                }
                ((BaseActivity) getActivity()).dismiss();
                try {
                    // On failure the dismiss is retried from onResume() via shouldDismiss. The
                    // price text is cleared first so it is not kept as a draft.
                    chatET.setText("");
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    shouldDismiss = true;
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ((BaseActivity) getActivity()).dismiss();
            }
        });
    }

    private void comment() {
        String content = chatET.getText().toString();
        // The current input text is always sent, together with the media fields and type; for
        // "img" and "mp3" the media URL has already been stored in extra.
        Ukiyoe.i().addPaintComment(extra.rootId, extra.pid, extra.paintId, extra.isPaint, extra.replyUid, content, extra.mediaContent, extra.type, extra.mediaTime, extra.targetType, new ApiCall<AddComment>() {
            @Override
            public void onSuccess(AddComment response) {
                if (!EmptyUtil.isEmpty(mOnCommentListener)) {
                    mOnCommentListener.onComment(response.obj);
                }
                ((BaseActivity) getActivity()).dismiss();
                try {
                    chatET.setText("");
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    shouldDismiss = true;
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure the input and extra stay as they are, so the text is kept as a draft
                // on dismiss and a send tap can retry.
                CuteToast.showShort(getContext().getApplicationContext(), "评论失败：" + errMsg);
                ((BaseActivity) getActivity()).dismiss();
            }
        });
    }

    private void pay() {
        // Builds a RewardExtra with payment target type 2 and the comment id as the target, and
        // passes it to PayDialog as JSON.
        RewardExtra rewardExtra = new RewardExtra();
        PayBean payBean = new PayBean();
        payBean.acceptUid = extra.replyUid;
        payBean.targetType = 2;
        payBean.targetId = extra.commentId;
        rewardExtra.payBean = payBean;
        rewardExtra.paintId = extra.paintId;
        rewardExtra.uname = extra.replyName;
        rewardExtra.headImage = extra.headImgUrl;
        PayDialog.show(getContext(), JsonUtil.toString(rewardExtra)).setOnCallbackListener(new PayDialog.OnCallbackListener() {
            @Override
            public void callback(int errCode, int price, String desc, WePayBean wePayBean) {
                // errCode 0 is success. payComment() sends only ids and gratuityId; the input text
                // and targetType set here affect later comment() calls, and the draft if the tip
                // comment fails.
                if (errCode == 0) {
                    extra.type = "text";
                    extra.targetType = 4;
                    chatET.setText("" + price);
                    payComment(wePayBean.gratuityId);
                    CuteToast.showShort(getContext().getApplicationContext(), "打赏成功");
                } else {
                    CuteToast.showShort(getContext().getApplicationContext(), "打赏失败");
                }
            }
        });
    }

    private void upload() {
        ((BaseActivity) getActivity()).show();
        // mediaUri comes from the picked Uri's path in onActivityResult().
        File imgFile = new File(extra.mediaUri);
        User.i().uploadImage("3", imgFile, new ApiCall<ImageInfoObj>() {
            @Override
            public void onSuccess(ImageInfoObj response) {
                // Storing the URL first means that if comment() fails, a later send tap posts at
                // once and does not upload again.
                extra.mediaContent = response.obj.url;
                comment();
            }

            @Override
            public void onFailure(String errMsg) {
                CuteToast.showShort(getActivity().getApplicationContext(), "图片上传失败");
                ((BaseActivity) getActivity()).dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CameraUtil handles the result; the callback body runs only when it returns an image Uri.
        mCameraUtil.onActivityResult(requestCode, resultCode, data, new CameraUtil.OnCameraCallback() {
            @Override
            public void callback(Uri uri) {
                LogUtil.e("uri = " + uri);
                // Clearing the layout keeps a single preview, sized to 200 by 200 pixels.
                photoLayout.removeAllViews();
                BaseSimpleDraweeView image = new BaseSimpleDraweeView(getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = 200;
                layoutParams.height = 200;
                image.setLayoutParams(layoutParams);
                image.autoScale(uri);
                photoLayout.addView(image);
                extra.mediaUri = uri.getPath();
                // Picking an image switches to image mode and starts the upload and post right
                // away, without a send tap.
                extra.type = "img";
                upload();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is passed to both CameraUtil and AndPermission, since either may
        // have asked for it.
        mCameraUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {

            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed here so that voice uploads that finish later do not post through
        // a dialog whose views are gone.
        unbinder.unbind();
        RecordManager.i(getContext()).removeOnUploadListener(mUploadListener);
    }

    public void setOnCommentListener(OnCommentListener listener) {
        this.mOnCommentListener = listener;
    }

    /**
     * Gets the CommentBean returned by the server after a comment or tip is posted.
     */
    public interface OnCommentListener {
        void onComment(CommentBean commentBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the close that failed after a successful post; the input is cleared first so the
        // posted text is not saved as a draft.
        if (shouldDismiss) {
            chatET.setText("");
            dismiss();
        }
    }
}
