/*
 * Fills one function_item row per ImageInfo entry, loading the icon from its img URI and setting
 * the caption from imgDes.
 */
package com.norbevel.wonder.index.chat.adapter;

import android.content.Context;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.user.bean.ImageInfo;

public class FunctionAdapter extends QuickAdapter<ImageInfo> {
    public FunctionAdapter(Context context) {
        super(context, R.layout.function_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ImageInfo item) {
        helper.setImageUri(R.id.icon, item.img);
        helper.setText(R.id.text, item.imgDes);
    }
}
