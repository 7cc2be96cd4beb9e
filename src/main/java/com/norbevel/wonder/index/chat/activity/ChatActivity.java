/*
 * Runs a one-to-one chat screen with a single user whose card arrives as JSON in mObj and whose
 * uid becomes toUid for every request. Setup binds the views, loads the opening conversation, and
 * only then starts a timer that polls for newer messages. Pulling down on the list fetches older
 * pages, which go on top. Outgoing content takes several routes that all end in sendMsg: typed
 * text, camera or gallery images uploaded first, voice recordings reported through RecordManager,
 * and reward notes written after a payment. sendMsg appends the server's echoed message and
 * scrolls to the bottom.
 */
package com.norbevel.wonder.index.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.utils.CameraUtil;
import com.norbevel.wonder.base.utils.CommonUtil;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.base.utils.Timer;
import com.norbevel.wonder.base.widget.PayDialog;
import com.norbevel.wonder.base.widget.RecordAudioDialog;
import com.norbevel.wonder.base.widget.SelectPhotoDialog;
import com.norbevel.wonder.base.widget.loadmore.ApPtrUIhandlerUtil;
import com.norbevel.wonder.base.widget.loadmore.BaseHeader;
import com.norbevel.wonder.base.widget.loadmore.PtrDefaultHandler;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.base.widget.loadmore.PtrHandler;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.FillGridView;
import com.norbevel.wonder.index.chat.Chat;
import com.norbevel.wonder.index.chat.adapter.ChatAdapter;
import com.norbevel.wonder.index.chat.adapter.FunctionAdapter;
import com.norbevel.wonder.index.chat.bean.ChatInitMessageBean;
import com.norbevel.wonder.index.chat.bean.MessageBean;
import com.norbevel.wonder.index.chat.bean.MessageBeanList;
import com.norbevel.wonder.index.chat.bean.MessageBeanPage;
import com.norbevel.wonder.index.chat.bean.SendMessageBean;
import com.norbevel.wonder.index.pay.bean.PayBean;
import com.norbevel.wonder.index.pay.bean.WePayBean;
import com.norbevel.wonder.index.ukiyoe.bean.RewardExtra;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.index.user.bean.ImageInfoObj;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.bean.VoiceInfo;
import com.norbevel.wonder.index.user.manager.RecordManager;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the bottom-bar buttons wired in initBottomView, telling them
 * apart by reference in onClick.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titleTV)
    BaseTextView titleTV;
    @BindView(R.id.functionView)
    FillGridView functionView;
    private RecyclerView chatLV;
    private PtrFrameLayout refreshView;
    private EditText chatET;
    private View switchBtn;
    private View keyboardBtn;
    private View recordBtn;
    private View addBtn;
    private View sendBtn;
    private View keyboardView;
    private View voiceView;

    private UserCardInfo mUserInfo;

    private ChatAdapter mChatAdapter;

    private CameraUtil mCameraUtil;

    private SelectPhotoDialog mSelectPhotoDialog;

    FunctionAdapter mFunctionAdapter;

    /**
     * Stays 0 when mObj is empty, in which case requests go out with a peer uid of 0.
     */
    private long toUid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        ButterKnife.bind(this);

        mCameraUtil = new CameraUtil(this);

        // Polls every 5 seconds for new messages, from when the conversation has loaded.
        mTimer = new Timer(this, 5 * 1000);

        mTimer.setOnTimeChangedListener(new Timer.OnTimeChangedListener() {
            @Override
            public void onTick(int millisUntilFinished) {
                roll();
            }
        });

        // The user card must be parsed before initSession, which reads toUid.
        if (!EmptyUtil.isEmpty(mObj)) {
            mUserInfo = JsonUtil.toObject(mObj, UserCardInfo.class);
            toUid = mUserInfo.getUid();
            titleTV.setText(mUserInfo.getUname());
        }

        // initView has to run before initSession because the session callback uses mChatAdapter
        // and chatLV, which initChatView creates.
        initView();
        initSession();
        // Paired with the removal in onDestroy.
        RecordManager.i(getContext()).addOnUploadListener(uploadListener);
    }

    private void initView() {
        initChatView();
        initBottomView();
        initFunctionView();
        initPullRefreshView();
    }

    /**
     * Loads the opening messages, puts them at the top of the empty adapter and scrolls to the
     * newest. mTimer.startNow runs only on success, so a failed load leaves polling off and the
     * screen without updates.
     */
    private void initSession() {
        Chat.i().initChatOne2One(toUid, new ApiCall<ChatInitMessageBean>() {
            @Override
            public void onSuccess(ChatInitMessageBean response) {
                List<MessageBean> list = new ArrayList<>(response.obj.messages);
                if (!EmptyUtil.isEmpty(list)) {
                    mChatAdapter.addTop(list);
                    chatLV.scrollToPosition(mChatAdapter.getItemCount() - 1);
                }
                mTimer.startNow();
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Builds the grid of extra actions shown by addBtn. The list order sets the positions the
     * click handler branches on: 0 opens the camera, 1 the gallery, 2 the reward payment.
     * Reordering the list without the branches would run the wrong action.
     */
    private void initFunctionView() {
        mFunctionAdapter = new FunctionAdapter(getContext());

        List<ImageInfo> funcs = new ArrayList<>();

        funcs.add(ImageInfo.build("res:///2130903076", "拍照"));
        funcs.add(ImageInfo.build("res:///2130903078", "相册"));
        funcs.add(ImageInfo.build("res:///2130903080", "打赏"));

        mFunctionAdapter.addAll(funcs);

        functionView.setAdapter(mFunctionAdapter);

        functionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    mCameraUtil.camera();
                } else if (i == 1) {
                    mCameraUtil.gallery();
                } else if (i == 2) {
                    // The reward targets the chat peer as both receiver and target id, with target
                    // type 1. The name and head image from mUserInfo are passed to PayDialog as
                    // JSON.
                    RewardExtra rewardExtra = new RewardExtra();

                    PayBean payBean = new PayBean();
                    payBean.acceptUid = toUid;
                    payBean.targetType = 1;
                    payBean.targetId = toUid;

                    rewardExtra.payBean = payBean;
                    rewardExtra.uname = mUserInfo.getUname();
                    rewardExtra.headImage = mUserInfo.getHeadImgUrl();

                    PayDialog.show(getContext(), JsonUtil.toString(rewardExtra))
                            .setOnCallbackListener(new PayDialog
                                    .OnCallbackListener() {
                                @Override
                                public void callback(int errCode, int money, String desc, WePayBean wePayBean) {
                                    // On errCode 0 the payment is announced as a text message.
                                    // money is divided by 100F, so a money of 150 shows as 1.5 in
                                    // the note.
                                    if (errCode == 0) {
                                        String msg = "小手一抖给" + mUserInfo.getUname() + "打赏了" + money / 100F + "元，说:" + desc;
                                        sendMsg(1, msg);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Pull-to-refresh here loads older history, not newer. checkCanDoRefresh asks about chatLV
     * rather than the frame's content view, so a pull starts only when the list is scrolled to its
     * top.
     */
    private void initPullRefreshView() {
        refreshView = findViewById(R.id.refreshView);
        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), refreshView);
        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, chatLV, header);
            }
        });

        refreshView.disableWhenHorizontalMove(true);
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        // With pull-to-refresh off, loading starts when the pull is released, not while dragging.
        // The header then stays shown until initData calls refreshComplete.
        refreshView.setPullToRefresh(false);
        refreshView.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Two panels take turns: keyboardView holds the text field and voiceView holds the record
     * button, and onClick swaps them. sendBtn and addBtn share a spot, and the TextWatcher shows
     * exactly one of them.
     */
    private void initBottomView() {
        keyboardView = findViewById(R.id.keyboardView);
        keyboardView.setOnClickListener(this);
        switchBtn = findViewById(R.id.switchBtn);
        switchBtn.setOnClickListener(this);
        chatET = findViewById(R.id.chatET);
        chatET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.e("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows sendBtn for any text and addBtn when the field is empty. Because of this,
                // the function grid can be opened only while nothing is typed.
                if (chatET.getText().length() > 0) {
                    sendBtn.setVisibility(View.VISIBLE);
                    addBtn.setVisibility(View.GONE);
                } else {
                    addBtn.setVisibility(View.VISIBLE);
                    sendBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e("afterTextChanged");
            }
        });
        // Tapping into the text field hides the function grid, so it does not stay open under the
        // keyboard.
        chatET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                functionView.setVisibility(View.GONE);
            }
        });
        sendBtn = findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(this);
        voiceView = findViewById(R.id.voiceView);
        voiceView.setOnClickListener(this);
        keyboardBtn = findViewById(R.id.keyboardBtn);
        keyboardBtn.setOnClickListener(this);
        recordBtn = findViewById(R.id.recordBtn);
        recordBtn.setOnClickListener(this);
        addBtn = findViewById(R.id.addBtn);
        addBtn.setOnClickListener(this);
    }

    private void initChatView() {
        chatLV = findViewById(R.id.chatLV);
        chatLV.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size is fine because adding messages changes the content, not the RecyclerView's
        // own bounds.
        chatLV.setHasFixedSize(true);

        mChatAdapter = new ChatAdapter(this);
        chatLV.setAdapter(mChatAdapter);
    }

    /**
     * Stops polling and removes the upload listener so that later ticks or finished voice uploads
     * don't act on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.stop();
        RecordManager.i(getContext()).removeOnUploadListener(uploadListener);
    }

    /**
     * Called on each timer tick. It passes the adapter's last time so the server can return later
     * messages, then appends any results at the bottom and scrolls to them. Failures are ignored,
     * and the next tick simply tries again.
     */
    private void roll() {
        Chat.i()
                .rollHistory(0, toUid, mChatAdapter.getLastTime(), new ApiCall<MessageBeanList>() {
                    @Override
                    public void onSuccess(MessageBeanList response) {
                        List<MessageBean> list = new ArrayList<>(response.obj);
                        if (!EmptyUtil.isEmpty(list)) {
                            mChatAdapter.addAll(list);
                            chatLV.scrollToPosition(mChatAdapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * Starts at 2 and moves ahead only when a page comes back with records. An empty page is asked
     * for again on the next pull.
     */
    private int pageNo = 2;

    /**
     * Fetches one older page of Config.PAGE_SIZE messages and puts it above the current ones
     * without scrolling, so the view stays where the user was reading. Both outcomes end the
     * refresh animation first; otherwise the kept header would stay on screen.
     */
    private void initData() {
        Chat.i().getHistory(0, toUid, mChatAdapter.getLastTime(), pageNo, Config.PAGE_SIZE, new ApiCall<MessageBeanPage>() {
            @Override
            public void onSuccess(MessageBeanPage response) {
                if (refreshView.isRefreshing()) {
                    refreshView.refreshComplete();
                }

                List<MessageBean> list = response.obj.record;
                if (!EmptyUtil.isEmpty(list)) {
                    mChatAdapter.addTop(list);
                    pageNo++;
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (refreshView.isRefreshing()) {
                    refreshView.refreshComplete();
                }
                CuteToast.showShort(getContext(), errMsg);
            }
        });
    }

    /**
     * CameraUtil decides whether the result is a photo or gallery pick and passes back a Uri. The
     * Uri is turned into a java.net.URI to build a File. A syntax error is only printed, and no
     * upload happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCameraUtil.onActivityResult(requestCode, resultCode, data, new CameraUtil.OnCameraCallback() {
            @Override
            public void callback(Uri uri) {
                try {
                    File imageFile = new File(new URI(uri.toString()));
                    uploadImg(imageFile);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * CameraUtil receives permission results so it can carry on a camera or gallery request that
     * was waiting for permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCameraUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows a progress dialog, uploads the file with category "3", and on success sends the
     * returned URL as a type 3 message. The dialog is dismissed on both outcomes.
     */
    private void uploadImg(File file) {
        show();
        User.i().uploadImage("3", file, new ApiCall<ImageInfoObj>() {
            @Override
            public void onSuccess(ImageInfoObj response) {
                sendMsg(3, response.obj.url);
                dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                CuteToast.showLong(getApplicationContext(), errMsg);
                dismiss();
            }
        });
    }

    /**
     * The type numbers come from the callers here: 1 for typed text and reward notes, 2 for voice
     * URLs, 3 for image URLs. The server's echoed message is added only when present. The input is
     * cleared and the keyboard hidden after any successful send, including image, voice and reward
     * sends.
     */
    private void sendMsg(int type, String content) {
        Chat.i().sendMessage(0L, toUid, type, content, 1, 0, 0, new ApiCall<SendMessageBean>() {
            @Override
            public void onSuccess(SendMessageBean response) {
                if (!EmptyUtil.isEmpty(response.obj)) {
                    mChatAdapter.add(response.obj);
                }
                chatET.setText("");
                CommonUtil.hideInput(getContext(), chatET);
                chatLV.scrollToPosition(mChatAdapter.getItemCount() - 1);
                dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                CuteToast.showShort(getContext(), errMsg);
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == switchBtn) {
            keyboardView.setVisibility(View.GONE);
            voiceView.setVisibility(View.VISIBLE);
        } else if (view == keyboardBtn) {
            keyboardView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);
        } else if (view == recordBtn) {
            RecordAudioDialog dialog = new RecordAudioDialog();
            dialog.show(getSupportFragmentManager(), "RecordAudioDialog");
        } else if (view == sendBtn) {
            // An empty field brings up a prompt toast instead of a send. Text made only of spaces
            // is still sent.
            if (chatET.getText().toString().equals("")) {
                CuteToast.showShort(getApplicationContext(), "说点什么再撩哦~");
            } else {
                sendMsg(1, chatET.getText().toString());
            }
        } else if (view == addBtn) {
            // Hides the keyboard before toggling the function grid, so the two don't overlap.
            CommonUtil.hideInput(getContext(), view);
            functionView.setVisibility(functionView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy. A finished voice upload is sent as a type 2
     * message with its URL.
     */
    public RecordManager.OnUploadListener uploadListener = new RecordManager.OnUploadListener() {
        @Override
        public void onSuccess(VoiceInfo voiceInfo) {
            sendMsg(2, voiceInfo.url);
        }

        @Override
        public void onFailure(String errMsg) {

        }
    };

    /**
     * Created in onCreate, started after the first conversation load, and stopped only in
     * onDestroy.
     */
    private Timer mTimer;

    /**
     * These lifecycle overrides only call through to BaseActivity. Polling is not paused when the
     * screen goes into the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
