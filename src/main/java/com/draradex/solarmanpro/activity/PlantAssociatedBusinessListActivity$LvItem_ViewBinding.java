/*
 * Binds the views of one list row into an LvItem by id from a source view, and sends clicks on the
 * delete icon and on the row container to the row's onDelete and onSelect through debounced
 * listeners. Both clicked views are kept in fields so that unbind can detach their listeners.
 * Unbind also nulls every bound field on the row, and a second call throws.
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

public class PlantAssociatedBusinessListActivity$LvItem_ViewBinding implements Unbinder {
  private PlantAssociatedBusinessListActivity.LvItem target;

  private View view2131362173;

  private View view2131362428;

  /**
   * Passes the row itself as the source view, so the row must already hold its inflated layout
   * when it is bound.
   */
  public PlantAssociatedBusinessListActivity$LvItem_ViewBinding(PlantAssociatedBusinessListActivity.LvItem target) {
    this(target, target);
  }

  public PlantAssociatedBusinessListActivity$LvItem_ViewBinding(
      PlantAssociatedBusinessListActivity.LvItem target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so the row
    // layout must contain every id listed here.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    // Kept only so that unbind can remove the click listener set just below.
    view2131362173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    view = Utils.findRequiredView(source, R.id.lyItem, "field 'lyItem' and method 'onSelect'");
    target.lyItem = Utils.castView(view, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    view2131362428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
  }

  @Override
  public void unbind() {
    PlantAssociatedBusinessListActivity.LvItem target = this.target;
    // The first unbind clears target, so any later call fails here instead of touching the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.ivDelete = null;
    target.dividerLine = null;
    target.lyItem = null;

    view2131362173.setOnClickListener(null);
    view2131362173 = null;
    view2131362428.setOnClickListener(null);
    view2131362428 = null;
  }
}
