/*
 * Looks up the name row's label, edit field and divider in source by id and stores them in the
 * BusinessNameItemView fields. It throws if any view is missing or, for the two text views, of the
 * wrong type. unbind clears those fields once; a second call throws because the first one nulls
 * this.target. No click listeners are installed here.
 */
package com.draradex.solarmanpro.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessNameItemView_ViewBinding implements Unbinder {

  private BusinessNameItemView target;

  public BusinessNameItemView_ViewBinding(BusinessNameItemView target) {
    this(target, target);
  }

  public BusinessNameItemView_ViewBinding(BusinessNameItemView target, View source) {

    this.target = target;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'",
            SubTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'",
            SubEditText.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {

    BusinessNameItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.tvName = null;
    target.etName = null;
    target.dividerLine = null;
  }
}
