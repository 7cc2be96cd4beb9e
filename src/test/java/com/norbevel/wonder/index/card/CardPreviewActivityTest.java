/*
 * Tests the card preview screen. Opened with no extra, it loads the signed-in user's own card from
 * the server. There the voice button toggles play and pause, the first avatar opens the photo
 * viewer at position 0, the edit button starts the editor, and a pause and resume reloads the
 * card. Opened with a card as JSON, it shows that card at once, hides the edit button and makes no
 * card request. A voice URL the player does not know returns the button to its play icon.
 */
package com.norbevel.wonder.index.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.index.card.activity.CardEditActivity;
import com.norbevel.wonder.index.card.activity.CardPreviewActivity;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

public class CardPreviewActivityTest extends AppTest {

    private static final String FILES = "http://test.app.example/files/";

    @Test
    public void previewMyCardThenOpenAPhotoAndTheEditor() {
        // The JSON object returned by login is edited in place. The stub server's later replies
        // reflect these edits, and the reload check at the end relies on that too.
        JSONObject me = login(1);
        me.put("avatars", Arrays.asList(FILES + "a0.png", FILES + "a1.png"));
        me.put("works", Arrays.asList(FILES + "w0.png"));
        me.put("voice", FILES + "v.m4a");
        // Robolectric's player plays only the clips it is told of; any other fails to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + "v.m4a"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The activity is built with a controller rather than start, so the same instance can
        // later be paused and resumed.
        ActivityController<CardPreviewActivity> controller = Robolectric.buildActivity(CardPreviewActivity.class,
                new Intent(app(), CardPreviewActivity.class)).setup();
        CardPreviewActivity preview = controller.get();
        waitFor(() -> "林小画".equals(((TextView) preview.findViewById(R.id.nameTV)).getText().toString()));
        assertEquals("中央美术学院", ((TextView) preview.findViewById(R.id.collegeTV)).getText().toString());
        assertEquals("Lv.3画皮", ((TextView) preview.findViewById(R.id.levelTV)).getText().toString());

        // The voice button plays the card's voice, and a second tap pauses it.
        ImageView voice = preview.findViewById(R.id.voiceBtn);
        voice.performClick();
        idle();
        // The icon is identified by the resource id its drawable was created from: pause while
        // playing, play after the second tap.
        assertEquals(R.mipmap.ic_card_pause, shadowOf(voice.getDrawable()).getCreatedFromResId());
        voice.performClick();
        idle();
        assertEquals(R.mipmap.ic_card_play, shadowOf(voice.getDrawable()).getCreatedFromResId());

        // The first avatar opens the photo viewer at its place; the logo is no photo slot.
        preview.findViewById(R.id.avatarIV0).performClick();
        // The viewer receives the whole avatar list in order, together with the position of the
        // tapped avatar.
        idle();
        Intent photos = shadowOf(preview).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        PhotoViewActivity.PhotoList list = photos.getParcelableExtra(PhotoViewActivity.EXTRA_PHOTO);
        assertEquals(Arrays.asList(FILES + "a0.png", FILES + "a1.png"), list.list);
        assertEquals(0, list.position);
        // The separate logo image has no click listener, so it never opens the viewer.
        assertFalse(preview.findViewById(R.id.avatarIV).hasOnClickListeners());

        preview.findViewById(R.id.editCardBtn).performClick();
        idle();
        assertEquals(CardEditActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        // Back from the editor, the card is read again.
        me.put("uname", "林大画");
        // Pausing and resuming stands in for the return from the editor. The resume fetches the
        // card again and shows the name changed above.
        controller.pause().resume();
        waitFor(() -> "林大画".equals(((TextView) preview.findViewById(R.id.nameTV)).getText().toString()));
    }

    @Test
    public void aGivenCardIsShownAsItCameWithoutEditing() {
        login(3);
        // The card in EXTRA_OBJ is shown without waiting for anything.
        CardPreviewActivity preview = start(CardPreviewActivity.class, "{\"uid\":1,\"uname\":\"林小画\",\"sex\":2}");
        assertEquals("林小画", ((TextView) preview.findViewById(R.id.nameTV)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.editCardBtn).getVisibility());
        // Idling for 200 ms gives any card request time to reach the server before the test
        // asserts that none was made.
        idleFor(200);
        assertFalse(server.calls.contains("User/getMyUserCardInfo"));
    }

    @Test
    public void aVoiceThatCannotBePlayedShowsPlayAgain() {
        login(3);
        // This clip URL was never given to ShadowMediaPlayer, so playback fails. The button must
        // come back to the play icon instead of staying on pause.
        CardPreviewActivity preview = start(CardPreviewActivity.class, "{\"uid\":1,\"audio\":\"" + FILES + "gone.m4a\"}");
        ImageView voice = preview.findViewById(R.id.voiceBtn);
        voice.performClick();
        waitFor(() -> shadowOf(voice.getDrawable()).getCreatedFromResId() == R.mipmap.ic_card_play);
    }
}
