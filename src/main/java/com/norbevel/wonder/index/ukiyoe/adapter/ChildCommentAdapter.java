/*
 * Binds each reply to a root comment into a ukiyoe_item row. The row begins with the replier's
 * name, a reply word and the root author's name, all in HTML, then shows text, an image strip or a
 * voice clip according to content.type. rootName and isPaint are set by the owning CommentAdapter
 * before items are added, and are read at bind time and at click time. Tapping a row serializes a
 * CommentExtra to JSON and opens a CommentDialog. After a post, its listener reloads either the
 * CommentView or the hosting UkiyoeDetailActivity.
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
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.ukiyoe.bean.CommentBean;
import com.norbevel.wonder.index.ukiyoe.bean.CommentExtra;
import com.norbevel.wonder.index.ukiyoe.view.CommentView;
import com.norbevel.wonder.index.user.activity.PhotoViewActivity;
import com.norbevel.wonder.index.user.manager.RecordManager;

public class ChildCommentAdapter extends QuickAdapter<CommentBean> {
    /**
     * Author of the root comment, printed after the reply word on every row. If setRootName is
     * never called, htmlEncode returns null and String.format prints the literal "null".
     */
    public String rootName;
    /**
     * Copied into CommentExtra.isPaint when a row is tapped; it stays 0 until setIsPaint is
     * called.
     */
    private int isPaint = 0;
    /**
     * May be null; the post-comment refresh then falls back to casting the context to
     * UkiyoeDetailActivity.
     */
    private CommentView commentView;

    public ChildCommentAdapter(Context context, CommentView commentView) {
        super(context, R.layout.ukiyoe_item);
        this.commentView = commentView;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    public void setIsPaint(int isPaint) {
        this.isPaint = isPaint;
    }

    /**
     * Escapes user text before it is spliced into markup for Html.fromHtml, so a name like "a<b"
     * shows literally instead of being parsed. A null input returns null.
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CommentBean item) {
        // An empty bean returns before any view is set or any click listener is attached.
        if (EmptyUtil.isEmpty(item))
            return;
        // Example: uname "Ann" and rootName "Bo" give "Ann<font color=#333333>回复</font>Bo：", which
        // is the fixed reply word in dark grey between the two names, ending in a full-width
        // colon.
        String name = String.format("%s<font color=#333333>回复</font>%s：", htmlEncode(item.uname), htmlEncode(rootName));

        BaseTextView nameTV = helper.getView(R.id.nameTV);
        nameTV.setText(Html.fromHtml(name));

        // item.content and content.type must be non-null here, because this convert does not check
        // them the way CommentAdapter does.
        if (item.content.type.equals("text")) {
            helper.setVisible(R.id.commentTV, false);
            helper.setVisible(R.id.imageLL, false);
            helper.setVisible(R.id.voiceLayout, false);
            helper.getView(R.id.commentTV).setVisibility(View.VISIBLE);
            String content = htmlEncode(item.content.desc);
            // The comment body is appended inside nameTV after the name prefix, so one TextView
            // holds both. The body is #FA6670 when targetType.getType() is 4 and #333333
            // otherwise.
            nameTV.setText(Html.fromHtml(String.format("%s<font color=%s>%s</font>", name, item.targetType.getType() == 4 ? "#FA6670" : "#333333", content)));
        } else if (item.content.type.equals("img")) {
            helper.setVisible(R.id.imageLL, true);
            helper.setVisible(R.id.commentTV, false);
            helper.setVisible(R.id.voiceLayout, false);
            LinearLayout linearLayout = helper.getView(R.id.imageLL);
            // Removes thumbnails left by an earlier bind of this row view before adding one view
            // per imgList entry.
            linearLayout.removeAllViews();
            for (int i = 0; i < item.content.imgList.size(); i++) {
                BaseSimpleDraweeView image = new BaseSimpleDraweeView(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The MATCH_PARENT values from the constructor are overwritten, so every thumbnail
                // is laid out at 200×200 pixels.
                params.width = 200;
                params.height = 200;
                image.setLayoutParams(params);
                // Made final so the click listener can capture it; each thumbnail opens its own
                // URL in PhotoViewActivity.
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
            helper.setVisible(R.id.imageLL, true);
            helper.setVisible(R.id.commentTV, true);
            helper.setVisible(R.id.voiceLayout, false);

        } else if (item.content.type.equals("mp3")) {
            helper.setVisible(R.id.voiceLayout, true);
            helper.setVisible(R.id.imageLL, false);
            helper.setVisible(R.id.commentTV, false);
            // The duration gets an "s" suffix, so a time of 12 shows "12s".
            helper.setText(R.id.timeTV, item.content.audio.time + "s");
            // Tapping the voice layout hands audio.content to RecordManager.playOnline.
            helper.setOnClickListener(R.id.voiceLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordManager.i(getContext()).playOnline(item.content.audio.content);
                }
            });

        }

        // Set anew on every bind, so a recycled row view opens the dialog for the item it
        // currently shows.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentExtra extra = new CommentExtra();
                extra.rootId = item.rootId;
                // pid and commentId both take this reply's own id, whereas CommentAdapter sets pid
                // to the root id.
                extra.pid = item.id;
                extra.paintId = item.faid;
                extra.isPaint = isPaint; // 评论的帖子是否是画作
                extra.replyUid = item.replyUid; // 回复谁
                extra.commentId = item.id; //回复的id

                extra.replyName = item.uname;
                extra.headImgUrl = item.headImgUrl;

                // The dialog gets its data only as this JSON string under the "EXTRA_OBJ" argument
                // key.
                String extraObj = JsonUtil.toString(extra);
                CommentDialog commentDialog = new CommentDialog();
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_OBJ", extraObj);
                commentDialog.setArguments(bundle);
                commentDialog.setOnCommentListener(new CommentDialog.OnCommentListener() {
                    @Override
                    public void onComment(CommentBean comment) {
                        // Without a CommentView, the context must be an UkiyoeDetailActivity, or
                        // the cast throws ClassCastException.
                        if (!EmptyUtil.isEmpty(commentView))
                            commentView.initData();
                        else
                            ((UkiyoeDetailActivity) getContext()).initData();
                    }

                });
                // The context must be a BaseActivity so its support FragmentManager can host the
                // dialog under the tag "commentDialog".
                commentDialog.show(((BaseActivity) context).getSupportFragmentManager(), "commentDialog");

            }
        });
    }
}
