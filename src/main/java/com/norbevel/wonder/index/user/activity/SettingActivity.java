/*
 * Sends each of five rows through one onClick switch. Three rows open the in-app web screen with a
 * title and a page path appended to Base's web host. One asks Bugly's Beta for an upgrade check,
 * and one navigates to /user/about through Scheme.
 */
package com.norbevel.wonder.index.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tencent.bugly.beta.Beta;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.index.user.bean.WebBean;

/**
 * '设置'子活动 (/user/setting): rows that open the painter settings, feedback and FAQ pages, the
 * upgrade check and the about screen.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // All five rows share this activity as their listener, so any row added to the layout also
        // needs a case in onClick.
        findViewById(R.id.settingBtn).setOnClickListener(this);
        findViewById(R.id.feedbackBtn).setOnClickListener(this);
        findViewById(R.id.faqBtn).setOnClickListener(this);
        findViewById(R.id.checkBtn).setOnClickListener(this);
        findViewById(R.id.contactBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only ids registered in onCreate reach here. An unlisted id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.settingBtn:
                web(getString(R.string.user_setting), Config.URL_DRAW_SETTING);
                break;
            case R.id.feedbackBtn:
                web(getString(R.string.setting_feedback), Config.URL_FEEDBACK);
                break;
            case R.id.faqBtn:
                web(getString(R.string.setting_faq), Config.URL_FAQ);
                break;
            case R.id.checkBtn:
                Beta.checkUpgrade();
                break;
            case R.id.contactBtn:
                // The contactBtn row opens the about screen rather than a contact page.
                Scheme.b(getContext()).path("/user/about").biu();
                break;
        }
    }

    private void web(String title, String page) {
        // The full URL is a plain concatenation of Base.i().getWebUrl() and the page constant. It
        // is packed with the title into WebBean JSON and passed as the object of the /index/web
        // route.
        Scheme.b(getContext()).path("/index/web").obj(WebBean.getJsonString(title, Base.i().getWebUrl() + page)).biu();
    }
}
