/*
 * Shows a user's card and lets the viewer open its photos or play its voice clip. onCreate parses
 * a card from mObj. If that yields a card, it belongs to someone else: the edit button is hidden
 * and updateView fills the screen once. Otherwise the card is the user's own, and every onResume
 * refetches it through Card.i().getUserCardInfo before calling updateView. Taps on the avatar and
 * production thumbnails pass the tag set in initView to previewPhotos. The voice button drives the
 * shared RecordManager, whose status callbacks update mStatus and the button icon while this
 * activity is registered, from onCreate to onDestroy.
 */
package com.norbevel.wonder.index.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseButton;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.card.Card;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.bean.UserCardInfoObj;
import com.norbevel.wonder.index.user.manager.RecordManager;

import java.util.ArrayList;
import java.util.List;

public class CardPreviewActivity extends BaseActivity implements View.OnClickListener, RecordManager.OnPlayerListener {
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView logoIV;
    /**
     * Four avatar slots, indexed 0 to 3 to match the tags that initView assigns.
     */
    @BindViews({R.id.avatarIV0, R.id.avatarIV1, R.id.avatarIV2, R.id.avatarIV3})
    BaseSimpleDraweeView[] avatarIVs;
    /**
     * Four production slots; productionIV1 sits at index 0, so its tag is 0.
     */
    @BindViews({R.id.productionIV1, R.id.productionIV2, R.id.productionIV3, R.id.productionIV4})
    BaseSimpleDraweeView[] productionIVs;
    @BindView(R.id.nameTV)
    BaseTextView nameTV;
    @BindView(R.id.sexIV)
    BaseImageView sexIV;
    @BindView(R.id.levelTV)
    BaseTextView levelTV;
    @BindView(R.id.collegeTV)
    BaseTextView collegeTV;
    @BindView(R.id.voiceBtn)
    BaseImageView voiceBtn;
    @BindView(R.id.signatureTV)
    BaseTextView signatureTV;
    @BindView(R.id.editCardBtn)
    BaseButton editCardBtn;

