/*
 * Copies the three views of one area row (divider, name label, arrow) from an inflated source view
 * into the row's fields, and sets them back to null on unbind. Unbind works once: the first call
 * drops the target, so a second call finds it null and throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AdministrativeAreaSelectActivity$LvItem_ViewBinding implements Unbinder {
  private AdministrativeAreaSelectActivity.LvItem target;

  public AdministrativeAreaSelectActivity$LvItem_ViewBinding(AdministrativeAreaSelectActivity.LvItem target) {
    // The row itself is passed as the source view, so the lookups search its own view tree.
    this(target, target);
  }

  public AdministrativeAreaSelectActivity$LvItem_ViewBinding(
      AdministrativeAreaSelectActivity.LvItem target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tvSelected, "field 'tvSelected'", SubTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdministrativeAreaSelectActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvSelected = null;
    target.ivArrow = null;
  }
}
