package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for Play services' native express ad view: an AdView that shows nothing.
 */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
