/*
 * Shows a full-screen, swipeable viewer for a list of image URLs, with a "current/total" page
 * indicator. The images and start index arrive as a PhotoList, passed as a Parcelable extra under
 * EXTRA_PHOTO. setPhoto stores them in mList and mPosition, which the pager adapter and the
 * indicator both read. Each page loads one URL, and a tap or a drag-to-exit on any page closes the
 * whole activity. The previewPhotos helpers build the PhotoList and start the activity: one for a
 * single URL, one for a list of ImageInfo.
 */
package com.norbevel.wonder.index.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.widget.view.BasePhotoView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.DragPhotoView;
import com.norbevel.wonder.base.widget.view.HackyViewPager;
import com.norbevel.wonder.base.widget.viewpager.PagerAdapter;
import com.norbevel.wonder.base.widget.viewpager.ViewPager;
import com.norbevel.wonder.index.user.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /************************************ 图片预览 相关变量常量 ************************************/
    private static final String FROM_SHARE_MORE_PIC = "FROM_SHARE_MORE_PIC";
    /**
     * Both fields are replaced as a whole by setPhoto; the adapter's count and the indicator's
     * total come from mList.
     */
    public List<String> mList = new ArrayList<>();
    public int mPosition = 0;
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;  //显示图片的viewPager
    @BindView(R.id.pageIndicatorView)
    BaseTextView pageIndicatorView; //指示viewpager位置的TextView
    /************************************ 生命周期 ************************************/
    public static final String EXTRA_PHOTO = "EXTRA_PHOTO";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_pager_activity);
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        if (getIntent().hasExtra(FROM_SHARE_MORE_PIC) && FROM_SHARE_MORE_PIC.equals(getIntent().getStringExtra(FROM_SHARE_MORE_PIC))) {
        }
        // Without this extra, no adapter is set and the pager stays empty.
        if (getIntent().hasExtra(EXTRA_PHOTO)) {
            setPhoto(getIntent().getParcelableExtra(EXTRA_PHOTO));
        }
    }

    /**
     * 设置图片
     *
     */
    public void setPhoto(PhotoList photo) {
        // The list must be stored before the adapter is attached, because getCount reads mList;
        // setCurrentItem must come after the adapter exists. For example, 3 URLs with position 1
        // shows the second image and the indicator "2/3", since position is zero-based.
        this.mList = photo.list;
        this.mPosition = photo.position;
        viewPager.setAdapter(new SamplePagerAdapter());
        //图片轮播监听
        viewPager.addOnPageChangeListener(this);
        //设置viewPager位置
        viewPager.setCurrentItem(mPosition);
        //更新指示器
        pageIndicatorView.setText((mPosition + 1) + "/" + mList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based page index to a one-based label, so the last of 4 pages reads
        // "4/4".
        pageIndicatorView.setText((position + 1) + "/" + mList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 预览单张图片
     *
     * @param context 上下文
     */
    public static void previewPhotos(Context context, String url) {
        PhotoList photo = new PhotoList();
        List<String> mList = new ArrayList();
        mList.add(url);
        photo.list = mList;
        photo.position = 0;
        Intent i = new Intent(context, PhotoViewActivity.class);
        i.putExtra(EXTRA_PHOTO, photo);
        context.startActivity(i);
    }

    /**
     * Each ImageInfo's img becomes one URL in the same order, and position indexes that list. The
     * activity is started through this activity's getContext.
     */
    public void previewPhotos(Context context, List<ImageInfo> pic_array, int position) {
        PhotoList photo = new PhotoList();
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < pic_array.size(); i++) {
            mlist.add(pic_array.get(i).img);
        }
        photo.list = mlist;
        photo.position = position;
        Intent i = new Intent(getContext(), PhotoViewActivity.class);
        i.putExtra(EXTRA_PHOTO, photo);
        getContext().startActivity(i);
    }

    //===========================================相关类===========================================

    /**
     * viewPager的适配器
     */
    public class SamplePagerAdapter extends PagerAdapter {

        public SamplePagerAdapter() {
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public View instantiateItem(final ViewGroup container, int position) {
            BasePhotoView photoView = new BasePhotoView(container.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setImageUri(mList.get(position));
            photoView.setOnExitListener(new DragPhotoView.OnExitListener() {
                @Override
                public void onExit(DragPhotoView view, float translateX, float translateY, float scale, float degree) {
                    // Exiting from any page finishes the whole activity, not just that page.
                    finish();
                }
            });
            photoView.setOnTapListener(new DragPhotoView.OnTapListener() {
                @Override
                public void onTap(DragPhotoView view) {
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key passed in is the view returned by instantiateItem, so it can be removed from
            // the container directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Carries the URL list and start index between activities, as a Parcelable Intent extra.
     */
    public static class PhotoList implements Parcelable {
        public List<String> list = new ArrayList();
        public int position;

        public PhotoList() {
        }

        /**
         * Must read in the same order writeToParcel writes: the int position first, then the list.
         * readList fills the list created at declaration, which starts empty.
         */
        public PhotoList(Parcel in) {
            position = in.readInt();
            in.readList(list, String.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(position);
            parcel.writeList(list);
        }

        public static final Creator<PhotoList> CREATOR = new Creator<PhotoList>() {

            @Override
            public PhotoList createFromParcel(Parcel source) {
                return new PhotoList(source);
            }

            @Override
            public PhotoList[] newArray(int size) {
                return new PhotoList[size];
            }
        };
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
