/*
 * Routes in-app links to screens. A link path must split into exactly two segments, a block and a
 * page; for example "/card/edit" opens CardEditActivity. The optional obj string travels as the
 * "EXTRA_OBJ" intent extra. The biu overloads narrow the input step by step: full URL, then path
 * and obj, then path segments, then dispatch by block. Builder sets the path and obj fluently and,
 * without its own Context, falls back to the singleton set up by init. Some index pages wrap an
 * action into SchemeBean JSON and bring IndexActivity to the front. special maps certain web page
 * URLs to native screens.
 */
package com.norbevel.wonder.base.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norbevel.wonder.base.activity.WebActivity;
import com.norbevel.wonder.base.bean.SchemeBean;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.ShareDialog;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.card.activity.CardEditActivity;
import com.norbevel.wonder.index.card.activity.CardPreviewActivity;
import com.norbevel.wonder.index.card.activity.CardSwipeActivity;
import com.norbevel.wonder.index.chat.activity.ChatActivity;
import com.norbevel.wonder.index.editor.activity.EditorActivity;
import com.norbevel.wonder.index.editor.activity.UploadActivity;
import com.norbevel.wonder.index.home.activity.RainActivity;
import com.norbevel.wonder.index.home.activity.RedActivity;
import com.norbevel.wonder.index.home.activity.RedResultActivity;
import com.norbevel.wonder.index.home.activity.SearchActivity;
import com.norbevel.wonder.index.sketchpad.activity.SketchpadActivity;
import com.norbevel.wonder.index.ukiyoe.activity.PayActivity;
import com.norbevel.wonder.index.ukiyoe.activity.RewardActivity;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.user.activity.AboutusActivity;
import com.norbevel.wonder.index.user.activity.SettingActivity;
import com.norbevel.wonder.index.user.activity.TheirActivity;
import com.norbevel.wonder.index.user.bean.WebBean;

import java.util.List;

public class Scheme {

    private Context mContext;
    private static Scheme INSTANCE;

    private static String mToken;

