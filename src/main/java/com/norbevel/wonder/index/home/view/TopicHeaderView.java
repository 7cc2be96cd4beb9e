/*
 * Shows a single-image advertising banner at the top of a topic list. setBackground turns a
 * PaintGroupBean into one ImageInfo whose click link comes from buildWebUrl, then configures and
 * starts the AdView. setRefreshView forwards a pull-to-refresh layout to the same AdView.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.adview.AdView;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.home.bean.PaintGroupBean;
import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.index.user.bean.WebBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 话题列表的头部：广告
 */

public class TopicHeaderView extends BaseView {


    @BindView(R.id.adView)
    AdView adView;

    public TopicHeaderView(Context context) {
        this(context, null);
    }

    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContentView(R.layout.topic_header_view);
        ButterKnife.bind(this);

    }




    /**
     * Builds a one-item ad list from item.img; its link opens item.prizeImg in a web page.
     * setRatio gets 0.3125, which is 5/16.
     */
    public void setBackground(PaintGroupBean item) {

        List<ImageInfo> urls = new ArrayList<ImageInfo>();

        ImageInfo image = new ImageInfo();

        image.img = item.img; //头部图片

        image.url = buildWebUrl(item);//不同活动点击后链接到的url

        urls.add(image);

        adView.setRatio(0.3125f);

        adView.setList(urls);

        // start is called only after the ratio and the list are in place.
        adView.start();

    }



    /**
     * Wraps item.prizeImg in a WebBean and appends its JSON to the in-app web route as the obj
     * query value.
     */
    public String buildWebUrl(PaintGroupBean item) {



        WebBean extra = new WebBean();
        extra.url = item.prizeImg;

        return "wd:///index/webD?obj=" + JsonUtil.toString(extra);


    }

    public void setRefreshView(PtrFrameLayout ptrFrameLayout) {

        adView.setRefreshView(ptrFrameLayout);
    }
}
