/*
 * Binds the thirteen views of one order-list row to the matching fields of a
 * PlantOrderFragment.LvItem, and later clears them. The constructor finds each view by resource id
 * under a source view and casts it to the field's widget type. unbind releases the target and then
 * sets every one of those fields to null.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlantOrderFragment$LvItem_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private PlantOrderFragment.LvItem target;

  public PlantOrderFragment$LvItem_ViewBinding(PlantOrderFragment.LvItem target) {
    // The item is its own search root, so the item has to be a View whose inflated layout already
    // holds these children.
    this(target, target);
  }

  public PlantOrderFragment$LvItem_ViewBinding(PlantOrderFragment.LvItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted field text only feeds that error message.
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tvTimeOut, "field 'tvTimeOut'", SubTextView.class);
    target.tvTimeoutDuration = Utils.findRequiredViewAsType(source, R.id.tvTimeoutDuration, "field 'tvTimeoutDuration'", SubTextView.class);
    target.lyTimeoutDuration = Utils.findRequiredViewAsType(source, R.id.lyTimeoutDuration, "field 'lyTimeoutDuration'", LinearLayout.class);
    target.tvDeviation = Utils.findRequiredViewAsType(source, R.id.tvDeviation, "field 'tvDeviation'", SubTextView.class);
    target.lyDeviation = Utils.findRequiredViewAsType(source, R.id.lyDeviation, "field 'lyDeviation'", LinearLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tvHandler, "field 'tvHandler'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantOrderFragment.LvItem target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding may be unbound
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a later call fails fast.
    this.target = null;

    target.tvCreator = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvType = null;
    target.tvTimeOut = null;
    target.tvTimeoutDuration = null;
    target.lyTimeoutDuration = null;
    target.tvDeviation = null;
    target.lyDeviation = null;
    target.ivPortrait = null;
    target.tvHandler = null;
    target.tvStatus = null;
    target.lyItem = null;
  }
}