    /**
     * Lazily created singleton; its Context stays null until init is called.
     */
    public synchronized static Scheme i(){
        if(INSTANCE==null){
            INSTANCE=new Scheme();
        }
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * The instance overloads pass the Context stored by init to the static versions.
     */
    public boolean biu(String url) {
        return biu(mContext, url);
    }

    public boolean biu(String url, String obj) {
        return biu(mContext, url, obj);
    }

    public boolean biu(List<String> paths, String obj) {
        return biu(mContext, paths, obj);
    }

    public static boolean biu(Context context, String url) {
        Uri uri = Uri.parse(url);
        String obj = uri.getQueryParameter("obj");
        return biu(context, uri.getPath(), obj);
    }

    public static boolean biu(Context context, String url, String obj) {
        Uri uri;
        if (!url.contains("http://") && !url.contains("https://")) {
            uri = Uri.parse("wd://".concat(url));
        } else {
            uri = Uri.parse(url);
        }

        List<String> pathSegments = uri.getPathSegments();
        return biu(context, pathSegments, obj);
    }

    public static boolean biu(Context context, List<String> paths, String obj) {
        // Only paths of exactly two segments are routed. Any known block returns true even when
        // its page is unmatched: "card/unknown" returns true but opens nothing.
        if (!EmptyUtil.isEmpty(paths) && paths.size() == 2) {
            String block = paths.get(0);
            String url = paths.get(1);
            if (block.equals("index")) {
                index(context, url, obj);
            } else if (block.equals("chat")) {
                chat(context, url, obj);
            } else if (block.equals("share")) {
                share(context, url, obj);
            } else if (block.equals("card")) {
                card(context, url, obj);
            } else if (block.equals("ukiyoe")) {
                ukiyoe(context, url, obj);
            } else if (block.equals("user")) {
                user(context, url, obj);
            } else if (block.equals("search")) {
                search(context, url, obj);
            } else if (block.equals("")) {
                return false;
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    private static void search(Context context, String url, String obj) {
        if (url.equals("default")) {
            startActivityWithObj(context, obj, false, SearchActivity.class);
        } else if (url.equals("")) {

        }
    }

    private static void user(Context context, String url, String obj) {
        if (url.equals("setting")) {
            startActivityWithObj(context, obj, false, SettingActivity.class);
        } else if (url.equals("their")) {
            startActivityWithObj(context, obj, false, TheirActivity.class);
        } else if (url.equals("about")) {
            startActivityWithObj(context, obj, false, AboutusActivity.class);
        } else if (url.equals("")) {

        }
    }

    private static void ukiyoe(Context context, String url, String obj) {
        if (url.equals("detail")) {
            startActivityWithObj(context, obj, false, UkiyoeDetailActivity.class);
        } else if (url.equals("reward")) {
            startActivityWithObj(context, obj, false, RewardActivity.class);
        } else if (url.equals("pay")) {
            startActivityWithObj(context, obj, false, PayActivity.class);
        } else if (url.equals("")) {

        }
    }


    public static void index(Context context, String url, String obj) {
        // home, chat, my and logout ignore the caller's obj. Each sends a fixed action as
        // SchemeBean JSON to IndexActivity with clearTop, so an existing IndexActivity is reused.
        if (url.equals("home")) {
            SchemeBean schemeBean = new SchemeBean();
            schemeBean.extra = "EXTRA_ACTION";
            schemeBean.obj = "ACTION_ENTER_HOME";
            startActivityWithObj(context, JsonUtil.toString(schemeBean), true, IndexActivity.class);
        } else if (url.equals("chat")) {
            SchemeBean schemeBean = new SchemeBean();
            schemeBean.extra = "EXTRA_ACTION";
            schemeBean.obj = "ACTION_ENTER_CHAT";
            startActivityWithObj(context, JsonUtil.toString(schemeBean), true, IndexActivity.class);
        } else if (url.equals("my")) {
            SchemeBean schemeBean = new SchemeBean();
            schemeBean.extra = "EXTRA_ACTION";
            schemeBean.obj = "ACTION_ENTER_MY";
            startActivityWithObj(context, JsonUtil.toString(schemeBean), true, IndexActivity.class);
        } else if (url.equals("logout")) {		//退出
            SchemeBean schemeBean = new SchemeBean();
            schemeBean.extra = "EXTRA_ACTION";
            schemeBean.obj = "ACTION_LOGOUT";
            startActivityWithObj(context, JsonUtil.toString(schemeBean), true, IndexActivity.class);
        } else if (url.equals("scheme")) {
            // Nests the caller's obj under EXTRA_SCHEMA, so IndexActivity receives a further link
            // to handle.
            SchemeBean schemeBean = new SchemeBean();
            schemeBean.extra = "EXTRA_SCHEMA";
            schemeBean.obj = obj;
            startActivityWithObj(context, JsonUtil.toString(schemeBean), true, IndexActivity.class);
        } else if (url.equals("web")) {
            startActivityWithObj(context, obj, false, WebActivity.class);
        } else if (url.equals("upload")) {
            startActivityWithObj(context, obj, false, EditorActivity.class);
        } else if (url.equals("post")) {
            startActivityWithObj(context, obj, false, UploadActivity.class);
        } else if (url.equals("sketchpad")) {
            startActivityWithObj(context, obj, false, SketchpadActivity.class);
        } else if (url.equals("redRain")) {
            startActivityWithObj(context, obj, false, RedActivity.class);
        } else if (url.equals("rain")) {
            startActivityWithObj(context, obj, false, RainActivity.class);
        } else if (url.equals("redResult")) {
            startActivityWithObj(context, obj, false, RedResultActivity.class);
        }
    }

    public static void chat(Context context, String url, String obj) {
        if (url.equals("session")) {
            startActivityWithObj(context, obj, false, ChatActivity.class);
        } else if (url.equals("")) {

        }
    }

    public static void card(Context context, String url, String obj) {
        if (url.equals("preview")) {
            startActivityWithObj(context, obj, false, CardPreviewActivity.class);
        } else if (url.equals("edit")) {
            startActivityWithObj(context, obj, false, CardEditActivity.class);
        } else if (url.equals("swipe")) {
            startActivityWithObj(context, obj, false, CardSwipeActivity.class);
        } else if (url.equals("")) {

        }
    }

    public static void share(Context context, String url, String obj) {
        if (url.equals("show")) {
            // Shows a dialog built from obj instead of starting an activity.
            ShareDialog.b(context).obj(obj).show();
        } else if (url.equals("")) {

        }
    }

    /**
     * With clearTop, SINGLE_TOP and CLEAR_TOP reuse an existing instance and finish the activities
     * above it. NEW_TASK allows starting from a non-Activity Context. Without clearTop no flags
     * are set, so the Context must be an Activity, as Android requires NEW_TASK from other
     * contexts.
     */
    public static void startActivityWithObj(Context context, String obj, boolean clearTop, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("EXTRA_OBJ", obj);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * This builder takes its Context from Base, which is null until Base.init runs.
     */
    public static Builder b() {
        return new Builder();
    }

    public static Builder b(Context context) {
        return new Builder(context);
    }

    public static void special(Context context, String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        // A paint detail page opens natively, with the id taken from the paintId query parameter.
        // The index page goes to home, and any other URL is wrapped by WebBean and shown in
        // WebActivity.
        if (path.contains("paint_detail.html")) {
            String paintId = uri.getQueryParameter("paintId");
            UkiyoeDetailActivity.go(context, paintId);
        } else if (path.contains("new-index.html")) {
            Scheme.b(context).path("/index/home").biu();
        } else {
            Scheme.b(context).path("/index/web").obj(WebBean.getJsonString("", url)).biu();
        }
    }

    public static class Builder {
        private Context mContext;
        private List<String> mPaths;
        private String mObj;

        public Builder() {
            this.mContext = Base.i().getContext();
        }

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder path(String path) {
            Uri uri = Uri.parse("wd://".concat(path));
            this.mPaths = uri.getPathSegments();
            return this;
        }

        public Builder path(List<String> path) {
            this.mPaths = path;
            return this;
        }

        public Builder obj(String obj) {
            mObj = obj;
            return this;
        }

        public void biu() {
            // Does nothing when no path was set. A builder with a null Context routes through the
            // singleton, which uses the Context from init. The route's boolean result is
            // discarded.
            if(!EmptyUtil.isEmpty(mPaths)){
                if (mContext == null) {
                    Scheme.i().biu(mPaths, mObj);
                } else {
                    Scheme.biu(mContext, mPaths, mObj);
                }
            }
        }
    }
}
