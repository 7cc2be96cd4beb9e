/*
 * Opens the topic screen with topic id 1 in the JSON extra and waits until both the title and the
 * single paint have loaded. It then taps the draw button and checks that the editor starts with a
 * PaintUploader whose request.gid is that topic id.
 */
package com.norbevel.wonder.index.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseRecyclerView;
import com.norbevel.wonder.index.editor.activity.EditorActivity;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.home.activity.TopicActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class TopicActivityTest extends AppTest {

    @Test
    public void showsTheTopicsPaintsAndDrawsInTheTopic() {
        login(3);
        TopicActivity topic = start(TopicActivity.class, "{\"obj\":{\"id\":1}}");
        BaseRecyclerView list = topic.findViewById(R.id.listView);
        // the topic's title and its one paint
        waitFor(() -> "圣诞".equals(((TextView) topic.findViewById(R.id.titleTV)).getText().toString())
                && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);

        topic.findViewById(R.id.drawBtn).performClick();
        idle();
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        // gid 1 matches the id in the start extra, showing the topic id is carried into the
        // editor's upload request.
        assertEquals(1, JsonUtil.toObject(next.getStringExtra("EXTRA_OBJ"), PaintUploader.class).request.gid);
    }
}
