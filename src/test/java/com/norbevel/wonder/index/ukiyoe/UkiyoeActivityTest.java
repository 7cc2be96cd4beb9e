/*
 * Opens the request screen for paint 1 as user 1, waits for its title to arrive, then taps
 * favourite. It checks both the flipped label and the stored record, waiting after each step
 * because the screen fills asynchronously.
 */
package com.norbevel.wonder.index.ukiyoe;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class UkiyoeActivityTest extends AppTest {

    @Test
    public void showsTheRequestAndFavouritesIt() {
        login(1);
        UkiyoeActivity ukiyoe = start(UkiyoeActivity.class, "{\"paintId\":1}");
        TextView favorite = ukiyoe.findViewById(R.id.favoriteBtn);
        waitFor(() -> ((TextView) ukiyoe.findViewById(R.id.titleTV)).getText().length() > 0);
        assertEquals("王同学的求画", ((TextView) ukiyoe.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("收藏", favorite.getText().toString());

        favorite.performClick();
        idle();
        waitFor(() -> "取消收藏".equals(favorite.getText().toString()));
        // Index 0 of collectUids holds 1, the uid logged in above.
        assertEquals(1, server.store.find("paint", "id", 1).getJSONArray("collectUids").getIntValue(0));
    }
}
