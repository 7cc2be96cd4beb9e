/*
 * A WebView subclass that sets itself up when constructed (focus, JavaScript, zoom, wide viewport,
 * DOM storage, app cache and mixed content) and forwards page, chrome, scroll and download events
 * to one optional listener in mOnWebViewClientListener. The chrome client stores each received
 * title under the page URL in titles, and the WebView client reads it back when that URL finishes.
 * When each page finishes, a script reads the first img src and calls back through the "getImage"
 * bridge into listener.getImage. Separately, the first .jpg or .png resource loaded while a
 * listener is set fires firstImage once, guarded by isFirst. Downloads go to the listener and then
 * to an ACTION_VIEW intent.
 */
package com.norbevel.wonder.base.widget.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbevel.wonder.BuildConfig;
import com.norbevel.wonder.base.utils.CookieUtil;
import com.norbevel.wonder.base.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("JavascriptInterface")
public class BaseWebView extends WebView {

    /**
     * Maps the URL from view.getUrl() at title time to its last non-empty title; onPageFinished
     * looks it up by its own url argument, so a different URL string gives a null title.
     */
    private Map<String, String> titles = new HashMap<>();
    /**
     * Becomes true after the first image resource is reported; it is public, so a caller can reset
     * it to false to get firstImage again.
     */
    public boolean isFirst = false;
    public boolean isDist = false;

    public void setDist(boolean dist) {
        isDist = dist;
    }

    /**
     * true拦截，false不拦截
     */
    private boolean disallowIntercept = false;

