/*
 * Lets the user fund a red-packet rain for a paint and pay for it by app payment. Each edit of the
 * amount field recomputes price and count through updateView. The commit button calls rain(),
 * which checks the minimum, creates the rain on the server in cents, and passes the returned trade
 * number to pay(). pay() requests payment details, registers on EventBus, then starts the payment,
 * so the PayExtra result reaches onPayCallback. That callback shows a success dialog only for
 * errCode 0 and always unregisters.
 */
package com.norbevel.wonder.index.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.bean.CreateRainBean;
import com.norbevel.wonder.index.pay.Pay;
import com.norbevel.wonder.index.pay.bean.PayExtra;
import com.norbevel.wonder.index.pay.bean.WePayApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RainActivity extends BaseActivity {

    @BindView(R.id.priceET)
    BaseEditText priceET;
    @BindView(R.id.sayToThemET)
    BaseEditText sayToThemET;
    @BindView(R.id.sayToHimET)
    BaseEditText sayToHimET;
    @BindView(R.id.commitBtn)
    BaseTextView commitBtn;

    /**
     * A blank extra (paintId 0) when mObj is empty.
     */
    BaseExtra extra = new BaseExtra();
    @BindView(R.id.countTV)
    BaseTextView countTV;

    /**
     * These two fields follow the current input, both 0 while it is empty or unparsable. rain()
     * sends them as they are.
     */
    private int count = 0;
    private float price = 0.0f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rain_activity);
        ButterKnife.bind(this);

        // mObj comes from BaseActivity as a JSON string; parsing it fills extra.paintId, which
        // rain() later sends.
        if (!EmptyUtil.isEmpty(mObj)) {
            extra = JsonUtil.toObject(mObj, BaseExtra.class);
        }
        initView();
    }

    private void initView() {
        // Recomputing on every text change keeps price and count matched to the current text when
        // commit is pressed.
        priceET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Empty or unparsable text returns early, with price and count cleared, so no earlier amount
     * is sent.
     */
    private void updateView() {
        price = 0.0f;
        count = 0;
        if (!EmptyUtil.isEmpty(priceET.getText().toString())) {
            try {
                price = Float.parseFloat(priceET.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // two red packets per yuan
            count = Math.round(price * 2);
            // With 7.3 entered, count is round(14.6) = 15 and the label reports 15 shares.
            countTV.setText(Html.fromHtml(String.format("您的红包金额分配成 <font color=#FF0000>%d</font> 份", count)));
        }
    }

    private void rain() {
        // Empty or unparsable input leaves price at 0, so it is stopped here too; exactly 5.0
        // passes.
        if (price < 5.0f) {
            CuteToast.showShort(getApplicationContext(), "请输入大于5元的金额");
            return;
        }
        // amount in cents
        int tempPrice = Math.round(price * 100);

        // With 7.3 entered, the amount sent is round(730.0) = 730 cents with count 15. redType is
        // fixed at 1, the title comes from sayToThemET and the content from sayToHimET.
        Home.i().createPacketRain(tempPrice, count, extra.paintId, 1, sayToThemET.getText().toString(), sayToHimET.getText().toString(), new ApiCall<CreateRainBean>() {
            @Override
            public void onSuccess(CreateRainBean response) {
                // The server's obj string is used as the trade number for the payment request.
                pay(response.obj);
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCallback(PayExtra extra) {
        // Only errCode 0 is handled; any other code closes nothing and shows nothing.
        switch (extra.errCode) {
            case 0:
                showSuccess();
                break;
        }

        // Unregistering after any result stops later payment events reaching this screen until
        // pay() registers again.
        if (EventBus.getDefault().isRegistered(RainActivity.this))
            EventBus.getDefault().unregister(RainActivity.this);
    }

    private void pay(String tradeNo) {
        // show() is paired with dismiss() on both callback paths.
        show();
        Pay.i().doPacketRainByApp(tradeNo, new ApiCall<WePayApp>() {
            @Override
            public void onSuccess(WePayApp response) {
                // Registration happens before wePay is started so the result event is not missed.
                // The guard skips a second registration when the user pays again.
                if (!EventBus.getDefault().isRegistered(RainActivity.this))
                    EventBus.getDefault().register(RainActivity.this);
                Pay.i().wePay(getContext(), response.obj);
                dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                dismiss();
            }
        });
    }

    public void showSuccess() {
        // Posts the dialog to the UI thread regardless of which thread called showSuccess.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(),
                        SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText("支付成功")
                        .setContentText("成功召唤红包雨")
                        .showContentText(false)
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Confirming closes the dialog and then finishes the activity,
                                // returning the user to the previous screen.
                                dismiss();
                                finish();
                            }
                        });
                sweetAlertDialog.show();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
    }

    /**
     * The binding class attaches this through a debouncing listener, so rapid double taps trigger
     * rain() only once per debounce window.
     */
    @OnClick(R.id.commitBtn)
    public void onClick() {
        rain();
    }
}
