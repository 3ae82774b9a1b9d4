/*
 * Fills MainActivity's view fields from its layout and clears them again. The one-argument
 * constructor searches the window's decor view, while the two-argument one looks up each id in the
 * given root. Each lookup throws an exception naming the field if the view is absent or of another
 * type. unbind nulls every field that was set and may run only once.
 */
package com.renbedor.mydiary.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbedor.mydiary.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name goes only into the lookup's error message, so it has to be changed
    // along with the field if that is renamed.
    target.txtDiaryNumbers = Utils.findRequiredViewAsType(source, R.id.txt_diary_numbers, "field 'txtDiaryNumbers'", TextView.class);
    target.imgExit = Utils.findRequiredViewAsType(source, R.id.img_exit, "field 'imgExit'", ImageView.class);
    target.rlvlayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.rlvlayout_titlebar, "field 'rlvlayoutTitlebar'", RelativeLayout.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", EditText.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.imgMainRefresh = Utils.findRequiredViewAsType(source, R.id.img_main_refresh, "field 'imgMainRefresh'", ImageView.class);
    target.edittextSearch = Utils.findRequiredViewAsType(source, R.id.edittext_search, "field 'edittextSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.txtDiaryNumbers = null;
    target.imgExit = null;
    target.rlvlayoutTitlebar = null;
    target.imgSetting = null;
    target.txtTitle = null;
    target.imgAdd = null;
    target.imgMainRefresh = null;
    target.edittextSearch = null;
  }
}
