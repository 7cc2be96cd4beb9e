/*
 * Binds each UserCardInfo to a card view in the swipe stack and handles actions inside a card:
 * voice playback, follow toggling, the star row and taps on image slots. Playback status is shared
 * state. One RecordManager listener, attached when position 0 is bound, writes the status into
 * mStatus, which the voice button and remove read to choose between play and pause. Taps arrive
 * from SwipeFlingAdapterView as coordinates. They are hit-tested against the four head and four
 * product image slots and open PhotoViewActivity at the matching index. Several actions read
 * getData().get(0), the top card, rather than the bound item.
 */
package com.norbevel.wonder.index.card.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.gcacace.signaturepad.utils.ScreenUtil;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.index.card.view.SwipeFlingAdapterView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.bean.DoFollow;
import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.manager.RecordManager;

import java.util.ArrayList;
import java.util.List;

public class CardSwipeAdapter extends QuickAdapter<UserCardInfo> {

    /**
     * Four slots each, indexed 0 to 3 by the bind and hit-test loops.
     */
    private int[] headIds = {R.id.avatarIV0, R.id.avatarIV1, R.id.avatarIV2, R.id.avatarIV3};
    private int[] productIds = {R.id.productionIV1, R.id.productionIV2, R.id.productionIV3, R.id.productionIV4};

    /**
     * Last playback status. Only "AUDIO_STATUS_PLAY" and "AUDIO_STATUS_STOP" lead to an action;
     * any other value makes the voice button do nothing.
     */
    private String mStatus = "AUDIO_STATUS_STOP";
    /**
     * The single listener registered on RecordManager, replaced each time position 0 is bound.
     */
    private RecordManager.OnPlayerListener mOnPlayerListener;

    public CardSwipeAdapter(Context context) {
        super(context, R.layout.card_info_view);
    }

