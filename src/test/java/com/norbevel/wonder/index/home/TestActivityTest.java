/*
 * Opens the API test screen and expects one button labelled recordView. It taps the button and
 * checks that the server's first call was PictureBook/recordView and that picture book 1's viewNum
 * became 1.
 */
package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.index.home.activity.TestActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class TestActivityTest extends AppTest {

    @Test
    public void listsTheApisAndCallsOneOnTap() {
        TestActivity test = start(TestActivity.class, null);
        ListView list = test.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        idleFor(100);
        TextView api = list.getChildAt(0).findViewById(R.id.testBtn);
        assertEquals("recordView", api.getText().toString());
        api.performClick();
        // The request has not reached the server when performClick returns, so the test waits for
        // the call log before checking it and the stored counter.
        waitFor(() -> !server.calls.isEmpty());
        assertEquals("PictureBook/recordView", server.calls.get(0));
        assertEquals(1, server.store.find("pictureBook", "id", 1).getIntValue("viewNum"));
    }
}
