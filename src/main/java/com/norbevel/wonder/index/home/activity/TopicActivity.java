/*
 * Shows one topic's title, header and a paged list of paints, with a filter bar that exists twice:
 * one inside the list header and one pinned above the list, which appears only after the header
 * scrolls off. onCreate parses the topic from the JSON in mObj, wires both filter bars and the
 * list, then starts the topic-info request and the first page request. Both filter bars report to
 * onTabSelected, which keeps them in step, stores filterType, goes back to page 1 and reloads.
 * Refresh and load-more both call loadPaints, which takes its page number from cuteList. The draw
 * button starts an upload tied to this topic's id.
 */
package com.norbevel.wonder.index.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.TopicExtra;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.RefreshRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.adapter.HomeContentAdapter;
import com.norbevel.wonder.index.home.bean.PaintGroupOneResp;
import com.norbevel.wonder.index.home.bean.QueryPaintResp;
import com.norbevel.wonder.index.home.view.TopicFilterView;
import com.norbevel.wonder.index.home.view.TopicHeaderView;

public class TopicActivity extends BaseActivity implements TopicFilterView.TabSelectListener {
    @BindView(R.id.cuteList)
    RefreshRecyclerView cuteList;
    @BindView(R.id.filterView)
    TopicFilterView filterView;
    @BindView(R.id.titleTV)
    BaseTextView titleTV;
    @BindView(R.id.drawBtn)
    BaseTextView drawBtn;

    private HomeContentAdapter adapter;
    /**
     * Starts as an empty object; onCreate replaces it with the parsed extras, and its obj is
     * overwritten when the topic info arrives.
     */
    private TopicExtra topicExtra = new TopicExtra();
    /**
     * Topic id sent with every paint query; stays 0 until bindTopicInfo copies it from topicExtra.
     */
    private long topicId = 0L;

    private TopicHeaderView headerView;
    /**
     * The header's own filter bar; it mirrors the pinned filterView so either one can switch the
     * filter.
     */
    private TopicFilterView headerFilterView;
    /**
     * Filter type sent with every paint query; starts at 1 and is replaced by the type passed to
     * onTabSelected.
     */
    private int filterType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_activity);
        ButterKnife.bind(this);
        // Without extras, topicExtra stays a fresh object, and the title, the button text and
        // topicId are not bound at this point.
        if (!EmptyUtil.isEmpty(mObj)) {
            topicExtra = JsonUtil.toObject(mObj, TopicExtra.class);
            bindTopicInfo();
        }

        adapter = new HomeContentAdapter();
        headerView = new TopicHeaderView(getContext());
        headerFilterView = headerView.findViewById(R.id.filterHeaderView);
        // Both filter bars report to this activity, so a tap on either one runs the same reload.
        headerFilterView.setOnCompleteTabSelectListener(this);

        filterView.setOnCompleteTabSelectListener(this);
        adapter.addHeaderView(headerView);

        adapter.setEmptyView(R.layout.empty_view, cuteList);
        // The empty view is shown together with the header, so the header and its filter bar stay
        // visible when a topic has no paints.
        adapter.setHeaderAndEmpty(true);
        cuteList.initView(adapter);
        cuteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Show the pinned filter bar once the header has scrolled away
                if (isListScrolled()) {
                    // Visibility is set only when it differs, so a stream of scroll events does
                    // not set it again on every frame.
                    if (filterView.getVisibility() == View.GONE) {
                        filterView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (filterView.getVisibility() == View.VISIBLE) {
                        filterView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Pull-to-refresh and load-more both go through loadPaints, and the page number it sends
        // comes from cuteList.
        cuteList.setOnChangeListener(new RefreshRecyclerView.OnChangeListener() {
            @Override
            public void onRefresh() {
                loadPaints();
            }

            @Override
            public void onLoadmore() {
                loadPaints();
            }
        });

        // Both requests start together; loadPaints uses the topicId bound from the extras, because
        // the topic-info reply may not have arrived yet.
        loadTopicInfo();
        loadPaints();
    }

    /**
     * Copies the topic's id, title and button text into the field and views. It runs once with the
     * extras and again with the server's copy. When defaultStr is empty, the button falls back to
     * a fixed built-in label.
     */
    private void bindTopicInfo() {
        topicId = topicExtra.obj.id;
        titleTV.setText(topicExtra.obj.title);
        drawBtn.setText(EmptyUtil.isEmpty(topicExtra.obj.defaultStr) ? "\u9a6c\u4e0a\u6c42\u753b" : topicExtra.obj.defaultStr);
    }

    /**
     * Fetches the full topic by the id from the extras, replaces topicExtra.obj with the reply,
     * rebinds the views and sets the header background. When the extras' extra flag is 1, it then
     * opens the URL the header builds from the topic through Scheme.biu. A failure leaves the
     * values from the extras in place.
     */
    public void loadTopicInfo() {
        Home.i().getPaintGroupOne(topicExtra.obj.id, new ApiCall<PaintGroupOneResp>() {
            @Override
            public void onSuccess(PaintGroupOneResp data) {
                handleTopic(data);
            }

            public void handleTopic(PaintGroupOneResp data) {
                topicExtra.obj = data.obj;
                bindTopicInfo();
                headerView.setBackground(data.obj);
                if (topicExtra.extra == 1) {
                    Scheme.biu(TopicActivity.this.getContext(), headerView.buildWebUrl(data.obj));
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Tells whether the list has scrolled past its first item, the header. It asks the layout
     * manager for the first visible position of each span and returns true when the first entry is
     * above 0. An empty result counts as not scrolled.
     */
    public boolean isListScrolled() {
        int[] firstVisibles = cuteList.getLayoutManager().findFirstVisibleItemPositions(null);
        if (!EmptyUtil.isEmpty(firstVisibles)) {
            for (int i = 0; i < firstVisibles.length; i++)
                if (firstVisibles[0] > 0)
                    return true;
        }
        return false;
    }

    /**
     * Requests one page of paints for the current filterType and topicId, using cuteList's page
     * number and Config.PAGE_SIZE items. Both outcomes dismiss the loading indicator shown by
     * onTabSelected. On success, the records and the page info go to cuteList; on failure,
     * cuteList is told the load failed.
     */
    public void loadPaints() {
        Home.i().queryPaint(filterType, topicId, cuteList.getPageNo(), Config.PAGE_SIZE, new ApiCall<QueryPaintResp>() {
            @Override
            public void onSuccess(QueryPaintResp data) {
                handlePaints(data);
            }

            public void handlePaints(QueryPaintResp data) {
                TopicActivity.this.dismiss();
                cuteList.onSuccess(data.obj.record, data.obj);
            }

            @Override
            public void onFailure(String msg) {
                TopicActivity.this.dismiss();
                cuteList.onFailure();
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

    @Override
    public void onTabSelected(int pos, int type) {
        headerFilterView.updateTabs(pos, type);
        filterView.updateTabs(pos, type);
        this.filterType = type;
        this.cuteList.setPageNo(1);
        this.loadPaints();
        this.show();
    }

    @OnClick(R.id.drawBtn)
    public void onViewClicked() {
        PaintUploader uploader = new PaintUploader();
        uploader.request.qiutaType = 0;
        uploader.request.gid = topicExtra.obj.id;
        uploader.upload(getContext());
    }
}
