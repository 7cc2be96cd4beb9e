/*
 * Full-screen pager of images passed in as JSON. The static start methods wrap URLs or ImageInfo
 * lists, with a start index, into a PhotoExtra and launch through Scheme. onCreate reads that data
 * back from mObj, and setupPager builds a PhotoPagerAdapter over images, jumps to position and
 * keeps an "n/total" indicator in step with page changes. Each page is a BasePhotoView: a tap or
 * exit gesture closes the screen, and a long press opens a MoreDialog to save the cached image or
 * post the current index on EventBus.
 */
package com.norbevel.wonder.index.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.gcacace.signaturepad.utils.FileUtil;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.bean.PhotoExtra;
import com.norbevel.wonder.base.bean.UkiyoeMessage;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.widget.MoreDialog;
import com.norbevel.wonder.base.widget.view.BasePhotoView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.DragPhotoView;
import com.norbevel.wonder.base.widget.view.HackyViewPager;
import com.norbevel.wonder.index.user.bean.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * PhotoActivity
 */
public class PhotoActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.pageIndicatorView)
    BaseTextView pageIndicatorView;
    /**
     * Starts as an empty list, so the adapter and indicator work with a count of 0 when no launch
     * data is given.
     */
    public List<ImageInfo> images = new ArrayList<>();
    public int position = 0;

    /**
     * Kept after onCreate because the long-press dialog reads its action; the empty default is
     * used when mObj is empty.
     */
    private PhotoExtra photoExtra = new PhotoExtra();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_pager_activity);

        ButterKnife.bind(this);

        // images and position are replaced only when launch data exists; otherwise the defaults
        // above stay.
        if (!EmptyUtil.isEmpty(mObj)) {
            photoExtra = JsonUtil.toObject(mObj, PhotoExtra.class);
            images = photoExtra.images;
            position = photoExtra.position;
        }
        setupPager();
    }

    public void setupPager() {
        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
        // The indicator is set by hand for the start page and is 1-based: starting at position 2
        // of 5 images shows "3/5".
        pageIndicatorView.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same 1-based format as setupPager, using the index ViewPager reports; the parameter
        // shadows the position field, which is not updated here.
        pageIndicatorView.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Single-URL entry point that always starts at index 0 and goes through startWithImages.
     */
    public static void startWithUrl(Context context, String url) {
        startWithImages(context, PhotoExtra.toList(url), 0);
    }

    /**
     * Common path of every start method: the list and index are serialized with toJsonString and
     * sent as the obj of the /index/photo route, in the same PhotoExtra shape that onCreate
     * parses.
     */
    public static void startWithImages(Context context, List<ImageInfo> images, int position) {
        PhotoExtra extra = new PhotoExtra();
        extra.images = images;
        extra.position = position;

        Scheme.b(context)
                .path("/index/photo")
                .obj(extra.toJsonString())
                .biu();
    }

    /**
     * Like startWithUrl, but for several URLs with a start index chosen by the caller.
     */
    public static void startWithUrls(Context context, List<String> images, int position) {
        startWithImages(context, PhotoExtra.toList(images), position);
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

    /**
     * Builds one view per image on demand. instantiateItem returns the view itself, which is why
     * isViewFromObject compares by identity and destroyItem can cast the key back to a View.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPhotoView(container, position);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        /**
         * position is final because the listeners below capture it. The save branch uses the index
         * this page was created for, while the second button reads the pager's current item
         * instead.
         */
        public View createPhotoView(ViewGroup container, final int position) {
            BasePhotoView photoView = new BasePhotoView(container.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setImageUri(images.get(position).img);

            // Both the exit gesture and a plain tap close the whole activity, not just the page.
            photoView.setOnExitListener(new DragPhotoView.OnExitListener() {
                @Override
                public void onExit(DragPhotoView view, float animX, float animY, float transX, float transY) {
                    finish();
                }
            });

            photoView.setOnTapListener(new DragPhotoView.OnTapListener() {
                @Override
                public void onTap(DragPhotoView view) {
                    finish();
                }

                @Override
                public void onLongTap(DragPhotoView view) {
                    // A new dialog is built on each long press, and its arguments carry the action
                    // as BaseExtra JSON under the EXTRA_OBJ key.
                    final MoreDialog moreDialog = new MoreDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_OBJ", new BaseExtra(photoExtra.action).toJsonString());
                    moreDialog.setArguments(bundle);
                    moreDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // firstBtn saves the image and then dismisses the dialog; secondBtn
                            // reports the page and closes the screen.
                            if (view.getId() == R.id.firstBtn) {
                                // Copy the cached image file to a gallery file and register it
                                ImageRequest imageRequest = ImageRequest.fromUri(images.get(position).img);
                                // The key is derived from the same URI the photo view loaded, so
                                // it looks up the entry the image pipeline stored for this page;
                                // no caller context is passed.
                                CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
                                BinaryResource resource = ImagePipelineFactory
                                        .getInstance().getMainFileCache().getResource(cacheKey);
                                // Until the image is written to the disk cache there is no file
                                // to copy; the cast requires the entry to be file-backed.
                                if (resource == null) {
                                    // The dialog stays open in this case, so the user can try
                                    // again once loading finishes.
                                    CuteToast.showShort(getApplicationContext(), "图片还未加载完成");
                                    return;
                                }
                                File file = ((FileBinaryResource) resource).getFile();
                                File image = FileUtil.getImageFile(getContext());
                                FileUtil.copyFile(file, image, true);
                                FileUtil.scanFile(getContext(), image);
                                // The toast shows the full path of the written file.
                                CuteToast.showShort(getApplicationContext(), "图片保存成功，保存在路径:" + image.getPath());
                                moreDialog.dismiss();
                            } else if (view.getId() == R.id.secondBtn) {
                                UkiyoeMessage ukiyoeMessage = new UkiyoeMessage();
                                // Read when the button is clicked, so it is the page on screen
                                // now; the message is posted before finish().
                                ukiyoeMessage.position = viewPager.getCurrentItem();
                                EventBus.getDefault().post(ukiyoeMessage);
                                finish();
                            }
                        }
                    });
                    moreDialog.show(getSupportFragmentManager(), "moreDialog");
                }

            });
            // A PagerAdapter must attach its page itself in instantiateItem; the view is added to
            // the container at full size.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Nothing is cached, so a page is rebuilt and its image set again when it comes back
            // into range.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }

}
