/*
 * Shows a dialog with one button, firstBtn, whose click handler is supplied from outside.
 * onCreateView inflates the layout, ButterKnife binds firstBtn into the dialog through
 * ChatSessionDialog_ViewBinding, and the stored listener is attached to it. onDestroyView then
 * releases the binding.
 */
package com.norbevel.wonder.base.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class ChatSessionDialog extends BaseDialogFragment {
    @BindView(R.id.firstBtn)
    public BaseTextView firstBtn;
    private Unbinder unbinder;
    private View.OnClickListener clickListener;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView( LayoutInflater inflater,
                                          @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        setContentView(R.layout.chat_session_dialog);
        unbinder = ButterKnife.bind(this, mView);
        // Only a listener stored before this point is attached. Calling setClickListener after the
        // view exists does not reach the button.
        firstBtn.setOnClickListener(clickListener);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setClickListener( View.OnClickListener listener) {
        clickListener = listener;
    }
}
