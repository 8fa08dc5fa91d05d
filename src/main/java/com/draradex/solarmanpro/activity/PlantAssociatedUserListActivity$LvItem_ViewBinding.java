/*
 * Binds one list row's views from the row layout into an LvItem's fields and routes taps on the
 * delete icon to onDel and taps on the row body to onSelect. The constructor does all lookups at
 * once. unbind must run at most once: it clears the fields and detaches both click listeners so
 * the row no longer holds on to them.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlantAssociatedUserListActivity$LvItem_ViewBinding implements Unbinder {
  private PlantAssociatedUserListActivity.LvItem target;

  private View ivDeleteView;

  private View lyItemView;

  public PlantAssociatedUserListActivity$LvItem_ViewBinding(PlantAssociatedUserListActivity.LvItem target) {
    // Passing target as both arguments means LvItem is itself the root view searched for its
    // children.
    this(target, target);
  }

  public PlantAssociatedUserListActivity$LvItem_ViewBinding(final PlantAssociatedUserListActivity.LvItem target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing from the
    // layout or has the wrong type.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDel'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    // The raw view is kept so unbind can detach its click listener after the typed field has been
    // cleared.
    ivDeleteView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    view = Utils.findRequiredView(source, R.id.lyItem, "field 'lyItem' and method 'onSelect'");
    target.lyItem = Utils.castView(view, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    lyItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
  }

  @Override
  public void unbind() {
    PlantAssociatedUserListActivity.LvItem target = this.target;
    // Clearing target first makes a second unbind fail fast instead of clearing views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.ivDelete = null;
    target.dividerLine = null;
    target.lyItem = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    lyItemView.setOnClickListener(null);
    lyItemView = null;
  }
}
