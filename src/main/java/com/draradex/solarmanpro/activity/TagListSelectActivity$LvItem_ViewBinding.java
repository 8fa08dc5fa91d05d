/*
 * Wires a tag list row to its layout by finding the name label, delete label, divider and row
 * container in the row view and assigning them to the row's fields. Debounced clicks on the delete
 * label go to the row's onDelete. unbind reverses this once: it nulls the fields and detaches the
 * click listener, and it throws if called a second time.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class TagListSelectActivity$LvItem_ViewBinding implements Unbinder {
  private TagListSelectActivity.LvItem target;

  private View tvDeleteView;

  /**
   * Uses the row itself as the view to search, so every id is looked up inside the row's own view
   * hierarchy.
   */
  public TagListSelectActivity$LvItem_ViewBinding(TagListSelectActivity.LvItem target) {
    this(target, target);
  }

  public TagListSelectActivity$LvItem_ViewBinding(final TagListSelectActivity.LvItem target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", SubTextView.class);
    // Kept so unbind can still reach the delete view to remove its listener after the row's field
    // has been nulled.
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagListSelectActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDelete = null;
    target.dividerLine = null;
    target.lyItem = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
