/*
 * Fills each liked_item row from a PictureBookOprObj. The avatar and name come from its user info,
 * and the content and time come from its operation record.
 */
package com.norbevel.wonder.index.home.adapter;

import android.content.Context;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.home.bean.PictureBookOprObj;

/**
 * Rows of the "liked" list: who sent a blessing to a picture book, what and when.
 */
public class LikedAdapter extends QuickAdapter<PictureBookOprObj> {

    /**
     * Every row uses the liked_item layout, which must hold the avatarIV, nameTV, contentTV and
     * timeTV ids that convert uses.
     */
    public LikedAdapter(Context context) {
        super(context, R.layout.liked_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PictureBookOprObj item) {
        // Each half of the row is set only when EmptyUtil reports that its source object is not
        // empty.
        if (!EmptyUtil.isEmpty(item.uinfo)) {
            BaseSimpleDraweeView avatarIV = helper.getView(R.id.avatarIV);
            avatarIV.resize(item.uinfo.getHeadImgUrl());
            helper.setText(R.id.nameTV, EmptyUtil.setText(item.uinfo.getUname()));
        }
        if (!EmptyUtil.isEmpty(item.pictureBookOpr)) {
            helper.setText(R.id.contentTV, EmptyUtil.setText(item.pictureBookOpr.content));
            helper.setText(R.id.timeTV, EmptyUtil.setText(item.pictureBookOpr.ctime));
        }
    }
}
