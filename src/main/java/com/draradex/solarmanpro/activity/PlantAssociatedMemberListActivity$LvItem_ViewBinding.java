/*
 * Binds one member row to its layout. Each widget field of the row is looked up from the source
 * view and type-checked. Taps on the delete icon go to onDelete and taps on the row body go to
 * onSelect. The one-argument constructor uses the row itself as the source view. unbind undoes the
 * binding and may run only once.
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

public class PlantAssociatedMemberListActivity$LvItem_ViewBinding implements Unbinder {
  private PlantAssociatedMemberListActivity.LvItem target;

  /**
   * Clicked views are kept apart from the typed fields so unbind can still detach their listeners
   * after those fields are nulled.
   */
  private View ivDeleteView;

  private View lyItemView;

  public PlantAssociatedMemberListActivity$LvItem_ViewBinding(PlantAssociatedMemberListActivity.LvItem target) {
    this(target, target);
  }

  public PlantAssociatedMemberListActivity$LvItem_ViewBinding(final PlantAssociatedMemberListActivity.LvItem target,
      View source) {
    this.target = target;

    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // findRequiredView throws if the id is absent from the row layout, so a missing view fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener drops further taps until the main thread has run again, so a quick
    // double tap gives a single onDelete call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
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
    PlantAssociatedMemberListActivity.LvItem target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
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
