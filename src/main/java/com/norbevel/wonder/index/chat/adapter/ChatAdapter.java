/*
 * Binds a conversation's MessageBean list into a RecyclerView, inflating chat_me_item for rows
 * whose getIsMe() is 1 and chat_friend_item for all other rows. Each row shows one of three panels
 * chosen by message type: HTML text whose links are sent to Scheme, a voice clip played through
 * RecordManager, or an image opened in PhotoViewActivity. The list is kept oldest first, and
 * getLastTime relies on that order: addTop puts older pages in front and add appends newer
 * messages at the end. Tapping a sender's avatar opens that user's page through Scheme.
 */
package com.norbevel.wonder.index.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.CuteUrlSpan;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.chat.bean.MessageBean;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.manager.RecordManager;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    public static final int CHAT_TYPE_FRIEND = 0;
    public static final int CHAT_TYPE_ME = 1;
    @SuppressWarnings("unused")
    private static final String TAG = ChatAdapter.class.getSimpleName();
    /**
     * Inflates rows and is the context for every tap action: starting PhotoViewActivity,
     * RecordManager playback and Scheme navigation.
     */
    private Context mContext;
    /**
     * Kept oldest first; every mutator below works on this same object.
     */
    private List<MessageBean> mChatList;

    public ChatAdapter(Context context) {
        mContext = context;
        mChatList = new ArrayList<>();
    }

    public void setList(List<MessageBean> chatList) {
        // Keeps the caller's list itself, not a copy, so later add and addTop calls change that
        // list too; a null list makes getItemCount return 0.
        this.mChatList = chatList;
        notifyDataSetChanged();
    }

    public void add(MessageBean chat) {
        // Appends without any notify call, so the new row appears only after the caller notifies
        // the adapter.
        mChatList.add(chat);
    }

    public void addTop(List<MessageBean> list) {
        // Both branches give the same order, with the older page in front: [c, d] plus [a, b]
        // becomes [a, b, c, d].
        if (mChatList.isEmpty()) {
            mChatList.addAll(list);
        } else {
            mChatList.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<MessageBean> list) {
        mChatList.addAll(list);
        notifyDataSetChanged();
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

    /**
     * The newest message's ctime, in seconds; 0 while there is none, so that every message is newer.
     */
    public long getLastTime() {
        // The last element is the newest because older history enters at index 0 through addTop.
        return EmptyUtil.isEmpty(mChatList) ? 0 : mChatList.get(mChatList.size() - 1).getCtime();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Only a getIsMe() of exactly 1 marks the current user's side; any other value is
            // treated as the friend side.
            return mChatList.get(position).getIsMe() == 1 ? CHAT_TYPE_ME : CHAT_TYPE_FRIEND;
        } catch (Exception e) {
            // Any failure, such as a position past the end of the list, yields the me layout
            // instead of an exception.
            return CHAT_TYPE_ME;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Exceptions from binding are printed and swallowed, so the row keeps whatever its
            // previous binding set.
            init(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(final ViewHolder holder, final int position) {
        if (!EmptyUtil.isEmpty(mChatList)) {
            final MessageBean message = mChatList.get(position);

            // Type 1 is text, 2 voice and 3 image; any other type changes no panel visibility, so
            // a recycled row keeps the panels it had.
            if (message.getType() == 1) {
                holder.textLayout.setVisibility(View.VISIBLE);
                holder.voiceLayout.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.GONE);
                holder.messageTV.setLinksClickable(true);
                // LinkMovementMethod passes taps on the ClickableSpans built in getClickableHtml
                // to their onClick; without it the links show but do nothing.
                holder.messageTV.setMovementMethod(LinkMovementMethod.getInstance());
                holder.messageTV.setText(getClickableHtml(message.getContent()));
            } else if (message.getType() == 2) {
                holder.voiceLayout.setVisibility(View.VISIBLE);
                holder.textLayout.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.GONE);
                // Each bind sets a new listener that captures this row's message, replacing the
                // listener for the message the row showed before.
                holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecordManager.i(mContext).playOnline(message.getContent());
                    }
                });
            } else if (message.getType() == 3) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.voiceLayout.setVisibility(View.GONE);
                holder.textLayout.setVisibility(View.GONE);
                holder.imageLayout.resize(message.getContent_img());
                holder.imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The viewer gets a one-image list opened at index 0.
                        PhotoViewActivity.PhotoList bean = new PhotoViewActivity.PhotoList();
                        List<String> list = new ArrayList<>();
                        list.add(message.getContent_img());
                        bean.list = list;
                        bean.position = 0;
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("EXTRA_PHOTO", bean);
                        mContext.startActivity(intent);
                    }
                });
            }

            // The avatar and its tap handler are set only when sender info is present.
            if (!EmptyUtil.isEmpty(message.getUinfo())) {
                holder.avatarIV.setImageURI(message.getUinfo().face);

                holder.avatarIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!EmptyUtil.isEmpty(message.getUinfo())) {
                            // Navigates only when the sender has a uid, passing it in a
                            // UserCardInfo serialized to JSON.
                            if (!EmptyUtil.isEmpty(message.getUinfo().uid)) {
                                UserCardInfo card = new UserCardInfo();
                                card.setUid(message.getUinfo().uid);
                                Scheme.b(mContext).path("/user/their").obj(JsonUtil.toString(card)).biu();
                            }
                        }
                    }
                });
            } else {
                // A recycled row keeps no earlier sender's avatar or tap.
                holder.avatarIV.setImageURI((String) null);
                holder.avatarIV.setOnClickListener(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mChatList == null ? 0 : mChatList.size();
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        // Start, end and flags are read before removeSpan, because a detached span reports -1 for
        // its bounds.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        // The URLSpan goes, or a tap would find it first and open the browser instead of Scheme.
        clickableHtmlBuilder.removeSpan(urlSpan);
        CuteUrlSpan clickableSpan = new CuteUrlSpan(mContext) {
            @Override
            public void onClick(View view) {
                // The tap sends the link's original URL to Scheme.special.
                Scheme.special(mContext, urlSpan.getURL());
            }
        };
        clickableSpan.updateDrawState(new TextPaint());
        // The new span takes the removed span's range and flags, so the linked text stays the
        // same.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    private CharSequence getClickableHtml(String html) {
        // Html.fromHtml turns each anchor tag into a URLSpan, and the loop below looks for those
        // spans.
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * Both row layouts are read with the same ids, so chat_friend_item and chat_me_item must each
     * contain all five views.
     */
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
