/*
 * Full-screen loading dialog. onCreate inflates loading_dialog, stretches the window over the
 * whole screen, and lets a tap on frameView close it.
 */
package com.norbevel.wonder.base.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norbevel.wonder.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String obj) {
        super(context, obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        fullScreen();

        // dismiss() closes the dialog directly, so a tap here works whatever setCancelable was
        // given.
        findViewById(R.id.frameView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
