/*
 * Builds the home page header: a theme background image, shortcut buttons that open routes through
 * Scheme, and a row of recommended user cards. The public type field picks how the cards are
 * shown: a grid backed by RecomendAdapter, a horizontal RecyclerView backed by
 * RecommendListAdapter, or a horizontal scroll of views built by initItem. success(list) fills
 * whichever form is active. The public index field picks which URL setBackground shows.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.utils.ScreenUtil;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.Timer;
import com.norbevel.wonder.base.widget.view.BaseHorizontalScrollView;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.widget.view.FillGridView;
import com.norbevel.wonder.index.home.adapter.RecomendAdapter;
import com.norbevel.wonder.index.home.adapter.RecommendListAdapter;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.bean.WebBean;

import java.util.List;

public class HomeHeaderView extends BaseView {

    /**
     * Values for the type field.
     */
    public static final int RECOMMEND_TYPE_LIST = 1;
    public static final int RECOMMEND_TYPE_SCROLL = 2;
    public static final int RECOMMEND_TYPE_GRID = 3;

    /**
     * initView runs in the constructor with the mode set then. success() uses the adapter that
     * initView created for the same mode, running initView first when a mode set later has none.
     */
    public int type = RECOMMEND_TYPE_SCROLL;

    /**
     * Position that setBackground reads from its list; it must be below the list size or get
     * throws IndexOutOfBoundsException.
     */
    public int index = 0;

    public int max = 0;

    @BindView(R.id.recommendGV)
    FillGridView recommendGV;

    @BindView(R.id.recommendLV)
    BaseRecyclerView recommendLV;

    RecomendAdapter mAdapter;

    RecommendListAdapter mListAdapter;

    @BindView(R.id.themeIV)
    BaseSimpleDraweeView themeIV;

    @BindView(R.id.allBtn)
    TextView allBtn;

    @BindView(R.id.recommendLL)
    LinearLayout recommendLL;

    @BindView(R.id.recommendSV)
    BaseHorizontalScrollView recommendSV;

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.home_header_view);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Only the chosen mode's container is made visible. Scroll mode creates no adapter, because
     * success adds its child views directly.
     */
    private void initView() {
        if (type == RECOMMEND_TYPE_GRID) {
            recommendLV.setVisibility(GONE);
            recommendGV.setVisibility(VISIBLE);
            mAdapter = new RecomendAdapter(getContext());
            recommendGV.setAdapter(mAdapter);
        } else if (type == RECOMMEND_TYPE_LIST) {
            recommendGV.setVisibility(GONE);
            recommendLV.setVisibility(VISIBLE);
            mListAdapter = new RecommendListAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recommendLV.setLayoutManager(linearLayoutManager);
            recommendLV.setAdapter(mListAdapter);
        } else if (type == RECOMMEND_TYPE_SCROLL) {
            recommendSV.setVisibility(VISIBLE);
        }
    }

    public void failure() {

    }

    public void success(List<UserCardInfo> list) {
        // Re-runs setup only for the two adapter modes when their adapter is still missing; scroll
        // mode never needs it.
        if ((type == RECOMMEND_TYPE_GRID && mAdapter == null) || (type == RECOMMEND_TYPE_LIST && mListAdapter == null)) {
            initView();
        }
        // Each branch replaces the content rather than appending to it: the adapter is cleared, or
        // the row's children removed, before the new list goes in.
        if (type == RECOMMEND_TYPE_GRID) {
            mAdapter.clear();
            mAdapter.addAll(list);
        } else if (type == RECOMMEND_TYPE_LIST) {
            mListAdapter.clear();
            mListAdapter.addData(list);
        } else if (type == RECOMMEND_TYPE_SCROLL) {
            recommendLL.removeAllViews();
            // One inflated card view per list entry, in list order.
            for (UserCardInfo item : list) {
                recommendLL.addView(initItem(item));
            }
        }
    }

    @OnClick({R.id.allBtn})
    public void onClick() {
        Scheme.b(getContext()).path("/card/swipe").biu();
    }

    @OnClick({R.id.rankBtn, R.id.faqBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rankBtn:
                Scheme.b(getContext()).path("/index/web").obj(WebBean
                        .getJsonString("榜单", Base.i().getWebUrl() +
                                "wandan/html/new-common-ranking-list.html")).biu();
                break;
            case R.id.faqBtn:
                Scheme.b(getContext()).path("/index/web").obj(WebBean
                        .getJsonString("Q&A", Base.i().getWebUrl() +
                                "wandan/html/newyear_card/newyear_card_problem.html")).biu();
                break;
            default:
                break;
        }
    }

    private Timer mTimer;

    public View initItem(final UserCardInfo item) {
        // Inflated with no parent, so its layout params are set by hand below.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.recommend_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: on a screen 1080 pixels wide, 1080 / 2.6 = 415.38, cast down to 415, so a
        // little over two and a half cards fit across.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) / 2.6f);
        view.setLayoutParams(layoutParams);
        ((BaseSimpleDraweeView) view.findViewById(R.id.avatarIV)).resize(item.getHeadImgUrl());
        ((BaseTextView) view.findViewById(R.id.nameTV)).setText(item.getUname());
        ((BaseTextView) view.findViewById(R.id.collegeTV)).setTextWithVisible(item.getXname());
        ((BaseTextView) view.findViewById(R.id.levelTV)).setTextWithVisible(User.getLevelString(item.getUserGrade()));
        ((BaseImageView) view.findViewById(R.id.sexIV)).setImageResource(User.getSexIcon(item.getSex()));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is turned into a String by joining it with an empty string.
                Scheme.b(getContext()).path("/card/swipe").obj(item.getUid() + "").biu();
            }
        });
        return view;
    }

    public void setBackground(List<String> url) {
        // A list that EmptyUtil judges empty leaves the current image; otherwise the entry at
        // index is shown.
        if (!EmptyUtil.isEmpty(url)) {
            themeIV.setImageURI(url.get(index));
        }
    }
}
