/*
 * Binds the device list row's views to the fields of a MaintainRecordObjectActivity.LvItem row
 * object and routes taps on the delete icon to the row's onDelete. Each view is looked up by id in
 * the source view, and the lookup fails with an exception if a view is missing. unbind clears the
 * same fields and removes the click listener. It may run only once per binding, because a second
 * call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MaintainRecordObjectActivity$LvItem_ViewBinding implements Unbinder {
  private MaintainRecordObjectActivity.LvItem target;

  private View ivDeleteView;

  public MaintainRecordObjectActivity$LvItem_ViewBinding(MaintainRecordObjectActivity.LvItem target) {
    // The one-argument form uses the row itself as the view to search, so the row must already
    // hold its inflated layout when it is bound.
    this(target, target);
  }

  public MaintainRecordObjectActivity$LvItem_ViewBinding(final MaintainRecordObjectActivity.LvItem target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    // Keeps its own reference to the delete view so that unbind can still detach the click
    // listener after it has cleared the row's field.
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    MaintainRecordObjectActivity.LvItem target = this.target;
    // A null target means unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSn = null;
    target.ivDelete = null;
    target.dividerLine = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
