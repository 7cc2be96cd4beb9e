/*
 * Screen that shows a URL in a BaseWebView, configured by a WebBean parsed from mObj. Link clicks
 * go through shouldOverrideUrlLoading, which routes some pages to other screens or actions and
 * loads every other URL in the same view. Page file-chooser requests are passed to CameraUtil's
 * gallery. The chosen image comes back through onActivityResult and is delivered to the callback
 * saved in mUploadMessage. The title shows the bean's title when it has one and the page title
 * otherwise.
 */
package com.norbevel.wonder.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CameraUtil;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseWebView;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.user.bean.WebBean;

public class WebActivity extends BaseActivity {
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Set by the most recent file-chooser request and read in onActivityResult, where the picked
     * image is returned as a one-element array.
     */
    private ValueCallback<Uri[]> mUploadMessage;

    private WebBean mWebBean;

    private CameraUtil mCameraUtil;

    @BindView(R.id.webView)
    BaseWebView webView;

    @BindView(R.id.titleTV)
    BaseTextView titleTV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        ButterKnife.bind(this);
        // With no payload a blank WebBean is used, so its url and title fields are read below
        // without a null bean.
        if (EmptyUtil.isEmpty(mObj)) {
            mWebBean = new WebBean();
        } else {
            mWebBean = JsonUtil.toObject(mObj, WebBean.class);
        }
        // Created before the listener is attached because the file chooser, activity results and
        // permission results are all forwarded to this instance.
        mCameraUtil = new CameraUtil(this);
        webView.loadUrl(mWebBean.url);
        webView.setOnWebViewClientListener(new BaseWebView.OnWebViewClientListener() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }

            @Override
            public void firstImage(WebView view, String url) {
            }

            @Override
            public void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4,
                                        long paramLong) {
            }

            @Override
            public void getImage(WebView view, String url) {
            }

            @Override
            public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams
                    fileChooserParams) {
                // Each new chooser request replaces the stored callback; only the latest one
                // receives the result.
                mUploadMessage = filePathCallback;
                mCameraUtil.gallery();
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The checks run in order. App scheme links are routed first, and every branch
                // handles the link itself and returns true, so the WebView does not load it too.
                if (Scheme.biu(getContext(), url)) {
                    return true;
                }
                // Returning true without loading drops this link, so the current page stays.
                if (url.contains("wap/uspace.html")) {
                    return true;
                }
                if (url.contains("mycenter.html")) {
                    // Closing this screen returns the user to the previous activity instead of
                    // opening the page.
                    finish();
                    return true;
                }
                if (url.contains("paint_detail.html")) {
                    // For example, ".../paint_detail.html?paintId=42" gives "42"; if the parameter
                    // is absent, id is null and that null is passed on.
                    String id = Uri.parse(url).getQueryParameter("paintId");
                    UkiyoeDetailActivity.go(getContext(), id);
                    return true;
                }
                // Other links load in this same WebView, which keeps them in its history for
                // onBackPressed.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url, String title) {
                // A bean title always wins; onReceivedTitle applies the same rule, so a page title
                // cannot replace it.
                if (!TextUtils.isEmpty(mWebBean.title)) {
                    titleTV.setText(mWebBean.title);
                } else {
                    titleTV.setText(title);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String url, String title) {
                if (!TextUtils.isEmpty(mWebBean.title)) {
                    titleTV.setText(mWebBean.title);
                } else {
                    titleTV.setText(title);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and finishes the activity only when no
        // earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every activity result is handed to CameraUtil, and the callback wraps the returned uri
        // in an array for the page.
        mCameraUtil.onActivityResult(requestCode, resultCode, intent, new CameraUtil.OnCameraCallback() {
            @Override
            public void callback(Uri uri) {
                mUploadMessage.onReceiveValue(new Uri[]{uri});
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCameraUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens this screen through Scheme at path "/index/web". obj should be WebBean JSON, because
     * onCreate parses mObj as a WebBean.
     */
    public static void biu(Context context, String obj) {
        Scheme.b(context).path("/index/web").obj(obj).biu();
    }
}
