/*
 * Binds QueryPacketRainInfo items into red_rain_item rows of a QuickAdapter list. Each row shows
 * the avatar, the name with a short date, the raw time, the description and the remaining count.
 * Tapping a row serializes the item to JSON and hands it to RedDialog.show together with the
 * adapter's context.
 */
package com.norbevel.wonder.index.home.adapter;

import android.content.Context;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.CommonUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.RedDialog;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.home.bean.QueryPacketRainInfo;

public class RedRainAdapter extends QuickAdapter<QueryPacketRainInfo> {

    public RedRainAdapter(Context context) {
        super(context, R.layout.red_rain_item);
    }

    @Override
    protected void convert(BaseAdapterHelper baseAdapterHelper, final QueryPacketRainInfo item) {

        BaseSimpleDraweeView avatarIV = baseAdapterHelper.getView(R.id.avatarIV);
        avatarIV.resize(item.headImgUrl);

        // ctime is shown twice: reformatted by CommonUtil.toSimpleDateString after the name,
        // separated by two spaces, and unchanged in timeTV.
        baseAdapterHelper.setText(R.id.nameTV, item.uname + "  " + CommonUtil.toSimpleDateString
                (item.ctime));
        baseAdapterHelper.setText(R.id.timeTV, item.ctime);
        baseAdapterHelper.setText(R.id.descTV, item.desc);
        // hasNum is concatenated as it is, so 3 shows as 还剩3个.
        baseAdapterHelper.setText(R.id.remainTV, "还剩" + item.hasNum + "个");

        baseAdapterHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the whole item as one JSON string rather than separate fields.
                RedDialog.show(context, JsonUtil.toString(item));
            }
        });
    }
}
