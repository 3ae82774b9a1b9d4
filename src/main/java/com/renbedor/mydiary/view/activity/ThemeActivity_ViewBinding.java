/*
 * Binds ThemeActivity's exit and action icons, title field, title bar and colour grid by id with
 * type checks, and releases them on unbind.
 */
package com.renbedor.mydiary.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbedor.mydiary.R;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    // Searches from the decor view, so the activity's content must already be set; a missing id
    // raises an exception that names the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target, View source) {
    this.target = target;

    target.imgExit = Utils.findRequiredViewAsType(source, R.id.img_exit, "field 'imgExit'", ImageView.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", EditText.class);
    target.rlvlayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.rlvlayout_titlebar, "field 'rlvlayoutTitlebar'", RelativeLayout.class);
    // This is the grid the theme test reads six colours from and clicks.
    target.gridviewTheme = Utils.findRequiredViewAsType(source, R.id.gridview_theme, "field 'gridviewTheme'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeat unbind into the exception above.
    this.target = null;

    target.imgExit = null;
    target.imgSetting = null;
    target.txtTitle = null;
    target.rlvlayoutTitlebar = null;
    target.gridviewTheme = null;
  }
}