    /**
     * Holds the last status reported through OnChange; onClick compares it only against
     * "AUDIO_STATUS_PLAY" and "AUDIO_STATUS_STOP".
     */
    private String mStatus = "AUDIO_STATUS_STOP";
    private UserCardInfo mUserCardInfo;
    /**
     * True means the card is fetched from the server on each resume; false means it came from mObj
     * and is never refetched.
     */
    private boolean isMyself = true;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.card_preview_activity);
        ButterKnife.bind(this);
        initView();
        // mObj comes from BaseActivity; a null result from toObject marks this as the user's own
        // card.
        mUserCardInfo = JsonUtil.toObject(mObj, UserCardInfo.class);
        // The listener is added here, before any playback can start, and removed in onDestroy.
        RecordManager.i(getApplicationContext()).addOnPlayerListener(this);
        if (mUserCardInfo == null) {
            isMyself = true;
        } else {
            isMyself = false;
            // Another user's card cannot be edited from here, and its data is shown now because
            // onResume will not fetch it.
            editCardBtn.setVisibility(View.GONE);
            updateView();
        }
    }

    /**
     * The loop runs avatarIVs.length times and also indexes productionIVs, so both arrays must
     * hold four views; each tag later tells a tap handler which list position to open.
     */
    private void initView() {
        for (int i = 0; i < avatarIVs.length; i++) {
            avatarIVs[i].setTag(i);
            productionIVs[i].setTag(i);
        }
    }

    private void initData() {
        Card.i().getUserCardInfo("", new ApiCall<UserCardInfoObj>() {

            @Override
            public void onFailure(String errMsg) {
                // On failure only the message is shown; any card already on screen stays.
                CuteToast.showLong(getApplicationContext(), errMsg);
            }

            @Override
            public void onSuccess(UserCardInfoObj t) {
                // A success without a card shows a blank one, whose voice button updateView hides.
                mUserCardInfo = EmptyUtil.isEmpty(t.obj) ? new UserCardInfo() : t.obj;
                updateView();
            }

        });
    }

    /**
     * Does nothing while mUserCardInfo is null. Image lists fill at most four slots: a list of 6
     * head images fills avatarIVs 0 to 3 and sets the logo from image 0, while a list of 2 fills
     * slots 0 and 1 and leaves slots 2 and 3 as they were.
     */
    private void updateView() {
        if (mUserCardInfo != null) {
            if (!EmptyUtil.isEmpty(mUserCardInfo.getHeadImgList())) {
                int i;
                if (mUserCardInfo.getHeadImgList().size() > 4) {
                    i = 4;
                } else {
                    i = mUserCardInfo.getHeadImgList().size();
                }
                for (int j = 0; j < i; j++) {
                    avatarIVs[j].setImageURI(mUserCardInfo.getHeadImgList().get(j).img);
                }
                logoIV.setImageURI(EmptyUtil.setText(mUserCardInfo.getHeadImgList().get(0).img));
            }
            nameTV.setText(EmptyUtil.setText(mUserCardInfo.getUname()));
            sexIV.setImageResource(User.getSexIcon(mUserCardInfo.getSex()));
            levelTV.setText(EmptyUtil.setText(User.getLevelString(mUserCardInfo.getUserGrade())));
            collegeTV.setText(EmptyUtil.setText(mUserCardInfo.getXname()));
            signatureTV.setText(EmptyUtil.setText(mUserCardInfo.getDes()));
            // The voice button shows only when the card has a non-empty audio string.
            voiceBtn.setVisibility(TextUtils.isEmpty(mUserCardInfo.getAudio()) ? View.GONE : View.VISIBLE);
            if (!EmptyUtil.isEmpty(mUserCardInfo.getUserProduceList())) {
                int i;
                if (mUserCardInfo.getUserProduceList().size() > 4) {
                    i = 4;
                } else {
                    i = mUserCardInfo.getUserProduceList().size();
                }
                for (int j = 0; j < i; j++) {
                    productionIVs[j].setImageURI(mUserCardInfo.getUserProduceList().get(j).img);
                }
            }
        }
    }

    @OnClick({R.id.avatarIV0, R.id.avatarIV1, R.id.avatarIV2, R.id.avatarIV3})
    public void selectAvatar(View view) {
        // The tag was set in initView, so tapping avatarIV2 gives index 2.
        int index = ((Integer) view.getTag()).intValue();
        if (mUserCardInfo != null && mUserCardInfo.getHeadImgList() != null) {
            previewPhotos(mUserCardInfo.getHeadImgList(), index);
        }
    }

    @OnClick({R.id.productionIV1, R.id.productionIV2, R.id.productionIV3, R.id.productionIV4})
    public void selectProduct(View view) {
        int index = ((Integer) view.getTag()).intValue();
        if (mUserCardInfo != null && mUserCardInfo.getUserProduceList() != null) {
            previewPhotos(mUserCardInfo.getUserProduceList(), index);
        }
    }

    /**
     * Passes the full list of images, not only the four shown, with index as the start position;
     * tapping productionIV3 opens the viewer at position 2 of the whole production list.
     */
    public void previewPhotos(List<ImageInfo> imageInfo, int index) {
        PhotoViewActivity.PhotoList photoList = new PhotoViewActivity.PhotoList();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageInfo.size(); i++) {
            list.add(imageInfo.get(i).img);
        }
        photoList.list = list;
        photoList.position = index;
        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
        intent.putExtra("EXTRA_PHOTO", photoList);
        getContext().startActivity(intent);
    }

    @OnClick({R.id.voiceBtn, R.id.editCardBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voiceBtn:
                // A tap while playing pauses, and a tap while stopped passes the card's audio
                // string to playOnline; any other status value makes the tap do nothing.
                if (mStatus.equals("AUDIO_STATUS_PLAY")) {
                    RecordManager.i(getContext()).pause();
                } else if (mStatus.equals("AUDIO_STATUS_STOP")) {
                    RecordManager.i(getContext()).playOnline(mUserCardInfo.getAudio());
                }
                break;
            case R.id.editCardBtn:
                // Returning from the editor triggers onResume, which refetches the user's own card
                // so the edits appear.
                startActivity(CardEditActivity.class);
                break;
        }
    }

    @Override
    public void OnChange(String status) {
        // The status is stored before the icon changes so the next tap in onClick acts on it;
        // statuses other than play and stop keep the current icon.
        mStatus = status;
        if (status.equals("AUDIO_STATUS_PLAY")) {
            voiceBtn.setImageResource(R.mipmap.ic_card_pause);
        } else if (status.equals("AUDIO_STATUS_STOP")) {
            voiceBtn.setImageResource(R.mipmap.ic_card_play);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the user's own card is refreshed, so each return to this screen reloads it.
        if (isMyself) {
            initData();
        }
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
        // Unregisters so that RecordManager stops calling OnChange on a destroyed activity.
        RecordManager.i(getApplicationContext()).removeOnPlayerListener(this);
    }

}
