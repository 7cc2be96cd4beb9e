/*
 * Wraps Fresco's image pipeline. loadImage requests a decoded image and delivers it to the
 * subscriber on the main thread, and BitmapDataSubscriber reduces the failure callback to a method
 * without arguments.
 */
package com.norbevel.wonder.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads an image url into a Bitmap through Fresco's pipeline; results arrive on the main thread.
 */
public class ImageUtils {

    /**
     * Passed to fetchDecodedImage as the caller context for the request.
     */
    private Context mContext;

    public ImageUtils(Context context) {
        mContext = context;
    }

    /**
     * The bitmap passed to onNewResultImpl is only valid during that call.
     */
    public void loadImage(String url, BitmapDataSubscriber subscriber) {
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, mContext);
        // UiThreadImmediateExecutorService runs the callback directly when already on the main
        // thread, and posts it there otherwise.
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Subclasses implement onNewResultImpl(Bitmap) from BaseBitmapDataSubscriber and the
     * no-argument onFailureImpl.
     */
    public static abstract class BitmapDataSubscriber extends BaseBitmapDataSubscriber {

        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            onFailureImpl();
        }

        public abstract void onFailureImpl();
    }
}