    /**
     * When true, every touch event asks the parent not to intercept, so gestures stay with the
     * page inside a scrolling parent.
     */
    public void setDisallowIntercept(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    private Context mContext;

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContext is stored before init() because init reads it for the cache path and the download
     * listener later uses it to start activities.
     */
    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // setBackground exists from API 16; older versions use setBackgroundDrawable to clear the
        // background.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(null);
        } else {
            setBackgroundDrawable(null);
        }
        init();
    }

    /**
     * Called from the constructor; calling it again replaces the clients, download listener and
     * bridge with fresh instances.
     */
    @JavascriptInterface
    public void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        if (Build.VERSION.SDK_INT >= 19) {
            // setWebContentsDebuggingEnabled is static, so the debug flag applies to every WebView
            // in the process, not only this one.
            setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        }


        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a listener this returns false, so the WebView loads the URL itself.
                if (mOnWebViewClientListener != null) {
                    return mOnWebViewClientListener.shouldOverrideUrlLoading(view, url);
                }
                return false;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // The script calls window.getImage.onGetImage, registered below, with the first
                // img src; it goes through the overridden loadUrl, so it is logged and cookies are
                // synced too. On a page with no img the script throws and the bridge is never
                // called.
                loadUrl("javascript:window.getImage.onGetImage(document.getElementsByTagName('img')[0].src);");
                super.onPageFinished(view, url);
                LogUtil.e("------>>>onPageFinished:" + url);
                if (mOnWebViewClientListener != null) {
                    LogUtil.e("------>>>onPageFinished:" + titles.get(url));
                    // Null when the chrome client never stored a non-empty title under this exact
                    // URL.
                    String title = titles.get(url);
                    mOnWebViewClientListener.onPageFinished(view, url, title);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mOnWebViewClientListener != null) {
                    mOnWebViewClientListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Matching is on the lowercased URL's ending: "A.PNG" matches, but "a.png?x=1"
                // does not because of the query string.
                String urlStr = url.toLowerCase();
                // isFirst is only set while a listener exists, so images loaded before
                // setOnWebViewClientListener do not use up the single firstImage call.
                if ((urlStr.endsWith(".jpg") || urlStr.endsWith(".png")) && mOnWebViewClientListener != null&&!isFirst) {
                    isFirst=true;
                    mOnWebViewClientListener.firstImage(view,url);
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil.e(view.getUrl());
                if (!TextUtils.isEmpty(title)) {
                    LogUtil.e("------>>>onReceivedTitle:" + view.getUrl());
                    // Empty titles are not stored, but the listener below is still told about
                    // them.
                    titles.put(view.getUrl(), title);
                }

                if (mOnWebViewClientListener != null) {
                    mOnWebViewClientListener.onReceivedTitle(view, view.getUrl(), title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mOnWebViewClientListener != null) {
                    mOnWebViewClientListener.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (mOnWebViewClientListener != null) {
                    mOnWebViewClientListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                // Returning true means the listener owns filePathCallback and must answer it; with
                // no listener this returns false and the WebView cancels the chooser.
                return mOnWebViewClientListener != null;
            }
        });
        WebSettings setting = getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);//自适应屏幕
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 bytes gives an 8 MiB app cache, kept in the application's cache
        // directory.
        setting.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = mContext.getApplicationContext().getCacheDir().getAbsolutePath();
        setting.setAppCachePath(appCachePath);
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the compatibility mode lets HTTPS pages load some HTTP content.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setCacheMode(WebSettings.LOAD_DEFAULT); //根据cache-control决定是否从网络上取数据。
        if (Build.VERSION.SDK_INT >= 11) {
            // Hides the on-screen zoom buttons; pinch zoom still works through the built-in zoom
            // controls.
            setting.setDisplayZoomControls(false);
        }
        // The name "getImage" must match window.getImage in the script run by onPageFinished.
        addJavascriptInterface(new GetImage(), "getImage");
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtil.e("---------------------------->>>>down:" + url + "," + contentDisposition + "," + mimetype);
                if (mOnWebViewClientListener != null) {
                    mOnWebViewClientListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
                // The URL is always handed to ACTION_VIEW after the listener is called, whether or
                // not a listener is set; if no app handles it, it is only logged.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.e("no app opens " + url);
                }
            }
        });
    }

    public void setTitles(String url, String title) {
    }

    @Override
    public void loadUrl(String url) {
        LogUtil.e("-------->>>>>>loadUrl:" + url);
        // Every load through this method, including javascript: URLs, syncs cookies for that URL
        // first.
        CookieUtil.syncCookies(mContext, url);
        super.loadUrl(url);
    }

    public void onAppReload() {
        // Calls super.loadUrl directly, skipping the log and cookie sync, to run the page's global
        // onAppReload function.
        super.loadUrl("javascript:onAppReload()");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disallowIntercept) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnWebViewClientListener != null) {
            mOnWebViewClientListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * A single listener; every callback checks it for null, so null turns forwarding off.
     */
    public OnWebViewClientListener mOnWebViewClientListener;

    public void setOnWebViewClientListener(OnWebViewClientListener onWebViewClientListener) {
        mOnWebViewClientListener = onWebViewClientListener;
    }

    /**
     * getImage is called from the JavaScript bridge on a WebView background thread, not the main
     * thread; the other callbacks come from the WebView's clients and from onScrollChanged.
     */
    public interface OnWebViewClientListener {
        void firstImage(WebView webView,String url);

        void getImage(WebView webView,String url);

        /**
         * 滚动改变监听
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);

        /**
         * 进度监听
         */
        void onProgressChanged(WebView view, int newProgress);

        void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        /**
         * 标题监听
         */
        void onReceivedTitle(WebView view, String url, String title);

        /**
         * 网页开始加载监听
         */
        void onPageStarted(WebView view, String url, Bitmap favicon);

        /**
         * 网页加载结束监听
         */
        void onPageFinished(WebView view, String url, String title);

        /**
         * 重定向监听
         */
        boolean shouldOverrideUrlLoading(WebView view, String url);

        /**
         * 下载监听
         */
        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    }

    /**
     * A no-op adapter so callers override only what they need; shouldOverrideUrlLoading returns
     * false so the WebView loads URLs itself.
     */
    public static class OnWebViewClientListenerSingle implements OnWebViewClientListener {

        @Override
        public void firstImage(WebView webView, String url) {

        }

        @Override
        public void getImage(WebView webView, String url) {

        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @Override
        public void onReceivedTitle(WebView view, String url, String title) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url, String title) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }


        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        }
    }

    /**
     * An instance is exposed to page script as window.getImage; its annotated methods run on a
     * WebView background thread.
     */
    class GetImage {

        @JavascriptInterface
        public void onGetImage(String imageUrl) {
            LogUtil.i("shareImage:" + imageUrl);
            if (mOnWebViewClientListener != null) {
                mOnWebViewClientListener.getImage(BaseWebView.this, imageUrl);
            }
        }

        @JavascriptInterface
        public String toString(String text) {
            // Logs the text and returns a new String with the same characters.
            LogUtil.i("shareImage:toString:" + new String(text));
            return new String(text);
        }
    }
}
