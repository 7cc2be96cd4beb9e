/*
 * Reward panel that pre-fills an amount and a message from a random preset in the reward.json
 * asset and then pays through Pay.i().wePay. onClick parses the edited price into hundredths on
 * payBean and calls pay, which asks the server for a WePayApp order. On success, pay registers
 * this view on EventBus and hands the order to the client-side payment call. onPayCallback then
 * receives the PayExtra result, shows a success dialog for errCode 0 and unregisters. setData
 * supplies a RewardExtra whose payBean carries the acceptUid, targetType and targetId that pay
 * sends.
 */
package com.norbevel.wonder.index.ukiyoe.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.ResourceUtil;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.pay.Pay;
import com.norbevel.wonder.index.pay.bean.PayBean;
import com.norbevel.wonder.index.pay.bean.PayExtra;
import com.norbevel.wonder.index.pay.bean.WePayApp;
import com.norbevel.wonder.index.ukiyoe.bean.RewardExtra;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayHeaderView extends BaseView {
    @BindView(R.id.priceET)
    EditText priceET;
    @BindView(R.id.descET)
    EditText descET;
    @BindView(R.id.payBtn)
    BaseTextView payBtn;
    @BindView(R.id.avatarIV)
    BaseSimpleDraweeView avatarIV;
    @BindView(R.id.nameTV)
    BaseTextView nameTV;
    @BindView(R.id.rollBtn)
    BaseImageView rollBtn;
    /**
     * setData replaces this instance with the RewardExtra's payBean. roll and onClick write price
     * and desc into whichever instance is current.
     */
    PayBean payBean = new PayBean();
    RewardExtra extra = new RewardExtra();
    /**
     * Preset list read once in initData. When EmptyUtil reports it empty, roll leaves the fields
     * unchanged.
     */
    private JSONArray rewardArray;

    public PayHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.pay_header_view);
        ButterKnife.bind(this);
        // Runs after bind because roll writes into priceET and descET.
        initData();
    }

    public PayHeaderView(Context context) {
        this(context, null);
    }

    public void initData() {
        rewardArray = JsonUtil.toArray(ResourceUtil.getFromAssets(getContext(), "reward.json"));
        roll();
    }

    // Picks a random preset reward amount and message
    @OnClick(R.id.rollBtn)
    void roll() {
        if (!EmptyUtil.isEmpty(rewardArray)) {
            // Math.random() returns a value in [0, 1), so index falls in 0..size-1. For example, 5
            // entries and a random value of 0.73 give index 3.
            int index = (int) (Math.random() * rewardArray.size());
            JSONObject item = rewardArray.getJSONObject(index);
            // The cast truncates toward zero. This only lasts until onClick, which recomputes
            // price from the text field with rounding before pay is called.
            payBean.price = (int) (item.getFloat("price") * 100);
            payBean.desc = item.getString("desc");
            // The field shows the preset's own price string, which onClick parses again.
            priceET.setText(item.getString("price"));
            descET.setText(item.getString("desc"));
        }
    }

    public void setData(RewardExtra bean) {
        // Both fields are assigned by reference, so the later writes to price and desc go into the
        // caller's bean.
        extra = bean;
        payBean = bean.payBean;
        updateView();
    }

    public void updateView() {
        avatarIV.resize(extra.headImage);
        // Html.fromHtml renders uname in color #FA6670 after the fixed prefix.
        nameTV.setText(Html.fromHtml(String.format("打赏给<font color=#FA6670>%s</font>", extra.uname)));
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
        // Creates the order from payBean's fields. The view registers for PayExtra only once this
        // request succeeds.
        Pay.i().wePay(payBean.acceptUid, payBean.targetType, payBean.targetId, payBean.price, payBean.desc, new ApiCall<WePayApp>() {

            @Override
            public void onSuccess(WePayApp response) {
                // The isRegistered check avoids a second register, which EventBus rejects for a
                // subscriber that is already registered.
                if (!EventBus.getDefault().isRegistered(PayHeaderView.this)) {
                    EventBus.getDefault().register(PayHeaderView.this);
                }
                // Hands response.obj to the client-side payment call. onPayCallback receives its
                // outcome.
                Pay.i().wePay(getContext(), response.obj);
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    public void showSuccess() {
        // Posting through runOnUiThread keeps the dialog on the main thread even if showSuccess is
        // called from elsewhere.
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
