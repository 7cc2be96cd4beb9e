/*
 * Fills one chat_session_item row per SessionBean in a QuickAdapter list. Each row shows the other
 * user's avatar, name, sex icon, college, level, a preview of the last message, the time and the
 * unread count. Tapping a row opens that conversation through Scheme, passing the user's card
 * serialized to JSON.
 */
package com.norbevel.wonder.index.chat.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.TimeUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.chat.bean.SessionBean;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.UserCardInfo;

public class ChatSessionAdapter extends QuickAdapter<SessionBean> {
    public ChatSessionAdapter(Context context) {
        super(context, R.layout.chat_session_item);
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final SessionBean item) {
        if (!EmptyUtil.isEmpty(item)) {
            helper.resize(R.id.avatarIV, item.uinfo.face);
            // Type numbering matches ChatAdapter: type 1 is HTML shown formatted, type 3 is an
            // image shown as a fixed label, and voice or other types show empty text.
            if (item.message.getType() == 1) {
                BaseTextView messageTV = helper.getView(R.id.messageTV);
                messageTV.setText(Html.fromHtml(item.message.getContent()));
            } else if (item.message.getType() == 3) {
                helper.setText(R.id.messageTV, "[图片]");
            } else {
                helper.setText(R.id.messageTV, "");
            }
            helper.setText(R.id.nameTV, item.uinfo.uname);
            helper.setImageResource(R.id.sexIV, User.getSexIcon(item.uinfo.sex));
            helper.setTextWithVisible(R.id.collegeTV, item.uinfo.xname);
            helper.setTextWithVisible(R.id.levelTV, User.getLevelString(item.uinfo.level));
            // mtime is in seconds; multiplying by 1000L is done in long, so 1,700,000,000 becomes
            // 1,700,000,000,000 ms instead of overflowing an int.
            helper.setText(R.id.timeTV, TimeUtil.getHHmm(item.mtime * 1000L));
            // The badge is hidden at zero unread, but its text is still set.
            helper.setVisible(R.id.unreadTV, item.unreadNum != 0);
            helper.setText(R.id.unreadTV, item.unreadNum + "");
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCardInfo userCardInfo = new UserCardInfo();
                    userCardInfo.setUname(item.uinfo.uname);
                    // The uid is taken from item.to, while the name and face come from uinfo.
                    userCardInfo.setUid(item.to);
                    userCardInfo.setHeadImgUrl(item.uinfo.face);
                    Scheme.b(context).path("/chat/session").obj(JsonUtil.toString(userCardInfo)).biu();
                }
            });
        }
    }
}
