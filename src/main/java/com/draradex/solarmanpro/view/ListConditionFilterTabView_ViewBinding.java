/*
 * Connects a ListConditionFilterTabView to its layout: the tag layout, title, arrow, content body,
 * divider and tab row. Each view is required by id and cast to its field's type, and the tab row
 * also gets a debounced click listener that calls switchShow to collapse or expand the section.
 * unbind nulls those fields and removes the listener, and it may run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ListConditionFilterTabView_ViewBinding implements Unbinder {
  private ListConditionFilterTabView target;

  private View lyTabView;

  public ListConditionFilterTabView_ViewBinding(ListConditionFilterTabView target) {
    // Passing the target as the source means the ids are searched inside the view's own hierarchy.
    this(target, target);
  }

  public ListConditionFilterTabView_ViewBinding(final ListConditionFilterTabView target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.lyContent = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.lyContent, "field 'lyContent'", LinearLayout.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    // The found view is stored in lyTabView so its listener can still be removed after unbind
    // nulls target.lyTab.
    View view = Utils.findRequiredView(source, R.id.lyTab, "field 'lyTab' and method 'switchShow'");
    target.lyTab = Utils.castView(view, R.id.lyTab, "field 'lyTab'", LinearLayout.class);
    lyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchShow();
      }
    });
  }

  @Override
  public void unbind() {
    ListConditionFilterTabView target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.ivType = null;
    target.tagFlowLayout = null;
    target.lyContent = null;
    target.dividerLine = null;
    target.lyTab = null;

    lyTabView.setOnClickListener(null);
    lyTabView = null;
  }
}
