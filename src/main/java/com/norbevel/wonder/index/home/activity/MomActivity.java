/*
 * Runs a swipeable book in a ViewPager backed by MomPagerAdapter: two intro views, then one
 * MomView per fetched PictureBookObj, then an end view. Pages come from queryPictureBooks for
 * extra.id, pageNo and Config.PAGE_SIZE. The first call replaces the adapter's views, and later
 * calls, started when the user nears the last pages, append to them. The page listener,
 * loadPictures and applyIntentExtra share pageNo and loading, which keep one load-more in flight
 * and stop once hasMore() is false. Music plays from onCreate to onDestroy, with a spinning button
 * showing its status, and page logs and share links give the non-book pages negative ids.
 */
package com.norbevel.wonder.index.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.activity.WebActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.bean.ShareExtra;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.widget.CustomPageTransformer;
import com.norbevel.wonder.base.widget.ShareDialog;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.adapter.MomPagerAdapter;
import com.norbevel.wonder.index.home.bean.PictureBookObj;
import com.norbevel.wonder.index.home.bean.PictureBookResp;
import com.norbevel.wonder.index.home.view.MomEndView;
import com.norbevel.wonder.index.home.view.MomIndexView;
import com.norbevel.wonder.index.home.view.MomSecondView;
import com.norbevel.wonder.index.home.view.MomView;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.player.MusicPlayer;
import com.norbevel.wonder.index.user.bean.WebBean;

import java.util.ArrayList;
import java.util.List;

public class MomActivity extends BaseActivity {

    @BindView(R.id.momVP)
    ViewPager momVP;
    @BindView(R.id.moreBtn)
    BaseImageView moreBtn;
    @BindView(R.id.musicBtn)
    BaseImageView musicBtn;
    MomPagerAdapter pagerAdapter;
    @BindView(R.id.rankBtn)
    BaseTextView rankBtn;
    /**
     * Receives the records of each load-more page; the first load does not add to it.
     */
    private List<PictureBookObj> pictureBooks;
    /**
     * Next page to request: starts at 1, is reset to 1 by applyIntentExtra, and is advanced only
     * in handleResult.
     */
    private int pageNo = 1;
    /**
     * Static, so one Typeface is shared by all instances and is reloaded from assets on every
     * onCreate.
     */
    public static Typeface font;
    /**
     * Last status reported by the player. It starts as play to match the play call in onCreate and
     * is changed only by the status listener.
     */
    private String audioStatus = "AUDIO_STATUS_PLAY";
    /**
     * Replaced by the BaseExtra parsed from mObj in applyIntentExtra. Its id selects the books
     * queried and the page to jump to.
     */
    private BaseExtra extra = new BaseExtra();
    /**
     * Blocks load-more while one is in flight, and stays true once a response has no more pages.
     * Cleared by handleResult, onFailure and applyIntentExtra.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mom_activity);
        ButterKnife.bind(this);
        pictureBooks = new ArrayList<>();
        font = Typeface.createFromAsset(getContext().getAssets(), "font/mom.ttf");

        // Runs before the adapter is created and, when mObj is set, starts the first-page load.
        applyIntentExtra();

        pagerAdapter = new MomPagerAdapter(getContext());
        momVP.setAdapter(pagerAdapter);
        momVP.setPageTransformer(true, new CustomPageTransformer());
        momVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!EmptyUtil.isEmpty(pagerAdapter)) {
                    // Loads more once fewer than five pages remain from the selected one. With 22
                    // pages, selecting 18 gives 22 - 18 = 4 and loads; selecting 17 gives 5 and
                    // does not. It does nothing while the adapter is empty or loading is set.
                    if (pagerAdapter.getPageCount() > 0 && pagerAdapter.getPageCount() - position < 5
                            && !loading) {
                        loadPictures(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Records the page only when the scroll state returns to idle, not on every state
                // change.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    trackPage();
                }
            }
        });
        show();
        // With an extra, applyIntentExtra above has already asked for page 1.
        if (EmptyUtil.isEmpty(mObj)) loadPictures(false);
        // Playback starts here and is stopped only in onDestroy or by the music button; the spin
        // is started together with it.
        MusicPlayer.getInstance(getApplicationContext()).play(R.raw.music_mom, true);
        startMusicRotation();
        MusicPlayer.getInstance(getApplicationContext()).setStatusListener(new MusicPlayer.StatusListener() {
            @Override
            public void onStatusChanged(String status) {
                audioStatus = status;
                // The button is changed inside runOnUiThread, so it is touched on the UI thread
                // whichever thread reports the status.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Statuses other than play and stop only update audioStatus. The play
                        // branch only swaps the icon; the spin is restarted by the callers that
                        // start playback.
                        if (audioStatus.equals("AUDIO_STATUS_PLAY")) {
                            musicBtn.setImageResource(R.mipmap.ic_mom_music_playing);
                        } else if (audioStatus.equals("AUDIO_STATUS_STOP")) {
                            musicBtn.setImageResource(R.mipmap.ic_mom_music_pauseing);
                            musicBtn.clearAnimation();
                        }
                    }
                });

            }
        });
        trackDefaultPv();
    }

    /**
     * Logs the current page under mother_pbook and, for a page with a book id above 0, also passes
     * that id to recordView. Does nothing while the adapter is empty.
     */
    public void trackPage() {
        if (!EmptyUtil.isEmpty(pagerAdapter) && pagerAdapter.getPageCount() > 0) {
            int pos = momVP.getCurrentItem();
            JSONObject pv = new JSONObject();
            pv.put("type", 1);
            PictureBookObj bean = pagerAdapter.getBook(pos);
            int id = 0;
            // id stays 0 when getBook gives nothing for this position, which sends it to the
            // fallback below. There the first, second and last pages get -1, -2 and -3, and any
            // other page keeps 0.
            if (!EmptyUtil.isEmpty(bean))
                id = bean.pictureBook.id;
            if (id > 0) {
                Home.i().recordView(id);
            } else {
                // the two intro pages and the end page carry no book
                if (pos == 0) {
                    id = -1;
                } else if (pos == 1) {
                    id = -2;
                } else if (pos == pagerAdapter.getPageCount() - 1) {
                    id = -3;
                }
            }
            pv.put("id", id);
            pv.put("pageNo", pos);
            // ptype is 1 for the first page and 2 for the second. A later page gets 3 when it has
            // a book and 0 otherwise.
            int ptype = 0;
            if (pos == 0) {
                ptype = 1;
            } else if (pos == 1) {
                ptype = 2;
            } else if (pos > 1) {
                if (!EmptyUtil.isEmpty(bean)) {
                    ptype = 3;
                }
            }
            pv.put("ptype", ptype);
            User.i().log("mother_pbook", pv.toString());
        }
    }

