/*
 * Loads images into Fresco SimpleDraweeViews, either at a fixed requested size or with the view's
 * aspect ratio taken from the loaded image. Each loader builds an ImageRequest, wraps it in a
 * controller that reuses the view's old controller, and installs it. A null view or uri is
 * ignored. pause and resume act on the global image pipeline.
 */
package com.norbevel.wonder.base.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtil {


    private static final String TAG = FrescoUtil.class.getSimpleName();

    /**
     * Static helpers only; no instances can be made.
     */
    private FrescoUtil() {
    }

    /**
     * 裁切为指定大小的图,比例为平均比例
     *
     * @param simpleDraweeView
     * @param uriStr
     * @param x
     * @param y
     */
    public static void resize(SimpleDraweeView simpleDraweeView, String uriStr, float x, float y) {
        // A null view or empty uriStr does nothing. Sizes above 1080 wide or 1920 tall are divided
        // by 1.3 at most twice, which keeps the ratio. For example, 2000x1000 becomes about
        // 1538x769, which is still over 1080, and then about 1183x592. That last size is used even
        // though it is still over the limit.
        if (EmptyUtil.isEmpty(uriStr) || simpleDraweeView == null) {
            return;
        }
        if (x > 1080 || y > 1920) {
            x = x / 1.3f;
            y = y / 1.3f;
        }
        if (x > 1080 || y > 1920) {
            x = x / 1.3f;
            y = y / 1.3f;
        }
        // ResizeOptions is a decode-size hint, and the floats are cut to ints here.
        ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriStr))
                .setResizeOptions(new ResizeOptions((int) x, (int) y))
                .build();
        // Passing the old controller lets Fresco reuse it instead of building a new one for the
        // view.
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(simpleDraweeView.getController())
                .build();
        // The view takes the requested width-to-height ratio before the image arrives, for example
        // 1183.4/591.7 = 2.0.
        simpleDraweeView.setAspectRatio(x / y);
        simpleDraweeView.setController(mDraweeController);
    }

    /**
     * 自动裁切适配图片
     *
     * @param simpleDraweeView
     * @param uriStr
     */
    public static void autoScale(SimpleDraweeView simpleDraweeView, String uriStr) {
        // Null or empty strings are ignored before parsing.
        if (TextUtils.isEmpty(uriStr) || simpleDraweeView == null) {
            return;
        }
        autoScale(simpleDraweeView, Uri.parse(uriStr));
    }


    /**
     * 自动裁切
     *
     * @param simpleDraweeView
     * @param uri
     */
    public static void autoScale(final SimpleDraweeView simpleDraweeView, Uri uri) {
        // The image's shape is known only once it loads, so the aspect ratio is set in the
        // listener.
        if (uri == null || simpleDraweeView == null) {
            return;
        }

        ImageRequest mImageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();

        ControllerListener mControllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {

                // With no image info there is nothing to size from, so the view keeps its current
                // ratio.
                if (imageInfo == null) {
                    return;
                }

                // Width over height, so a 400x200 image gives 2.0 and the view becomes twice as
                // wide as it is tall.
                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                simpleDraweeView.setAspectRatio(ratio);
            }
        };
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(mControllerListener)
                .setImageRequest(mImageRequest)
                .setOldController(simpleDraweeView.getController())
                .build();

        simpleDraweeView.setController(mDraweeController);

    }


    /**
     * 自动裁切
     *
     * @param simpleDraweeView
     * @param uri
     */
    public static void autoScaleWithResize(final SimpleDraweeView simpleDraweeView, Uri uri) {
        // Decodes at about 100x100, but the ratio still comes from the image info, so the view's
        // shape follows the image.
        if (uri == null || simpleDraweeView == null) {
            return;
        }

        ImageRequest mImageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(100, 100))
                .build();

        ControllerListener mControllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {

                if (imageInfo == null) {
                    return;
                }

                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                simpleDraweeView.setAspectRatio(ratio);
            }
        };
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(mControllerListener)
                .setImageRequest(mImageRequest)
                .setOldController(simpleDraweeView.getController())
                .build();

        simpleDraweeView.setController(mDraweeController);

    }

    /**
     * 自动裁切
     *
     * @param simpleDraweeView
     * @param gif
     */
    public static void autoScaleGif(
            final SimpleDraweeView simpleDraweeView,
            Uri gif) {
        if (gif == null || simpleDraweeView == null) {
            return;
        }

        ImageRequest mImageRequest = ImageRequestBuilder
                .newBuilderWithSource(gif)
                .build();

        ControllerListener mControllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {

                if (imageInfo == null) {
                    return;
                }

                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                simpleDraweeView.setAspectRatio(ratio);
            }
        };

        // Animated images start playing as soon as they are set.
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(mControllerListener)
                .setImageRequest(mImageRequest)
                .setAutoPlayAnimations(true)
                .setOldController(simpleDraweeView.getController())
                .build();

        simpleDraweeView.setController(mDraweeController);

    }

    /**
     * 普通显示图片，无处理
     *
     * @param simpleDraweeView
     * @param uri
     */
    public static void setUri(SimpleDraweeView simpleDraweeView, Uri uri) {
        if (uri == null || simpleDraweeView == null) {
            return;
        }
        simpleDraweeView.setImageURI(uri);
    }

    /**
     * 普通显示图片，无处理
     *
     * @param simpleDraweeView
     * @param uriStr
     */
    public static void setUri(SimpleDraweeView simpleDraweeView, String uriStr) {
        // Only null is rejected here; an empty string is still parsed and passed on.
        if (uriStr == null || simpleDraweeView == null) {
            return;
        }
        simpleDraweeView.setImageURI(Uri.parse(uriStr));
    }

    /**
     * pause the image pipeline
     */
    public static void pause() {
        // Holds back pipeline work for every view until resume() is called.
        Fresco.getImagePipeline().pause();

    }

    /**
     * resume the image pipeline
     */
    public static void resume() {
        // Lets requests held back by pause() go ahead.
        Fresco.getImagePipeline().resume();
    }
}
