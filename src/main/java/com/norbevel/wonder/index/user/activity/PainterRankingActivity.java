/*
 * Shows the painter ranking as a paged list. onCreate binds views, attaches a RankingAdapter and
 * requests the first page. Pull-to-refresh and load-more both call the same loadRanking, which
 * asks Home for the page that refreshListView reports. It then hands the rows and the page object
 * back to the list, or tells the list that the request failed.
 */
package com.norbevel.wonder.index.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.widget.view.BaseListView;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.ukiyoe.bean.PainterRankingResp;
import com.norbevel.wonder.index.user.adapter.RankingAdapter;

/**
 * 画师排行榜
 */
public class PainterRankingActivity extends BaseActivity {

    @BindView(R.id.refreshListView)
    BaseListView refreshListView;

    RankingAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.painter_ranking_activity);

        ButterKnife.bind(this);

        // setupList must run before loadRanking so the adapter is attached before any result can
        // reach onSuccess.
        setupList();

        loadRanking();
    }

    /**
     * Refresh and load-more share loadRanking; which page is fetched depends only on
     * refreshListView.getPageNo().
     */
    private void setupList() {
        adapter = new RankingAdapter(getContext());
        refreshListView.initView(adapter);
        refreshListView.setOnChangeListener(new BaseListView.OnChangeListener() {
            @Override
            public void onRefresh() {
                loadRanking();
            }

            @Override
            public void onLoadmore() {
                loadRanking();
            }
        });
    }

    private void loadRanking() {
        Home.i().getPainterRanking(refreshListView.getPageNo(), Config.PAGE_SIZE, new ApiCall<PainterRankingResp>() {
            @Override
            public void onSuccess(PainterRankingResp obj) {
                showRanking(obj);
            }

            @Override
            public void onFailure(String tips) {
                // The tips text is dropped here; only the list view is notified of the failure.
                refreshListView.onFailure();
            }

            public void showRanking(PainterRankingResp data) {
                // Both the record list and the whole page object go to the list view, so a
                // successful response must carry obj.
                refreshListView.onSuccess(data.obj.record, data.obj);
            }
        });
    }
}
