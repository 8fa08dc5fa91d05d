/*
 * Binds GroupMemberHeadItemView's group label, layouts and divider, and routes taps on the row
 * layout to pickGroup. Construction finds each view and attaches the debounced click handler.
 * unbind clears the fields, removes the handler, and can run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class GroupMemberHeadItemView_ViewBinding implements Unbinder {
  private GroupMemberHeadItemView target;

  /**
   * Kept so that unbind can detach the click listener from this exact view.
   */
  private View lyItemView;

  public GroupMemberHeadItemView_ViewBinding(
      GroupMemberHeadItemView target) {
    this(target, target);
  }

  public GroupMemberHeadItemView_ViewBinding(
      final GroupMemberHeadItemView target, View source) {
    this.target = target;

    View view;
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", SubTextView.class);
    target.lyGroupItem = Utils.findRequiredViewAsType(source, R.id.lyGroupItem, "field 'lyGroupItem'", LinearLayout.class);
    // One lookup serves both the field and the click binding, so the cast and the listener act on
    // the same view.
    view = Utils.findRequiredView(source, R.id.lyItem, "field 'lyItem' and method 'pickGroup'");
    target.lyItem = Utils.castView(view, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    lyItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickGroup();
      }
    });
    // Bound as a plain View because only its visibility is changed.
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
  }

  @Override
  public void unbind() {
    GroupMemberHeadItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroup = null;
    target.lyGroupItem = null;
    target.lyItem = null;
    target.divideLine = null;

    lyItemView.setOnClickListener(null);
    lyItemView = null;
  }
}
