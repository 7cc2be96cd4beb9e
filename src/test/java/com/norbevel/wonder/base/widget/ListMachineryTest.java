package com.norbevel.wonder.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.base.widget.recycleradapter.BaseViewHolder;
import com.norbevel.wonder.base.widget.view.BaseListView;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.bean.QueryPaintBean;
import com.norbevel.wonder.index.home.bean.QueryPaintPage;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The shared list machinery on the paint feed's real paging: pull-to-refresh, load-more at the
 * end of the list, and a retry after a failed page.
 */
public class ListMachineryTest extends AppTest {

    static class RowAdapter extends BaseQuickAdapter<QueryPaintPage, BaseViewHolder> {
        RowAdapter() {
            super(R.layout.empty_view);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryPaintPage item) {
            ((TextView) helper.getConvertView()).setText(item.comment);
        }
    }

    static class GridAdapter extends QuickAdapter<QueryPaintPage> {
        GridAdapter(Context context) {
            super(context, R.layout.empty_view);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, QueryPaintPage item) {
            ((TextView) helper.getView()).setText(item.comment);
        }
    }

    /** Runs frames as well as callbacks until cond holds. */
    private static void settle(BooleanSupplier cond) {
        waitFor(() -> {
            idleFor(20);
            return cond.getAsBoolean();
        });
    }

    private void addPaints(int count) {
        for (int i = 0; i < count; i++) {
            JSONObject paint = new JSONObject();
            paint.put("id", server.store.nextId("paint", "id"));
            paint.put("uid", 3);
            paint.put("comment", "求画" + paint.get("id"));
            paint.put("gratuity", 0);
            paint.put("ctime", "2026-12-14 0" + i + ":00:00");
            server.store.table("paint").add(paint);
        }
    }

    private List<String> comments(RowAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (QueryPaintPage row : adapter.getData()) out.add(row.comment);
        return out;
    }

    private RefreshRecyclerView feed(final RowAdapter adapter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final RefreshRecyclerView list = new RefreshRecyclerView(host);
        list.initView(adapter);
        RefreshRecyclerView.OnChangeListener load = new RefreshRecyclerView.OnChangeListener() {
            @Override
            public void onRefresh() {
                onLoadmore();
            }

            @Override
            public void onLoadmore() {
                Home.i().queryPaintPage(1, list.getPageNo(), 10, new ApiCall<QueryPaintBean>() {
                    @Override
                    public void onSuccess(QueryPaintBean response) {
                        list.onSuccess(response.obj.record, response.obj);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        list.onFailure();
                    }
                });
            }
        };
        list.setOnChangeListener(load);
        host.setContentView(list);
        idleFor(20);
        return list;
    }

    @Test
    public void refreshThenLoadMoreUntilTheLastPage() {
        login(3);
        addPaints(8);
        RowAdapter adapter = new RowAdapter();
        RefreshRecyclerView list = feed(adapter);
        PtrFrameLayout frame = list.findViewById(R.id.refreshView);

        frame.autoRefresh();
        settle(() -> adapter.getData().size() == 10);
        scrollToEnd(list);
        settle(() -> adapter.getData().size() == 12);
        assertEquals("求画12", adapter.getData().get(0).comment);
        idleFor(500);
        assertEquals(2, server.calls.size());

        // A pull replaces the rows with page 1 (the deleted request is gone, none twice).
        server.store.find("paint", "id", 12).put("isDel", 1);
        idleFor(1500);
        RecyclerView recyclerView = list.findViewById(R.id.listView);
        recyclerView.scrollToPosition(0);
        idleFor(50);
        pull(frame, 400);
        assertTrue(frame.isRefreshing());
        settle(() -> server.calls.size() >= 3 && !frame.isRefreshing());
        scrollToEnd(list);
        settle(() -> adapter.getData().size() == 11);
        idleFor(500);
        assertEquals(4, server.calls.size());
        List<String> rows = comments(adapter);
        assertEquals("求画11", rows.get(0));
        assertEquals(11, new java.util.HashSet<>(rows).size());
    }

    @Test
    public void aFailedPageIsAskedForAgainFromTheFooter() {
        login(3);
        addPaints(8);
        RowAdapter adapter = new RowAdapter();
        RefreshRecyclerView list = feed(adapter);
        PtrFrameLayout frame = list.findViewById(R.id.refreshView);

        frame.autoRefresh();
        settle(() -> adapter.getData().size() == 10);
        Base.i().clear();
        scrollToEnd(list);
        settle(() -> server.calls.size() == 2);
        BaseRecyclerViewFooter footer = new BaseRecyclerViewFooter(list);
        settle(() -> "加载失败，点击重试".equals(footer.text()));
        assertEquals(10, adapter.getData().size());

        login(3);
        footer.view().performClick();
        settle(() -> adapter.getData().size() == 12);
        scrollToEnd(list);
        settle(() -> "没有更多了".equals(footer.text()));
    }

    @Test
    public void gridWithHeaderLoadsPagesFromItsFooter() {
        login(3);
        addPaints(8);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final GridAdapter adapter = new GridAdapter(host);
        final BaseListView list = new BaseListView(host);
        final int[] page = {1};
        list.initView(adapter);
        list.setNumColumns(2);
        TextView header = new TextView(host);
        header.setText("头部");
        list.addHeaderView(header);
        list.setOnChangeListener(new BaseListView.OnChangeListener() {
            @Override
            public void onRefresh() {
                page[0] = 1;
                onLoadmore();
            }

            @Override
            public void onLoadmore() {
                Home.i().queryPaintPage(1, page[0], 10, new ApiCall<QueryPaintBean>() {
                    @Override
                    public void onSuccess(QueryPaintBean response) {
                        list.refreshComplete();
                        if (page[0] == 1) adapter.clear();
                        adapter.addAll(response.obj.record);
                        page[0]++;
                        if (response.obj.hasMore()) list.loadmoreComplete();
                        else list.loadmoreEnd();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        list.loadmoreError();
                    }
                });
            }
        });
        host.setContentView(list);
        idleFor(20);

        ((PtrFrameLayout) list.findViewById(R.id.refreshView)).autoRefresh();
        settle(() -> adapter.getCount() == 10);
        GridView grid = list.findViewById(R.id.listView);
        assertEquals("头部", ((TextView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getText().toString());
        grid.setSelection(grid.getCount() - 1);
        settle(() -> adapter.getCount() == 12);
        idleFor(500);
        assertEquals(2, server.calls.size());
    }

    /** A finger dragging the frame down by dy pixels and letting go. */
    private static void pull(PtrFrameLayout frame, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 100 + dy; y += 10) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }

    private static void scrollToEnd(RefreshRecyclerView list) {
        RecyclerView recyclerView = list.findViewById(R.id.listView);
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
    }

    /** The load-more row at the end of the list. */
    private static class BaseRecyclerViewFooter {
        private final RecyclerView recyclerView;

        BaseRecyclerViewFooter(RefreshRecyclerView list) {
            recyclerView = list.findViewById(R.id.listView);
        }

        TextView view() {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(recyclerView.getAdapter().getItemCount() - 1);
            return holder == null ? null : (TextView) holder.itemView;
        }

        String text() {
            TextView view = view();
            return view == null ? null : view.getText().toString();
        }
    }
}
