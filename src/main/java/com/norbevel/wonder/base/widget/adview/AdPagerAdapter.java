package com.norbevel.wonder.base.widget.adview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.user.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad pages for AdView: the images plus one extra page at each end (a copy of the last image first
 * and of the first image last), so the pager can wrap around. A tap opens the image's url.
 */
public class AdPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageInfo> mList = new ArrayList<>();

    public AdPagerAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<ImageInfo> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return EmptyUtil.isEmpty(mList) ? 0 : mList.size() + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageInfo image = mList.get((position + mList.size() - 1) % mList.size());
        BaseSimpleDraweeView imageView = new BaseSimpleDraweeView(mContext);
        imageView.setImageURI(image.img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EmptyUtil.isEmpty(image.url)) {
                    Scheme.biu(mContext, image.url);
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
