/*
 * Lets the user edit a profile card: it loads the card from the server, shows it in a form with
 * two image grids (avatar and production), a voice clip, a sex picker and text fields, and sends
 * the edited card back on commit. The loaded UserCardInfo is the shared state. syncInfo copies the
 * text fields and grid lists into it before preview or commit, while the sex picker, the audio
 * upload listener and the clear button write to it directly. Picking an image runs from
 * onClick(type, bean) to SelectPhotoDialog, then CameraUtil, then onActivityResult, then the
 * upload, and finally back into the grid. The clicked grid and item are kept in fields between
 * those steps. The upload listener is added to RecordManager in onCreate and removed in onDestroy.
 */
package com.norbevel.wonder.index.card.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CameraUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.RecordAudioDialog;
import com.norbevel.wonder.base.widget.SelectPhotoDialog;
import com.norbevel.wonder.base.widget.SelectSexDialog;
import com.norbevel.wonder.base.widget.view.BaseButton;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.FillGridView;
import com.norbevel.wonder.index.card.Card;
import com.norbevel.wonder.index.card.bean.UpdateUserBean;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.adapter.EditAdapter;
import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.index.user.bean.ImageInfoObj;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.bean.UserCardInfoObj;
import com.norbevel.wonder.index.user.bean.VoiceInfo;
import com.norbevel.wonder.index.user.manager.RecordManager;

import java.io.File;
import java.net.URI;
import java.util.List;

/**
 * Handles item taps from both EditAdapter grids through onClick(int, ImageInfo), and taps on the
 * form's buttons through onClick(View).
 */
