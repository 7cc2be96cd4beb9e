package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.GridView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.index.user.activity.FollowActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class FollowActivityTest extends AppTest {

    @Test
    public void opensWithItsGridAndLoadsNothing() {
        login(3);
        FollowActivity follow = start(FollowActivity.class, null);
        // its first-commit initData() is empty: the auto refresh asks the server nothing
        idleFor(500);
        assertNotNull(((GridView) follow.findViewById(R.id.listLV)).getAdapter());
        assertEquals(server.calls.toString(), 0, server.calls.size());
    }
}
