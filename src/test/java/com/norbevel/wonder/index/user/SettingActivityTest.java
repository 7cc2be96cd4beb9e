/*
 * Checks that the settings screen's FAQ and feedback buttons open a screen whose EXTRA_OBJ
 * contains the matching Config URL, that its contact button opens AboutusActivity, and that the
 * about screen shows the build's version name.
 */
package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norbevel.wonder.BuildConfig;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.activity.WebActivity;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.index.user.activity.AboutusActivity;
import com.norbevel.wonder.index.user.activity.SettingActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class SettingActivityTest extends AppTest {

    @Test
    public void settingsOpenTheirPagesAndAboutShowsTheVersion() {
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.faqBtn).performClick();
        // getNextStartedActivity consumes the recorded intent, so each click is followed by
        // exactly one read.
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // contains is used because the URL is only part of the EXTRA_OBJ string.
        assertTrue(web.getStringExtra(BaseActivity.EXTRA_OBJ).contains(Config.URL_FAQ));
        setting.findViewById(R.id.feedbackBtn).performClick();
        // For feedback only the extra is checked, not the target class.
        assertTrue(shadowOf(setting).getNextStartedActivity().getStringExtra(BaseActivity.EXTRA_OBJ).contains(Config.URL_FEEDBACK));
        setting.findViewById(R.id.contactBtn).performClick();
        assertEquals(AboutusActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        AboutusActivity about = start(AboutusActivity.class, null);
        // The expected label is a fixed prefix followed by BuildConfig.VERSION_NAME, so the check
        // follows whatever the build sets.
        assertEquals("版本 " + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.versionTV)).getText().toString());
    }
}
