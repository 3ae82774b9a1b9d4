/*
 * Links each @BindView field of PreviewActivity to its view by id, and clears them all again. The
 * one-argument constructor searches from the window's decor view, so any view in the activity's
 * layout can be found. unbind() works once per binding; PreviewActivity's onDestroy creates a new
 * binding with ButterKnife.bind and unbinds it at once to null its fields.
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
import com.renbedor.mydiary.model.datamodel.PictureAndTextEditorView;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view has another type, naming the quoted field in the message; the layout must contain
    // all fourteen ids.
    target.imgExit = Utils.findRequiredViewAsType(source, R.id.img_exit, "field 'imgExit'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", EditText.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_preview_delete, "field 'imgDelete'", ImageView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_preview_edit, "field 'imgEdit'", ImageView.class);
    target.imgWeather = Utils.findRequiredViewAsType(source, R.id.img_preview_weather, "field 'imgWeather'", ImageView.class);
    target.imgMood = Utils.findRequiredViewAsType(source, R.id.img_preview_mood, "field 'imgMood'", ImageView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_preview_location, "field 'txtLocation'", TextView.class);
    target.txtNumbers = Utils.findRequiredViewAsType(source, R.id.txt_preview_numbers, "field 'txtNumbers'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_preview_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_preview_time, "field 'txtTime'", TextView.class);
    target.myeditor = Utils.findRequiredViewAsType(source, R.id.editor_preview_content, "field 'myeditor'", PictureAndTextEditorView.class);
    target.rlvlayoutPreviewAll = Utils.findRequiredViewAsType(source, R.id.rlvlayout_preview_all, "field 'rlvlayoutPreviewAll'", RelativeLayout.class);
    target.rlvlayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.rlvlayout_titlebar, "field 'rlvlayoutTitlebar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // Clearing target first makes a second unbind() on the same binding fail at once instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops referencing its views.
    target.imgExit = null;
    target.txtTitle = null;
    target.imgSetting = null;
    target.imgDelete = null;
    target.imgEdit = null;
    target.imgWeather = null;
    target.imgMood = null;
    target.txtLocation = null;
    target.txtNumbers = null;
    target.txtDate = null;
    target.txtTime = null;
    target.myeditor = null;
    target.rlvlayoutPreviewAll = null;
    target.rlvlayoutTitlebar = null;
  }
}
