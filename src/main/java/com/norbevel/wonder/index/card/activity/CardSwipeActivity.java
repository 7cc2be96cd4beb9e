/*
 * Shows a swipeable stack of user cards, loaded page by page from Card.i().queryUserCards and
 * refilled as cards are swiped off. After each load and each swipe, mUserCardInfo is set to the
 * adapter's top item, so the bottom buttons (follow, chat, draw) act on the card in view.
 * updateView repaints the follow icon from mUserCardInfo. Swiping a card right follows that user
 * without feedback, while the like button follows with feedback. The adapter owns audio playback,
 * so onDestroy has to release its player listener.
 */
package com.norbevel.wonder.index.card.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.index.card.Card;
import com.norbevel.wonder.index.card.adapter.CardSwipeAdapter;
import com.norbevel.wonder.index.card.view.SwipeFlingAdapterView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.DoFollow;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.bean.UserCardInfoPage;

import java.util.ArrayList;
import java.util.List;

public class CardSwipeActivity extends BaseActivity implements SwipeFlingAdapterView.onFlingListener {

    @BindView(R.id.swipe_view)
    SwipeFlingAdapterView swipeView;

    @BindView(R.id.toggleBtn)
    BaseImageView toggleBtn;

    @BindView(R.id.focusIV)
    BaseImageView focusIV;

    private CardSwipeAdapter mAdapter;

    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty page. It returns
     * to 1 when a page comes back empty, so the next refill starts over from the first page.
     */
    private int pageNo = 1;
    /**
     * Lets only one request run at a time. A call made while one is pending is dropped, not
     * queued, and the flag is cleared on both success and failure.
     */
    private boolean isLoading = false;

    /**
     * The card the buttons act on. It is null until the first page arrives, and until then onClick
     * does nothing.
     */
    private UserCardInfo mUserCardInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_swipe_activity);
        ButterKnife.bind(this);
        mAdapter = new CardSwipeAdapter(getContext());
        // The activity registers itself as fling listener so swipes reach
        // removeFirstObjectInAdapter and the card-exit callbacks.
        swipeView.init(this, mAdapter);
        swipeView.setFlingListener(this);
        mAdapter.setOnItemClickListener(swipeView);
        // When mObj is non-empty it is parsed as the id to start the stack from. A non-numeric
        // value makes Long.parseLong throw NumberFormatException; an empty one leaves the start id
        // at 0.
        long startId = 0;
        if (!EmptyUtil.isEmpty(mObj)) {
            startId = Long.parseLong(mObj);
        }
        getPainter(startId);
    }

    private void updateView() {
        if (!EmptyUtil.isEmpty(mUserCardInfo)) {
            // hasFollowed of 1 picks the pressed icon; any other value shows the plain one.
            focusIV.setImageResource(mUserCardInfo.getHasFollowed() == 1 ? R.mipmap.ic_focus_pressed : R.mipmap.ic_focus);
        }
    }

    private void getPainter(final long startId) {
        if (!isLoading) {
            isLoading = true;
            Card.i().queryUserCards(startId, pageNo, Config.PAGE_SIZE, new ApiCall<UserCardInfoPage>() {
                @Override
                public void onSuccess(UserCardInfoPage response) {
                    isLoading = false;
                    // New records are appended after the cards already held. The top item is read
                    // back afterwards, so on a refill it stays the card already on top.
                    List<UserCardInfo> list = new ArrayList<>(response.obj.record);
                    if (EmptyUtil.isEmpty(list)) {
                        pageNo = 1;
                    } else {
                        mAdapter.addAll(list);
                        mUserCardInfo = mAdapter.getItem(0);
                        updateView();
                        pageNo++;
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    isLoading = false;
                }
            });
        }
    }

    @Override
    public void removeFirstObjectInAdapter() {
        mAdapter.remove(0);
        if (mAdapter.getCount() < 5) {
            // Refills when fewer than five cards remain; for example, removing one of five leaves
            // four and triggers a fetch. Refills pass start id 0 and rely on pageNo for paging.
            getPainter(0);
        }
        // Read again after removal so the buttons follow the new top card.
        mUserCardInfo = mAdapter.getItem(0);
        updateView();
    }

    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {
        // A right swipe follows the swiped user with isUpdate false, so no icon change and no
        // toast follow.
        if (!EmptyUtil.isEmpty(dataObject) && dataObject instanceof UserCardInfo) {
            final UserCardInfo info = (UserCardInfo) dataObject;
            focus(info, false);
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {

    }

    @Override
    public void onScroll(float scrollProgressPercent) {

    }

    @OnClick({R.id.likeBtn, R.id.payBtn, R.id.chatBtn, R.id.drawBtn})
    public void onClick(View view) {
        if (!EmptyUtil.isEmpty(mUserCardInfo)) {
            switch (view.getId()) {
                case R.id.likeBtn:
                    focus(mUserCardInfo, true);
                    break;
                case R.id.payBtn:
                    pay();
                    break;
                case R.id.chatBtn:
                    // The chat and upload screens receive the top card as a JSON string through
                    // Scheme.
                    Scheme.b(getContext()).path("/chat/session").obj(JsonUtil.toString(mUserCardInfo)).biu();
                    break;
                case R.id.drawBtn:
                    PaintUploader paintUploader = new PaintUploader();
                    paintUploader.userCardInfo = mUserCardInfo;
                    // Only type 2 is set here, while the adapter's draw button also sets qiutaUid.
                    paintUploader.request.qiutaType = 2;
                    String obj = JsonUtil.toString(paintUploader);
                    Scheme.b(getContext()).path("/index/upload").obj(obj).biu();
                    break;
                default:
                    break;
            }
        }
    }

    public void pay() {

    }

    public void focus(final UserCardInfo userCardInfo, final boolean isUpdate) {
        // Only follows (op 1). A user already followed (hasFollowed 1) is skipped with no request
        // and no feedback.
        if (userCardInfo.getHasFollowed() != 1) {
            User.i().doUserFollow(userCardInfo.getUid(), 1, new ApiCall<DoFollow>() {
                @Override
                public void onSuccess(DoFollow response) {
                    // Results are shown only for button taps; for swipes they are ignored.
                    if (isUpdate) {
                        if (response.obj) {
                            // Marks the object the caller passed, but updateView repaints from
                            // mUserCardInfo, so the icon changes only when both are the same
                            // object.
                            userCardInfo.setHasFollowed(1);
                            updateView();
                        } else {
                            CuteToast.showShort(getContext(), "操作失败");
                        }
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    if (isUpdate) {
                        CuteToast.showShort(getContext(), "操作失败");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from RecordManager once this screen is gone.
        mAdapter.removeOnPlayerListener();
    }

    public void showSuccess() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("打赏成功").setContentText("谢谢阿哥").showContentText(false)
                .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
    }
}