    /**
     * Builds the default-page fields as strings, using the same keys as trackPage.
     */
    public void trackDefaultPv() {
        JSONObject pv = new JSONObject();
        pv.put("type", "1");
        pv.put("id", "0");
        pv.put("pageNo", "0");
        pv.put("ptype", "1");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reapplies the extra, which restarts loading from page 1 when mObj is set.
        if (intent != null) {
            applyIntentExtra();
        }
    }

    /**
     * Does nothing when mObj is empty. Otherwise it resets pageNo and loading before a fresh first
     * load, so an earlier end-of-list or in-flight flag cannot block paging for the new id.
     */
    private void applyIntentExtra() {
        if (!EmptyUtil.isEmpty(mObj)) {
            extra = JsonUtil.toObject(mObj, BaseExtra.class);
            loading = false;
            pageNo = 1;
            loadPictures(false);
        }
    }

    /**
     * isLoadmore chooses between two paths. One replaces the pager's views with a full set (intro,
     * second, books, end); the other appends only book views. Both paths end in handleResult or
     * onFailure, each of which clears loading and calls dismiss.
     */
    public void loadPictures(final boolean isLoadmore) {
        if (isLoadmore) loading = true;
        Home.i().queryPictureBooks(extra.id, pageNo, Config.PAGE_SIZE, new ApiCall<PictureBookResp>() {
            @Override
            public void onSuccess(PictureBookResp o) {
                handleResult(o);
            }

            public void handleResult(PictureBookResp response) {
                loading = false;
                dismiss();
                // pageNo advances only on success, so a failed page is requested again next time.
                // Set before the views and the jump below, whose page change may ask for more.
                if (response.obj.hasMore())
                    pageNo++;
                else
                    loading = true;
                List<BaseView> views = new ArrayList<>();
                // Only a first load adds the two intro views, which is why the book indexes below
                // are offset by 2.
                if (!isLoadmore) {
                    views.add(new MomIndexView(getContext()));
                    views.add(new MomSecondView(getContext()));
                }
                int total = response.obj.record.size();
                int jumpIndex = 0;
                for (int i = 0; i < total; i++) {
                    PictureBookObj item = response.obj.record.get(i);
                    MomView momView = new MomView(getContext());
                    momView.bindItem(item);
                    views.add(momView);
                    if (extra.id == item.pictureBook.id) {
                        // Pager index of the book whose id equals extra.id; for example, the third
                        // record (i = 2) sits at 2 + 2 = 4. A later match overwrites an earlier
                        // one, and with no match the index stays 0.
                        jumpIndex = i + 2;
                    }
                }
                if (!isLoadmore) {
                    views.add(new MomEndView(getContext()));
                }
                // A load-more appends book views only, and its jumpIndex is not used.
                if (isLoadmore) {
                    pagerAdapter.addViews(views);
                    pictureBooks.addAll(response.obj.record);
                } else {
                    pagerAdapter.setViews(views);
                    if (jumpIndex > 0) {
                        // Resets to the first page without animation, then scrolls to the matched
                        // book; this is skipped when no book matched.
                        momVP.setCurrentItem(0, false);
                        momVP.setCurrentItem(jumpIndex);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // Leaves pageNo unchanged and clears loading, so a later page selection near the
                // end asks for the same page again.
                loading = false;
                dismiss();
                CuteToast.showShort(getContext(), errMsg);
            }
        });
    }

    @OnClick(R.id.moreBtn)
    public void share() {
        if (!EmptyUtil.isEmpty(pagerAdapter)) {
            final int position = momVP.getCurrentItem();
            // This local extra shadows the field, so the BaseExtra used for loading is not
            // changed.
            ShareExtra extra = new ShareExtra();
            String[] title = {"这是我妈妈，她真的很棒——百万妈妈绘本", "【妈妈绘本】收集每个人的妈妈，她一定很棒",
                    "“妈，你看！我把你画进书里了”", "把跟妈妈的小事，放进这本【妈妈绘本】里！",
                    "叮！收到一本关于妈妈的漂流手账本", "【妈妈绘本】这里有上万个不同妈妈的画，画里是同一种爱",
                    "一本感动千万网友的【妈妈绘本】，", "百万妈妈绘本征集计划，来把你的妈妈画进书里"};
            extra.action = 0;
            // Math.random() is in [0, 1), so the cast gives an index from 0 to 7; for example,
            // 0.93 * 8 = 7.44 gives 7.
            extra.title = title[(int) (Math.random() * title.length)];
            // Intro and end pages share the index page link with no image. They use the same -1,
            // -2 and -3 ids as trackPage.
            if (position == 0 || position == 1 || position == pagerAdapter.getPageCount() - 1) {
                extra.content = "查看详情";
                extra.img = "";
                extra.url = Base.i().getWebUrl()
                        .concat("/wandan/html/picture_book/index.html");
                if (position == 0) {
                    extra.targetId = -1L;
                } else if (position == 1) {
                    extra.targetId = -2L;
                } else if (position == pagerAdapter.getPageCount() - 1) {
                    extra.targetId = -3L;
                }
            } else {
                PictureBookObj item = pagerAdapter.getBook(position);
                // Book pages link to the book by its id. The location clause is added only when
                // location is non-empty.
                extra.content = "这是" + item.uinfo.getUname() + "的妈妈" +
                        ((EmptyUtil.isEmpty(item.pictureBook.location)) ? "" : "，来自" + item.pictureBook.location);
                extra.img = item.pictureBook.img;
                extra.url = Base.i().getWebUrl()
                        .concat("/wandan/html/picture_book/index.html?")
                        .concat("id=" + item.pictureBook.id);
                extra.targetId = item.pictureBook.id;
            }
            extra.targetType = 2;
            ShareDialog.b(getContext()).obj(JsonUtil.toString(extra)).setOnCallbackListener(new ShareDialog.OnCallbackListener() {
                @Override
                public void onCallback(int errCode, String errMsg) {

                }
            }).show();
        }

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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the music started in onCreate when the activity is destroyed.
        MusicPlayer.getInstance(getApplicationContext()).stop();
    }

    /**
     * Wraps the book id in a BaseExtra and routes to /index/mom with it as JSON. applyIntentExtra
     * reads a BaseExtra back from mObj, and that id decides which page is jumped to.
     */
    public static void start(Context context, long id) {
        BaseExtra extra = new BaseExtra();
        extra.id = id;
        Scheme.b(context)
                .path("/index/mom")
                .obj(extra.toJsonString())
                .biu();
    }

    @OnClick(R.id.musicBtn)
    public void onViewClicked() {
        // Toggles on the last reported status: while playing, it stops the player and the spin;
        // while stopped, it restarts both. Any other status makes the click do nothing, and
        // audioStatus changes only when the listener reports back.
        if (audioStatus.equals("AUDIO_STATUS_PLAY")) {
            MusicPlayer.getInstance(getApplicationContext()).stop();
            musicBtn.clearAnimation();
        } else if (audioStatus.equals("AUDIO_STATUS_STOP")) {
            MusicPlayer.getInstance(getApplicationContext()).play(R.raw.music_mom, true);
            startMusicRotation();
        }
    }

    /**
     * Turns the button a full circle around its own centre at a constant rate. The animation
     * repeats until clearAnimation is called.
     */
    public void startMusicRotation() {
        RotateAnimation rotate = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(2500);//设置动画持续周期
        rotate.setRepeatCount(RotateAnimation.INFINITE);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        musicBtn.startAnimation(rotate);
    }

    @OnClick(R.id.rankBtn)
    public void rankBtn() {

        // Opens the ranking page in WebActivity, using a URL built by appending a path to
        // getWebUrl.
        WebActivity.biu(getContext(), WebBean.getJsonString("榜单", Base.i().getWebUrl() +
                "wandan/html/picture_book/picture_ranking_list.html?from=singlemessage&isappinstalled=0"));
    }
}
