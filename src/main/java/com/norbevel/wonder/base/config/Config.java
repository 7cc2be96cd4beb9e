/*
 * Holds the app's fixed settings: base URLs, app ids, page size, cookie names and relative paths
 * of local web pages. It maps an integer environment code to the API base URL, web base URL or WX
 * app id that goes with it. Logging is a single process-wide flag that callers read through isLog
 * and change through setIsLog.
 */
package com.norbevel.wonder.base.config;

public class Config {

    private static final String API_RELEASE_URL = "https://www.app.example/";
    private static final String API_TEST_URL = "http://test.app.example/";
    public static final String WEB_RELEASE_URL = "http://web.app.example/";
    public static final String WX_TEST_APP_ID = "WX_TEST_APP_ID_PLACEHOLDER";
    public static final String WX_RELEASE_APP_ID = "WX_RELEASE_APP_ID_PLACEHOLDER";


    public static final int PAGE_SIZE = 10;//数据分页每页大小

    public static final String COOKIE_SESSION = "PHPSESSID";//Cookie -> session key
    public static final String COOKIE_PLANTFORM = "PLANTFORM";//Cookie -> 平台 key

    //WEBVIEW 本地页面
    public static final String URL_DRAW_SETTING = "qiuhuaConfig.html";//画师配置
    public static final String URL_FEEDBACK = "wandan/html/new-user-feedback.html";//反馈
    public static final String URL_RANK = "wandan/html/new-common-ranking-list.html";
    public static final String URL_LEVEL = "wandan/html/new-app-drawer-level.html";
    public static final String URL_REMAIN_MONEY = "wandan/html/account.html";//余额
    public static final String URL_MONEY_DETAIL = "wandan/html/account_detail.html?ad=0.60&ta=0.78";//流水
    public static final String URL_FAQ = "wandan/html/newyear_card/newyear_card_problem.html";//常见问题
    public static final String URL_FAVORITE = "favor.html";//收藏
    public static final String URL_FOCUS = "wandan/html/new-app-follow-list.html";

    /**
     * Process-wide logging switch; it stays false until setIsLog(true) is called.
     */
    private static boolean FLAG_LOG = false;
    private static String API_URL = API_RELEASE_URL;
    private static String WEB_URL = API_RELEASE_URL;

    public static boolean isLog() {
        return FLAG_LOG;
    }

    public static void setIsLog(boolean flag) {
        FLAG_LOG = flag;
    }

    /**
     * Compares the code with the Environment values: 1 gives API_RELEASE_URL and 0 gives
     * API_TEST_URL. Any other code falls back to release, so 5 also yields API_RELEASE_URL.
     */
    public static String getApiUrl(int environment) {
        if (environment == Environment.RELESE.value) {
            return API_RELEASE_URL;
        } else if (environment == Environment.TEST.value) {
            return API_TEST_URL;
        }
        return API_RELEASE_URL;
    }

    /**
     * In the test environment the web base is API_TEST_URL, so test web pages are served from the
     * API host. Unknown codes fall back to WEB_RELEASE_URL.
     */
    public static String getWebUrl(int environment) {
        if (environment == Environment.RELESE.value) {
            return WEB_RELEASE_URL;
        } else if (environment == Environment.TEST.value) {
            return API_TEST_URL;
        }
        return WEB_RELEASE_URL;
    }

    /**
     * Unlike the URL lookups, an unknown code has no release fallback and returns the empty
     * string.
     */
    public static String getWxAppId(int environment) {
        String wxAppId = "";
        if (environment == Environment.RELESE.value) {
            wxAppId = WX_RELEASE_APP_ID;
        } else if (environment == Environment.TEST.value) {
            wxAppId = WX_TEST_APP_ID;
        }
        return wxAppId;
    }

    /**
     * The int value is what callers pass as the environment code: RELESE is 1 and TEST is 0.
     */
    public enum Environment {
        RELESE(1), TEST(0);

        public int value;

        Environment(int value) {
            this.value = value;
        }

    }
}
