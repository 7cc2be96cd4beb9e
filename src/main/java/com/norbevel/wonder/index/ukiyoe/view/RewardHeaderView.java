/*
 * Reward top-up panel that counts down the time until a reward expires and lets the user pay an
 * extra amount. setData(RewardObj) parses expireTime and hides the countdown when it is empty.
 * Otherwise it either starts the Timer with the remaining milliseconds or shows a fixed ended
 * text. Each onTick shows time and subtracts 1000 until time goes negative, then stops the Timer.
 * setData(PayBean) supplies the payee fields, onClick parses the price into hundredths, and pay
 * calls the activity's show and dismiss around the order request before registering for the
 * PayExtra result that onPayCallback handles.
 */
package com.norbevel.wonder.index.ukiyoe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.Timer;
import com.norbevel.wonder.base.utils.TimerUtil;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.pay.Pay;
import com.norbevel.wonder.index.pay.bean.PayBean;
import com.norbevel.wonder.index.pay.bean.PayExtra;
import com.norbevel.wonder.index.pay.bean.WePayApp;
import com.norbevel.wonder.index.ukiyoe.bean.RewardPage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardHeaderView extends BaseView {
    @BindView(R.id.remainTV)
    BaseTextView remainTV;
    @BindView(R.id.payBtn)
    BaseTextView payBtn;
    @BindView(R.id.priceET)
    EditText priceET;
    @BindView(R.id.descET)
    EditText descET;
    @BindView(R.id.remainLabel)
    BaseTextView remainLabel;
    PayBean payBean = new PayBean();
    /**
     * A default instance until setData(RewardObj) replaces it.
     */
    RewardPage.RewardObj rewardObj = new RewardPage.RewardObj();
    /**
     * Milliseconds left. setData sets it only when the expiry is in the future, and onTick lowers
     * it.
     */
    long time = 0;
    Timer mTimer;

    public RewardHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.reward_header_view);
        ButterKnife.bind(this);
        // The 1000 given to the Timer matches the 1000L that onTick subtracts each time.
        mTimer = new Timer(getActivity(), 1000);
        mTimer.setOnTimeChangedListener(new Timer.OnTimeChangedListener() {

            // Counts the remaining reward time down once per second
            @Override
            public void onTick(int tick) {
                // Example: with time = 2500 the ticks show 2500, 1500 and 500. time then becomes
                // -500, and the next tick stops the Timer, so the last formatted value stays on
                // screen.
                if (time < 0) {
                    mTimer.stop();
                } else {
                    remainTV.setText(TimerUtil.getInstance().getTimeFormat(time));
                    time -= 1000L;
                }
            }
        });
    }

    public RewardHeaderView(Context context) {
        this(context, null);
    }

    /**
     * Assigned by reference. pay reads acceptUid, targetType and targetId from it, while onClick
     * overwrites price and desc.
     */
    public void setData(PayBean bean) {
        payBean = bean;
    }

    public void setData(RewardPage.RewardObj bean) {
        rewardObj = bean;
        // The pattern carries no zone, so expireTime is read in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If expireTime is malformed, both views have already been made visible before the catch,
        // so remainTV keeps whatever text it had.
        try {
            if (EmptyUtil.isEmpty(rewardObj.expireTime)) {
                remainTV.setVisibility(View.GONE);
                remainLabel.setVisibility(View.GONE);
            } else {
                remainTV.setVisibility(View.VISIBLE);
                remainLabel.setVisibility(View.VISIBLE);
                Date end = sdf.parse(rewardObj.expireTime);
                // Example: an expiry 90 seconds ahead gives dist 90000 and starts the Timer. An
                // expiry already past gives dist <= 0 and the ended text instead.
                long dist = end.getTime() - System.currentTimeMillis();
                // A dist of exactly 0 counts as ended.
                if (dist > 0) {
                    time = dist;
                    mTimer.startNow();
                } else {
                    remainTV.setText("悬赏结束");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void updateView() {
    }

    @OnClick(R.id.payBtn)
    public void onClick() {
        // A blank price stops here, before payBean is touched.
        if (EmptyUtil.isEmpty(priceET.getText().toString())) {
            CuteToast.showShort(getContext().getApplicationContext(), "请填写打赏金额");
            return;
        }
        // Hundredths, rounded: "12.34" becomes 1234. Text that is no number, such as ".", gets the
        // same toast.
        try {
            payBean.price = Math.round(Float.parseFloat(priceET.getText().toString())
                    * 100);
        } catch (NumberFormatException e) {
            CuteToast.showShort(getContext().getApplicationContext(), "请填写打赏金额");
            return;
        }
        // desc is taken as typed and may be empty.
        payBean.desc = descET.getText().toString();
        pay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCallback(PayExtra extra) {
        // Only errCode 0 shows the success dialog. Any other code goes straight on to
        // unregistering.
        switch (extra.errCode) {
            case 0:
                showSuccess();
                break;

            default:
                break;
        }
        // Unregistering after the first callback ties each registration made in pay to a single
        // result event.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void pay() {
        // Paired with the dismiss call in each of the two callbacks below.
        getActivity().show();
        Pay.i().wePay(payBean.acceptUid, payBean.targetType, payBean.targetId, payBean.price, payBean.desc, new ApiCall<WePayApp>() {

            @Override
            public void onSuccess(WePayApp response) {
                // The isRegistered check avoids a second register, which EventBus rejects for a
                // subscriber that is already registered.
                if (!EventBus.getDefault().isRegistered(RewardHeaderView.this)) {
                    EventBus.getDefault().register(RewardHeaderView.this);
                }
                Pay.i().wePay(getContext(), response.obj);
                // dismiss runs right after the order is handed to the payment call, and the result
                // arrives later through onPayCallback.
                getActivity().dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                // The server's error text is shown, and the view does not register on this path.
                CuteToast.showShort(getContext().getApplicationContext(), errMsg);
                getActivity().dismiss();
            }
        });
    }

    public void showSuccess() {
        // Posting through runOnUiThread keeps the dialog on the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText("支付成功")
                        .setContentText("追加悬赏成功")
                        .showContentText(false)
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Confirming calls the activity's dismiss and then finish, which
                                // closes the screen holding this view.
                                getActivity().dismiss();
                                getActivity().finish();
                            }
                        });
                sweetAlertDialog.show();
            }
        });
    }
}
