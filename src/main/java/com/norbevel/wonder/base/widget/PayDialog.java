/*
 * Reward payment dialog. It decodes a RewardExtra, with its PayBean, from the EXTRA_OBJ JSON,
 * shows the recipient, and keeps payBean.price in cents in step with the amount field. The roll
 * button fills the amount and note from a random entry in the reward.json asset. The pay button
 * shows the activity's progress dialog and requests a WePay order. PayExtra events on the EventBus
 * go to the callback listener and close both the progress dialog and this dialog.
 */
package com.norbevel.wonder.base.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.ResourceUtil;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.pay.Pay;
import com.norbevel.wonder.index.pay.bean.PayBean;
import com.norbevel.wonder.index.pay.bean.PayExtra;
import com.norbevel.wonder.index.pay.bean.WePayApp;
import com.norbevel.wonder.index.pay.bean.WePayBean;
import com.norbevel.wonder.index.ukiyoe.bean.RewardExtra;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayDialog extends BaseDialogFragment {

    @BindView(R.id.payBtn)
    BaseTextView payBtn;
    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView avatarIV;
    @BindView(R.id.nameTV)
    BaseTextView nameTV;
    @BindView(R.id.priceET)
    EditText priceET;
    @BindView(R.id.descET)
    EditText descET;
    @BindView(R.id.rollBtn)
    BaseImageView rollBtn;

    private RewardExtra extra;
    /**
     * Holds the amount in cents and the note sent with the order; the text watcher, roll() and
     * pay() all write to it.
     */
    private PayBean payBean;
    private JSONArray rewardArray;
    /**
     * Order data from a successful request, passed to the listener along with the result; null
     * until an order request succeeds.
     */
    private WePayBean wepay;

    private OnCallbackListener mOnCallbackListener;
    /**
     * Set only when a result has errCode 0, so that onResume closes the dialog if closing it in
     * onMessageEvent threw.
     */
    private boolean shouldDismiss = false;

    public interface OnCallbackListener {
        void callback(int errCode, int price, String desc, WePayBean wepay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy(), so the pay result only arrives while the
        // dialog exists, however it is closed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContentView(R.layout.pay_dialog);
        ButterKnife.bind(this, mView);

        // With no payload, empty beans are used so that later steps can still write the amount and
        // note.
        if (EmptyUtil.isEmpty(mObj)) {
            extra = new RewardExtra();
            payBean = new PayBean();
        } else {
            extra = JsonUtil.toObject(mObj, RewardExtra.class);
            payBean = extra.payBean;
        }

        // initView adds the watcher before initData rolls, so the rolled amount text also passes
        // through it.
        initView();
        initData();
        updateView();
        return mView;
    }

    public void initView() {
        priceET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text keeps the previous price, and so does text that fails to parse.
                if (priceET.getText().length() != 0) {
                    try {
                        // Yuan to cents, rounded: "0.29" gives 29.
                        payBean.price = (int) Math.round(Double.parseDouble(priceET.getText().toString()) * 100);
                    } catch (NumberFormatException e) {
                        // incomplete input such as "."
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initData() {
        rewardArray = JsonUtil.toArray(ResourceUtil.getFromAssets(getContext(), "reward.json"));
        roll();
    }

    public void updateView() {
        avatarIV.resize(extra.headImage);
        nameTV.setText(Html.fromHtml(String.format("打赏给<font color=#FA6670>%s</font>", extra.uname)));
    }

    public static PayDialog show(Context context, String obj) {
        PayDialog dialog = new PayDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_OBJ, obj);
        dialog.setArguments(bundle);
        // The context must be a BaseActivity; otherwise the cast throws before anything is shown.
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "payDialog");
        return dialog;
    }

    @OnClick({R.id.frameView, R.id.closeBtn, R.id.payBtn, R.id.rollBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
            case R.id.frameView:
                dismiss();
                break;
            case R.id.rollBtn:
                roll();
                break;
            case R.id.payBtn:
                pay();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayExtra event) {
        if (!EmptyUtil.isEmpty(mOnCallbackListener)) {
            // The listener gets the result code with the price and note that were sent, plus the
            // order data, which is null if the order request never succeeded.
            mOnCallbackListener.callback(event.errCode, payBean.price, payBean.desc, wepay);
        }

        if (event.errCode == 0) {
            shouldDismiss = true;
        }
        try {
            ((BaseActivity) getActivity()).dismiss();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void roll() {
        if (!EmptyUtil.isEmpty(rewardArray)) {
            // Uniform index from 0 to size-1; Math.random() is below 1, so the index never reaches
            // size.
            int index = (int) (Math.random() * rewardArray.size());
            JSONObject object = rewardArray.getJSONObject(index);
            // A price of 2.88 gives 288 cents. Setting the text below fires the watcher, which
            // works out the same cents from the text.
            payBean.price = Math.round(object.getFloat("price") * 100);
            payBean.desc = object.getString("desc");
            priceET.setText(object.getString("price"));
            descET.setText(object.getString("desc"));
        }
    }

    private void pay() {
        ((BaseActivity) getActivity()).show();
        // The note is read from the field at pay time, replacing whatever roll() stored.
        payBean.desc = descET.getText().toString();
        Pay.i().wePay(payBean.acceptUid, payBean.targetType, payBean.targetId, payBean.price, payBean.desc, new ApiCall<WePayApp>() {
            @Override
            public void onSuccess(WePayApp response) {
                // Keeps the order data for the result callback, then hands it to the wePay
                // overload that takes a context.
                wepay = response.obj;
                Pay.i().wePay(getContext(), response.obj);
            }

            @Override
            public void onFailure(String errMsg) {
                // When the order request fails, the error is shown and the progress dialog opened
                // at the start of pay() is closed.
                CuteToast.showShort(getContext(), errMsg);
                ((BaseActivity) getActivity()).dismiss();
            }
        });


    }

    public void setOnCallbackListener(OnCallbackListener OnCallbackListener) {
        mOnCallbackListener = OnCallbackListener;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers a success whose close in onMessageEvent threw: when the fragment returns to the
        // foreground, the progress dialog and this one are closed.
        if (shouldDismiss) {
            ((BaseActivity) getActivity()).dismiss();
            dismiss();
        }

    }
}
