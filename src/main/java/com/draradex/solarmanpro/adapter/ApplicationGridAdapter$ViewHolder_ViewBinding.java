/*
 * Binds the two views of an ApplicationGridAdapter cell to its holder fields, and clears them
 * again on unbind.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class ApplicationGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplicationGridAdapter.ViewHolder target;

  public ApplicationGridAdapter$ViewHolder_ViewBinding(ApplicationGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The title id comes from the rxwidget R class and the icon id from the business R class.
    // findRequiredViewAsType throws if either view is missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplicationGridAdapter.ViewHolder target = this.target;
    // Only the first unbind works. The target is dropped before the fields are cleared, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
  }
}
