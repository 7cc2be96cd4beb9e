/*
 * Decides at launch whether to go straight to the home screen or to offer WeChat login. On
 * creation, a newer app version first clears the stored Base state and opens the guide screen. A
 * stored token then opens IndexActivity and finishes this screen. Without a token, the activity
 * registers with EventBus, adds a launcher shortcut, rebuilds the API clients and waits for the
 * WeChat button. The WeChat auth reply comes back as a LoginMessage event. login then exchanges
 * its code for token, salt and uid, fetches the session, and opens home. In log builds, repeated
 * taps on the logo open a dialog that switches the server environment and rebuilds every client.
 */
package com.norbevel.wonder.index.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.application.BaseApplication;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.pref.ConfigPref;
import com.norbevel.wonder.base.utils.CommonUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.index.GuideActivity;
import com.norbevel.wonder.index.IndexActivity;
import com.norbevel.wonder.index.card.Card;
import com.norbevel.wonder.index.chat.Chat;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.pay.Pay;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.LoginMessage;
import com.norbevel.wonder.index.user.bean.SessionBean;
import com.norbevel.wonder.index.user.bean.WxUserBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    //===========================================成员变量、常量===========================================
    private IWXAPI api;
    private Button wxLoginBtn;
    //===========================================生命周期===========================================
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        //版本升级
        if (isUpdate()) {
            Base.i().clear();
            startActivity(GuideActivity.class);//跳转到引导页
        }
        //如果token不为空不执行登录操作
        if (!EmptyUtil.isEmpty(Base.i().getToken())) {
            goHome();
            this.finish();
            return;
        } else {
            // Registration has to happen before the WeChat reply is posted, because login is the
            // subscriber that receives it.
            EventBus.getDefault().register(this);
            addShortcut();
            resetApi();
            api = WXAPIFactory.createWXAPI(this, Base.i().getWxAppId());
            initView();
        }
    }
    //是否是更新后第一次启动
    private boolean isUpdate() {
        // Compares the installed version code with the stored one and writes it only when it is
        // higher. For example, installed 12 and stored 11 saves 12 and returns true; the next
        // launch sees 12 against 12 and returns false.
        int nowVersion = CommonUtil.getVersionCode(getContext());
        int oldVersion = ConfigPref.i(getContext()).getVersion();
        LogUtil.e("now = " + nowVersion + " old = " + oldVersion + " isUpdate = " + (nowVersion > oldVersion));
        if (nowVersion > oldVersion) {
            ConfigPref.i(getContext()).setVersion(nowVersion);
            return true;
        }
        return false;
    }

    /**
     * 初始化View
     */
    private void initView() {
    }

    //===========================================网络请求、回调处理===========================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginMessage lm) {
        // Delivered on the main thread, so toasts and dialogs can be touched directly. A null
        // message or a nonzero errCode only closes the progress dialog opened in onClick.
        if (!EmptyUtil.isEmpty(lm) && lm.errCode == 0) {
            // This is a two-step chain: getSessionByUid is started only after token, salt and uid
            // are stored in Base, and it is passed no uid of its own.
            User.i().wxLogin(lm.code, new ApiCall<WxUserBean>() {
                @Override
                public void onSuccess(final WxUserBean response) {
                    Base.i().setToken(response.obj.token);
                    Base.i().setSalt(String.valueOf(response.obj.salt));
                    Base.i().setUid(response.obj.uid);
                    User.i().getSessionByUid(new ApiCall<SessionBean>() {
                        @Override
                        public void onSuccess(SessionBean response) {
                            Base.i().setSession(response.obj);
                            User.i().log("login", "");
                            // Home is started before this activity finishes, and dismiss closes
                            // the progress dialog opened by show in onClick.
                            goHome();
                            dismiss();
                            finish();
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // The credentials stored above are cleared again, so the next launch
                            // asks for a login instead of going home without a session.
                            Base.i().clear();
                            CuteToast.showLong(getApplicationContext(), R.string.wechat_login_failure);
                            dismiss();
                        }
                    });
                }

                @Override
                public void onFailure(String errMsg) {
                    CuteToast.showLong(getApplicationContext(), R.string.wechat_login_failure);
                    dismiss();
                }
            });
        } else dismiss();
    }

    //===========================================view触发事件处理===========================================
    /**
     * 跳转到首页
     */
    private void goHome() {
        startActivity(IndexActivity.class);
    }

    /**
     * 在桌面添加快捷图标
     */
    private void addShortcut() {
        // Asks the launcher by broadcast to add a shortcut that opens LoginActivity with
        // CLEAR_TOP. It runs on every login-screen creation, and the "duplicate" extra set to
        // false asks the launcher not to add a second copy.
        Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra("duplicate", false);// 是否重复
        Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_wonder);
        Intent myIntent = new Intent(this, LoginActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        addIntent.putExtra("android.intent.extra.shortcut.NAME", getString(R.string.app_name));// 快捷方式的名称
        addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", icon);// 快捷方式的图标
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);// 快捷方式的动作

        sendBroadcast(addIntent);// 发送广播添加快捷方式
    }

    //===========================================Activity生命周期===========================================
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Counts logo taps, only when Config.isLog() is true. The fifth tap makes ++count equal 5,
     * which passes > 4, resets the count to 0 and opens the environment dialog.
     */
    private int count = 0;
    @OnClick(R.id.loginIV)
    public void loginIV(){
        if(Config.isLog()){
            if(++count > 4){
                count = 0;
                resetEnvironment();
            }
        }
    }

    /**
     * Shows the progress dialog and sends a WeChat SendAuth request with the userinfo scope. The
     * result does not return here; it arrives later as a LoginMessage in login. When WeChat is not
     * installed, only a toast is shown.
     */
    @OnClick(R.id.wxLoginBtn)
    public void onClick() {
        // 判断是否有微信
        if (!api.isWXAppInstalled())
            CuteToast.showShort(getContext(), "您还未安装微信客户端");
        else {
            show();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ((BaseApplication) getApplicationContext()).onTerminate();
    }

    /**
     * Offers a choice between release (confirm) and test (cancel). Both branches clear Base, save
     * the chosen environment, rebuild the clients through resetApi, then turn the dialog into a
     * success notice. Clearing the confirm listener stops the follow-up tap from switching again.
     * The dialog cannot be cancelled, so a button must be chosen.
     */
    public void resetEnvironment() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("切换环境")
                .setContentText(ConfigPref.i(getContext()).getEnvironment() == Config.Environment.TEST.value ? "当前为测试环境" : "当前为正式环境")
                .showContentText(false)
                .setConfirmText("正式环境").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Base.i().clear();
                ConfigPref.i(getContext()).setEnvironment(Config.Environment.RELESE.value);
                resetApi();
                sweetAlertDialog.setTitleText("提示")
                        .setContentText("成功切换为正式环境")
                        .setConfirmText("确定")
                        .setConfirmClickListener(null)
                        .showCancelButton(false)
                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            }
        }).setCancelText("测试环境")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Base.i().clear();
                        ConfigPref.i(getContext()).setEnvironment(Config.Environment.TEST.value);
                        resetApi();
                        sweetAlertDialog.setTitleText("提示")
                                .setContentText("成功切换为测试环境")
                                .setConfirmText("确定")
                                .setConfirmClickListener(null)
                                .showCancelButton(false)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
    }

    /**
     * Recreates the WeChat API object with the app id read from Base and rebuilds the Retrofit
     * client of each module. resetEnvironment calls this after saving a new environment so that
     * later requests use the new clients.
     */
    public void resetApi() {
        api = WXAPIFactory.createWXAPI(this, Base.i().getWxAppId());
        User.i().initRetrofit();
        Card.i().initRetrofit();
        Home.i().initRetrofit();
        Chat.i().initRetrofit();
        Ukiyoe.i().initRetrofit();
        Pay.i().initRetrofit();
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

}