    @Override
    public void remove(int index) {
        // An index outside the list does nothing, with no change to playback.
        if (index > -1 && index < getData().size()) {
            getData().remove(index);
            // Playback belongs to the card being removed, so the status is reset to stop and the
            // player paused before redrawing. The next voice tap then starts the new top card's
            // audio.
            mStatus = "AUDIO_STATUS_STOP";
            RecordManager.i(context).pause();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final UserCardInfo item) {
        if (item != null) {
            if (!EmptyUtil.isEmpty(item.getHeadImgList())) {
                // Fills slots 0 to 3 from the head list; for example, two images fill slots 0 and
                // 1 and clear 2 and 3.
                for (int i = 0; i < 4; ++i) {
                    if (i >= item.getHeadImgList().size()) {
                        // A slot past the list is cleared ("res:///" names no resource and fails to build).
                        helper.setImageUri(headIds[i], null);
                    } else {
                        helper.resize(headIds[i], item.getHeadImgList().get(i).img);
                    }
                }
                // The large avatar uses the first head image. This runs only when the list is
                // non-empty, so get(0) exists.
                helper.resize(R.id.avatarIV, EmptyUtil.setText(item.getHeadImgList().get(0).img));
            }
            helper.setText(R.id.nameTV, EmptyUtil.setText(item.getUname()));
            helper.setImageResource(R.id.sexIV, User.getSexIcon(item.getSex()));
            if (!EmptyUtil.isEmpty(item.getGradeInfo())) {
                // levelTV is set only when grade info is present.
                helper.setTextWithVisible(R.id.levelTV, EmptyUtil.setText(User.getLevelString(item.getGradeInfo().gradeLevel)));
            }
            helper.setTextWithVisible(R.id.collegeTV, EmptyUtil.setText(item.getXname()));
            helper.setText(R.id.signatureTV, EmptyUtil.setText(item.getDes()));
            // Shown with one decimal; for example, a star level of 3.46 shows as 3.5 followed by
            // the star suffix.
            helper.setText(R.id.starLevelTV, String.format("%.1f星", item.getStarLevel()));
            helper.setText(R.id.productTV, String.format("作品总数：%d    获星作品数：%d", item.getProductNum(), item.getProductStarNum()));
            helper.setImageResource(R.id.focusIV, item.getHasFollowed() == 1 ? R.mipmap.ic_focus_pressed : R.mipmap.ic_focus);

            // The voice button is hidden when the card has no audio URL.
            helper.getView(R.id.voiceBtn).setVisibility(TextUtils.isEmpty(item.getAudio()) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.voiceBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses while playing and starts playback when stopped; any other status does
                    // nothing.
                    if (mStatus.equals("AUDIO_STATUS_PLAY")) {
                        RecordManager.i(context).pause();
                    } else if (mStatus.equals("AUDIO_STATUS_STOP")) {
                        // Plays the top card's audio, not this item's. The two match when the
                        // button tapped is on the top card.
                        RecordManager.i(context).playOnline(getData().get(0).getAudio());
                    }
                }
            });
            // The top card's binding replaces the adapter's one listener, which updates the shared
            // mStatus and redraws that card's button. The cast requires context to be an
            // Activity, or it throws ClassCastException.
            if (helper.getPosition() == 0) {
                RecordManager.i(context).removeOnPlayerListener(mOnPlayerListener);
                mOnPlayerListener = new RecordManager.OnPlayerListener() {
                    @Override
                    public void OnChange(String status) {
                        mStatus = status;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Posted to the UI thread, since views may only be changed there.
                                // helper is the top card's holder, captured when it was bound.
                                if (mStatus.equals("AUDIO_STATUS_PLAY")) {
                                    helper.setImageResource(R.id.voiceBtn, R.mipmap.ic_card_pause);
                                } else if (mStatus.equals("AUDIO_STATUS_STOP")) {
                                    helper.setImageResource(R.id.voiceBtn, R.mipmap.ic_card_play);
                                }
                            }
                        });
                    }
                };
                RecordManager.i(context).addOnPlayerListener(mOnPlayerListener);
            }

            if (!EmptyUtil.isEmpty(item.getProducImgList())) {
                for (int i = 0; i < 4; ++i) {
                    if (i >= item.getProducImgList().size()) {
                        // A slot past the list is cleared ("res:///" names no resource and fails to build).
                        helper.setImageUri(productIds[i], null);
                    } else {
                        helper.resize(productIds[i], item.getProducImgList().get(i).img);
                    }
                }
            }
            // Whole stars come from the floor of the level, plus one more icon for the remainder.
            // For example, 3.5 gives 3 full and a half star (0.5 is within 0 to 0.7), 3.8 gives 4
            // full stars, and 3.0 gives exactly 3.
            int star = (int) Math.floor(item.getStarLevel());
            float half = item.getStarLevel() - star;
            LinearLayout starLL = helper.getView(R.id.starLL);
            // Cleared first, because a reused view would otherwise keep the stars of an earlier
            // bind.
            starLL.removeAllViews();
            for (int i = 0; i < star; ++i) {
                buildLevel(starLL, R.mipmap.ic_card_star);
            }
            if (half > 0 && half <= 0.7) {
                buildLevel(starLL, R.mipmap.ic_card_star_half);
            } else if (half > 0.7 && half < 1){
                buildLevel(starLL, R.mipmap.ic_card_star);
            }

            helper.setOnClickListener(R.id.moreBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of the top card, passed as JSON.
                    Scheme.b(context).path("/user/their").obj(JsonUtil.toString(getData().get(0))).biu();
                }
            });

            helper.setOnClickListener(R.id.drawBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaintUploader paintUploader = new PaintUploader();
                    paintUploader.userCardInfo = item;
                    // The target uid is set here along with type 2, and the bundle goes to the
                    // upload screen as JSON.
                    paintUploader.request.qiutaUid = item.getUid();
                    paintUploader.request.qiutaType = 2;
                    String obj = JsonUtil.toString(paintUploader);
                    Scheme.b(getContext()).path("/index/upload").obj(obj).biu();
                }
            });

            helper.setOnClickListener(R.id.likeBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles follow for this card's own item.
                    focus(helper, item);
                }
            });

            helper.setOnClickListener(R.id.chatBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Scheme.b(getContext()).path("/chat/session").obj(JsonUtil.toString(item)).biu();
                }
            });
        }
    }

    /**
     * Takes the top card's player listener off RecordManager, which would otherwise keep this
     * adapter and its screen. The screen calls it when destroyed.
     */
    public void removeOnPlayerListener() {
        RecordManager.i(context).removeOnPlayerListener(mOnPlayerListener);
    }

    public void buildLevel(LinearLayout starLL, int resId) {
        // Each star is a new centered image with 5 dp left padding, appended to the end of the
        // row.
        BaseImageView starIV = new BaseImageView(context);
        starIV.setScaleType(ImageView.ScaleType.CENTER);
        starIV.setPadding(ScreenUtil.dp2Px(context, 5), 0, 0, 0);
        starIV.setImageResource(resId);
        starLL.addView(starIV);
    }

    public void focus(final BaseAdapterHelper helper, final UserCardInfo item) {
        // Toggle: a followed user (hasFollowed 1) gets op 0 and anyone else op 1. The final i
        // carries that value into the callback.
        int op = 1;
        if (item.getHasFollowed() == 1) {
            op = 0;
        }
        final int i = op;
        User.i().doUserFollow(item.getUid(), op, new ApiCall<DoFollow>() {
            @Override
            public void onSuccess(DoFollow response) {
                // Only a true response applies the change. For example, hasFollowed 1 sends op 0,
                // then stores 0 and shows the plain icon. A false response or a failure shows a
                // toast and leaves the item unchanged.
                if (response.obj) {
                    item.setHasFollowed(i);
                    helper.setImageResource(R.id.focusIV, item.getHasFollowed() == 1 ? R.mipmap.ic_focus_pressed : R.mipmap.ic_focus);
                    // Rebinds the cards so bound views are redrawn from the updated data.
                    notifyDataSetChanged();
                } else {
                    CuteToast.showShort(getContext(), "操作失败");
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CuteToast.showShort(getContext(), "操作失败");
            }
        });
    }

    public void setOnItemClickListener(final SwipeFlingAdapterView swipeFlingAdapterView) {
        swipeFlingAdapterView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            // The position-and-object callback is left empty; taps are handled by the coordinate
            // overload below.
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
            }

            @Override
            public void onItemClicked(int itemPosition, float x, float y) {
                // Logs the tap coordinates before hit-testing.
                LogUtil.e("onClick x,y = " + x + "," + y);
                // product images are only checked when no head image was hit
                if (!onClickHeadImages(swipeFlingAdapterView, x, y)) {
                    onClickProductImages(swipeFlingAdapterView, x, y);
                }
            }
        });
    }

    private boolean onClickInfoView(SwipeFlingAdapterView swipeFlingAdapterView, float x, float y) {
        View view = swipeFlingAdapterView.getChildAt(0).findViewById(R.id.infoView);
        View tmpView = swipeFlingAdapterView.getChildAt(0).findViewById(R.id.infoRL);
        float tmpX = view.getLeft();
        float tmpY = tmpView.getTop();
        float tmpW = tmpX + view.getWidth();
        float tmpH = tmpY + view.getHeight();
        LogUtil.e("view x,y = " + x + "," + y + " tmpX,tmpY,tmpW,tmpH = " + tmpX + "," + tmpY + "," + tmpW + "," + tmpH);
        if (x > tmpX && x < tmpW && y > tmpY && y < tmpH){
            Scheme.b(context).path("/user/their").obj(JsonUtil.toString(getData().get(0))).biu();
            return true;
        }
        return false;
    }

    private boolean onClickVoiceImages(SwipeFlingAdapterView swipeFlingAdapterView, float x, float y) {
        View view = swipeFlingAdapterView.getChildAt(0).findViewById(R.id.voiceBtn);
        View tmpView = swipeFlingAdapterView.getChildAt(0).findViewById(R.id.infoRL);
        float tmpX = view.getLeft();
        float tmpY = tmpView.getTop();
        float tmpW = tmpX + view.getWidth();
        float tmpH = tmpY + view.getHeight();
        if (x > tmpX && x < tmpW && y > tmpY && y < tmpH){
            LogUtil.e("voice");
            if (mStatus.equals("AUDIO_STATUS_PLAY")) {
                RecordManager.i(context).pause();
            } else if (mStatus.equals("AUDIO_STATUS_STOP")) {
                RecordManager.i(context).playOnline(getData().get(0).getAudio());
            }
            return true;
        }
        return false;
    }

    /**
     * For slots after the first, the left edge is shifted by the first avatar's right edge. For
     * example, first right 200, slot left 10, right 90 gives x from 210 to 290. Vertically, each
     * slot's own top and bottom are used.
     */
    public boolean onClickHeadImages(SwipeFlingAdapterView swipeFlingAdapterView, float x, float y) {
        boolean b = false;
        for (int i = 0; i < 4; ++i) {
            // Each slot view is looked up in the stack's first child.
            View view = swipeFlingAdapterView.getChildAt(0).findViewById(headIds[i]);
            float tmpX = view.getLeft();
            float tmpY = view.getTop();
            if (i > 0) {
                View tmpView = swipeFlingAdapterView.getChildAt(0).findViewById(headIds[0]);
                tmpX += tmpView.getRight();
            }
            float tmpW = tmpX + view.getWidth();
            float tmpH = view.getBottom();
            if (x > tmpX && x < tmpW && y > tmpY && y < tmpH){
                // Opens the viewer on the whole head list, starting at the slot that was hit. The
                // first slot that matches wins and ends the loop.
                previewPhotos(getData().get(0).getHeadImgList(), i);
                b = true;
                break;
            }
        }
        return b;
    }

    public boolean onClickProductImages(SwipeFlingAdapterView swipeFlingAdapterView, float x, float y) {
        boolean b = false;
        for (int i = 0; i < 4; ++i) {
            View view = swipeFlingAdapterView.getChildAt(0).findViewById(productIds[i]);
            // The x range runs from the slot's left to its right. The y range starts at the slot's
            // top shifted down by headLL's bottom and ends at that start plus the slot's bottom.
            // For example, headLL bottom 300 with slot top 20 and bottom 120 gives y from 320 to
            // 440.
            float tmpX = view.getLeft();
            float tmpY = view.getTop();
            View tmpView = swipeFlingAdapterView.getChildAt(0).findViewById(R.id.headLL);
            tmpY += tmpView.getBottom();
            float tmpW = view.getRight();
            float tmpH = tmpY + view.getBottom();
            if (x > tmpX && x < tmpW && y > tmpY && y < tmpH){
                // The first matching slot opens the viewer on the product list at that index.
                previewPhotos(getData().get(0).getProducImgList(), i);
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Copies each ImageInfo's img into a list of strings. It then starts PhotoViewActivity with
     * that list and the start index under the extra "EXTRA_PHOTO".
     */
    public void previewPhotos(List<ImageInfo> imageList, int position) {
        PhotoViewActivity.PhotoList bean = new PhotoViewActivity.PhotoList();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageList.size(); ++i) {
            list.add(imageList.get(i).img);
        }
        bean.list = list;
        bean.position = position;
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("EXTRA_PHOTO", bean);
        context.startActivity(intent);
    }
}
