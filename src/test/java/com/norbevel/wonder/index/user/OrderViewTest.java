/*
 * Drives the order tab of IndexActivity against the stub server. The first test seeds a paint row
 * whose qiutaUid is the logged-in user 3, then checks that tapping its row opens the detail screen
 * and that a confirmed long press deletes it. The second test checks that an empty DrawDoneView
 * hides its list and that its register button opens a screen with action 1. find walks the view
 * tree to reach the nested lists, and row waits until the RecyclerView has bound a holder before
 * returning its item view.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.user.view.DrawDoneView;
import com.norbevel.wonder.index.user.view.DrawMeView;
import com.norbevel.wonder.index.user.view.OrderView;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderViewTest extends AppTest {

    /** The views of a class under root, depth first. */
    static <T extends View> List<T> find(View root, Class<T> cls, List<T> out) {
        // The walk is pre-order, so a matching ViewGroup is added ahead of any matches inside it.
        // For a plain View the instanceof check fails at once and the loop never runs.
        if (cls.isInstance(root)) out.add(cls.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            find(((ViewGroup) root).getChildAt(i), cls, out);
        }
        return out;
    }

    private static View row(RecyclerView list, int position) {
        // waitFor polls for up to 15 seconds, so a position that never binds fails the test
        // instead of reaching a null holder on the next line.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void toBeDoneOrdersOpenTheDetailAndLongPressDeletes() {
        login(3);
        JSONObject ask = JSONObject.parseObject("{\"id\":901,\"uid\":2,\"qiutaUid\":3,\"img\":\"\",\"comment\":\"画我\","
                + "\"gratuity\":6,\"ctime\":\"2026-12-14 10:00:00\"}");
        // The row is seeded before the activity starts, so the first load of the to-be-done list
        // can return it. The test then waits for the adapter to hold exactly 1 item.
        server.store.table("paint").add(ask);
        IndexActivity index = start(IndexActivity.class, null);
        index.gotoOrder();
        idle();
        // The OrderView is the TAB_ORDER child of bodyFL. The first RecyclerView found depth first
        // inside it is used as the to-be-done list.
        OrderView orders = (OrderView) ((ViewGroup) index.findViewById(R.id.bodyFL)).getChildAt(IndexActivity.TAB_ORDER);
        RecyclerView toBeDone = find(orders, RecyclerView.class, new ArrayList<>()).get(0);
        // The answer is posted to the main looper from another thread, so the adapter size is
        // polled rather than read once.
        waitFor(() -> ((BaseQuickAdapter) toBeDone.getAdapter()).getData().size() == 1);

        row(toBeDone, 0).performClick();
        idle();
        assertEquals(UkiyoeDetailActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // performLongClick returns true only when a listener consumed the press. The confirm
        // dialog it opens is then the latest dialog.
        assertTrue("the long press is consumed", row(toBeDone, 0).performLongClick());
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> ((BaseQuickAdapter) toBeDone.getAdapter()).getData().isEmpty());
        // Deletion is checked on the server side: the paintDo row for paint 901 must have isDel
        // set to 1.
        assertEquals(1, server.store.find("paintDo", "paintId", 901).getIntValue("isDel"));
    }

    @Test
    public void anEmptyFirstPageOffersToBecomeAPainter() {
        login(3);
        IndexActivity index = start(IndexActivity.class, null);
        index.gotoOrder();
        idle();
        DrawMeView drawMe = find(index.findViewById(R.id.bodyFL), DrawMeView.class, new ArrayList<>()).get(0);
        DrawDoneView done = find(drawMe, DrawDoneView.class, new ArrayList<>()).get(0);
        // Switches DrawMeView to page 1. The test then polls until the DrawDoneView's registerView
        // becomes visible.
        drawMe.gotoOrder(1);
        idle();
        waitFor(() -> done.findViewById(R.id.registerView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, done.findViewById(R.id.refreshListView).getVisibility());

        done.findViewById(R.id.registerBtn).performClick();
        idle();
        String obj = shadowOf(index).getNextStartedActivity().getStringExtra(BaseActivity.EXTRA_OBJ);
        // The next screen's EXTRA_OBJ is parsed as a BaseExtra and must carry action 1.
        assertEquals(1, JsonUtil.toObject(obj, BaseExtra.class).action);
    }
}
