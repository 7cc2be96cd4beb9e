/*
 * Shows a dialog with a paged list of records and a line counting how many people sent wishes.
 * onCreate parses mObj into a BaseExtra, whose extra field is passed with each request.
 * onCreateView finds the count text and the list, binds a LikedAdapter and starts loading. Refresh
 * and load-more rerun loadData, which asks for the list's current page and hands the result to the
 * list.
 */
package com.norbevel.wonder.base.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseListView;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.adapter.LikedAdapter;
import com.norbevel.wonder.index.home.bean.PictureBookOprResp;

public class MomLikedDialog extends BaseDialogFragment {
    private BaseListView listView;
    private LikedAdapter adapter;
    private View.OnClickListener clickListener;
    private BaseExtra extra = new BaseExtra();
    private TextView countView;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PostDialog);
        if (!EmptyUtil.isEmpty(mObj)) {
            extra = JsonUtil.toObject(mObj, BaseExtra.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        setContentView(R.layout.mom_liked_dialog);
        // countView must be found before loadData runs, because a successful response writes the
        // total into it.
        countView = mView.findViewById(R.id.countTV);
        listView = mView.findViewById(R.id.cuteList);
        adapter = new LikedAdapter(getContext());
        listView.initView(adapter);
        listView.setOnChangeListener(new BaseListView.OnChangeListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {
                loadData();
            }
        });
        loadData();
        return mView;
    }

    public void loadData() {
        // Requests pages of 10 from the list's current page number. The first argument comes from
        // the parsed mObj.
        Home.i().getMomLikedList(extra.extra, listView.getPageNo(), Config.PAGE_SIZE, new ApiCall<PictureBookOprResp>() {
            @Override
            public void onSuccess(PictureBookOprResp o) {
                showData(o);
            }

            public void showData( PictureBookOprResp resp) {
                // When obj is empty, neither the count nor the list is updated.
                if (!EmptyUtil.isEmpty(resp.obj)) {
                    // totalRecordCount is formatted with %d, so it must be an integer type. For a
                    // total of 5, the HTML puts 5 inside a red font tag, and Html.fromHtml renders
                    // that number in red within the sentence.
                    countView.setText(Html.fromHtml(String.format("共收获了<font color=#ff0000>%d</font>个人送出的祝福", resp.obj.totalRecordCount)));
                    listView.onSuccess(resp.obj.record, resp.obj);
                }
            }

            @Override
            public void onFailure( String errMsg) {
                // A failure is reported to the list; the count text is left as it was.
                listView.onFailure();
            }
        });
    }


    public void setClickListener( View.OnClickListener listener) {
        clickListener = listener;
    }
}
