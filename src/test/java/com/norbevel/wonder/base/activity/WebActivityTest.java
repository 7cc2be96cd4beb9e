/*
 * Covers WebActivity on Robolectric. Each case logs in through AppTest and calls open, which
 * builds the full URL from Base's web host, routes /index/web through Scheme, checks that the
 * started intent targets WebActivity, and starts it with that intent's object extra. The cases
 * then drive the WebView's shadow clients directly to check the loaded URL, cookies, title, link
 * routing and download handling.
 */
package com.norbevel.wonder.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.user.bean.WebBean;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

/**
 * The web page screen: /index/web opens the WebBean's page with its title and the web host's
 * cookies; links inside it route to the app's screens.
 */
public class WebActivityTest extends AppTest {

    private WebActivity open(String page) {
        String url = Base.i().getWebUrl() + page;
        // Scheme is started from app(), so the started intent is read from the application's
        // shadow rather than from an activity.
        Scheme.b(app()).path("/index/web").obj(WebBean.getJsonString("榜单", url)).biu();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The object extra from Scheme's intent is passed on unchanged, so the screen gets the
        // same WebBean JSON a real route would give it.
        return start(WebActivity.class, intent.getStringExtra(BaseActivity.EXTRA_OBJ));
    }

    @Test
    public void opensThePageWithItsTitleAndTheSessionCookie() {
        login(3);
        // A cookie the page set earlier, its value padded like base64, is written back whole.
        CookieManager.getInstance().setCookie(Base.i().getWebUrl(), "token=YWJjZA==");
        WebActivity web = open("wandan/html/new-common-ranking-list.html");
        WebView webView = web.findViewById(R.id.webView);
        String url = Base.i().getWebUrl() + "wandan/html/new-common-ranking-list.html";
        // The screen loads the full URL from the WebBean unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        // The session cookie must carry Base's current session. For PLANTFORM only the name is
        // checked, not its value.
        assertTrue(cookies, cookies.contains("PHPSESSID=" + Base.i().getSession()));
        assertTrue(cookies, cookies.contains("PLANTFORM="));
        assertTrue(cookies, cookies.contains("token=YWJjZA=="));

        // The WebBean's title wins over the page's own.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "页面标题");
        // The title is asserted after both callbacks, so a page title applied late, on page
        // finish, would be caught.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals("榜单", ((TextView) web.findViewById(R.id.titleTV)).getText().toString());
    }

    @Test
    public void linksRouteToTheAppsScreens() {
        login(3);
        WebActivity web = open("wandan/html/new-common-ranking-list.html");
        WebView webView = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The screen handles each link itself, so the WebView does not load it as well.
        assertTrue(client.shouldOverrideUrlLoading(webView, Base.i().getWebUrl() + "wandan/html/paint_detail.html?paintId=2"));
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(UkiyoeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The paintId query parameter (2) is carried into the detail screen's JSON object as an
        // int.
        assertEquals(2, JSONObject.parseObject(detail.getStringExtra(BaseActivity.EXTRA_OBJ)).getIntValue("paintId"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "wd:///index/home"));
        assertEquals(IndexActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        String other = Base.i().getWebUrl() + "wandan/html/account.html";
        // A host page with no mapped screen is still intercepted, then loaded into the same
        // WebView, as the next assertion shows.
        assertTrue(client.shouldOverrideUrlLoading(webView, other));
        assertEquals(other, shadowOf(webView).getLastLoadedUrl());

        // A new-index link (from chat messages, through Scheme.special) goes home.
        Scheme.special(web, Base.i().getWebUrl() + "wandan/html/new-index.html");
        Intent home = shadowOf(web).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // The home intent's object must carry the ACTION_ENTER_HOME action.
        assertTrue(home.getStringExtra(BaseActivity.EXTRA_OBJ).contains("ACTION_ENTER_HOME"));

        assertTrue(client.shouldOverrideUrlLoading(webView, Base.i().getWebUrl() + "wandan/html/mycenter.html"));
        // The mycenter link closes the web screen rather than opening another one.
        assertTrue(web.isFinishing());
    }

    @Test
    public void aDownloadNoAppCanOpenLeavesThePageUp() {
        login(3);
        WebActivity web = open("wandan/html/new-common-ranking-list.html");
        WebView webView = web.findViewById(R.id.webView);
        // With activity checking on, Robolectric throws from startActivity when no activity
        // resolves the intent, which simulates having no app for the PDF.
        shadowOf(app()).checkActivities(true);
        // Empty user agent and content disposition, a PDF MIME type and a content length of 1024
        // bytes.
        shadowOf(webView).getDownloadListener().onDownloadStart(Base.i().getWebUrl() + "files/manual.pdf", "", "",
                "application/pdf", 1024);
        assertFalse(web.isFinishing());
    }
}
