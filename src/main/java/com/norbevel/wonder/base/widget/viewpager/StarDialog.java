/*
 * Lets the user score a drawing from 1 to 5. Taps on the stars set the score and relight them, and
 * the commit button sends paintEvaluate with the ids from a BaseExtra parsed from mObj. On success
 * it calls the listener and closes. show puts the JSON string in the arguments under EXTRA_OBJ and
 * shows the dialog on the activity's support fragment manager.
 */
package com.norbevel.wonder.base.widget.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.BaseDialogFragment;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.bean.StarBean;

/**
 * Rates a drawing with 1 to 5 stars. The payload is BaseExtra JSON: parentId is the paint request,
 * paintId the drawing, action the code of the action that asked for the rating. After a saved
 * rating the callback gets code 0, the action code as message, and the score.
 */
public class StarDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * updateView touches this many children of starLL, so the layout needs at least five stars
     * there.
     */
    private static final int MAX_SCORE = 5;

    private BaseExtra extra;
    /**
     * Zero means not yet rated; commit refuses to send it.
     */
    private int score = 0;
    private LinearLayout starLL;

    private OnCallbackListener mOnCallbackListener;

    public interface OnCallbackListener {
        void callback(int code, String message, int score);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContentView(R.layout.star_dialog);
        // An empty obj gives a default BaseExtra, so the ids sent are whatever its defaults are.
        extra = EmptyUtil.isEmpty(mObj) ? new BaseExtra() : JsonUtil.toObject(mObj, BaseExtra.class);

        starLL = mView.findViewById(R.id.starLL);
        // Every child of starLL becomes a star button; onClick turns a child's index into its
        // score.
        for (int i = 0; i < starLL.getChildCount(); i++) {
            starLL.getChildAt(i).setOnClickListener(this);
        }
        mView.findViewById(R.id.commitBtn).setOnClickListener(this);
        updateView();
        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commitBtn) {
            commit();
        } else {
            // The n-th star gives a score of n.
            score = starLL.indexOfChild(v) + 1;
            updateView();
        }
    }

    /**
     * Stars up to the score are lit, the rest dimmed.
     */
    private void updateView() {
        for (int i = 0; i < MAX_SCORE; i++) {
            // With a score of 3, children 0 to 2 are fully opaque and 3 to 4 are at 0.3.
            starLL.getChildAt(i).setAlpha(i < score ? 1f : 0.3f);
        }
    }

    private void commit() {
        if (score == 0) {
            // With no score, a toast asks the user to rate first and nothing is sent.
            CuteToast.showShort(getContext().getApplicationContext(), "请先打分");
            return;
        }
        ((BaseActivity) getActivity()).show();
        // The host activity's loading indicator is shown before the request, and both outcomes
        // dismiss it.
        Ukiyoe.i().paintEvaluate(extra.parentId, extra.paintId, score, new ApiCall<StarBean>() {
            @Override
            public void onSuccess(StarBean response) {
                ((BaseActivity) getActivity()).dismiss();
                if (!EmptyUtil.isEmpty(mOnCallbackListener)) {
                    // On success the listener gets code 0, the action code as a string, and the
                    // score.
                    mOnCallbackListener.callback(0, String.valueOf(extra.action), score);
                }
                dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                ((BaseActivity) getActivity()).dismiss();
                // On failure the dialog stays open with the server's message in a toast, so the
                // user can try again.
                CuteToast.showShort(getContext().getApplicationContext(), "打分失败：" + errMsg);
            }
        });
    }

    /**
     * The context must be a BaseActivity.
     */
    public static StarDialog show(Context context, String obj) {
        // The context is cast to BaseActivity, so any other context throws ClassCastException.
        StarDialog dialog = new StarDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_OBJ, obj);
        dialog.setArguments(bundle);
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "starDialog");
        return dialog;
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        mOnCallbackListener = onCallbackListener;
    }
}
