/*
 * Generated ButterKnife binding for one member row. It finds the row's portrait, name, item layout
 * and divider inside the row's view. Debounced taps on the item layout go to LvItem.onSelect.
 * unbind clears those fields and the click listener, and it can run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMemberSelectActivity$LvItem_ViewBinding implements Unbinder {
  private GroupMemberSelectActivity.LvItem target;

  private View lyItemView;

  /**
   * The row item is itself a View, so the target also serves as the root that is searched for its
   * child views.
   */
  public GroupMemberSelectActivity$LvItem_ViewBinding(GroupMemberSelectActivity.LvItem target) {
    this(target, target);
  }

  public GroupMemberSelectActivity$LvItem_ViewBinding(final GroupMemberSelectActivity.LvItem target, View source) {
    this.target = target;

    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // lyItemView keeps the raw view so that unbind can still remove the click listener after
    // target.lyItem has been set to null.
    view = Utils.findRequiredView(source, R.id.lyItem, "field 'lyItem' and method 'onSelect'");
    target.lyItem = Utils.castView(view, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    lyItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    GroupMemberSelectActivity.LvItem target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.lyItem = null;
    target.dividerLine = null;

    lyItemView.setOnClickListener(null);
    lyItemView = null;
  }
}
