/*
 * Binds each root comment of a CommentPage into a ukiyoe_item row: the author's name, a text,
 * image or voice body, and a nested FillListView of replies. Each bind builds a fresh
 * ChildCommentAdapter that carries the same CommentView and isPaint, plus the root author's name.
 * That makes the replies render as "replier reply rootAuthor". Tapping the root row opens a
 * CommentDialog addressed to that root comment. A successful post reloads through the CommentView,
 * or through the UkiyoeDetailActivity host when the CommentView is null.
 */
package com.norbevel.wonder.index.ukiyoe.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.loadmore.CommentDialog;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.FillListView;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.ukiyoe.bean.CommentBean;
import com.norbevel.wonder.index.ukiyoe.bean.CommentExtra;
import com.norbevel.wonder.index.ukiyoe.bean.CommentPage;
import com.norbevel.wonder.index.ukiyoe.view.CommentView;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.manager.RecordManager;

public class CommentAdapter extends QuickAdapter<CommentPage.CommentRoot> {
    /**
     * Passed to each row's ChildCommentAdapter and written into CommentExtra on tap; it stays 0
     * until setIsPaint is called.
     */
    private int isPaint = 0;
    /**
     * Shared with every child adapter; when it is null, refreshes go to the UkiyoeDetailActivity
     * context instead.
     */
    public CommentView commentView;

    public CommentAdapter(Context context, CommentView commentView) {
        super(context, R.layout.ukiyoe_item);
        this.commentView = commentView;
    }

    public void setIsPaint(int isPaint) {
        this.isPaint = isPaint;
    }

    /**
     * Escapes names and text before they go into the markup for Html.fromHtml; a null input stays
     * null.
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CommentPage.CommentRoot t) {
        // Only rootComment is drawn on this row; subComment feeds the nested reply list below.
        final CommentBean item = t.rootComment;
        // These three guards return before any view is touched. The later type.equals calls
        // therefore never see a null content or type, but a skipped row gets no binding and no
        // click listener.
        if (EmptyUtil.isEmpty(item))
            return;
        if (EmptyUtil.isEmpty(item.content))
            return;
        if (EmptyUtil.isEmpty(item.content.type))
            return;

        // Root rows show only "name：" with a full-width colon and no reply word. Example: "Ann"
        // becomes "Ann：".
        String name = String.format("%s：", htmlEncode(item.uname));

        BaseTextView nameTV = helper.getView(R.id.nameTV);
        nameTV.setText(Html.fromHtml(name));

        if (item.content.type.equals("text")) {
            helper.setVisible(R.id.commentTV, false);
            helper.setVisible(R.id.imageLL, false);
            helper.setVisible(R.id.voiceLayout, false);
            helper.getView(R.id.commentTV).setVisibility(View.VISIBLE);
            String content = htmlEncode(item.content.desc);
            // With name "Ann：", desc "hi" and a targetType of 4, this yields "Ann：<font
            // color=#FA6670>hi</font>"; any other type uses #333333.
            nameTV.setText(Html.fromHtml(String.format("%s<font color=%s>%s</font>", name, item.targetType.getType() == 4 ? "#FA6670" : "#333333", content)));
        } else if (item.content.type.equals("img")) {
            helper.setVisible(R.id.imageLL, true);
            helper.setVisible(R.id.commentTV, false);
            helper.setVisible(R.id.voiceLayout, false);
            LinearLayout linearLayout = helper.getView(R.id.imageLL);
            // Clears thumbnails left by a previous bind of this recycled row before one is added
            // per imgList entry.
            linearLayout.removeAllViews();
            for (int i = 0; i < item.content.imgList.size(); i++) {
                BaseSimpleDraweeView image = new BaseSimpleDraweeView(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Overrides the MATCH_PARENT values, so each thumbnail is a fixed 200×200 pixels.
                params.width = 200;
                params.height = 200;
                image.setLayoutParams(params);
                // Captured by the listener, so each thumbnail previews its own URL.
                final String url = item.content.imgList.get(i).img;

                image.resize(url, 80, 80);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoViewActivity.previewPhotos(getContext(), url);
                    }
                });
                linearLayout.addView(image);
            }
        } else if (item.content.type.equals("text_img")) {
            // Nothing of a recycled row's images, text or voice stays on this one.
            helper.setVisible(R.id.imageLL, false);
            helper.setVisible(R.id.commentTV, false);
            helper.setVisible(R.id.voiceLayout, false);
        } else if (item.content.type.equals("mp3")) {
            helper.setVisible(R.id.voiceLayout, true);
            helper.setVisible(R.id.imageLL, false);
            helper.setVisible(R.id.commentTV, false);
            // The duration is suffixed with a double quote, so a time of 12 shows 12".
            helper.setText(R.id.timeTV, item.content.audio.time + "\"");
            helper.setOnClickListener(R.id.voiceLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordManager.i(getContext()).playOnline(item.content.audio.content);
                }
            });
        }

        // A new child adapter on every bind keeps one root's replies from leaking into another
        // row. The root name is set before any reply is bound, because ChildCommentAdapter reads
        // it in convert.
        ChildCommentAdapter commentAdapter = new ChildCommentAdapter(context, commentView);
        commentAdapter.setIsPaint(isPaint);
        commentAdapter.setRootName(item.uname);

        // When there are no replies, the nested list is hidden rather than given an empty adapter.
        if (EmptyUtil.isEmpty(t.subComment)) {
            helper.setVisible(R.id.commentChildGV, false);
        } else {
            helper.setVisible(R.id.commentChildGV, true);
            FillListView commentGV = helper.getView(R.id.commentChildGV);
            // All subComment items are loaded into the fresh adapter before it is attached to the
            // nested list.
            commentAdapter.addAll(t.subComment);
            commentGV.setAdapter(commentAdapter);
        }

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentExtra extra = new CommentExtra();
                extra.rootId = item.rootId;
                // pid carries the root id and commentId this root comment's own id, so a new post
                // is filed under this thread.
                extra.pid = item.rootId; // 一级评论 子评论关系
                extra.paintId = item.faid; // 评论的画作id
                extra.isPaint = isPaint; // 评论的帖子是否是画作
                extra.replyUid = item.replyUid; // 回复谁
                extra.commentId = item.id; // 回复一级评论ID

                extra.replyName = item.uname;
                extra.headImgUrl = item.headImgUrl;

                // The dialog receives this JSON string under the "EXTRA_OBJ" argument key.
                String extraObj = JsonUtil.toString(extra);
                CommentDialog commentDialog = new CommentDialog();
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_OBJ", extraObj);
                commentDialog.setArguments(bundle);
                commentDialog.setOnCommentListener(new CommentDialog.OnCommentListener() {
                    @Override
                    public void onComment(CommentBean comment) {
                        // Without a CommentView, getContext() must be an UkiyoeDetailActivity, or
                        // the cast throws ClassCastException.
                        if (!EmptyUtil.isEmpty(commentView))
                            commentView.initData();
                        else
                            ((UkiyoeDetailActivity) getContext()).initData();
                    }

                });
                // The context must be a BaseActivity so the dialog can be shown through its
                // support FragmentManager.
                commentDialog.show(((BaseActivity) context).getSupportFragmentManager(), "commentDialog");

            }
        });
    }
}
