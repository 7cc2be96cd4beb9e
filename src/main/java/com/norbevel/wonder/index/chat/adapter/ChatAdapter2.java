/*
 * Binds a list of ChatBean messages into a RecyclerView and splits rows into the current user's
 * side and the friend's side. It does this by comparing each message's userId with the UserBean
 * given to setUserBean. Each row shows a text, voice or image panel chosen by msgType, and a tap
 * on the voice panel plays its audio through RecordManager. setUserBean must be called before the
 * RecyclerView asks for view types, because getItemViewType reads it with no null check.
 */
package com.norbevel.wonder.index.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.chat.bean.ChatBean;
import com.norbevel.wonder.index.chat.bean.UserBean;
import com.norbevel.wonder.index.user.manager.RecordManager;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter2 extends RecyclerView.Adapter<ChatAdapter2.ViewHolder> {
    public static final int CHAT_TYPE_FRIEND = 0;
    public static final int CHAT_TYPE_ME = 1;
    @SuppressWarnings("unused")
    private static final String TAG = ChatAdapter2.class.getSimpleName();
    private Context mContext;
    /**
     * The same list object the caller passed to setList, not a copy.
     */
    private List<ChatBean> mChatList;
    private UserBean mUserBean;

    public ChatAdapter2(Context context) {
        mContext = context;
        mChatList = new ArrayList<>();
    }

    public void setUserBean(UserBean userBean){
        this.mUserBean = userBean;
    }

    public void setList(List<ChatBean> chatList) {
        this.mChatList = chatList;
        notifyDataSetChanged();
    }

    public void add(ChatBean chat) {
        // Neither add nor addList notifies the adapter; the caller must notify it for new rows to
        // appear.
        mChatList.add(chat);
    }

    public void addList(List<ChatBean> list) {
        mChatList.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        if (viewType == CHAT_TYPE_FRIEND) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_friend_item, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == CHAT_TYPE_ME) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_me_item, parent, false);
            viewHolder = new ViewHolder(view);
        } else {
            // Unknown view types fall back to the friend layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_friend_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on mUserBean.userId, so both mUserBean and its userId must be non-null;
        // a message with a null userId counts as the friend side.
        return mUserBean.userId.equals(mChatList.get(position).userId) ? CHAT_TYPE_ME : CHAT_TYPE_FRIEND;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if(mChatList != null){
            // Delegates to the ChatBean overload, which can also be called directly with a bean
            // that is not in the list.
            onBindViewHolder(holder, mChatList.get(position));
        }
    }
    public void onBindViewHolder(final ViewHolder holder, final ChatBean chatBean) {
            // msgType numbering differs from ChatAdapter: 0 is text, 1 voice and 2 image; other
            // values leave panel visibility as the recycled row had it.
            if (chatBean.msgType == 0) {
                holder.textLayout.setVisibility(View.VISIBLE);
                holder.voiceLayout.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.GONE);
                holder.messageTV.setText(EmptyUtil.setText(chatBean.message));
            } else if (chatBean.msgType == 1) {
                holder.voiceLayout.setVisibility(View.VISIBLE);
                holder.textLayout.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.GONE);
                holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this bean, so a tap plays the audio of the message
                        // the row was last bound to.
                        RecordManager.i(mContext).playOnline(chatBean.audio);
                    }
                });
            } else if (chatBean.msgType == 2) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.voiceLayout.setVisibility(View.GONE);
                holder.textLayout.setVisibility(View.GONE);
                holder.imageLayout.setImageURI(EmptyUtil.setText(chatBean.img));
            }
        // Every row gets this same avatar image, whatever the sender.
        holder.avatarIV.setImageURI("http://tupian.enterdesk.com/2014/lxy/2014/12/03/6/8.png");
    }

    @Override
    public int getItemCount() {
        return mChatList == null ? 0 : mChatList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View textLayout;
        public View voiceLayout;
        public BaseSimpleDraweeView imageLayout;
        public BaseTextView messageTV;
        public BaseSimpleDraweeView avatarIV;

        public ViewHolder(View view) {
            super(view);
            textLayout = view.findViewById(R.id.textLayout);
            voiceLayout = view.findViewById(R.id.voiceLayout);
            imageLayout = view.findViewById(R.id.imageLayout);
            messageTV = view.findViewById(R.id.messageTV);
            avatarIV = view.findViewById(R.id.avatarIV);
        }
    }
}
