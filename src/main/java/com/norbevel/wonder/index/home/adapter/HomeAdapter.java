/*
 * Binds each UkiyoeUserInfo into a home_item row of a QuickAdapter list. Each row gets an avatar,
 * name, time, draw count, source image and label, plus either the drawn image or a fixed resource.
 * A row can be left in two ways: tapping it opens UkiyoeDetailActivity with the item id, and the
 * draw button packs the item's image and id as JSON into a SelectDrawDialog. The context given to
 * the constructor is cast to BaseActivity when that dialog is shown.
 */
package com.norbevel.wonder.index.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.SelectDrawDialog;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.home.bean.UkiyoeUserInfo;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;

public class HomeAdapter extends QuickAdapter<UkiyoeUserInfo> {

    public HomeAdapter(Context context) {
        super(context, R.layout.home_item);
    }

    @Override
    protected void convert(BaseAdapterHelper baseAdapterHelper, final UkiyoeUserInfo item) {
        // Null items bind nothing and get no click listeners.
        if (item == null) return;
        baseAdapterHelper.resize(R.id.avatarIV, item.head_img_url);
        baseAdapterHelper.setText(R.id.nameTV, item.uname);
        baseAdapterHelper.setText(R.id.timeTV, item.ctime);
        // paint_num is inserted through %s, so a count of 3 shows as 被画3次.
        baseAdapterHelper.setText(R.id.drawCountTV, String.format("被画%s次", item.paint_num));
        baseAdapterHelper.setImageUri(R.id.orginIV, item.img);
        baseAdapterHelper.setText(R.id.labelTV, item.g_title);

        // placeholder resource when nothing has been drawn yet
        if (EmptyUtil.isEmpty(item.produce_img))
            baseAdapterHelper.setImageUri(R.id.afterIV, "res:///2130903051");
        else baseAdapterHelper.setImageUri(R.id.afterIV, item.produce_img);

        baseAdapterHelper.setText(R.id.labelTV, item.paint_group_name_str);

        // Listeners are created again on every bind, so each one captures the final item that the
        // row currently shows.
        baseAdapterHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UkiyoeDetailActivity.go(getContext(), item.id);
            }
        });

        baseAdapterHelper.getView(R.id.drawBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the source image URL and the item id go into the uploader, and the dialog
                // gets them as one JSON string under the EXTRA_OBJ argument key.
                PaintUploader paintUploader = new PaintUploader();
                paintUploader.originUrl = item.img;
                paintUploader.paintId = item.id;
                String jsonString = JsonUtil.toString(paintUploader);

                SelectDrawDialog selectDrawDialog = new SelectDrawDialog();
                Bundle b = new Bundle();
                b.putString("EXTRA_OBJ", jsonString);
                selectDrawDialog.setArguments(b);
                // The adapter's context must be a BaseActivity, or this cast throws
                // ClassCastException when the button is clicked. The SelectDrawDialog string is
                // the fragment tag.
                selectDrawDialog.show(((BaseActivity) context).getSupportFragmentManager(),
                        "SelectDrawDialog");
            }
        });
    }
}
