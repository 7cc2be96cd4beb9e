/*
 * Takes a photo with the system camera or picks one from the gallery, then sends the image through
 * UCrop and passes the cropped file's Uri to a callback. camera() or gallery() start the first
 * activity, or cameraf()/galleryf() when a fragment should get the result. The host must forward
 * onActivityResult and onRequestPermissionsResult to this object. The first result starts UCrop,
 * and its result comes back through onActivityResult with REQUEST_SELECT_CROP. The shot's path is
 * kept in tempFile between the camera launch and its result, so both calls must reach the same
 * instance.
 */
package com.norbevel.wonder.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

public class CameraUtil {
    private static final String TAG = CameraUtil.class.getSimpleName();
    private static final int REQUEST_CAMERA_PERMISSION = 11;
    private static final int REQUEST_GALLERY_PERMISSION = 12;
    private static final int REQUEST_CODE_SETTING = 13;

    /**
     * When true, UCrop is locked to a square and its output to at most 800x800. When false, UCrop
     * opens with its defaults. It is read in onActivityResult, so set it before the result
     * arrives.
     */
    private boolean isCrop = false;

    private static final int REQUEST_SELECT_CAMERA = 1;

    private static final int REQUEST_SELECT_PICTURE = 2;

    /**
     * Uses UCrop's own request code so the crop result can be matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_CROP = UCrop.REQUEST_CROP;

    private final Activity mActivity;
    /**
     * File the camera writes to. camera() and cameraf() set it, and it is read when
     * REQUEST_SELECT_CAMERA returns; it stays null until one of them has run.
     */
    private File tempFile;

    /**
     * Replaced on each onActivityResult call by the callback passed there.
     */
    private OnCameraCallback mOnCameraCallback;

    public CameraUtil(Activity activity) {
        mActivity = activity;
    }

    public void setCrop(Boolean isCrop) {
        this.isCrop = isCrop;
    }

    //camera
    public void camera() {
        // If permissions are missing, this only sends the request and returns false. The grant
        // handler does nothing, so the user has to start the action again.
        if (requestCameraPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getDir() returns the storage root, so the wonder/img folder is added here. The
            // timestamp gives each shot its own name.
            tempFile = new File(getDir(), "wonder/img" + "/temp_image_" + System.currentTimeMillis() + ".jpg");
            LogUtil.e(TAG, "filepath = " + tempFile.getAbsolutePath());
            // The camera app writes the full image to this file, so the image itself does not come
            // back in the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            mActivity.startActivityForResult(intent, REQUEST_SELECT_CAMERA);
        }
    }

    /**
     * Same as camera(), but the result goes to the fragment's onActivityResult, which must then
     * forward it here.
     */
    public void cameraf(Fragment fragment) {
        if (requestCameraPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            tempFile = new File(getDir(), "wonder/img" + "/temp_image_" + System.currentTimeMillis() + ".jpg");
            LogUtil.e(TAG, "filepath = " + tempFile.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            fragment.startActivityForResult(intent, REQUEST_SELECT_CAMERA);
        }
    }

    //gallery
    public void gallery() {
        // Asks for the same camera and storage permissions as camera().
        if (requestCameraPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The chooser lets the user pick any app that can return an openable image.
            mActivity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_SELECT_PICTURE);
        }
    }

    public void galleryf(android.support.v4.app.Fragment fragment) {
        if (requestCameraPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_SELECT_PICTURE);
        }
    }

    /**
     * Returns true only when the given permission and both storage permissions are already
     * granted. Otherwise it sends a request under request_code and returns false, and the outcome
     * arrives in onRequestPermissionsResult.
     */
    public boolean requestCameraPermission(String permission, int request_code) {
        boolean is = true;
        if (!AndPermission.hasPermission(mActivity, permission, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            is = false;
            AndPermission.with(mActivity)
                    .requestCode(request_code)
                    .permission(permission,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .send();
        }
        return is;
    }

    /**
     * Any result other than RESULT_OK is only logged. Camera and gallery results start UCrop with
     * a new timestamped destination, and the crop result goes to cameraCallback. UCrop is started
     * from the activity, so its result returns to the activity even when the pick began in a
     * fragment.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, OnCameraCallback cameraCallback) {

        setOnCameraCallback(cameraCallback);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_CAMERA) {

                // tempFile holds the photo the camera just wrote.
                Uri originalUri = Uri.fromFile(tempFile);
                Uri destinationUri = Uri.fromFile(new File(getDir(), "wonder/img" + "/ucrop_" + System.currentTimeMillis() + ".jpg"));

                if (isCrop) {
                    UCrop.of(originalUri, destinationUri)
                            .withAspectRatio(1f, 1f)
                            .withMaxResultSize(800, 800)
                            .start(mActivity);
                } else {
                    UCrop.of(originalUri, destinationUri)
                            .start(mActivity);
                }
            } else if (requestCode == REQUEST_SELECT_PICTURE) {
                // The picked image's Uri comes in data; with no data, nothing happens.
                if (data != null) {
                    Uri originalUri = data.getData();
                    Uri destinationUri = Uri.fromFile(new File(getDir(), "wonder/img" + "/ucrop_" + System.currentTimeMillis() + ".jpg"));
                    if (isCrop) {
                        UCrop.of(originalUri, destinationUri)
                                .withAspectRatio(1f, 1f)
                                .withMaxResultSize(800, 800)
                                .start(mActivity);
                    } else {
                        UCrop.of(originalUri, destinationUri)
                                .start(mActivity);
                    }
                }
            } else if (requestCode == REQUEST_SELECT_CROP) {
                if (data != null) {
                    Uri cropUri = UCrop.getOutput(data);
                    // The callback set at the top of this call receives the cropped file's Uri.
                    if (mOnCameraCallback != null) {
                        mOnCameraCallback.callback(cropUri);
                    }
                }
            }
        } else {
            LogUtil.e(TAG, "resultCode = " + resultCode);
        }
    }

    /**
     * Must be called from the host's permission result. A grant does nothing. A denial shows a
     * dialog that sends the user to settings, but only when a permission has been marked as never
     * to be asked again.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                //授权成功

            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                if (AndPermission.hasAlwaysDeniedPermission(mActivity, deniedPermissions)) {
                    // The settings screen returns under REQUEST_CODE_SETTING, which
                    // onActivityResult here does not handle.
                    AndPermission.defaultSettingDialog(mActivity, REQUEST_CODE_SETTING).show();
                }
            }
        });
    }

    /**
     * Falls back to the app cache directory when external storage is not mounted. The wonder/img
     * folder the shots and crops go to is made here.
     */
    public File getDir() {
        // hasSdcard() checks that external storage is mounted.
        File dir = hasSdcard() ? Environment.getExternalStorageDirectory() : mActivity.getCacheDir();
        new File(dir, "wonder/img").mkdirs();
        return dir;
    }

    public void setOnCameraCallback(OnCameraCallback onCameraCallback) {
        mOnCameraCallback = onCameraCallback;
    }

    /**
     * camera callback
     */
    public interface OnCameraCallback {
        void callback(Uri uri);
    }

    private boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
