package com.renbedor.mydiary.presenter.helpers;

import android.app.Activity;

/**
 * Implementations decide what the returned boolean means; this fixes only the signature.
 */
public interface IStatusBarFontHelper {
    /**
     * 设置状态栏字体
     *
     * @param dark ：是否深色
     * @param activity: 当前需要改变状态栏的activity
     */
    boolean setStatusBarLightMode(Activity activity, boolean dark);
}
