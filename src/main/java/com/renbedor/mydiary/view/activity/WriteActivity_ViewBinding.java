/*
 * Connects the WriteActivity view fields to the views of its layout and clears them again later.
 * The constructor looks up each view by id in the source view and assigns it to the matching field
 * of the target, and it fails at once if a view is absent or of another type. unbind reverses this
 * by nulling the same twenty fields and dropping the activity reference, and it may be called only
 * once.
 */
package com.renbedor.mydiary.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbedor.mydiary.R;

public class WriteActivity_ViewBinding implements Unbinder {
  /**
   * Set while the binding is live and null after unbind, which lets unbind detect a second call.
   */
  private WriteActivity target;

  @UiThread
  public WriteActivity_ViewBinding(WriteActivity target) {
    // With no explicit source, the activity's decor view is searched, so setContentView must
    // already have run or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteActivity_ViewBinding(WriteActivity target, View source) {
    this.target = target;

    // The quoted description appears only in the error raised when the id is missing or the view
    // cannot be cast. A layout without rlvlayout_write_all therefore fails here and not later with
    // a NullPointerException.
    target.rlvlayout_all = Utils.findRequiredViewAsType(source, R.id.rlvlayout_write_all, "field 'rlvlayout_all'", RelativeLayout.class);
    target.spinnerWeather = Utils.findRequiredViewAsType(source, R.id.spinner_weather, "field 'spinnerWeather'", Spinner.class);
    target.spinnerMood = Utils.findRequiredViewAsType(source, R.id.spinner_mood, "field 'spinnerMood'", Spinner.class);
    target.imgExit = Utils.findRequiredViewAsType(source, R.id.img_exit, "field 'imgExit'", ImageView.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.rlvlayoutDate = Utils.findRequiredViewAsType(source, R.id.rlvlayout_date, "field 'rlvlayoutDate'", RelativeLayout.class);
    target.txtWriteDate = Utils.findRequiredViewAsType(source, R.id.txt_write_date, "field 'txtWriteDate'", TextView.class);
    target.rlvlayoutTime = Utils.findRequiredViewAsType(source, R.id.rlvlayout_time, "field 'rlvlayoutTime'", RelativeLayout.class);
    target.txtWriteTime = Utils.findRequiredViewAsType(source, R.id.txt_write_time, "field 'txtWriteTime'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", EditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.imgAddPhoto = Utils.findRequiredViewAsType(source, R.id.img_add_photo, "field 'imgAddPhoto'", ImageView.class);
    target.imgPhotoLibrary = Utils.findRequiredViewAsType(source, R.id.img_photo_library, "field 'imgPhotoLibrary'", ImageView.class);
    target.imgFont = Utils.findRequiredViewAsType(source, R.id.img_font, "field 'imgFont'", ImageView.class);
    target.imgExpression = Utils.findRequiredViewAsType(source, R.id.img_expression, "field 'imgExpression'", ImageView.class);
    target.imgSkin = Utils.findRequiredViewAsType(source, R.id.img_skin, "field 'imgSkin'", ImageView.class);
    target.fmlayoutWriteAll = Utils.findRequiredViewAsType(source, R.id.fmlayout_write_all, "field 'fmlayoutWriteAll'", FrameLayout.class);
    target.txtNumbers = Utils.findRequiredViewAsType(source, R.id.txt_numbers, "field 'txtNumbers'", TextView.class);
    target.rlvlayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.rlvlayout_titlebar, "field 'rlvlayoutTitlebar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteActivity target = this.target;
    // The first call sets this.target to null, so any second call throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so the binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling every field lets the views be released with the activity; code that reads these
    // fields after unbind gets null.
    target.rlvlayout_all = null;
    target.spinnerWeather = null;
    target.spinnerMood = null;
    target.imgExit = null;
    target.imgSetting = null;
    target.txtLocation = null;
    target.rlvlayoutDate = null;
    target.txtWriteDate = null;
    target.rlvlayoutTime = null;
    target.txtWriteTime = null;
    target.txtTitle = null;
    target.imgPhoto = null;
    target.imgAddPhoto = null;
    target.imgPhotoLibrary = null;
    target.imgFont = null;
    target.imgExpression = null;
    target.imgSkin = null;
    target.fmlayoutWriteAll = null;
    target.txtNumbers = null;
    target.rlvlayoutTitlebar = null;
  }
}
