/*
 * ButterKnife view binding for ImportAndExportActivity. Its constructor finds each view by id
 * under a source view and assigns it to the activity's matching field, and unbind sets those same
 * fields back to null and forgets the activity.
 */
package com.renbedor.mydiary.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbedor.mydiary.R;

public class ImportAndExportActivity_ViewBinding implements Unbinder {
  private ImportAndExportActivity target;

  @UiThread
  public ImportAndExportActivity_ViewBinding(ImportAndExportActivity target) {
    // Using the decor view as the source means this must run after setContentView, or the views
    // are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportAndExportActivity_ViewBinding(ImportAndExportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field from the description string.
    target.imgExit = Utils.findRequiredViewAsType(source, R.id.img_exit, "field 'imgExit'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", EditText.class);
    target.txtExportChoose = Utils.findRequiredViewAsType(source, R.id.txt_export_choose, "field 'txtExportChoose'", TextView.class);
    target.buttonExport = Utils.findRequiredViewAsType(source, R.id.button_export, "field 'buttonExport'", Button.class);
    target.txtImportChoose = Utils.findRequiredViewAsType(source, R.id.txt_import_choose, "field 'txtImportChoose'", TextView.class);
    target.buttonImport = Utils.findRequiredViewAsType(source, R.id.button_import, "field 'buttonImport'", Button.class);
    target.rlvlayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.rlvlayout_titlebar, "field 'rlvlayoutTitlebar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportAndExportActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // imgSetting is not among these fields; the activity looks it up itself.
    target.imgExit = null;
    target.txtTitle = null;
    target.txtExportChoose = null;
    target.buttonExport = null;
    target.txtImportChoose = null;
    target.buttonImport = null;
    target.rlvlayoutTitlebar = null;
  }
}
