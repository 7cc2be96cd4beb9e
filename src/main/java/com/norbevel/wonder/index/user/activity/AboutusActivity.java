package com.norbevel.wonder.index.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.norbevel.wonder.BuildConfig;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.index.user.bean.WebBean;

/**
 * '关于我们'子活动 (/user/about): the app's name and version, and the feedback page to reach us.
 */
public class AboutusActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_activity);
        ((TextView) findViewById(R.id.versionTV)).setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
        findViewById(R.id.feedbackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Scheme.b(getContext()).path("/index/web")
                        .obj(WebBean.getJsonString(getString(R.string.setting_feedback), Base.i().getWebUrl() + Config.URL_FEEDBACK))
                        .biu();
            }
        });
    }
}
