/*
 * Tiles a drawable resource across a layout's background, choosing the getDrawable and
 * setBackground calls that match the running API level.
 */
package com.renbedor.mydiary.presenter.utils;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.ViewGroup;

public class SetBackgroundUtils {
    public static void setLayoutBackgroundByResId(Context context,ViewGroup layout, int resId) {
        BitmapDrawable bd = null ;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            // The cast throws ClassCastException when the resource is not a bitmap, for example a
            // shape or vector drawable.
            bd= (BitmapDrawable) context.getResources().getDrawable(resId,null);
        }
        else
            bd = (BitmapDrawable)  context.getResources().getDrawable(resId);
        if(bd != null) {
            // REPEAT on both axes tiles the bitmap at its own size instead of stretching it over
            // the layout.
            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) ;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                layout.setBackground(bd);
            }else {
                layout.setBackgroundDrawable(bd);
            }
        }
    }
}
