/*
 * Builds the dialog AdsInterface shows ads in: an AdsDialog holding the ads layout, which touches
 * outside the dialog cannot close.
 */
package com.tornera.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class DialogUtil {
    public static Dialog CreateAdsDialog(Context activity, View.OnClickListener clickListener) {
        Dialog mDialog = new AdsDialog(activity, clickListener);
        mDialog.setContentView(R.layout.dialog_ads);
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }
}
