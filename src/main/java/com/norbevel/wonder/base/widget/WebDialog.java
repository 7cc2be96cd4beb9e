/*
 * Shows a dialog holding a web view that loads one address. onCreate turns mObj into a WebBean.
 * onCreateView inflates the layout, binds webView through ButterKnife and loads webBean.url into
 * it, and onDestroyView releases the binding.
 */
package com.norbevel.wonder.base.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseWebView;
import com.norbevel.wonder.index.user.bean.WebBean;

public class WebDialog extends BaseDialogFragment {
    @BindView(R.id.webView)
    BaseWebView webView;
    Unbinder unbinder;

    private WebBean webBean = new WebBean();

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PostDialog);
        if (!EmptyUtil.isEmpty(mObj)) {
            // mObj is parsed as a WebBean. When it is empty the default WebBean is kept.
            webBean = JsonUtil.toObject(mObj, WebBean.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        setContentView(R.layout.web_dialog);
        // Binding must follow setContentView, since webView is looked up inside mView. It must
        // also precede loadUrl, which would otherwise hit a null field.
        unbinder = ButterKnife.bind(this, mView);

        webView.loadUrl(webBean.url);
        return mView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls webView, and a second onDestroyView without a new bind would throw
        // IllegalStateException.
        unbinder.unbind();
    }
}
