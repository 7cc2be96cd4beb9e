/*
 * Presents a received red packet from packet-rain info passed in as JSON and lets the user claim
 * it. show() puts the JSON into the fragment arguments under EXTRA_OBJ, and onCreateView parses
 * mObj into mQueryPacketRainInfo and fills in the sender's name and avatar. Tapping getBtn calls
 * initData, which asks Home for the packet. Depending on the returned code, it either opens the
 * result page and closes, or shows a message with an optional profile link. initView and initData
 * both read mQueryPacketRainInfo, so the JSON must describe a QueryPacketRainInfo before the
 * dialog is created.
 */
package com.norbevel.wonder.base.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseButton;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.bean.GetRedBean;
import com.norbevel.wonder.index.home.bean.QueryPacketRainInfo;
import com.norbevel.wonder.index.home.bean.RedExtra;

public class RedDialog extends BaseDialogFragment {

    /**
     * Parsed from mObj in onCreateView, and also copied into the RedExtra sent to the result page
     * as userInfo.
     */
    private QueryPacketRainInfo mQueryPacketRainInfo;

    @BindView(R.id.hintTV)
    BaseTextView hintTV;
    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView avatarIV;
    @BindView(R.id.nameTV)
    BaseTextView nameTV;
    @BindView(R.id.getBtn)
    BaseButton getBtn;
    @BindView(R.id.becomeBtn)
    BaseTextView becomeBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContentView(R.layout.red_dialog);
        // Binding must follow setContentView, because the bound views are looked up inside mView.
        ButterKnife.bind(this, mView);

        if (!EmptyUtil.isEmpty(mObj)) {
            mQueryPacketRainInfo = JsonUtil.toObject(mObj, QueryPacketRainInfo.class);
        }

        initView();

        return mView;
    }

    public void initView() {
        // Shows the sender's uname followed by a fixed caption.
        nameTV.setText(mQueryPacketRainInfo.uname + "给你发了个红包");
        avatarIV.setImageURI(mQueryPacketRainInfo.headImgUrl);
    }

    public void initData() {
        // Requests the packet by its id; the outcome is read from response.obj.code, not from
        // which callback runs.
        Home.i().getPacketRain(mQueryPacketRainInfo.id, new ApiCall<GetRedBean>() {
            @Override
            public void onSuccess(GetRedBean response) {
                int code = response.obj.code;
                RedExtra extra = new RedExtra();
                extra.redInfo = response.obj;
                extra.userInfo = mQueryPacketRainInfo;

                // Codes 1 and 4 send the claim result and the sender info together as one JSON
                // RedExtra to /index/redResult, then close. For example, code 4 navigates and
                // dismisses exactly like code 1.
                if (code == 1 || code == 4) {
                    Scheme.b(getContext()).path("/index/redResult").obj(JsonUtil.toString(extra)).biu();
                    dismiss();
                } else if (code == 0 || code == 2 || code == 3 || code == 5 || code == 6 || code == 7) {
                    hintTV.setText(response.obj.msg);
                    getBtn.setVisibility(View.GONE);
                    // Codes 0 and 2, and code 7, each reveal becomeBtn with a different underlined
                    // white link text; codes 3, 5 and 6 show only the message.
                    if (code == 0 || code == 2) {
                        becomeBtn.setVisibility(View.VISIBLE);
                        becomeBtn.setText(Html.fromHtml("<u><font color=#ffffff>完善资料成为画手 ></font></u>"));
                    } else if (code == 7) {
                        becomeBtn.setVisibility(View.VISIBLE);
                        becomeBtn.setText(Html.fromHtml("<u><font color=#ffffff>点击完善画手卡 ></font></u>"));
                    }
                }

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * context must be a BaseActivity, since the dialog is shown through its support fragment
     * manager under the tag RedDialog.
     */
    public static void show(Context context, String obj) {
        RedDialog dialog = new RedDialog();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_OBJ", obj);
        dialog.setArguments(bundle);
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "RedDialog");
    }

    @OnClick({R.id.getBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getBtn:
                initData();
                break;
        }
    }

    @OnClick({R.id.becomeBtn})
    public void become() {
        BaseExtra extra = new BaseExtra();
        extra.action = 1;
        Scheme.b(getContext()).path("/card/edit").obj(JsonUtil.toString(extra)).biu();
    }

    /**
     * Bound to the frameView backdrop, so tapping outside the content closes the dialog.
     */
    @OnClick({R.id.frameView})
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
