/*
 * Shows a dialog listing default content fetched from HomeApi. onCreateView inflates the layout,
 * attaches a DefaultContentAdapter to the list and loads data at once. Refresh and load-more from
 * the list both rerun the same request. Results reach the list through the ApiCall callbacks,
 * which fill it on success or mark the load as failed.
 */
package com.norbevel.wonder.base.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.util.EmptyUtils;
import com.norbevel.wonder.base.util.JsonUtils;
import com.norbevel.wonder.base.widget.view.BaseListView;
import com.norbevel.wonder.index.home.HomeApi;
import com.norbevel.wonder.index.home.adapter.DefaultContentAdapter;
import com.norbevel.wonder.index.home.bean.MomDefaultContentResp;

public class MomDefaultContentDialog extends BaseDialogFragment {
    private BaseListView listView;
    private View.OnClickListener clickListener;
    private DefaultContentAdapter adapter;
    private BaseExtra extra = new BaseExtra();
    private TextView countView;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.PostDialog);
        // With no mObj the default empty BaseExtra is kept.
        if (!EmptyUtils.isEmpty(mObj)) {
            extra = JsonUtils.fromJson(mObj, BaseExtra.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                              Bundle savedInstanceState) {
        setContentView(R.layout.mom_default_dialog);
        listView = (BaseListView) mView.findViewById(R.id.cuteList);
        adapter = new DefaultContentAdapter(getContext());
        listView.bindAdapter(adapter);
        listView.setOnChangeListener(new BaseListView.OnChangeListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        // The first request is made here, so the list fills without waiting for a pull to refresh.
        loadData();
        return mView;
    }

    public void loadData() {
        // The request carries no page number, so a load-more fetches the same content as a
        // refresh.
        HomeApi.getInstance().getMomDefaultContent(new ApiCall() {
            @Override
            public void onSuccess(Object o) {
                // The result arrives as Object and is cast, so any other response type would throw
                // ClassCastException.
                showData((MomDefaultContentResp) o);
            }

            public void showData( MomDefaultContentResp resp) {
                // When the returned list is empty, setData is skipped, so the rows already shown
                // stay as they were.
                if (!EmptyUtils.isEmptyList(resp.obj)) {
                    listView.setData(resp.obj);
                }
            }

            @Override
            public void onFailure( String errMsg) {
                listView.onLoadFailed();
            }
        });
    }

    public void setClickListener( View.OnClickListener listener) {
        clickListener = listener;
    }
}
