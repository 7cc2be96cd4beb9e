package com.norbevel.wonder.index.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.SelectSexDialog;
import com.norbevel.wonder.index.card.activity.CardEditActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CardEditActivityTest extends AppTest {

    private static String text(CardEditActivity edit, int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    private static void click(CardEditActivity edit, int id) {
        edit.findViewById(id).performClick();
        idle();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    @Test
    public void editMyCardAndSaveIt() {
        login(3);
        CardEditActivity edit = start(CardEditActivity.class, null);
        waitFor(() -> "王同学".equals(text(edit, R.id.nameET)));

        ((TextView) edit.findViewById(R.id.nameET)).setText("王小画");
        ((TextView) edit.findViewById(R.id.schoolET)).setText("清华美院");
        ((TextView) edit.findViewById(R.id.phoneET)).setText("13800000000");
        ((TextView) edit.findViewById(R.id.introduceET)).setText("画猫");
        click(edit, R.id.sexET);
        SelectSexDialog sex = (SelectSexDialog) edit.getSupportFragmentManager().findFragmentByTag("mSelectSexDialog");
        sex.getView().findViewById(R.id.secondBtn).performClick();
        idle();
        assertEquals("女", text(edit, R.id.sexET));

        click(edit, R.id.commitBtn);
        confirm();
        waitFor(() -> ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        confirm();
        assertTrue(edit.isFinishing());

        JSONObject user = server.store.find("user", "uid", 3);
        assertEquals("王小画", user.getString("uname"));
        assertEquals(2, user.getIntValue("sex"));
        assertEquals("清华美院", user.getString("xname"));
        assertEquals("13800000000", user.getString("phone"));
        assertEquals("画猫", user.getString("signature"));
        assertFalse("an incomplete card makes no painter", user.getBooleanValue("isPainter"));
    }

    @Test
    public void becomingAPainterNeedsACompleteCardAndBackAsksFirst() {
        login(3);
        CardEditActivity edit = start(CardEditActivity.class, "{\"action\":1}");
        waitForCalls(1);
        click(edit, R.id.commitBtn);
        assertEquals("请上传至少4张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("User/updateUser"));

        edit.onBackPressed();
        idle();
        assertFalse(edit.isFinishing());
        confirm();
        assertTrue(edit.isFinishing());
    }
}
