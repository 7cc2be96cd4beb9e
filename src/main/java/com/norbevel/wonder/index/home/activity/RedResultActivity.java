/*
 * Shows the result list of one red packet. The packet and user details passed in mObj as JSON
 * drive a header view and a request for the packet's records, whose rows go into an adapter
 * beneath that header. Refresh and load-more both rerun the same fetch. A successful response also
 * shows a button that opens the detail screen for the item linked to the packet, and the last
 * response is kept so the button handler can read it.
 */
package com.norbevel.wonder.index.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseListView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.adapter.RedResultAdapter;
import com.norbevel.wonder.index.home.bean.GetRedResult;
import com.norbevel.wonder.index.home.bean.RedExtra;
import com.norbevel.wonder.index.home.view.RedResultHeaderView;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;

public class RedResultActivity extends BaseActivity {
    @BindView(R.id.refreshListView)
    BaseListView refreshListView;
    @BindView(R.id.drawBtn)
    BaseTextView drawBtn;

    private RedResultAdapter mAdapter;
    private RedExtra extra;
    private RedResultHeaderView mHeaderView;

    private int pageNo = 1;

    /**
     * Last successful response body. It stays null until the first success, so the button does
     * nothing before then.
     */
    private GetRedResult.ObjBean item;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_result_activity);
        ButterKnife.bind(this);
        // When mObj is present it is parsed as JSON into RedExtra; its userInfo feeds the header
        // and its redInfo.packetId feeds the request.
        if (EmptyUtil.isEmpty(mObj)) {
            extra = new RedExtra();
        } else {
            extra = JsonUtil.toObject(mObj, RedExtra.class);
        }
        mAdapter = new RedResultAdapter(getContext());
        refreshListView.initView(mAdapter);
        mHeaderView = new RedResultHeaderView(getContext());
        mHeaderView.setUserInfo(extra.userInfo);
        // The header is added before any data arrives and is filled by the first page-1 response.
        refreshListView.addHeaderView(mHeaderView);
        refreshListView.setOnChangeListener(new BaseListView.OnChangeListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadmore() {
                initData();
            }
        });
        initData();
    }

    private void initData() {
        // Requests pageNo with a fixed page size of 300 for the packet id carried in extra.
        Home.i().getPacketInfoById(extra.redInfo.packetId, pageNo, 300, new ApiCall<GetRedResult>() {
            @Override
            public void onSuccess(GetRedResult response) {
                item = response.obj;
                // Both list states are ended before the rows change, so the spinner stops
                // whichever of refresh or load-more started the call. The draw button becomes
                // visible only after a success.
                drawBtn.setVisibility(View.VISIBLE);
                refreshListView.refreshComplete();
                refreshListView.loadmoreComplete();
                if (pageNo == 1) {
                    // The header count is the size of this page's record list, not a server total.
                    // For example, 12 rows returned shows 12.
                    mHeaderView.setNum(response.obj.page.record.size());
                    mHeaderView.setData(response.obj.packet);
                    mAdapter.clear();
                    mAdapter.addAll(response.obj.page.record);
                } else {
                    mAdapter.addAll(response.obj.page.record);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                refreshListView.refreshComplete();
                refreshListView.loadmoreError();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.drawBtn)
    public void onClick() {
        if (!EmptyUtil.isEmpty(item))
            UkiyoeDetailActivity.go(getContext(), item.qiuhuaId);
    }
}
