/*
 * Frameless dialog built from receive_order_dialog with ButterKnife. Tapping frameView closes it,
 * and drawBtn opens a SelectDrawDialog on top while this dialog stays open.
 */
package com.norbevel.wonder.base.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norbevel.wonder.R;

public class ReceiveOrderDialog extends DialogFragment {

    private Unbinder unbinder;

    private View mView;

    @BindView(R.id.frameView)
    RelativeLayout frameView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PostDialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = View.inflate(getActivity(), R.layout.receive_order_dialog, null);
        // The returned Unbinder is released in onDestroyView, clearing frameView and the click
        // bindings when the view goes away.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @OnClick({R.id.drawBtn, R.id.frameView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frameView:
                dismiss();
                break;

            case R.id.drawBtn:
                SelectDrawDialog dialog = new SelectDrawDialog();
                // Shown through the activity's fragment manager, so the new dialog is added
                // alongside this one, not inside it.
                dialog.show(getActivity().getSupportFragmentManager(), "SelectDrawDialog");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
