/*
 * Binds friend rows and wires three actions on each row. The add button shows only when
 * followStatus.getStatus() is 0 and sends a follow request (op 1). Tapping the row opens the chat
 * session with a card holding just the name and uid. A long press asks for confirmation and then
 * sends an unfollow request (op 0), removing the row only when the server answers true. Results
 * are reported through short toasts.
 */
package com.norbevel.wonder.index.user.adapter;

import android.content.Context;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.BaseDialog;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.DoFollow;
import com.norbevel.wonder.index.user.bean.FollowUserBean;
import com.norbevel.wonder.index.user.bean.UserCardInfo;

/**
 * 好友列表适配器
 */
public class FriendAdapter extends QuickAdapter<FollowUserBean> {


    public FriendAdapter(Context context) {
        super(context, R.layout.friend_item);
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final FollowUserBean item) {
        helper.resize(R.id.avatarIV, item.headImgUrl);
        helper.setText(R.id.nameTV, item.uname);
        helper.setImageResource(R.id.sexIV, User.getSexIcon(item.sex));
        helper.setTextWithVisible(R.id.collegeTV, item.xname);
        helper.setTextWithVisible(R.id.levelTV, User.getLevelString(item.level));
        helper.setText(R.id.messageTV, item.intro);
        // Rows are recycled, so visibility is set in both branches.
        if (item.followStatus.getStatus() == 0) {
            helper.setVisible(R.id.addBtn, true);
        } else {
            helper.setVisible(R.id.addBtn, false);
        }
        helper.setOnClickListener(R.id.addBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An obj of true means the friend was newly added; false is reported as already
                // added. Neither result changes the row.
                User.i().doUserFollow(item.uid, 1, new ApiCall<DoFollow>() {
                    @Override
                    public void onSuccess(DoFollow response) {
                        if(response.obj){
                            CuteToast.showShort(getContext().getApplicationContext(), "成功加为好友");
                        }else{
                            CuteToast.showShort(getContext().getApplicationContext(), "已添加该好友");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        CuteToast.showShort(getContext().getApplicationContext(), "操作失败");
                    }
                });
            }
        });
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name and uid are filled in, so the chat screen gets a card without the
                // other profile fields.
                UserCardInfo userCardInfo = new UserCardInfo();
                userCardInfo.setUname(item.uname);
                userCardInfo.setUid(item.uid);
                Scheme.b(context).path("/chat/session").obj(JsonUtil.toString(userCardInfo)).biu();
            }
        });
        helper.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The confirm listener does the unfollow, and the cancel listener only dismisses
                // the dialog.
                BaseDialog.biu(getContext(), SweetAlertDialog.WARNING_TYPE,
                        "提示","是否删除该好友", "确定", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                User.i().doUserFollow(item.uid, 0, new ApiCall<DoFollow>() {
                                    @Override
                                    public void onSuccess(DoFollow response) {
                                        // The row is removed and the dialog closed only on a true
                                        // response; on false or on failure the dialog stays open
                                        // beside the error toast.
                                        if(response.obj){
                                            FriendAdapter.this.remove(helper.getPosition());
                                            FriendAdapter.this.notifyDataSetChanged();
                                            sweetAlertDialog.dismiss();
                                        }else{
                                            CuteToast.showShort(getContext(), "删除失败");
                                        }
                                    }
                                    @Override
                                    public void onFailure(String errMsg) {
                                        CuteToast.showShort(getContext(), "删除失败 " + errMsg);
                                    }
                                });
                            }
                        }, "取消", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, true);
                // Returning true consumes the long press, so the row's click action (chat) does
                // not also fire.
                return true;
            }
        });
    }
}
