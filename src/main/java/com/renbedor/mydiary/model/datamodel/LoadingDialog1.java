package com.renbedor.mydiary.model.datamodel;

import android.app.Dialog;
import android.content.Context;

import com.renbedor.mydiary.R;

/**
 * Loading dialog: a spinner with the loading text.
 */
public class LoadingDialog1 extends Dialog {
    public LoadingDialog1(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
    }
}