public class CardEditActivity extends BaseActivity implements EditAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.editLayout)
    LinearLayout editLayout;
    @BindView(R.id.clearBtn)
    BaseImageView clearBtn;
    @BindView(R.id.playBtn)
    LinearLayout playBtn;
    @BindView(R.id.voiceBtn)
    LinearLayout voiceBtn;
    @BindView(R.id.previewBtn)
    BaseButton previewBtn;
    @BindView(R.id.introduceET)
    BaseEditText introduceET;
    @BindView(R.id.commitBtn)
    BaseButton commitBtn;
    @BindView(R.id.bottomLL)
    LinearLayout bottomLL;
    @BindView(R.id.sexET)
    BaseTextView sexET;
    @BindView(R.id.schoolET)
    BaseEditText schoolET;
    @BindView(R.id.phoneET)
    BaseEditText phoneET;
    @BindView(R.id.wechatET)
    BaseEditText wechatET;
    @BindView(R.id.nameET)
    BaseEditText nameET;
    /**
     * Created again on each showSexSelectorDialog call. It is kept in a field so the dialog's own
     * listener can dismiss it.
     */
    private SelectSexDialog mSelectSexDialog;

    @BindView(R.id.titleRL)
    RelativeLayout titleRL;

    /**
     * Assigned only in initData's success callback. Every click handler that reads it needs that
     * load to have finished first.
     */
    private UserCardInfo mUserCardInfo;
    /**
     * Read at commit time: its action decides whether judge() validation runs before the confirm
     * dialog.
     */
    private BaseExtra mBaseExtra;

    private CameraUtil mCameraUtil;
    private SelectPhotoDialog mSelectPhotoDialog;
    /**
     * Set together with mImageInfo in onClick(type, bean). They are read later in the upload
     * callback, after the dialog and the camera or gallery screen have come and gone, to tell
     * which grid and which item the new image belongs to.
     */
    private int mAdapterType;
    private FillGridView avatarRV;
    private EditAdapter mAvatarAdapter;
    private FillGridView productionRV;
    private EditAdapter mProductionAdapter;
    private ImageInfo mImageInfo;

    /**
     * A successful voice upload stores the returned url and duration in the card and switches the
     * buttons to play/clear. Both outcomes call dismiss().
     */
    private RecordManager.OnUploadListener mOnUploadListener = new RecordManager.OnUploadListener() {

        @Override
        public void onSuccess(VoiceInfo bean) {
            mUserCardInfo.setAudio(bean.url);
            mUserCardInfo.setAudioTime(bean.audioTime);
            updateRecordView();
            dismiss();
        }

        @Override
        public void onFailure(String errMsg) {
            dismiss();
        }
    };

    /**
     * Only ACTION_BE_DRAWER changes behaviour: it makes commit validate the card with judge(). Any
     * other action skips that check.
     */
    public static final int ACTION_NORMAL = 0;
    public static final int ACTION_BE_DRAWER = 1;

    /**
     * Passed to AndPermission. onRequestPermissionsResult forwards every request code to both
     * CameraUtil and AndPermission, so this code only has to differ from the codes CameraUtil
     * uses.
     */
    private static final int REQUEST_RECORD_PERMISSION = 14;

    /**
     * Wraps the action in a BaseExtra, turns it into JSON and opens the "/card/edit" path through
     * Scheme. For example, biu(ctx, ACTION_BE_DRAWER) sends an extra with action 1, which onCreate
     * parses back into mBaseExtra.
     */
    public static void biu(Context context, int action) {
        BaseExtra extra = new BaseExtra();
        extra.action = action;
        Scheme.b(context).path("/card/edit")
                .obj(JsonUtil.toString(extra))
                .biu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_edit_activity);
        ButterKnife.bind(this);
        // With no payload, a fresh BaseExtra is used, so mBaseExtra is never null when commit
        // reads it.
        if (EmptyUtil.isEmpty(mObj)) {
            mBaseExtra = new BaseExtra();
        } else {
            mBaseExtra = JsonUtil.toObject(mObj, BaseExtra.class);
        }
        mCameraUtil = new CameraUtil(this);
        // initView must run before initData. The load callback calls updateView, which fills the
        // adapters created here.
        initView();
        initData();
        // Registered after initData has started. A voice upload result writes into mUserCardInfo,
        // so it depends on the card having loaded.
        RecordManager.i(getApplicationContext()).addOnUploadListener(mOnUploadListener);
    }

    private void initData() {
        // The progress shown here is hidden on both outcomes. On failure only a toast appears and
        // mUserCardInfo keeps its previous value.
        show();
        Card.i().getUserCardInfo("", new ApiCall<UserCardInfoObj>() {
            @Override
            public void onSuccess(UserCardInfoObj response) {
                // A success without a card gives a blank one, so the form and its buttons work on it.
                mUserCardInfo = EmptyUtil.isEmpty(response.obj) ? new UserCardInfo() : response.obj;
                updateView();
                updateRecordView();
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
     * TextUtils.isEmpty treats both null and "" as no clip. In that case only the record button
     * shows; otherwise the record button hides and play plus clear appear.
     */
    private void updateRecordView() {
        if (TextUtils.isEmpty(mUserCardInfo.getAudio())) {
            voiceBtn.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.GONE);
            clearBtn.setVisibility(View.GONE);
        } else {
            voiceBtn.setVisibility(View.GONE);
            playBtn.setVisibility(View.VISIBLE);
            clearBtn.setVisibility(View.VISIBLE);
        }
    }

    private void updateView() {
        // Copies the card into the form. The image lists are handed over only when non-empty, so
        // an empty list leaves each adapter with what it already holds.
        if (mUserCardInfo != null) {
            //Avatar
            if (!EmptyUtil.isEmpty(mUserCardInfo.getHeadImgList())) {
                mAvatarAdapter.setList(mUserCardInfo.getHeadImgList());
            }
            nameET.setText(EmptyUtil.setText(mUserCardInfo.getUname()));
            String sex = "";
            // Sex code 1 shows the male label, 2 the female label, and any other value leaves the
            // field blank.
            if (mUserCardInfo.getSex() == 1) {
                sex = getResources().getString(R.string.picker_male);
            } else if (mUserCardInfo.getSex() == 2) {
                sex = getResources().getString(R.string.picker_female);
            }
            sexET.setText(sex);
            schoolET.setText(EmptyUtil.setText(mUserCardInfo.getXname()));
            phoneET.setText(EmptyUtil.setText(mUserCardInfo.getPhone()));
            wechatET.setText(EmptyUtil.setText(mUserCardInfo.getWxId()));
            introduceET.setText(EmptyUtil.setText(mUserCardInfo.getDes()));

            if (!EmptyUtil.isEmpty(mUserCardInfo.getUserProduceList())) {
                mProductionAdapter.setList(mUserCardInfo.getUserProduceList());
            }
        }
    }

    private void initView() {
        initEditView();
    }

    /**
     * Both grids use EditAdapter with a different type constant. That constant comes back as the
     * type argument of onClick(int, ImageInfo) and later picks the grid in the upload and delete
     * paths.
     */
    private void initEditView() {
        avatarRV = findViewById(R.id.avatarRV);
        mAvatarAdapter = new EditAdapter(CardEditActivity.this, EditAdapter.TYPE_EDIT_AVATAR);
        mAvatarAdapter.setOnItemClickListener(this);
        avatarRV.setAdapter(mAvatarAdapter);
        productionRV = findViewById(R.id.productionRV);
        mProductionAdapter = new EditAdapter(CardEditActivity.this, EditAdapter.TYPE_EDIT_PRODUCTION);
        mProductionAdapter.setOnItemClickListener(this);
        productionRV.setAdapter(mProductionAdapter);
    }

    /**
     * CameraUtil checks the request and result and calls back with the image's uri. This activity
     * uploads it and writes the returned url into the item remembered by onClick(type, bean).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCameraUtil.onActivityResult(requestCode, resultCode, data, new CameraUtil.OnCameraCallback() {
            @Override
            public void callback(Uri uri) {
                try {
                    // new File(URI) accepts only an absolute file: URI. Any other uri makes it
                    // throw before show() runs, so the catch below prints the error and no upload
                    // or progress happens.
                    File imageFile = new File(new URI(uri.toString()));
                    show();
                    // The first argument is passed to uploadImage as the fixed string "1" for both
                    // grids.
                    User.i().uploadImage("1", imageFile, new ApiCall<ImageInfoObj>() {
                        @Override
                        public void onSuccess(ImageInfoObj response) {
                            CuteToast.showLong(getApplicationContext(), R.string.upload_image_success);
                            // The remembered item is changed in place: it becomes TYPE_EDIT with
                            // the server url, then goes back to the grid chosen by mAdapterType.
                            // Any type other than avatar lands in the production grid.
                            mImageInfo.type = EditAdapter.TYPE_EDIT;
                            mImageInfo.img = response.obj.url;
                            if (mAdapterType == EditAdapter.TYPE_EDIT_AVATAR) {
                                mAvatarAdapter.setItem(mImageInfo);
                            } else {
                                mProductionAdapter.setItem(mImageInfo);
                            }
                            dismiss();
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            CuteToast.showLong(getApplicationContext(), errMsg);
                            dismiss();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Returns true only when all three permissions are already granted. Otherwise it starts the
     * request and returns false, so the caller drops this tap, and the user has to tap again after
     * granting because the success callback below does nothing.
     */
    public boolean requestAudioPermission() {
        if (
        // 有没有获得授权？
                !AndPermission.hasPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AndPermission.with(this)
                    .requestCode(REQUEST_RECORD_PERMISSION)
                    .permission(Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).send();
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the result to CameraUtil and to AndPermission. Both listener methods are empty,
        // so granting or denying only affects the next tap.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCameraUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults,
                new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantedPermissions) {

                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {

                    }
                });
    }

    @Override
    public void onClick(final int type, final ImageInfo bean) {
        // Saved in fields because the image result arrives later in onActivityResult, not in this
        // call.
        mAdapterType = type;
        mImageInfo = bean;
        mSelectPhotoDialog = new SelectPhotoDialog();
        Bundle bundle = new Bundle();
        // The delete button is offered for every item except the TYPE_ADD placeholder.
        bundle.putBoolean("IS_HAS_DELETE", bean.type != EditAdapter.TYPE_ADD);
        mSelectPhotoDialog.setArguments(bundle);
        mSelectPhotoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Camera and gallery only launch another screen; the picked image arrives in
                // onActivityResult. A launch that throws shows a failure toast instead.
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
                } else if (R.id.btn_delete == id) {
                    // Delete acts right away on bean.position in the grid named by mAdapterType.
                    if (mAdapterType == EditAdapter.TYPE_EDIT_AVATAR) {
                        mAvatarAdapter.remove(bean.position);
                    } else {
                        mProductionAdapter.remove(bean.position);
                    }
                } else if (R.id.topBtn == id) {
                    // Moves the tapped item to the front: it is read, removed from the list, then
                    // added at index 0. For example, tapping the third item of [a, b, c] gives [c,
                    // a, b].
                    if (mAdapterType == EditAdapter.TYPE_EDIT_AVATAR) {
                        ImageInfo temp = mAvatarAdapter.getData().get(bean.position);
                        mAvatarAdapter.getData().remove(bean.position);
                        mAvatarAdapter.add(0, temp);
                    } else {
                        ImageInfo temp = mProductionAdapter.getData().get(bean.position);
                        mProductionAdapter.getData().remove(bean.position);
                        mProductionAdapter.add(0, temp);
                    }
                }
                // The dialog closes after any button, including ones that match no branch above.
                mSelectPhotoDialog.dismiss();
            }
        });
        mSelectPhotoDialog.show(getSupportFragmentManager(), "SelectPhotoDialog");
    }

    @Override
    @OnClick(value = {R.id.previewBtn, R.id.commitBtn, R.id.sexET,
            R.id.voiceBtn, R.id.playBtn, R.id.clearBtn
    })
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.voiceBtn) {
            // Recording runs only with permission. A non-empty temporary clip is played locally
            // instead of opening the record dialog again.
            if (requestAudioPermission()) {
                if (TextUtils.isEmpty(mUserCardInfo.getTempAudio())) {
                    RecordAudioDialog recordAudioDialog = new RecordAudioDialog();
                    recordAudioDialog.show(getSupportFragmentManager(), "recordAudioDialog");
                } else {
                    RecordManager.i(getApplicationContext()).play(mUserCardInfo.getTempAudio());
                }
            }
        } else if (id == R.id.sexET) {
            showSexSelectorDialog();
        } else if (id == R.id.commitBtn) {
            // syncInfo runs first so that judge() and updateUser see what is in the form now, not
            // the loaded values.
            syncInfo();
            if (mBaseExtra.action == ACTION_BE_DRAWER) {
                // judge() returns "0" when the card passes. Any other string is shown as a toast
                // and the commit stops before the confirm dialog.
                String result = mUserCardInfo.judge();
                if (!result.equals("0")) {
                    CuteToast.showLong(getApplicationContext(), result);
                    return;
                }
            }
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
            sweetAlertDialog.setTitleText("提示")
                    .setContentText("是否提交资料修改？")
                    .setConfirmText(getString(R.string.confirm))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetAlertDialog) {
                            // The upload starts only when the user confirms. The same dialog is
                            // then reused to show the outcome instead of opening a new one.
                            Card.i().updateUser(mUserCardInfo, new ApiCall<UpdateUserBean>() {

                                @Override
                                public void onSuccess(UpdateUserBean response) {
                                    // A true obj means the update was accepted. Its confirm button
                                    // then closes the activity; the error cases only close the
                                    // dialog.
                                    if (response.obj) {
                                        sweetAlertDialog.setTitleText("更新用户信息成功")
                                                .showContentText(false)
                                                .showCancelButton(false)
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        finish();
                                                    }
                                                })
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        CuteToast.showLong(getApplicationContext(), "更新用户信息成功");
                                    } else {
                                        sweetAlertDialog.setTitleText("更新用户信息失败")
                                                .showContentText(false)
                                                .showCancelButton(false)
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismiss();
                                                    }
                                                })
                                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    }
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    // On a request failure the server's message becomes the dialog
                                    // title and the user stays on the form.
                                    sweetAlertDialog.setTitleText(errMsg)
                                            .showContentText(false)
                                            .showCancelButton(false)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            })
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                }
                            });
                        }
                    })
                    .setCancelText(getString(R.string.cancel));
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setCanceledOnTouchOutside(true);
            sweetAlertDialog.show();
        } else if (id == R.id.previewBtn) {
            // Preview shows unsaved edits because it reads the card after syncInfo. If
            // serialisation throws, userInfo stays null and null is passed to the preview path.
            syncInfo();
            String userInfo = null;
            try {
                userInfo = JsonUtil.toString(mUserCardInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Scheme.b(getContext()).path("/card/preview").obj(userInfo).biu();
        } else if (id == R.id.playBtn) {
            // Play streams the saved clip url. Clear only empties the url in the local card, which
            // reaches the server only through a later commit.
            RecordManager.i(getContext()).playOnline(mUserCardInfo.getAudio());
        } else if (id == R.id.clearBtn) {
            mUserCardInfo.setAudio("");
            updateRecordView();
        }
    }

    /**
     * First button stores 1, second stores 2, and the label changes along with the card. Cancel
     * changes nothing. Sex is written here rather than in syncInfo because the label is not a text
     * input.
     */
    private void showSexSelectorDialog() {
        mSelectSexDialog = new SelectSexDialog();
        mSelectSexDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.firstBtn) {
                    mUserCardInfo.setSex(1);
                    sexET.setText(getResources().getText(R.string.picker_male));
                } else if (v.getId() == R.id.secondBtn) {
                    mUserCardInfo.setSex(2);
                    sexET.setText(getResources().getText(R.string.picker_female));
                } else if (v.getId() == R.id.cancelBtn) {
                }
                mSelectSexDialog.dismiss();
            }
        });
        mSelectSexDialog.show(getSupportFragmentManager(), "mSelectSexDialog");
    }

    /**
     * Copies the text inputs and both grid lists into the card. Sex and audio are left alone
     * because their handlers already wrote them.
     */
    private void syncInfo() {
        mUserCardInfo.setHeadImgList(mAvatarAdapter.getList());
        mUserCardInfo.setUname(nameET.getText().toString());
        mUserCardInfo.setPhone(phoneET.getText().toString());
        mUserCardInfo.setWxId(wechatET.getText().toString());
        mUserCardInfo.setXname(schoolET.getText().toString());
        mUserCardInfo.setDes(introduceET.getText().toString());
        mUserCardInfo.setUserProduceList(mProductionAdapter.getList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops upload results from updating the views of a destroyed
        // activity.
        RecordManager.i(getApplicationContext()).removeOnUploadListener(mOnUploadListener);
    }

    /**
     * These lifecycle overrides only call super and add no behaviour.
     */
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

    /**
     * Also bound to the on-screen back view. super is never called, so the activity closes only
     * through finish() on confirm; cancelling or touching outside keeps the form open.
     */
    @OnClick(value = {R.id.backView})
    @Override
    public void onBackPressed() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText("是否确认退出？")
                .showContentText(false)
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                })
                .setCancelText(getString(R.string.cancel));
        sweetAlertDialog.setCancelable(true);
        sweetAlertDialog.setCanceledOnTouchOutside(true);
        sweetAlertDialog.show();
    }
}
