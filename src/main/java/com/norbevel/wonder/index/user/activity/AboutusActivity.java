/*
 * Shows the about screen: after the base setup it inflates its layout and fills the version label
 * from a formatted string resource with the build's version name.
 */
package com.norbevel.wonder.index.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.norbevel.wonder.BuildConfig;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;

/**
 * '关于我们'子活动 (/user/about): the app's name and version.
 */
public class AboutusActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_activity);
        ((TextView) findViewById(R.id.versionTV)).setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
    }
}
